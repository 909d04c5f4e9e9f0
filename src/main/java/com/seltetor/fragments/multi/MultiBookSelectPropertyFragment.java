/*
 * Shows property categories fetched from the multi-property service as one recycler list in which
 * each category heading is followed by its properties. onCreateView inflates the layout, titles
 * the navigation bar and finds the recycler. getData, overridden from BaseFragment, requests the
 * categories and, when the result holds at least one category, builds the flat item list and its
 * adapter. A null or empty category list leaves the recycler without an adapter.
 */
package com.seltetor.fragments.multi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seltetor.R;
import com.seltetor.adapters.multi.BookSelectPropertyAdapter;
import com.seltetor.adapters.multi.BookSelectPropertyAdapterItem;
import com.seltetor.fragments.BaseFragment;
import com.seltetor.fragments.MainActivity;
import com.seltetor.models.MultiPropertyCategory;
import com.seltetor.models.Property;
import com.seltetor.models.PropertyCategory;
import com.seltetor.sdk.DefaultHttpCallback;
import com.seltetor.sdk.ModelResult;
import com.seltetor.sdk.MultiPropertyCategoriesAPI;
import com.seltetor.widgets.MultiNavigation;

import java.util.ArrayList;
import java.util.List;

public class MultiBookSelectPropertyFragment extends BaseFragment {

    //Inputs
    public static final String Tag = "Choose Your Property";

    //Views
    private MultiNavigation multiNavigation;

    //Recycler View
    private RecyclerView recyclerView;
    /**
     * Both are created only in setRecyclerView, so they stay null until categories arrive.
     */
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.multi_book_select_property, null);

        //Setup Navigation
        multiNavigation = view.findViewById(R.id.multiNavigation);
        multiNavigation.setMultiNavigationTitle("Choose Your Property");

        findViews(view);

        return view;
    }

    public String getScreenName() {
        return Tag;
    }

    @Override
    protected void getData() {
        // Uses the static activity instance rather than getActivity() as the API context.
        MultiPropertyCategoriesAPI api = new MultiPropertyCategoriesAPI(MainActivity.mainActivityInstance);

        DefaultHttpCallback httpCallback = new DefaultHttpCallback() {

            public void onSuccess(ModelResult result) {
                MultiPropertyCategory multiPropertyCategory = (MultiPropertyCategory) result.getObj();
                List<PropertyCategory> categories = multiPropertyCategory.getCategories();

                // A null or empty list skips setup, so nothing is shown.
                if(categories != null && categories.size() > 0){
                    setRecyclerView(categories);
                }
            }

            public void onFailure(int statusCode, String reason) {
                super.onFailure(statusCode, reason);
            }
        };

        api.categories(0, httpCallback);
    }

    private void findViews(View view) {
        //init views
        recyclerView = view.findViewById(R.id.multi_book_recycler_view);
    }

    private void setRecyclerView(List<PropertyCategory> categories){
        //Init Recycler
        layoutManager = new LinearLayoutManager(MainActivity.mainActivityInstance);
        recyclerView.setLayoutManager(layoutManager);

        //Adapter Items
        List<BookSelectPropertyAdapterItem> adapterItems = new ArrayList<>();
        // Flattens the categories, for example two categories with 2 and 1 properties give 5
        // items: header, property, property, header, property.
        for(int i = 0; i < categories.size(); i++){
            PropertyCategory cat = categories.get(i);
            // Header items carry true and the category name with an empty property name.
            BookSelectPropertyAdapterItem item = new BookSelectPropertyAdapterItem(true, cat.getCategoryName(), "", false);
            adapterItems.add(item);

            for(int j = 0; j < cat.getProperties().size(); j++){
                Property prop = cat.getProperties().get(j);
                // Property rows carry false, an empty category name, the property name and its
                // restrict-selection flag.
                adapterItems.add(new BookSelectPropertyAdapterItem(false, "", prop.getName(), prop.getRestrictSelection()));
            }
        }

        //Adapter
        adapter = new BookSelectPropertyAdapter(adapterItems, categories);
        // The adapter receives both the flat item list and the original categories.
        recyclerView.setAdapter(adapter);
    }
}
