/*
 * Builds a title bar in code. The constructor colours the bar and its single text view from
 * MultiAppConfig, and setMultiNavigationTitle changes that text.
 */
package com.seltetor.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltetor.config.MultiAppConfig;

/**
 * Title bar of the multi-property screens.
 */
public class MultiNavigation extends LinearLayout {

    private final TextView title;

    public MultiNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MultiAppConfig.load must have run first, as it does in MainActivity.onCreate; otherwise
        // getInstance returns null.
        setBackgroundColor(MultiAppConfig.getInstance().colorForKey("title_bar_background"));
        title = new TextView(context);
        title.setTextColor(MultiAppConfig.getInstance().colorForKey("title_bar_text"));
        title.setTextSize(20);
        title.setPadding(24, 24, 24, 24);
        addView(title);
    }

    public void setMultiNavigationTitle(String text) {
        title.setText(text);
    }
}
