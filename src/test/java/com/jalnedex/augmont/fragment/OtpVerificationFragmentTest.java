/*
 * Checks the one-time-password dialog from end to end: it shows the number the code went to, fills
 * its six cells from a local "otp" broadcast, and hands the code to the host activity on submit.
 * The test first waits for the server's state to hold an OTP for the user, so it knows the
 * dialog's request has arrived before reading the view or sending the code.
 */
package com.jalnedex.augmont.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalnedex.augmont.AppTest;
import com.jalnedex.augmont.R;
import com.jalnedex.augmont.activity.GiftActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.State;

public class OtpVerificationFragmentTest extends AppTest {

    private static final int[] CELLS = {R.id.editTextOtp1, R.id.editTextOtp2, R.id.editTextOtp3,
            R.id.editTextOtp4, R.id.editTextOtp5, R.id.editTextOtp6};

    @Test
    public void theOtpSentByTheServerArrivesByBroadcastInTheSixCellsAndGoesToTheHost() {
        State.User user = logIn("9876500011");
        // Both SMS permissions are granted before the dialog opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS);
        GiftActivity gift = Robolectric.buildActivity(GiftActivity.class).setup().get();
        OtpVerificationFragment dialog = new OtpVerificationFragment();
        dialog.show(gift.getSupportFragmentManager(), "Dialog Fragment");
        // The polled map is keyed by mobile number; the entry appears once the server has answered
        // the dialog's request.
        waitUntil(() -> server.state.otps.containsKey(user.mobile));
        View view = dialog.getView();
        assertEquals("+91 " + user.mobile, ((TextView) view.findViewById(R.id.textViewotpSentTo)).getText().toString());

        String sent = server.state.otps.get(user.mobile);
        LocalBroadcastManager.getInstance(gift).sendBroadcast(
                new Intent("otp").putExtra("message", sent).putExtra("number", "VM-SMPLCO"));
        // The last cell is the last one filled, so once it has text all six are expected to be
        // set.
        waitUntil(() -> ((TextView) view.findViewById(R.id.editTextOtp6)).length() > 0);
        // Each cell holds one character of the sent code, in order: cell i gets sent.substring(i,
        // i + 1).
        for (int i = 0; i < 6; i++) {
            assertEquals(sent.substring(i, i + 1), ((TextView) view.findViewById(CELLS[i])).getText().toString());
        }

        view.findViewById(R.id.buttonSubmitOtp).performClick();
        assertEquals(sent, gift.otp);
        // A condition that is at once true still runs waitUntil once, which lets pending
        // main-thread work such as the dismissal finish before the check below.
        waitUntil(() -> true);
        assertFalse(dialog.isAdded() && dialog.getDialog().isShowing());
    }
}
