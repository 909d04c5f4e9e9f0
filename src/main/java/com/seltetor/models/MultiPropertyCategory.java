/*
 * Wraps the category list that Gson reads from the categories answer.
 */
package com.seltetor.models;

import java.util.List;

/**
 * The server's property categories.
 */
public class MultiPropertyCategory {

    private List<PropertyCategory> categories;

    public List<PropertyCategory> getCategories() {
        return categories;
    }
}
