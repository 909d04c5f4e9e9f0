/*
 * Builds a flat RecyclerView list of category header rows and property rows in the order given by
 * adapterItems; each item's header flag picks the view type and so the holder class. Property rows
 * show a book button coloured from MultiAppConfig, or grey when the item is disabled. Tapping an
 * enabled button finds the property with the same name in propertyCategories and asks the
 * MultiHomeFragment instance to open its room engine link. adapterItems drives what is shown,
 * while propertyCategories is read only on a tap.
 */
package com.seltetor.adapters.multi;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seltetor.R;
import com.seltetor.config.MultiAppConfig;
import com.seltetor.fragments.multi.MultiHomeFragment;
import com.seltetor.models.MultiComponent;
import com.seltetor.models.Property;
import com.seltetor.models.PropertyCategory;

import java.util.List;

public class BookSelectPropertyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    /**
     * One entry per row, headers included. It is held by reference, so a caller's changes appear
     * only after a notify call, since getItemCount and getItemViewType read it directly.
     */
    private List<BookSelectPropertyAdapterItem> adapterItems;
    /**
     * Source of the Property objects, matched to rows by name only when a book button is tapped.
     */
    private List<PropertyCategory> propertyCategories;

    public BookSelectPropertyAdapter(List<BookSelectPropertyAdapterItem> adapterItems, List<PropertyCategory> propertyCategories){
        super();
        this.adapterItems = adapterItems;
        this.propertyCategories = propertyCategories;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = null;
        // getItemViewType yields only these two types, so the final null is not reached for types
        // this adapter produces.
        if (viewType == TYPE_ITEM) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.multi_book_item, parent, false);
            return new ItemViewHolder(view);
        } else if (viewType == TYPE_HEADER) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.multi_book_category_header, parent, false);
            return new HeaderViewHolder(view);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final BookSelectPropertyAdapterItem adapterItem = adapterItems.get(position);
        if (holder instanceof HeaderViewHolder) {

            ((HeaderViewHolder)holder).categoryNameLabel.setText(adapterItem.getCategoryName());
            ((HeaderViewHolder)holder).categoryNameLabel.setTextColor(MultiAppConfig.getInstance().colorForKey("title_bar_text"));
            ((HeaderViewHolder)holder).categoryHeaderCell.setBackgroundColor(MultiAppConfig.getInstance().colorForKey("title_bar_background"));

        } else if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).propertyName.setText(adapterItem.getPropertyName());
            ((ItemViewHolder) holder).propertyName.setTextColor(Color.BLACK);

            ((ItemViewHolder) holder).bookButton.setBackgroundColor(MultiAppConfig.getInstance().colorForKey("common_button_background"));
            ((ItemViewHolder) holder).bookButtonLabel.setTextColor(MultiAppConfig.getInstance().colorForKey("common_button_text"));

            // The configured colour is set on every bind before this grey override. A recycled
            // holder that was grey therefore shows the normal colour again when bound to an
            // enabled item.
            if (adapterItem.getIsDisabled()) {
                ((ItemViewHolder) holder).bookButton.setBackgroundColor(Color.GRAY);
            }

            ((ItemViewHolder) holder).bookButton.setOnClickListener(v -> {
                // A disabled button stays clickable, so its disabled state is checked again at tap
                // time.
                if (!adapterItem.getIsDisabled()) {
                    for (int i = 0; i < propertyCategories.size(); i++) {
                        for (int j = 0; j < propertyCategories.get(i).getProperties().size(); j++) {
                            Property property = propertyCategories.get(i).getProperties().get(j);
                            // Matching is by name across every category, and each match makes its
                            // own goToComponent call, so two properties sharing a name would
                            // navigate twice. getName must not return null.
                            if (property.getName().equals(adapterItem.getPropertyName())) {
                                MultiHomeFragment multiHomeFragment = MultiHomeFragment.getInstance();
                                // The component carries only the target link, and goToComponent
                                // gets null as its first argument.
                                MultiComponent component = new MultiComponent();
                                component.setTargetLink(property.getRoomEngineLink());
                                multiHomeFragment.goToComponent(null, component);
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return adapterItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The header flag alone decides the view type, which onCreateViewHolder and
        // onBindViewHolder then rely on.
        return adapterItems.get(position).getIsHeader() ? TYPE_HEADER : TYPE_ITEM;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder{
        public TextView propertyName;
        public LinearLayout bookButton;
        public TextView bookButtonLabel;
        public LinearLayout itemCell;

        public ItemViewHolder(View view) {
            super(view);
            propertyName = view.findViewById(R.id.property_name_label);
            bookButton = view.findViewById(R.id.property_book_button);
            // The label is looked up inside the button's own subtree rather than the whole row.
            bookButtonLabel = bookButton.findViewById(R.id.property_book_button_label);
            itemCell = view.findViewById(R.id.multi_book_item_cell);
        }
    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView categoryNameLabel;
        public LinearLayout categoryHeaderCell;

        public HeaderViewHolder(View view) {
            super(view);
            categoryNameLabel = view.findViewById(R.id.category_name_label);
            categoryHeaderCell = view.findViewById(R.id.multi_book_item_header_cell);
        }
    }
}
