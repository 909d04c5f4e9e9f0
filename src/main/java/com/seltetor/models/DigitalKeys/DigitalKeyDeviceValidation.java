package com.seltetor.models.DigitalKeys;

/**
 * The server's answer to a device validation: success, or a message saying what did not match.
 */
public class DigitalKeyDeviceValidation {

    private boolean success;
    /**
     * Filled by Gson from the answer; message is null when the answer has none.
     */
    private String message;

    public boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
