/*
 * Builds the device validation request. The six reservation and device fields go into one JSON
 * object, which BaseAPI POSTs to /devicevalidation, and the answer is parsed as a
 * DigitalKeyDeviceValidation.
 */
package com.seltetor.sdk;

import com.seltetor.fragments.MainActivity;
import com.seltetor.models.DigitalKeys.DigitalKeyDeviceValidation;

import java.util.HashMap;
import java.util.Map;

/**
 * Digital key requests.
 */
public class DigitalKeysAPI extends BaseAPI {

    public DigitalKeysAPI(MainActivity activity) {
        super(activity);
    }

    /**
     * Validates this device for the reservation; the result's obj is a DigitalKeyDeviceValidation.
     */
    public void sendDeviceValidation(String confirmationNumber, String lastName, String validationType,
                                     String digitalKeyValidationType, String memberReference, String email,
                                     DefaultHttpCallback callback) {
        // Gson writes the map as a JSON object with these keys. With Gson's default settings, any
        // entry whose value is null is left out of the body.
        Map<String, String> body = new HashMap<>();
        body.put("confirmationNumber", confirmationNumber);
        body.put("lastName", lastName);
        body.put("validationType", validationType);
        body.put("digitalKeyValidationType", digitalKeyValidationType);
        body.put("memberReference", memberReference);
        body.put("email", email);
        request(url("/devicevalidation"), body, DigitalKeyDeviceValidation.class, callback);
    }
}
