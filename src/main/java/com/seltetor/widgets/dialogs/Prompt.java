package com.seltetor.widgets.dialogs;

import android.app.Activity;
import android.app.AlertDialog;

import com.seltetor.R;

/**
 * A message for the user, closed with OK.
 */
public class Prompt {

    public static void showDialog(Activity activity, String title, String message) {
        // A null listener on OK only closes the dialog.
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setPositiveButton(R.string.ok, null).show();
    }
}
