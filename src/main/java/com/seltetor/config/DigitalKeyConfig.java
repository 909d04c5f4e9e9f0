package com.seltetor.config;

/**
 * A client's digital key settings, part of its SingleAppConfig.
 */
public class DigitalKeyConfig {

    /**
     * Filled by Gson from the client's config; a key it leaves out stays null or false.
     */
    private String digitalKeyDisclaimer;
    private boolean lookupKeyByEmail;

    public String getDigitalKeyDisclaimer() {
        return digitalKeyDisclaimer;
    }

    public boolean getLookupKeyByEmail() {
        return lookupKeyByEmail;
    }
}
