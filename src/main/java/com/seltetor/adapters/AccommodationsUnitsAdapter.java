/*
 * Lists an accommodation's units by room number, using the same row layout and colour keys as the
 * accommodation list, and opens the unit detail fragment for the tapped row. setFilter narrows
 * items to the given unit IDs in place. getView inflates and styles a row only when no recycled
 * view is supplied, and caches the label TextView in the tag. The context must be a MainActivity.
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
import com.seltetor.fragments.property.PropertyUnitDetailFragment;
import com.seltetor.models.AccommodationUnit;
import com.seltetor.models.ScreenConfig;
import com.seltetor.utils.Utils;

import java.util.List;

public class AccommodationsUnitsAdapter extends ListViewAdapter<AccommodationUnit> {

    public AccommodationsUnitsAdapter(Context context) {
        super(context);
    }

    /**
     * Drops every unit whose ID is not in favoritesIds directly from items. A null list returns
     * with no change and no refresh, and an empty list clears the adapter.
     */
    public void setFilter(List<Integer> favoritesIds){
        if (favoritesIds == null) {
            return;
        }
        int size = items.size();
        for (int i = 0; i < size; i++){
            if (!favoritesIds.contains(items.get(i).getUnitId()) ){
                // Stepping i and size back keeps the element that shifts into slot i from being
                // skipped, and keeps the loop within the shrunken list.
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

        // Only fresh rows look up the "PropertyUnitsFragment" screen settings, which decide
        // whether the tile background is made transparent. Recycled rows keep that styling.
        if (convertView == null) {
            RelativeLayout layout = ((MainActivity)context).getMainLayout();
            ScreenConfig screenConfig = Utils.applyScreenSettings((MainActivity)context, layout, "PropertyUnitsFragment");

            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.property_item_accommodation, null);
            View cellLayout = view.findViewById(R.id.property_item_layout);
            cellLayout.setBackgroundColor(SingleAppConfig.getInstance().colorForKey("common_block_background"));
            textView = view.findViewById(R.id.accomodation_name);
            TextView rightArrow =  view.findViewById(R.id.right_arrow);
            rightArrow.setTextColor(SingleAppConfig.getInstance().colorForKey("accommodations_cell_arrow"));
            if (screenConfig.getHasTransparentTiles()) {
                int opacity = ((MainActivity)context).getTransparentTilesOpacity();
                cellLayout.getBackground().setAlpha(opacity);
            }
            // The tag carries the label so the else branch can rebind it without another lookup.
            view.setTag(textView);
        }
        else {
            view = convertView;
            textView = (TextView) convertView.getTag();
        }

        final AccommodationUnit item = items.get(position);
        textView.setText(item.getRoomNo());
        // The listener is reset on each bind so a recycled row opens the unit it now shows. That
        // unit is passed whole as the serializable "unit" argument.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle params = new Bundle();
                params.putSerializable("unit", item);
                ((MainActivity)context).startFragment(new PropertyUnitDetailFragment(), "Property-Accomodation Detail", null, params, null);

            }
        });
        return view;
    }

}
