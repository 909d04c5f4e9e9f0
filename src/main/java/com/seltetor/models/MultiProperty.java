package com.seltetor.models;

import java.util.List;

/**
 * The server's properties, each with its distance from the coordinates sent.
 */
public class MultiProperty {

    /**
     * Null when the answer has no properties key, since Gson leaves it unset.
     */
    private List<Property> properties;

    public List<Property> getProperties() {
        return properties;
    }
}
