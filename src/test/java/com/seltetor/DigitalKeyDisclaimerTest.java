/*
 * Tests the digital key disclaimer: the accept button follows the checkbox, and accepting leads to
 * a screen chosen by the configured client and by the server's answer. Before accepting, a
 * reservation lookup is saved in which only the last name varies. The stub's /devicevalidation
 * compares confirmation number, last name and email in that order, and the first field that
 * differs sets its message.
 */
package com.seltetor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.seltetor.fragments.digitalKey.DigitalKeyConfirmationFragment;
import com.seltetor.fragments.digitalKey.DigitalKeyDisclaimerFragment;
import com.seltetor.fragments.digitalKey.DigitalKeyValidationFragment;
import com.seltetor.utils.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class DigitalKeyDisclaimerTest extends AppTest {

    /**
     * Order matters: configure first so the screen has a client, store the lookup before the
     * fragment reads it, and tick the checkbox before pressing accept, which starts disabled.
     */
    private void acceptDisclaimer(String clientName, String lastName) {
        configure(clientName);
        Utils.saveSharePersistent(activity, "RESERVATION_LOOKUP",
                "{confirmationNumber: 'H1001', lastName: '" + lastName + "', email: 'ana.rivera@example.com'}");
        activity.startFragment(DigitalKeyDisclaimerFragment.newInstance(), "Disclaimer", null, null, null);
        // Idles the main looper so the fragment's views exist before the clicks below.
        shown();
        activity.findViewById(R.id.digital_key_disclaimer_checkbox).performClick();
        activity.findViewById(R.id.digital_key_disclaimer_accept).performClick();
    }

    @Test
    public void showsDisclaimerAndContinuesOnlyWhenAccepted() {
        configure("harbor");
        activity.startFragment(DigitalKeyDisclaimerFragment.newInstance(), "Disclaimer", null, null, null);
        shown();
        // The text starts with the configured client's hotel name.
        assertTrue(((TextView) activity.findViewById(R.id.digital_key_disclaimer_scroll)).getText().toString()
                .startsWith("The Harbor Hotel digital key"));
        TextView accept = activity.findViewById(R.id.digital_key_disclaimer_accept);
        assertFalse(accept.isEnabled());
        activity.findViewById(R.id.digital_key_disclaimer_checkbox).performClick();
        assertTrue(accept.isEnabled());
        // A second click unticks the box, checking that the button follows the checkbox both ways.
        activity.findViewById(R.id.digital_key_disclaimer_checkbox).performClick();
        assertFalse(accept.isEnabled());

        acceptDisclaimer("harbor", "Rivera");
        // Waits because the confirmation screen appears only after the validation answer.
        await(() -> shown() instanceof DigitalKeyConfirmationFragment);

        acceptDisclaimer("cityinn", "Rivera");
        // Checked at once, with no wait for a server answer.
        assertTrue(shown() instanceof DigitalKeyValidationFragment);
    }

    @Test
    public void failedValidationShowsTheServersMessage() {
        // This last name differs from the saved reservation's, so the stub answers with success
        // false and its last-name message.
        acceptDisclaimer("harbor", "Smith");
        // String.valueOf turns a missing message into the text "null", so the wait keeps polling
        // instead of throwing.
        await(() -> "The last name does not match the reservation"
                .equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
    }
}
