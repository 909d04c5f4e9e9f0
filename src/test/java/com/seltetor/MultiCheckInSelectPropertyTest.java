/*
 * Tests the check-in screen, whose spinner holds a "Choose a property" entry followed by
 * properties returned by the server. With the location permission granted and a user location
 * saved before the screen opens, the nearest property comes first and is preselected. Continuing
 * on the first entry shows an alert. Continuing on a property stores its link and name and loads
 * that client's config. Without the permission, the screen asks for it and lists another order.
 * Once a GPS fix exists and the grant is delivered, it reloads nearest first. The stub's
 * /properties computes each distance from the latitude and longitude sent.
 */
package com.seltetor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.widget.Spinner;

import com.seltetor.config.SingleAppConfig;
import com.seltetor.utils.Utils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class MultiCheckInSelectPropertyTest extends AppTest {

    /**
     * Used both as the saved user location and as the fake GPS fix, so both tests expect the same
     * nearest-first order.
     */
    private static final double LATITUDE = 40.7128, LONGITUDE = -74.0060;

    /**
     * Idles after the click so the spinner exists; its adapter stays null until the property list
     * arrives.
     */
    private Spinner openCheckIn() {
        activity.findViewById(R.id.multi_home_check_in).performClick();
        shown();
        return activity.findViewById(R.id.multi_check_in_select_spinner);
    }

    /**
     * Includes the entry at position 0, so the lists compared below start with "Choose a
     * property".
     */
    private static List<String> options(Spinner spinner) {
        List<String> options = new ArrayList<>();
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            options.add(spinner.getAdapter().getItem(i).toString());
        }
        return options;
    }

    @Test
    public void listsNearestFirstAndConfiguresTheChosenClient() {
        // Granted before the screen opens so it does not ask, and it lists properties by distance
        // from the saved location.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Utils.saveUserLocation(activity, LATITUDE, LONGITUDE);
        Spinner spinner = openCheckIn();
        await(() -> spinner.getAdapter() != null);
        shown();
        assertEquals(List.of("Choose a property", "Harbor Hotel", "City Inn", "Airport Lodge"), options(spinner));
        // Position 1 is the nearest property, so the screen preselects it rather than the first
        // entry.
        assertEquals(1, spinner.getSelectedItemPosition());

        spinner.setSelection(0);
        shown();
        // Continuing on position 0 opens no screen and shows an alert asking the user to pick a
        // hotel.
        activity.findViewById(R.id.multi_check_in_select_continue_button).performClick();
        assertEquals(activity.getString(R.string.multi_digital_key_select_hotel),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // Position 2 is City Inn in the nearest-first list.
        spinner.setSelection(2);
        shown();
        // Cleared so the wait below is met only by the config that continuing loads.
        SingleAppConfig.setInstance(null);
        activity.findViewById(R.id.multi_check_in_select_continue_button).performClick();
        // Both values are stored at once on continue, before the config answer arrives.
        assertEquals("/express-check-in", Utils.getSharePersistent(activity, "linkToLoad"));
        assertEquals("City Inn", Utils.getSharePersistent(activity, "PROPERTY_NAME"));
        await(() -> SingleAppConfig.getInstance() != null);
        // The colour comes from the config of City Inn's client, which shows that the chosen
        // client was loaded.
        assertEquals(0xFF4A148C, SingleAppConfig.getInstance().colorForKey("body_heading"));
    }

    @Test
    public void withoutPermissionAsksAndReloadsNearestFirstOnceGranted() {
        Spinner spinner = openCheckIn();
        // Opening the screen without the permission makes it request fine location once.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(List.of(Manifest.permission.ACCESS_FINE_LOCATION), List.of(request.requestedPermissions));
        await(() -> spinner.getAdapter() != null);
        // With no location, the list comes back in another order, with Airport Lodge first.
        assertEquals(List.of("Choose a property", "Airport Lodge", "City Inn", "Harbor Hotel"), options(spinner));

        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(LATITUDE);
        location.setLongitude(LONGITUDE);
        // Without this fix the reload would have no position to send.
        shadowOf((LocationManager) activity.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        // Granted before the callback so any permission check made there sees it held.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Robolectric shows no permission dialog, so the grant result is delivered by calling the
        // callback directly.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // Waits for the reload, since the list changes only after a new server answer.
        await(() -> options(spinner).get(1).equals("Harbor Hotel"));
    }
}
