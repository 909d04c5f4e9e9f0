package com.seltetor.fragments.property;

import com.seltetor.fragments.BaseFragment;

/**
 * The detail of the "unit" it is handed; its content is not part of this code.
 */
public class PropertyUnitDetailFragment extends BaseFragment {

    public static final String Tag = "PropertyUnitDetailFragment";

    /**
     * Its Tag is the class name, returned as the screen name.
     */
    public String getScreenName() {
        return Tag;
    }
}
