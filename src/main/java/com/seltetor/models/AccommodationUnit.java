/*
 * A unit's id and room number. It is Serializable so it can be passed in a fragment's arguments
 * Bundle.
 */
package com.seltetor.models;

import java.io.Serializable;

/**
 * One unit (room) of an accommodation.
 */
public class AccommodationUnit implements Serializable {

    private int unitId;
    private String roomNo;

    public int getUnitId() {
        return unitId;
    }

    public String getRoomNo() {
        return roomNo;
    }
}
