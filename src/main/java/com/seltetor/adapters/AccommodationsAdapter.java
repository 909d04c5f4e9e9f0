/*
 * Shows accommodations as list rows built from one layout and coloured from SingleAppConfig, and
 * sends a tap to one of three property fragments depending on how many units the accommodation
 * has. setFilter trims the inherited items list in place to a set of IDs. getView inflates and
 * styles a row only when no recycled view is given, and keeps the name TextView in the view's tag
 * so later binds can reuse it. The context must be a MainActivity, because both row styling and
 * navigation cast it.
 */
package com.seltetor.adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltetor.R;
import com.seltetor.config.SingleAppConfig;
import com.seltetor.fragments.MainActivity;
import com.seltetor.fragments.property.PropertyAccomodationDetailFragment;
import com.seltetor.fragments.property.PropertyUnitDetailFragment;
import com.seltetor.fragments.property.PropertyUnitsFragment;
import com.seltetor.models.Accommodation;
import com.seltetor.models.ScreenConfig;
import com.seltetor.utils.Utils;

import java.util.List;

public class AccommodationsAdapter extends ListViewAdapter<Accommodation> {

    public AccommodationsAdapter(Context context) {
        super(context);
    }

    /**
     * Keeps only the accommodations whose ID is in favoritesIds and removes the rest from items
     * itself, so entries dropped here cannot come back through a later call. A null list leaves
     * items and the view untouched, and an empty list removes every entry.
     */
    public void setFilter(List<Integer> favoritesIds){
        if (favoritesIds == null) {
            return;
        }
        int size = items.size();
        for (int i = 0; i < size; i++){
            if (!favoritesIds.contains(items.get(i).getAccommodationID()) ){
                // After a removal the next element slides into index i, so i and size both step
                // back. With IDs [4, 7, 9] and favourites [9], index 0 is removed twice and 9 then
                // stays at index 0.
                items.remove(i);
                i--;
                size--;
            }
        }
        notifyDataSetChanged();
    }


    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        final TextView textView;

        // The screen-config lookup and all colouring run only when a new row is inflated, so
        // recycled rows keep the colours and alpha set here.
        if (convertView == null) {
            RelativeLayout layout = ((MainActivity)context).getMainLayout();
            ScreenConfig screenConfig = Utils.applyScreenSettings((MainActivity)context, layout, "PropertyAccomodationFragment");

            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.property_item_accommodation, null);
            View cellLayout = view.findViewById(R.id.property_item_layout);
            cellLayout.setBackgroundColor(SingleAppConfig.getInstance().colorForKey("common_block_background"));
            TextView rightArrow =  view.findViewById(R.id.right_arrow);
            rightArrow.setTextColor(SingleAppConfig.getInstance().colorForKey("accommodations_cell_arrow"));
            textView = view.findViewById(R.id.accomodation_name);
            textView.setTextColor(SingleAppConfig.getInstance().colorForKey("accommodations_btn_right_arrow"));
            if (screenConfig.getHasTransparentTiles()) {
                // The background drawable exists because setBackgroundColor was called above, so
                // its alpha can take the activity's tile opacity.
                int opacity = ((MainActivity)context).getTransparentTilesOpacity();
                cellLayout.getBackground().setAlpha(opacity);
            }
            // Storing the name TextView in the tag lets recycled rows skip findViewById in the
            // else branch.
            view.setTag(textView);
        }
        else {
            view = convertView;
            textView = (TextView) convertView.getTag();
        }

        final Accommodation item = items.get(position);
        textView.setText(item.getAccommodationName());
        final int id = item.getAccommodationID();
        // The listener is replaced on every bind; otherwise a recycled row would still open the
        // accommodation it showed before.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle params = new Bundle();
                // One unit opens that unit's detail directly, several units open the unit list
                // with the whole accommodation, and no units fall back to the accommodation detail
                // by ID. getUnits must not return null.
                if (!item.getUnits().isEmpty()) {
                    if (item.getUnits().size() == 1) {
                        params.putSerializable("unit", item.getUnits().get(0));
                        ((MainActivity)context).startFragment(new PropertyUnitDetailFragment(), "Property-Accomodation Detail", null, params, null);
                    } else {
                        params.putSerializable("accommodation", item);
                        ((MainActivity)context).startFragment(new PropertyUnitsFragment(), "Property-Accomodation Detail", null, params, null);
                    }
                } else {
                    params.putInt("accommodationId", id);
                    ((MainActivity)context).startFragment(new PropertyAccomodationDetailFragment(), "Property-Accomodation Detail", null, params, null);
                }
            }
        });
        return view;
    }

}
