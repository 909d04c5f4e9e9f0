/*
 * Holds the current client's settings in a static instance that is null until setInstance is
 * called. Colour, screen, tile opacity and digital key lookups all read from that instance.
 */
package com.seltetor.config;

import android.graphics.Color;

import com.seltetor.models.ScreenConfig;

import java.util.Map;

/**
 * One client's settings, loaded from the server by MainActivity.ConfigureSingleApp.
 */
public class SingleAppConfig {

    private static SingleAppConfig instance;

    private Map<String, String> colors;
    private Map<String, ScreenConfig> screens;
    private int transparentTilesOpacity;
    private DigitalKeyConfig digitalKeyConfig;

    public static SingleAppConfig getInstance() {
        return instance;
    }

    public static void setInstance(SingleAppConfig config) {
        instance = config;
    }

    /**
     * The #RRGGBB colour stored under key.
     */
    public int colorForKey(String key) {
        // A key missing from colors gives null, and Color.parseColor throws on it.
        return Color.parseColor(colors.get(key));
    }

    public ScreenConfig getScreenConfig(String screenName) {
        // Gives null for a screen name that is not in screens.
        return screens.get(screenName);
    }

    public int getTransparentTilesOpacity() {
        return transparentTilesOpacity;
    }

    public DigitalKeyConfig getDigitalKeyConfig() {
        return digitalKeyConfig;
    }
}
