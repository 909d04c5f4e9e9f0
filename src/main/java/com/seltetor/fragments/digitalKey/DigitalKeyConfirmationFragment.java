package com.seltetor.fragments.digitalKey;

import com.seltetor.fragments.BaseFragment;

/**
 * The digital key's confirmation screen; its content is not part of this code.
 */
public class DigitalKeyConfirmationFragment extends BaseFragment {

    /**
     * Returned by getScreenName.
     */
    public static final String Tag = "Confirmation";

    /**
     * A plain new instance; it takes no arguments.
     */
    public static DigitalKeyConfirmationFragment newInstance() {
        return new DigitalKeyConfirmationFragment();
    }

    public String getScreenName() {
        return Tag;
    }
}
