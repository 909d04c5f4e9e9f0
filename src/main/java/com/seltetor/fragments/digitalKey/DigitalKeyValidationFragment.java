package com.seltetor.fragments.digitalKey;

import com.seltetor.fragments.BaseFragment;

/**
 * The digital key's validation screen; its content is not part of this code.
 */
public class DigitalKeyValidationFragment extends BaseFragment {

    /**
     * Returned by getScreenName.
     */
    public static final String Tag = "Validation";

    /**
     * A plain new instance; it takes no arguments.
     */
    public static DigitalKeyValidationFragment newInstance() {
        return new DigitalKeyValidationFragment();
    }

    public String getScreenName() {
        return Tag;
    }
}
