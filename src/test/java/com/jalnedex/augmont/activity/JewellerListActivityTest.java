/*
 * Covers redeeming gold at a store. The home card leads to the jewellers, then a jeweller's
 * stores, then the redeem screen, an OTP confirmation, and a success screen that opens the
 * passbook. Each test gives its customer 2 grams and reads the outcome from the server's balance,
 * ledger and OTP map. The second test skips the lists by passing a store as an intent extra. It
 * then checks amount validation, a wrong OTP, and the OTP screen's timer running out.
 */
package com.jalnedex.augmont.activity;

import static com.jalnedex.augmont.activity.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.jalnedex.augmont.AppTest;
import com.jalnedex.augmont.R;
import com.jalnedex.augmont.model.offlineredemption.store.Store;
import com.jalnedex.augmont.utils.OtpView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.adapter.TabsPagerAdapter;
import server.State;

public class JewellerListActivityTest extends AppTest {

    private static State.User customer(String mobile) {
        State.User user = logIn(mobile);
        user.gold = 2;
        return user;
    }

    /**
     * The balance text grows past three characters only once the rupee value has loaded. Only then
     * is the gold option chosen.
     */
    private static RedeemActivity redeem(Intent intent) {
        RedeemActivity redeem = Robolectric.buildActivity(RedeemActivity.class, intent).setup().get();
        waitUntil(() -> text(redeem, R.id.user_gold_inr).length() > 3);
        click(redeem, R.id.rb_gold);
        return redeem;
    }

    private static void enterOtp(Activity screen, String otp) {
        OtpView cells = screen.findViewById(R.id.otpView);
        // Fills the six cells of the OtpView with one character each, then presses the pay button.
        for (int i = 0; i < 6; i++) {
            ((EditText) cells.getChildAt(i)).setText(otp.substring(i, i + 1));
        }
        click(screen, R.id.btn_redeem_to_pay);
    }

    @Test
    public void aCustomerRedeemsGoldAtAStoreWithAnOtpAndFindsItInThePassbook() {
        State.User user = customer("9876502001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.card_off_redeem);
        JewellerListActivity jewellers = follow(main, JewellerListActivity.class);
        RecyclerView list = jewellers.findViewById(R.id.rv_jeweller_list);
        waitUntil(() -> list.getChildCount() > 0);
        // The jeweller adapter reports 8 + 1 items, and the first jeweller's store list shows two
        // stores.
        assertEquals(8 + 1, list.getAdapter().getItemCount());
        tap(list, 0);
        StoreListActivity stores = follow(jewellers, StoreListActivity.class);
        RecyclerView storeList = stores.findViewById(R.id.rv_store_list);
        waitUntil(() -> storeList.getChildCount() == 2);
        tap(storeList, 0);

        RedeemActivity redeem = redeem(shadowOf(stores).getNextStartedActivity());
        assertEquals("₹ 12361.00", text(redeem, R.id.user_gold_inr));
        type(redeem, R.id.et_amount, "5000");
        // 5000 rupees converts to 0.7854 grams, to four decimals. Exactly that amount later leaves
        // the balance.
        assertEquals("0.7854", text(redeem, R.id.et_grams));
        click(redeem, R.id.btn_submit);
        RedeemOtpConfirmation otp = follow(redeem, RedeemOtpConfirmation.class);
        waitUntil(() -> server.state.otps.containsKey(user.mobile));
        enterOtp(otp, server.state.otps.get(user.mobile));
        RedeemSuccess success = follow(otp, RedeemSuccess.class);
        assertEquals(success.getString(R.string.redeem_processing_status, "5000", "Tanishq", "Tanishq Mumbai"),
                text(success, R.id.tv_transaction_status));
        assertEquals(2 - 0.7854, user.gold, 1e-9);
        assertEquals("5000.00", user.ledger.get(0).get("bi_ledger_amount"));

        click(success, R.id.bt_goto_passbook);
        PassbookListActivity passbook = follow(success, PassbookListActivity.class);
        ViewPager pager = passbook.findViewById(R.id.listing_viewPager);
        // The passbook opens on tab 6, whose fragment's list holds just this redemption.
        assertEquals(6, pager.getCurrentItem());
        RecyclerView rows = ((TabsPagerAdapter) pager.getAdapter()).getFragment(6).getView()
                .findViewById(R.id.rv_passbook_list);
        waitUntil(() -> rows.getChildCount() == 1);
        assertEquals("Redeemed 0.7854 gms of Gold", text(rows.getChildAt(0), R.id.tv_redeem));
        assertEquals("PROCESSING", text(rows.getChildAt(0), R.id.tv_transaction_status));
    }

    @Test
    public void theAmountIsCheckedAWrongOtpRefusedAndAnExpiredRateRefreshed() {
        State.User user = customer("9876502002");
        // Round-trips the server's store "103" fields through Gson to build a Store object for the
        // intent extra.
        Store store = new Gson().fromJson(new Gson().toJson(server.state.jewellers.store("103").fields), Store.class);
        RedeemActivity redeem = redeem(new Intent().putExtra("store", store));
        EditText amount = redeem.findViewById(R.id.et_amount);
        click(redeem, R.id.btn_submit);
        // An empty amount is flagged on the field and 0 gets a toast. 12361.01, one paisa above
        // the 2-gram balance of 12361.00, is refused as insufficient.
        assertEquals("Enter Amount", amount.getError().toString());
        amount.setText("0");
        click(redeem, R.id.btn_submit);
        assertEquals("Enter Valid Amount", ShadowToast.getTextOfLatestToast());
        amount.setText("12361.01");
        click(redeem, R.id.btn_submit);
        assertEquals("Insufficient Gold quantity", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(redeem).getNextStartedActivity());

        amount.setText("1000");
        click(redeem, R.id.btn_submit);
        RedeemOtpConfirmation otp = follow(redeem, RedeemOtpConfirmation.class);
        waitUntil(() -> server.state.otps.containsKey(user.mobile));
        String sent = server.state.otps.get(user.mobile);
        // Picks a code certain to differ from the one sent.
        enterOtp(otp, sent.equals("123456") ? "654321" : "123456");
        waitUntil(() -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(otp).getNextStartedActivity());
        assertEquals(2, user.gold, 0);

        // Advancing the main looper's clock by five minutes runs the OTP screen's pending timer.
        // The timer turns the pay button into a refresh button and disables the OTP cells.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertEquals(otp.getString(R.string.refresh), text(otp, R.id.btn_redeem_to_pay));
        assertFalse(otp.findViewById(R.id.otpView).isEnabled());
        click(otp, R.id.btn_redeem_to_pay);
        // Refresh asks the server for a new OTP. The wait ends when the stored code changes, after
        // which the button text and cells are back.
        waitUntil(() -> !sent.equals(server.state.otps.get(user.mobile)));
        assertEquals(otp.getString(R.string.redeem_to_pay), text(otp, R.id.btn_redeem_to_pay));
        assertTrue(otp.findViewById(R.id.otpView).isEnabled());
    }
}
