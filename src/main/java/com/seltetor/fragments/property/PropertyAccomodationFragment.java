/*
 * Lists the accommodations of the client saved under CLIENT_NAME. onCreateView attaches an empty
 * adapter to the list. The base class then calls getData once the view exists; getData fetches the
 * list from the server and passes it to the adapter, which refreshes the rows.
 */
package com.seltetor.fragments.property;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.seltetor.R;
import com.seltetor.adapters.AccommodationsAdapter;
import com.seltetor.fragments.BaseFragment;
import com.seltetor.fragments.MainActivity;
import com.seltetor.models.Accommodation;
import com.seltetor.sdk.DefaultHttpCallback;
import com.seltetor.sdk.ModelResult;
import com.seltetor.sdk.PropertyAPI;
import com.seltetor.utils.Utils;

import java.util.List;

/**
 * Lists the configured client's accommodations.
 */
public class PropertyAccomodationFragment extends BaseFragment {

    public static final String Tag = "PropertyAccomodationFragment";

    private AccommodationsAdapter adapter;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = (ListView) inflater.inflate(R.layout.property_list, null);
        // getData reads this field, and it only runs after onCreateView has returned, so the
        // adapter already exists when the answer arrives.
        adapter = new AccommodationsAdapter(getActivity());
        listView.setAdapter(adapter);
        return listView;
    }

    public String getScreenName() {
        return Tag;
    }

    @Override
    protected void getData() {
        // This is the name ConfigureSingleApp saved, or null if no client has been saved yet.
        String clientName = Utils.getSharePersistent(MainActivity.mainActivityInstance, "CLIENT_NAME");
        new PropertyAPI(MainActivity.mainActivityInstance).accommodations(clientName, new DefaultHttpCallback() {

            @SuppressWarnings("unchecked")
            public void onSuccess(ModelResult result) {
                // BaseAPI posts this callback to the main thread, so the adapter and its list can
                // be updated here.
                adapter.setItems((List<Accommodation>) result.getObj());
            }
        });
    }
}
