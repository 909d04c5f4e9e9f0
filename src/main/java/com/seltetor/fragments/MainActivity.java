package com.seltetor.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.seltetor.R;
import com.seltetor.config.MultiAppConfig;
import com.seltetor.config.SingleAppConfig;
import com.seltetor.fragments.multi.MultiHomeFragment;
import com.seltetor.fragments.utility.LocationRequestFragment;
import com.seltetor.sdk.DefaultHttpCallback;
import com.seltetor.sdk.ModelResult;
import com.seltetor.sdk.PropertyAPI;
import com.seltetor.utils.Utils;

/**
 * The only activity: hosts every screen as a fragment in its main layout.
 */
public class MainActivity extends Activity {

    private static final int LOCATION_REQUEST = 1;

    /**
     * Set in onCreate; the APIs, default callbacks and fragments reach the activity through this
     * field.
     */
    public static MainActivity mainActivityInstance;

    private RelativeLayout mainLayout;
    private LocationRequestFragment.LocationRequestListener locationRequestListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivityInstance = this;
        setContentView(R.layout.activity_main);
        mainLayout = findViewById(R.id.main_layout);
        // Loaded before the first fragment, whose MultiNavigation reads the colours while its
        // layout is inflated.
        MultiAppConfig.load(this);
        // Home is not added to the back stack, so back from it leaves the activity.
        getFragmentManager().beginTransaction().replace(R.id.fragment_container, new MultiHomeFragment()).commit();
    }

    public RelativeLayout getMainLayout() {
        return mainLayout;
    }

    /**
     * Shows the fragment in the container, with params as its arguments, and adds it to the back
     * stack under name. The third and fifth parameters are not used.
     */
    public void startFragment(Fragment fragment, String name, Object source, Bundle params, Object options) {
        // Null params leave the fragment with no arguments, as MultiHomeFragment's buttons pass.
        fragment.setArguments(params);
        // The name lets popBackStack return to this entry, as the test does with
        // "Property-Accomodation".
        getFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).addToBackStack(name).commit();
    }

    /**
     * Saves clientName as the single app's client and loads that client's config from the server.
     */
    public void ConfigureSingleApp(String clientName, boolean reload) {
        // Saved before the request, so screens that read CLIENT_NAME see this client even if the
        // config never arrives.
        Utils.saveSharePersistent(this, "CLIENT_NAME", clientName);
        new PropertyAPI(this).config(clientName, new DefaultHttpCallback() {
            public void onSuccess(ModelResult result) {
                // Runs later on the main thread, after this method has returned; until then the
                // previous config, or none, is in place.
                SingleAppConfig.setInstance((SingleAppConfig) result.getObj());
            }
        });
    }

    public int getTransparentTilesOpacity() {
        // Needs a loaded config; getInstance is null before ConfigureSingleApp has succeeded.
        return SingleAppConfig.getInstance().getTransparentTilesOpacity();
    }

    /**
     * Asks for ACCESS_FINE_LOCATION; once it is granted the listener's requestLocation is called.
     */
    public void showRequestLocationDialog(LocationRequestFragment.LocationRequestListener listener) {
        // Only the latest listener is kept; an earlier one still waiting is never called.
        locationRequestListener = listener;
        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A cancelled request comes back with an empty grantResults, hence the length check.
        if (requestCode == LOCATION_REQUEST && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && locationRequestListener != null) {
            locationRequestListener.requestLocation();
        }
    }

    @SuppressLint("MissingPermission")
    public Location getCurrentLocation() {
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Only the last GPS fix, with no new fix requested; null when the device has none.
        return locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
    }
}
