package com.seltetor.fragments.property;

import com.seltetor.fragments.BaseFragment;

/**
 * The detail of the accommodation whose "accommodationId" it is handed; its content is not part of this code.
 */
public class PropertyAccomodationDetailFragment extends BaseFragment {

    public static final String Tag = "PropertyAccomodationDetailFragment";

    /**
     * Its Tag is the class name, unlike the digital key screens' short names.
     */
    public String getScreenName() {
        return Tag;
    }
}
