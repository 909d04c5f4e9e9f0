package com.seltetor.config;

import android.content.Context;
import android.graphics.Color;

import com.google.gson.Gson;
import com.seltetor.R;

import java.io.InputStreamReader;
import java.util.Map;

/**
 * Settings of the multi-property app, shipped in res/raw/multi_app_config.json: colours by key.
 */
public class MultiAppConfig {

    private static MultiAppConfig instance;

    private Map<String, String> colors;

    public static MultiAppConfig getInstance() {
        return instance;
    }

    /**
     * Must run before any MultiNavigation is built, since its constructor reads these colours.
     */
    public static void load(Context context) {
        instance = new Gson().fromJson(new InputStreamReader(context.getResources().openRawResource(R.raw.multi_app_config)), MultiAppConfig.class);
    }

    /**
     * The #RRGGBB colour stored under key.
     */
    public int colorForKey(String key) {
        // Values look like "#1A2B3C"; one parseColor cannot read throws IllegalArgumentException.
        return Color.parseColor(colors.get(key));
    }
}
