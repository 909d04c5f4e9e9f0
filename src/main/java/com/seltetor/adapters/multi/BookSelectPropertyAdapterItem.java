/*
 * Holds one fixed row for the property picker: a header flag, a category name, a property name and
 * a disabled flag. All four are set once in the constructor and are only read after that.
 */
package com.seltetor.adapters.multi;

/**
 * One row of BookSelectPropertyAdapter: a category header or a property.
 */
public class BookSelectPropertyAdapterItem {

    private final boolean isHeader;
    private final String categoryName;
    private final String propertyName;
    private final boolean isDisabled;

    /**
     * Each value is stored exactly as given, and nothing is checked, so null names pass through to
     * whoever reads the row.
     */
    public BookSelectPropertyAdapterItem(boolean isHeader, String categoryName, String propertyName, boolean isDisabled) {
        this.isHeader = isHeader;
        this.categoryName = categoryName;
        this.propertyName = propertyName;
        this.isDisabled = isDisabled;
    }

    public boolean getIsHeader() {
        return isHeader;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public boolean getIsDisabled() {
        return isDisabled;
    }
}
