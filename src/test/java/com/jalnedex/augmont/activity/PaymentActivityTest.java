/*
 * Follows a gold purchase from the home screen's quick buy through the payment screen to the
 * gateways and the result screens, checking the money in the shared server state. buyGold stores a
 * name and PAN in preferences, buys, and waits for the payable amount; payWith picks an option and
 * taps Pay. The tests then return the gateway's answer either by calling the screen's callbacks or
 * by passing a gateway result. The After hook restores the gold buy rate, because one test changes
 * it on the shared state.
 */
package com.jalnedex.augmont.activity;

import static com.jalnedex.augmont.activity.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.atom.mobilepaymentsdk.PayActivity;
import com.google.gson.Gson;
import com.jalnedex.augmont.AppTest;
import com.jalnedex.augmont.R;
import com.jalnedex.augmont.fragment.GoldQuickBuyFragment;
import com.jalnedex.augmont.model.wallet.Wallet;
import com.jalnedex.augmont.utils.AppPreferences;
import com.razorpay.CheckoutActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.State;

import static com.jalnedex.augmont.fragment.QuickBuyFragmentTest.home;
import static com.jalnedex.augmont.fragment.QuickBuyFragmentTest.quickBuy;

public class PaymentActivityTest extends AppTest {

    /** The payment screen of a gold buy from the home screen, once the pre-buy quote is shown. */
    private static PaymentActivity buyGold(String mobile, String grams) {
        MainActivity main = home(mobile);
        AppPreferences prefs = new AppPreferences(main);
        prefs.setFirstName("Asha");
        prefs.setLastName("Rao");
        prefs.setPanNumber("ABCDE1234F");
        ((EditText) quickBuy(main, GoldQuickBuyFragment.class).findViewById(R.id.et_quantity)).setText(grams);
        quickBuy(main, GoldQuickBuyFragment.class).findViewById(R.id.btn_buy_now).performClick();
        PaymentActivity pay = Robolectric.buildActivity(PaymentActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Returns only once the payable amount has text, that is, once the pre-buy quote is shown.
        waitUntil(() -> ((TextView) pay.findViewById(R.id.tv_payable_amount)).getText().length() > 0);
        return pay;
    }

    /** Picks the payment option and taps Pay (the screen takes no tap in its first second). */
    private static void payWith(PaymentActivity pay, String option) throws InterruptedException {
        RecyclerView options = pay.findViewById(R.id.rv_PaymentOptions);
        // Measuring and laying out at 1080 by 1080 makes the RecyclerView create its rows, which
        // are then searched by their option label.
        options.measure(0, 0);
        options.layout(0, 0, 1080, 1080);
        for (int i = 0; i < options.getChildCount(); i++) {
            if (((TextView) options.getChildAt(i).findViewById(R.id.txt_payment_option)).getText().toString().equals(option)) {
                options.getChildAt(i).findViewById(R.id.rd_payment_option).performClick();
            }
        }
        Thread.sleep(1100);
        // Pay is tapped twice; the UPI test then finds only one started checkout.
        pay.findViewById(R.id.btn_pay_now).performClick();
        pay.findViewById(R.id.btn_pay_now).performClick();
    }

    private static long buys(State.User user) {
        // Counts the ledger entries that carry a bi_buy_id key, that is, the buys.
        return user.ledger.stream().filter(entry -> entry.containsKey("bi_buy_id")).count();
    }

    @After
    public void restoreTheRates() {
        // A fresh State supplies the default rate, undoing the change made in the first test.
        server.state.goldBuyRate = new State().goldBuyRate;
    }

    @Test
    public void aPaidBuyAddsTheMetalAtThePreBuyRateOnce() throws Exception {
        State.User user = server.state.userFor("9876500021");
        user.wallet = 11970.15;
        PaymentActivity pay = buyGold(user.mobile, "2");
        // 2 g at 6350.25 with 3% tax, less the wallet's 11970.15; the enabled options only.
        assertEquals("₹1111.37", ((TextView) pay.findViewById(R.id.tv_payable_amount)).getText().toString());
        assertEquals(3, ((RecyclerView) pay.findViewById(R.id.rv_PaymentOptions)).getAdapter().getItemCount());
        // The rate rises after the quote, so the recorded buy below shows that the quoted rate was
        // kept.
        server.state.goldBuyRate = 7000;

        payWith(pay, "UPI");
        Intent checkout = started(pay);
        assertEquals(CheckoutActivity.class.getName(), checkout.getComponent().getClassName());
        // 1111.37 rupees times 100 is 111137 paise.
        assertEquals("the deposit in paise", "111137", new JSONObject(checkout.getStringExtra("OPTIONS")).getString("amount"));
        // Only one checkout was started despite the double tap.
        assertNull(shadowOf(pay).getNextStartedActivity());
        pay.onPaymentSuccess("pay_TEST1");
        Intent success = started(pay);
        assertEquals(TransactionSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals(2.0, user.gold, 0);
        assertEquals(0.0, user.wallet, 0);
        // The purchase adds two ledger entries: first the deposit of the amount paid, then the buy
        // itself at the quoted rate.
        assertEquals("1111.37", user.ledger.get(user.ledger.size() - 2).get("bi_ledger_amount"));
        Map<String, Object> buy = user.ledger.get(user.ledger.size() - 1);
        assertEquals("6350.25", buy.get("bi_buy_rate"));
        assertEquals("Gold", buy.get("bi_type"));
        assertEquals("2.0", buy.get("bi_buy_no_of_lots"));

        TransactionSuccessActivity done = Robolectric.buildActivity(TransactionSuccessActivity.class, success).setup().get();
        assertEquals("You have bought 2.0 gms of Gold", ((TextView) done.findViewById(R.id.tv_message_1)).getText().toString());
        // The wallet cached in preferences comes to report the 2.0 g.
        waitUntil(() -> new Gson().fromJson(new AppPreferences(done).getWalletData(), Wallet.class).getGUnits() == 2.0);

        // The gateway's answer coming again adds nothing.
        pay.onPaymentSuccess("pay_TEST1");
        // A repeated answer ends with a dialog shown, while the metal and the buy count stay
        // unchanged.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2.0, user.gold, 0);
        assertEquals(1, buys(user));
    }

    @Test
    public void aRefusedOrCancelledPaymentAddsNothing() throws Exception {
        State.User user = server.state.userFor("9876500022");
        PaymentActivity pay = buyGold(user.mobile, "1");
        payWith(pay, "Net Banking");
        Intent atom = started(pay);
        assertEquals(PayActivity.class.getName(), atom.getComponent().getClassName());
        PayActivity gateway = Robolectric.buildActivity(PayActivity.class, atom).setup().get();
        // The gateway activity's own result code and intent are handed back to the payment screen
        // as its activity result.
        shadowOf(pay).receiveResult(atom, shadowOf(gateway).getResultCode(), shadowOf(gateway).getResultIntent());
        Intent failure = started(pay);
        assertEquals(TransactionFailureActivity.class.getName(), failure.getComponent().getClassName());
        assertEquals("Transaction Failed", failure.getStringExtra("errorMsg"));

        pay = buyGold(user.mobile, "1");
        payWith(pay, "UPI");
        started(pay);
        // Code 0 and the gateway's message reach the toast as given.
        pay.onPaymentError(0, "Payment cancelled by user");
        assertEquals("Payment failed: 0 Payment cancelled by user", ShadowToast.getTextOfLatestToast());
        waitUntil(() -> true);
        assertEquals(0.0, user.gold, 0);
        assertEquals(0, buys(user));
        // Neither failure leaves any ledger entry, not even a deposit.
        assertEquals(0, user.ledger.size());
    }

    @Test
    public void anInvalidCouponIsRefusedAndAValidOneLowersThePrice() {
        PaymentActivity pay = buyGold("9876500023", "1");
        pay.findViewById(R.id.tv_apply_coupon_code_placeholder).performClick();
        EditText coupon = pay.findViewById(R.id.et_coupon_code);
        coupon.setText("BOGUS");
        pay.findViewById(R.id.tv_apply_coupon).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        Dialog refusal = ShadowDialog.getLatestDialog();
        assertEquals("Invalid coupon code", ((TextView) refusal.findViewById(android.R.id.message)).getText().toString());
        // 1 g at 6350.25 plus 3% tax is 6540.7575, shown as 6540.76, and the refused code leaves
        // it unchanged.
        assertEquals("₹6540.76", ((TextView) pay.findViewById(R.id.tv_payable_amount)).getText().toString());

        coupon.setText("GOLD50");
        pay.findViewById(R.id.tv_apply_coupon).performClick();
        TextView payable = pay.findViewById(R.id.tv_payable_amount);
        // GOLD50 takes 50 off, from 6540.76 to 6490.76, and the applied code is shown.
        waitUntil(() -> payable.getText().toString().equals("₹6490.76"));
        assertEquals("GOLD50", ((TextView) pay.findViewById(R.id.tv_coupon_text)).getText().toString());
    }
}
