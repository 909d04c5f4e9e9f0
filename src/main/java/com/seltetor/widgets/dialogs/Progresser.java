/*
 * Keeps at most one progress dialog in a static field. show closes any open dialog before opening
 * a new one, and close dismisses it and clears the field.
 */
package com.seltetor.widgets.dialogs;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * The one progress dialog shown while the app waits.
 */
public class Progresser {

    private static ProgressDialog dialog;

    public static void show(Activity activity, String message) {
        close();
        dialog = ProgressDialog.show(activity, null, message);
    }

    public static void close() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
