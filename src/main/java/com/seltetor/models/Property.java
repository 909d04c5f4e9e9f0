package com.seltetor.models;

/**
 * A property of the multi-property app; distance is filled by the server from the coordinates it is sent.
 */
public class Property {

    private String name;
    private String roomEngineLink;
    private boolean restrictSelection;
    private String clientName;
    /**
     * Gson fills these by field name, so a renamed field stays at null, false or zero; distance is
     * zero when the server sends none.
     */
    private double distance;

    public String getName() {
        return name;
    }

    public String getRoomEngineLink() {
        return roomEngineLink;
    }

    public boolean getRestrictSelection() {
        return restrictSelection;
    }

    public String getClientName() {
        return clientName;
    }

    public double getDistance() {
        return distance;
    }
}
