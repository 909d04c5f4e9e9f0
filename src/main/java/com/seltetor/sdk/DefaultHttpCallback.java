package com.seltetor.sdk;

import com.seltetor.R;
import com.seltetor.fragments.MainActivity;
import com.seltetor.widgets.dialogs.Progresser;
import com.seltetor.widgets.dialogs.Prompt;

/**
 * Receives a request's result on the main thread. By default a failure closes the progress dialog
 * and tells the user why.
 */
public abstract class DefaultHttpCallback {

    public abstract void onSuccess(ModelResult result);

    /**
     * A subclass that overrides this loses the dialog closing and the message unless it calls
     * super.
     */
    public void onFailure(int statusCode, String reason) {
        Progresser.close();
        Prompt.showDialog(MainActivity.mainActivityInstance, MainActivity.mainActivityInstance.getString(R.string.prompt_failed), reason);
    }
}
