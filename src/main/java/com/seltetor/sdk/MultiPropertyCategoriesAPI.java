package com.seltetor.sdk;

import com.seltetor.fragments.MainActivity;
import com.seltetor.models.MultiProperty;
import com.seltetor.models.MultiPropertyCategory;

/**
 * The multi-property app's categories and properties.
 */
public class MultiPropertyCategoriesAPI extends BaseAPI {

    public MultiPropertyCategoriesAPI(MainActivity activity) {
        super(activity);
    }

    /**
     * The result's obj is a MultiPropertyCategory.
     */
    public void categories(int multiAppId, DefaultHttpCallback callback) {
        // A GET, since no body is sent.
        request(url("/categories").appendQueryParameter("multiAppId", String.valueOf(multiAppId)), null, MultiPropertyCategory.class, callback);
    }

    /**
     * The properties whose name holds search, each with its distance from latitude and longitude;
     * the result's obj is a MultiProperty.
     */
    public void properties(int multiAppId, double latitude, double longitude, String search, DefaultHttpCallback callback) {
        // Each value is percent-encoded, so search may hold spaces: "sea view" goes as
        // "sea%20view".
        request(url("/properties").appendQueryParameter("multiAppId", String.valueOf(multiAppId))
                .appendQueryParameter("latitude", String.valueOf(latitude))
                .appendQueryParameter("longitude", String.valueOf(longitude))
                .appendQueryParameter("search", search), null, MultiProperty.class, callback);
    }
}
