/*
 * Holds the four lookup fields that Utils reads back from the JSON saved under RESERVATION_LOOKUP.
 * Gson fills them, and any field missing from that JSON stays null.
 */
package com.seltetor.models;

/**
 * The reservation lookup saved on the device.
 */
public class ReservationLookupData {

    private String confirmationNumber;
    private String lastName;
    private String digitalKeyValidationType;
    private String email;

    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    public String getLastName() {
        return lastName;
    }

    public String getDigitalKeyValidationType() {
        return digitalKeyValidationType;
    }

    public String getEmail() {
        return email;
    }
}
