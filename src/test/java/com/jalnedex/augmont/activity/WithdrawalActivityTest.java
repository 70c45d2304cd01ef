/*
 * Walks a wallet withdrawal from the home screen to the thank-you screen. The server user gets a
 * balance and a saved bank account, the cached balance is refreshed through the vault popup, and
 * More row 2 opens the withdrawal screen. Three bad amounts are each refused with an alert before
 * a valid one is sent. The test then checks the server's wallet and ledger and the way back to a
 * main screen on a cleared task.
 */
package com.jalnedex.augmont.activity;

import static com.jalnedex.augmont.activity.Screens.alert;
import static com.jalnedex.augmont.activity.Screens.follow;
import static com.jalnedex.augmont.MoneySteps.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnedex.augmont.AppTest;
import com.jalnedex.augmont.R;
import com.jalnedex.augmont.utils.AppPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.State;

public class WithdrawalActivityTest extends AppTest {

    @Test
    public void walletMoneyGoesToTheSavedAccountAboveTheMinimumAndTheThanksLeadHome() {
        State.User user = logIn("9811100031");
        user.wallet = 1000;
        user.bank.put("bi_user_bank_name", "Canara Bank");
        user.bank.put("bi_user_bank_acno", "0612101012345");
        user.bank.put("bi_user_bank_acname", "Meera");
        user.bank.put("bi_user_bank_ifsc_code", "CNRB0000612");
        waitForSettings();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        new AppPreferences(main).setFirstName("Meera");
        main.findViewById(R.id.rl_wallet).performClick(); // the vault popup refreshes the cached balance
        // The 1200 case below expects a refusal against this balance, so the cache must hold the
        // 1000 before the screen opens.
        waitUntil(() -> new AppPreferences(main).getWalletData().contains("1000"));
        // Drawer row 6 is More, and row 2 of More is the withdrawal screen.
        tapRow(main.findViewById(R.id.drawerList), 6);
        waitUntil(() -> main.findViewById(R.id.rv_more) != null);
        tapRow(main.findViewById(R.id.rv_more), 2);
        WithdrawalActivity withdrawal = follow(main, WithdrawalActivity.class);
        // Waiting for the list's adapter lets the screen's first load finish before any amount is
        // typed.
        waitUntil(() -> ((RecyclerView) withdrawal.findViewById(R.id.rv_address)).getAdapter() != null);
        EditText amount = withdrawal.findViewById(R.id.et_withdrawal_amount);

        // A lone dot is no number and is refused as invalid; 300 is then below the 500 minimum,
        // and 1200 is above the 1000 balance.
        amount.setText(".");
        withdrawal.findViewById(R.id.btn_request_transfer).performClick();
        assertEquals("Please enter a valid amount", alert());
        amount.setText("300");
        withdrawal.findViewById(R.id.btn_request_transfer).performClick();
        assertEquals("minimum amount should be greater than 500" + withdrawal.getString(R.string.Rs), alert());
        amount.setText("1200");
        withdrawal.findViewById(R.id.btn_request_transfer).performClick();
        assertEquals("You don't have sufficient Orvex Balance", alert());

        // 600 passes all three checks: the server takes it from 1000, leaving 400, and its first
        // ledger entry holds the saved account number.
        amount.setText("600");
        withdrawal.findViewById(R.id.btn_request_transfer).performClick();
        WithdrawalThankyouActivity thanks = follow(withdrawal, WithdrawalThankyouActivity.class);
        assertEquals(400, user.wallet, 1e-9);
        assertEquals("0612101012345", user.ledger.get(0).get("bi_withdraw_acno"));
        assertEquals("Your request to withdraw Rs 600.0 has been received",
                ((TextView) thanks.findViewById(R.id.tv_withdrawal_detail)).getText().toString());
        // Back on the thanks screen starts MainActivity with FLAG_ACTIVITY_CLEAR_TASK, so the
        // withdrawal screens are not left beneath it.
        thanks.onBackPressed();
        Intent home = shadowOf(thanks).getNextStartedActivity();
        assertEquals(MainActivity.class, shadowOf(home).getIntentClass());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
