/*
 * Shows the units of the Accommodation passed in the "accommodation" argument. The units are read
 * once, when the view is built, and nothing is fetched from the server.
 */
package com.seltetor.fragments.property;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.seltetor.R;
import com.seltetor.adapters.AccommodationsUnitsAdapter;
import com.seltetor.fragments.BaseFragment;
import com.seltetor.models.Accommodation;

/**
 * Lists the units of the "accommodation" it is handed.
 */
public class PropertyUnitsFragment extends BaseFragment {

    public static final String Tag = "PropertyUnitsFragment";

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = (ListView) inflater.inflate(R.layout.property_list, null);
        AccommodationsUnitsAdapter adapter = new AccommodationsUnitsAdapter(getActivity());
        // Needs arguments that hold an Accommodation under "accommodation"; without them this line
        // throws.
        adapter.setItems(((Accommodation) getArguments().getSerializable("accommodation")).getUnits());
        listView.setAdapter(adapter);
        return listView;
    }

    public String getScreenName() {
        return Tag;
    }
}
