/*
 * Serializable, so a whole accommodation, units included, can be put into a fragment's arguments
 * Bundle. Gson fills the fields from the server's JSON.
 */
package com.seltetor.models;

import java.io.Serializable;
import java.util.List;

/**
 * An accommodation of the configured client, with its units.
 */
public class Accommodation implements Serializable {

    private int accommodationID;
    private String accommodationName;
    private List<AccommodationUnit> units;

    public int getAccommodationID() {
        return accommodationID;
    }

    public String getAccommodationName() {
        return accommodationName;
    }

    public List<AccommodationUnit> getUnits() {
        return units;
    }
}
