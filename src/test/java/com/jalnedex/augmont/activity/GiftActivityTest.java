/*
 * Drives the gift screen, which moves gold or silver from the logged-in user to another mobile
 * number after an OTP. Each test sets the sender's holdings, opens the screen and waits for its
 * balance to load. It then types a quantity, which fills in the rupee amount, and a mobile number.
 * The transfer button opens a tagged OTP dialog. Balances and ledgers are read from the server
 * state, and the success screen is built from the intent the gift screen starts.
 */
package com.jalnedex.augmont.activity;

import static com.jalnedex.augmont.activity.Screens.alert;
import static com.jalnedex.augmont.activity.Screens.text;
import static com.jalnedex.augmont.activity.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.jalnedex.augmont.AppTest;
import com.jalnedex.augmont.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.State;

public class GiftActivityTest extends AppTest {

    /**
     * The six single-digit boxes of the OTP dialog, in the order the code's digits fill them.
     */
    private static final int[] OTP_FIELDS = {R.id.editTextOtp1, R.id.editTextOtp2, R.id.editTextOtp3,
            R.id.editTextOtp4, R.id.editTextOtp5, R.id.editTextOtp6};

    /** Logs in with holdings. */
    private static State.User sender(String mobile, double gold, double silver) {
        State.User user = logIn(mobile);
        user.gold = gold;
        user.silver = silver;
        return user;
    }

    private static GiftActivity open(Intent intent) {
        GiftActivity gift = Robolectric.buildActivity(GiftActivity.class, intent).setup().get();
        waitUntil(() -> gift.goldGrams != null);
        return gift;
    }

    /** Transfer: the OTP dialog opens and asks the server for a new OTP. */
    private static Dialog askOtp(GiftActivity gift, String mobile) {
        // String.valueOf turns a missing OTP into "null", so the wait below also works for a first
        // request. Comparing with the previous value makes a repeat request for the same number
        // wait for the new code.
        String before = String.valueOf(server.state.otps.get(mobile));
        gift.findViewById(R.id.transferButton).performClick();
        waitUntil(() -> server.state.otps.containsKey(mobile) && !before.equals(server.state.otps.get(mobile)));
        return ((DialogFragment) gift.getSupportFragmentManager().findFragmentByTag("Dialog Fragment")).getDialog();
    }

    private static void submitOtp(Dialog dialog, String code) {
        // Puts one character of the code in each box, so the code must have at least six
        // characters.
        for (int i = 0; i < 6; i++) {
            ((EditText) dialog.findViewById(OTP_FIELDS[i])).setText(code.substring(i, i + 1));
        }
        dialog.findViewById(R.id.buttonSubmitOtp).performClick();
    }

    @Test
    public void goldIsGiftedFromTheHomeCardAfterTheOtpAndBothBalancesChange() {
        State.User user = sender("9833300001", 2, 0);
        State.User friend = server.state.loggedIn("9833300002");
        friend.fullName = "Ravi";
        Activity main = openHome();
        // On the home screen, the card_goals card starts the gift screen.
        main.findViewById(R.id.card_goals).performClick();
        GiftActivity gift = open(shadowOf(main).getNextStartedActivity());
        assertEquals("2.0000 gms", text(gift, R.id.textGoldAvailableQty));

        type(gift, R.id.editTextGiftQty, "0.5");
        // 0.5 grams shows 3090.25, a quarter of the 12361.00 shown for 2 grams in the other test.
        // Both therefore price gold at 6180.5 a gram.
        assertEquals("3090.25", text(gift, R.id.editTextGiftAmount));
        type(gift, R.id.editTextMobileNumber, friend.mobile);
        Dialog otp = askOtp(gift, user.mobile);
        // Nothing has moved before the OTP is submitted.
        assertEquals(2, user.gold, 0);
        submitOtp(otp, server.state.otps.get(user.mobile));
        waitUntil(gift::isFinishing);
        assertEquals("1.5 0.5", user.gold + " " + friend.gold);
        // The sender's ledger records the quantity and a transfer flag of 1. The receiver's
        // records the metal and the sender's number.
        assertEquals("0.5 1", user.ledger.get(0).get("bi_sell_no_of_lots") + " " + user.ledger.get(0).get("bi_transfer_flag"));
        assertEquals("Gold " + user.mobile, friend.ledger.get(0).get("bi_type") + " " + friend.ledger.get(0).get("bi_from_mobile"));

        Activity done = Robolectric.buildActivity(TransferSuccessfullActivity.class, shadowOf(gift).getNextStartedActivity()).setup().get();
        assertEquals("0.5 G-Units sent successfully to  9833300002", text(done, R.id.tvTransactionSuccess));
        assertEquals(View.GONE, done.findViewById(R.id.tvUserReceivedMetalType).getVisibility());
    }

    @Test
    public void giftsAboveTheBalanceOrToShortNumbersAreRefusedAndAWrongOtpMovesNothing() {
        State.User user = sender("9833300003", 1, 10);
        openHome();
        GiftActivity gift = open(null);
        type(gift, R.id.editTextGiftQty, "2");
        assertEquals("12361.00", text(gift, R.id.editTextGiftAmount));
        // A five-digit number is refused before the balance is checked.
        type(gift, R.id.editTextMobileNumber, "98333");
        gift.findViewById(R.id.transferButton).performClick();
        assertEquals("Enter valid mobile number", alert());
        type(gift, R.id.editTextMobileNumber, "9833300004");
        gift.findViewById(R.id.transferButton).performClick();
        assertEquals("Insufficient gold quantity", alert());

        gift.findViewById(R.id.radioButtonSilver).performClick();
        // Switching metal empties both the quantity and the amount.
        assertEquals("", text(gift, R.id.editTextGiftQty) + text(gift, R.id.editTextGiftAmount));
        type(gift, R.id.editTextGiftQty, "11");
        // 11 grams of silver shows 815.10, that is 74.10 a gram.
        assertEquals("815.10", text(gift, R.id.editTextGiftAmount));
        gift.findViewById(R.id.transferButton).performClick();
        assertEquals("Insufficient silver quantity", alert());
        assertNull(gift.getSupportFragmentManager().findFragmentByTag("Dialog Fragment"));

        type(gift, R.id.editTextGiftQty, "4");
        Dialog otp = askOtp(gift, user.mobile);
        // Picks a code certain to differ from the one the server sent.
        submitOtp(otp, "000000".equals(server.state.otps.get(user.mobile)) ? "111111" : "000000");
        waitUntil(() -> "Invalid OTP".equals(alert()));
        assertEquals(10, user.silver, 0);

        // After the failed try, a fresh OTP is requested and the right one is submitted.
        submitOtp(askOtp(gift, user.mobile), server.state.otps.get(user.mobile));
        waitUntil(gift::isFinishing);
        assertEquals("6.0 4.0", user.silver + " " + server.state.userFor("9833300004").silver);
        Activity done = Robolectric.buildActivity(TransferSuccessfullActivity.class, shadowOf(gift).getNextStartedActivity()).setup().get();
        assertEquals("The user will receive Silver", text(done, R.id.tvUserReceivedMetalType));
        assertEquals("4.0 S-Units sent successfully to  \n9833300004", text(done, R.id.tvTransactionSuccess));
    }
}
