/*
 * A category name with its properties, filled by Gson. The list is null when the JSON leaves it
 * out.
 */
package com.seltetor.models;

import java.util.List;

/**
 * A named group of properties.
 */
public class PropertyCategory {

    private String categoryName;
    private List<Property> properties;

    public String getCategoryName() {
        return categoryName;
    }

    public List<Property> getProperties() {
        return properties;
    }
}
