/*
 * Stores the app's values in one private preferences file named seltetor. Strings go through
 * saveSharePersistent and getSharePersistent. Location is saved as two decimal strings, the
 * digital key flags as typed entries, and the reservation lookup as JSON. applyScreenSettings
 * reads the current client's config instead.
 */
package com.seltetor.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.seltetor.config.SingleAppConfig;
import com.seltetor.fragments.MainActivity;
import com.seltetor.models.ReservationLookupData;
import com.seltetor.models.ScreenConfig;

/**
 * What the app keeps on the device, in SharedPreferences, and the screens' settings.
 */
public class Utils {

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("seltetor", Context.MODE_PRIVATE);
    }

    public static void saveSharePersistent(Context context, String key, String value) {
        // apply writes to disk in the background, but readers see the new value at once.
        preferences(context).edit().putString(key, value).apply();
    }

    /**
     * The value saved under key, or null.
     */
    public static String getSharePersistent(Context context, String key) {
        return preferences(context).getString(key, null);
    }

    public static void saveUserLocation(Context context, double latitude, double longitude) {
        // Each coordinate is saved as text, so 51.5 becomes "51.5", which Double.valueOf reads
        // back as the same double.
        saveSharePersistent(context, "USER_LATITUDE", String.valueOf(latitude));
        saveSharePersistent(context, "USER_LONGITUDE", String.valueOf(longitude));
    }

    public static Double getUserLatitude(Context context) {
        return getDouble(context, "USER_LATITUDE");
    }

    public static Double getUserLongitude(Context context) {
        return getDouble(context, "USER_LONGITUDE");
    }

    private static Double getDouble(Context context, String key) {
        String value = getSharePersistent(context, key);
        // Gives null when nothing was saved. Text that is not a number makes Double.valueOf throw
        // NumberFormatException.
        return value == null ? null : Double.valueOf(value);
    }

    public static boolean getDigitalKeyPropertyWasSelected(Context context) {
        // False until a value has been saved.
        return preferences(context).getBoolean("DIGITAL_KEY_PROPERTY_WAS_SELECTED", false);
    }

    public static void saveDigitalKeyPropertyWasSelected(Context context, boolean wasSelected) {
        preferences(context).edit().putBoolean("DIGITAL_KEY_PROPERTY_WAS_SELECTED", wasSelected).apply();
    }

    public static int getDigitalKeyPropertyInitialSelection(Context context) {
        // 0 until a selection has been saved.
        return preferences(context).getInt("DIGITAL_KEY_PROPERTY_INITIAL_SELECTION", 0);
    }

    public static void saveDigitalKeyPropertyInitialSelection(Context context, int selection) {
        preferences(context).edit().putInt("DIGITAL_KEY_PROPERTY_INITIAL_SELECTION", selection).apply();
    }

    /**
     * The reservation lookup saved as JSON under RESERVATION_LOOKUP, or null.
     */
    public static ReservationLookupData GetExistingReservationLookup(Context context) {
        // Gson returns null for a null string, so if no lookup was saved the result is null.
        return new Gson().fromJson(getSharePersistent(context, "RESERVATION_LOOKUP"), ReservationLookupData.class);
    }

    /**
     * Gives layout the screen's background colour from the client's config and returns the
     * screen's settings.
     */
    public static ScreenConfig applyScreenSettings(MainActivity activity, RelativeLayout layout, String screenName) {
        // Needs a loaded SingleAppConfig with an entry for screenName; otherwise a null is
        // dereferenced and this throws.
        ScreenConfig screenConfig = SingleAppConfig.getInstance().getScreenConfig(screenName);
        layout.setBackgroundColor(Color.parseColor(screenConfig.getBackgroundColor()));
        return screenConfig;
    }
}
