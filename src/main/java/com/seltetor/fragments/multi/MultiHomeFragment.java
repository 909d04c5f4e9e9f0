/*
 * Builds the multi-property home screen. It inflates the home layout, sets the navigation bar
 * title, and gives two buttons listeners that push the booking or the check-in property picker
 * through the activity. The most recently created instance is kept in a static field so
 * getInstance can return it. goToComponent hands a component's link to the system as a view
 * intent.
 */
package com.seltetor.fragments.multi;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.seltetor.R;
import com.seltetor.fragments.BaseFragment;
import com.seltetor.fragments.MainActivity;
import com.seltetor.models.MultiComponent;
import com.seltetor.widgets.MultiNavigation;

/**
 * Home of the multi-property app: a button for each multi screen.
 */
public class MultiHomeFragment extends BaseFragment {

    public static final String Tag = "Home";

    /**
     * Overwritten by each new instance's onCreate, and null until the first one is created.
     */
    private static MultiHomeFragment instance;

    public static MultiHomeFragment getInstance() {
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.multi_home, null);
        ((MultiNavigation) view.findViewById(R.id.multiNavigation)).setMultiNavigationTitle("Home");
        // Each tap builds a new picker with no arguments, and its Tag becomes the name of the back
        // stack entry.
        view.findViewById(R.id.multi_home_book).setOnClickListener(v -> MainActivity.mainActivityInstance
                .startFragment(new MultiBookSelectPropertyFragment(), MultiBookSelectPropertyFragment.Tag, null, null, null));
        view.findViewById(R.id.multi_home_check_in).setOnClickListener(v -> MainActivity.mainActivityInstance
                .startFragment(new MultiCheckInSelectPropertyFragment(), MultiCheckInSelectPropertyFragment.Tag, null, null, null));
        return view;
    }

    public String getScreenName() {
        return Tag;
    }

    /**
     * Opens the component's target link in the browser.
     */
    public void goToComponent(View view, MultiComponent component) {
        // Started from the activity. If no installed app can open the link, startActivity throws
        // ActivityNotFoundException.
        MainActivity.mainActivityInstance.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(component.getTargetLink())));
    }
}
