package com.seltetor.sdk;

import com.google.gson.reflect.TypeToken;
import com.seltetor.config.SingleAppConfig;
import com.seltetor.fragments.MainActivity;
import com.seltetor.models.Accommodation;

import java.util.List;

/**
 * A single app client's config and accommodations.
 */
public class PropertyAPI extends BaseAPI {

    public PropertyAPI(MainActivity activity) {
        super(activity);
    }

    /**
     * The result's obj is the client's SingleAppConfig.
     */
    public void config(String clientName, DefaultHttpCallback callback) {
        // A plain class is enough for a single object.
        request(url("/config").appendQueryParameter("client", clientName), null, SingleAppConfig.class, callback);
    }

    /**
     * The result's obj is the client's List of Accommodation.
     */
    public void accommodations(String clientName, DefaultHttpCallback callback) {
        // A TypeToken keeps the element type, which List.class would lose; Gson then builds
        // Accommodation objects, not maps.
        request(url("/accommodations").appendQueryParameter("client", clientName), null,
                new TypeToken<List<Accommodation>>() { }.getType(), callback);
    }
}
