package com.seltetor.fragments.utility;

import android.app.Fragment;

/**
 * Location requests: a screen that needs the user's location implements LocationRequestListener
 * and is called back once the permission is granted.
 */
public class LocationRequestFragment extends Fragment {

    public interface LocationRequestListener {
        /**
         * Called on the main thread by MainActivity, only once the permission is granted.
         */
        void requestLocation();
    }
}
