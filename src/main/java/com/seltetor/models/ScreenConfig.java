package com.seltetor.models;

/**
 * One screen's settings in a client's SingleAppConfig.
 */
public class ScreenConfig {

    /**
     * Text such as "#1A2B3C"; Utils.applyScreenSettings parses it with Color.parseColor.
     */
    private String backgroundColor;
    private boolean hasTransparentTiles;

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public boolean getHasTransparentTiles() {
        return hasTransparentTiles;
    }
}
