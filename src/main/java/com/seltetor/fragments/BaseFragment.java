package com.seltetor.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.View;

/**
 * Base of every screen: each loads its data in getData, once its view is created.
 */
public abstract class BaseFragment extends Fragment {

    public abstract String getScreenName();

    protected void getData() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has returned the view, so getData can fill adapters built there.
        getData();
    }
}
