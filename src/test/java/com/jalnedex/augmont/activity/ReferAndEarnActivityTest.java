/*
 * Checks the refer-and-earn flow across two users. A friend signs up at the OTP screen with the
 * referrer's code. The referrer then opens the screen from More row 0, sees the reward totals,
 * shares a text ending in the code and opens the list of referred friends. The code is built from
 * a fixed prefix and the server user id, the way the screen is expected to show it.
 */
package com.jalnedex.augmont.activity;

import static com.jalnedex.augmont.activity.ProfileActivityTest.openFromMore;
import static com.jalnedex.augmont.activity.Screens.text;
import static com.jalnedex.augmont.activity.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnedex.augmont.AppTest;
import com.jalnedex.augmont.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.State;

public class ReferAndEarnActivityTest extends AppTest {

    @Test
    public void referAndEarnFromMoreSharesTheCodeAndListsTheFriendsWhoJoinedWithIt() {
        // userFor gives the server record without logging in, so the friend's signup can run first
        // on the device.
        State.User user = server.state.userFor("9844400001");
        String code = "GV" + user.userId;
        // A friend joins with the user's code at the OTP screen.
        String friend = "9844400002";
        Intent toOtp = new Intent(RuntimeEnvironment.getApplication(), OtpActivity.class)
                .putExtra("mobile", friend).putExtra("role", "new_user");
        OtpActivity otp = Robolectric.buildActivity(OtpActivity.class, toOtp).setup().get();
        type(otp, R.id.et_referal_code, code);
        // newOtp asks the test server for a fresh code for the friend's number, so the submit
        // passes verification.
        type(otp, R.id.et_otp, server.state.newOtp(friend));
        otp.findViewById(R.id.btn_submit).performClick();
        // Registration finishes on the server after the submit; waiting on the flag keeps the
        // referrer's login from racing it.
        waitUntil(() -> server.state.userFor(friend).registered);

        logIn(user.mobile);
        Activity refer = Robolectric.buildActivity(ReferAndEarnActivity.class, openFromMore(0)).setup().get();
        // Both the code and the gold total come from the server; waiting on both keeps the test
        // from reading half-filled fields.
        waitUntil(() -> text(refer, R.id.Code).equals(code) && text(refer, R.id.gold).length() > 0);
        // One referral counts as 0.1 grams of gold, with no silver and no cash.
        assertEquals("0.1 Grams|0.0 Grams|₹ 0.0", text(refer, R.id.gold) + "|" + text(refer, R.id.silver) + "|" + text(refer, R.id.cashEarned));
        refer.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(refer).getNextStartedActivity();
        // The share button starts a chooser, so the text to share is in the wrapped intent, not in
        // the chooser itself.
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertEquals(true, shared.endsWith(code));

        refer.findViewById(R.id.viewreferlist).performClick();
        // The list screen is built from the intent the button started.
        Activity list = Robolectric.buildActivity(ReferedListActivity.class, shadowOf(refer).getNextStartedActivity()).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_referlist);
        assertEquals(1, rows.getAdapter().getItemCount());
        // setup has laid out the list, so the single referral's row can be fetched at position 0.
        View row = rows.getLayoutManager().findViewByPosition(0);
        assertEquals(friend + " Gold 0.1 Grams", ((TextView) row.findViewById(R.id.tv_mobilenumber)).getText() + " "
                + ((TextView) row.findViewById(R.id.tv_metaltype)).getText() + " " + ((TextView) row.findViewById(R.id.tv_metalquantity)).getText());
    }
}
