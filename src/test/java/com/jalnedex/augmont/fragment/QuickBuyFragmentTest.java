/*
 * Drives the home screen's gold and silver quick-buy tabs through typed input. It checks how
 * quantity and amount follow each other at the buy rate, the decimal limits each field keeps, the
 * refusal of a purchase under Rs. 1, and the extras sent to the payment screen. The two static
 * helpers are public so other tests can reach a logged-in home screen and a given tab.
 */
package com.jalnedex.augmont.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.jalnedex.augmont.AppTest;
import com.jalnedex.augmont.R;
import com.jalnedex.augmont.activity.MainActivity;
import com.jalnedex.augmont.activity.PaymentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class QuickBuyFragmentTest extends AppTest {

    /** The home screen of a logged-in user once the server's rates have arrived. */
    public static MainActivity home(String mobile) {
        logIn(mobile);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Rates come from the server after start-up; an empty gold rate label means they have not
        // arrived, so the method returns only once it has text.
        waitUntil(() -> ((TextView) main.findViewById(R.id.tv_gold_rate)).getText().length() > 0);
        return main;
    }

    /** The view of the home screen's quick-buy tab of the given kind. */
    public static View quickBuy(MainActivity main, Class<? extends QuickBuyFragment> kind) {
        // The tabs are child fragments of whatever fragment fills the main container. The first
        // one of the requested class wins, and an AssertionError is raised if none is there.
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.fl_main_container);
        for (Fragment tab : home.getChildFragmentManager().getFragments()) {
            if (kind.isInstance(tab)) {
                return tab.getView();
            }
        }
        throw new AssertionError(kind + " not shown");
    }

    /**
     * Appends one character at a time, so the field's input checks see each key separately and
     * drop only the characters they refuse; 12.5 typed into a silver quantity ends as 125.
     */
    private static void type(EditText field, String keys) {
        for (char key : keys.toCharArray()) {
            field.append(String.valueOf(key));
        }
    }

    @Test
    public void quantityAndAmountFollowTheRateAndBuyGoesToPayment() {
        MainActivity main = home("9876500011");
        View gold = quickBuy(main, GoldQuickBuyFragment.class);
        EditText quantity = gold.findViewById(R.id.et_quantity);
        EditText amount = gold.findViewById(R.id.et_amount);
        // Quantity to amount at the buy rate (6350.25); amount to quantity at the rate with 3% tax.
        type(quantity, "2");
        // 2 grams at 6350.25 gives 12700.50.
        assertEquals("12700.50", amount.getText().toString());
        amount.setText("1000");
        // 1000 divided by 6350.25 × 1.03 (6540.7575) is 0.15288…, shown as 0.1528: the fifth
        // decimal is dropped, not rounded up.
        assertEquals("0.1528", quantity.getText().toString());
        amount.clearFocus();
        main.sendBroadcast(new Intent("trading_value_updated_action")); // a price update keeps the amount
        // Lets the broadcast be handled before the amount is read again.
        waitUntil(() -> true);
        assertEquals("1000", amount.getText().toString());

        quantity.setText("0.0001");
        // 0.0001 grams at 6350.25 comes to 0.635, under Rs. 1, so a toast is shown and no screen
        // starts.
        gold.findViewById(R.id.btn_buy_now).performClick();
        assertEquals("You cannot buy gold or silver for less than Rs. 1", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // Cleared first so the typed keys do not append to the previous 0.0001.
        quantity.setText("");
        type(quantity, "1.5");
        gold.findViewById(R.id.btn_buy_now).performClick();
        Intent payment = shadowOf(main).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals("G-Units", payment.getStringExtra("metal_type"));
        assertEquals("1.5", payment.getStringExtra("sel_quantity"));
        // 1.5 × 6350.25 is 9525.375, passed on as 9525.37.
        assertEquals("9525.37", payment.getStringExtra("total_cost"));
        assertEquals("6350.25", payment.getStringExtra("lock_price"));
        assertEquals("quantity", payment.getStringExtra("quick_buy_type"));
    }

    @Test
    public void decimalLimits() {
        MainActivity main = home("9876500012");
        View gold = quickBuy(main, GoldQuickBuyFragment.class);
        EditText goldQuantity = gold.findViewById(R.id.et_quantity);
        type(goldQuantity, "1.23456");
        assertEquals("1.2345", goldQuantity.getText().toString());
        // Amounts take two digits after the point.
        EditText amount = gold.findViewById(R.id.et_amount);
        amount.setText("");
        type(amount, "100.567");
        assertEquals("100.56", amount.getText().toString());

        // Silver quantities are whole grams: the point is refused.
        EditText silverQuantity = quickBuy(main, SilverQuickBuyFragment.class).findViewById(R.id.et_quantity);
        type(silverQuantity, "12.5");
        assertEquals("125", silverQuantity.getText().toString());
    }

    @Test
    public void backFromADrawerScreenShowsTheHomeTabsAgain() {
        MainActivity main = home("9876500013");
        // Opens the drawer's row at index 6; back is then expected to restore both home tabs, with
        // their live quantity-to-amount updating still working.
        MoreFragmentTest.tapRow(main.findViewById(R.id.drawerList), 6);
        main.onBackPressed();
        waitUntil(() -> true);
        assertEquals(2, ((TabLayout) main.findViewById(R.id.home_tabs)).getTabCount());
        View gold = quickBuy(main, GoldQuickBuyFragment.class);
        type(gold.findViewById(R.id.et_quantity), "2");
        assertEquals("12700.50", ((EditText) gold.findViewById(R.id.et_amount)).getText().toString());
    }
}
