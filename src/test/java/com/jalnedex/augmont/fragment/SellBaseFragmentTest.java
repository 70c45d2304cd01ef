/*
 * Runs gold sales through the vault and the sell screen against server state the test adjusts. One
 * test credits a new bank account and follows the sale into the server user's balance, the success
 * screen and the passbook. The other checks each refusal in turn: empty quantity, missing profile
 * state, below the minimum, beyond the cached balance and beyond the server's balance; a wallet
 * sale then goes through. Selling is locked once for the whole class before any test, because the
 * app reads these settings as it starts.
 */
package com.jalnedex.augmont.fragment;

import static com.jalnedex.augmont.activity.Screens.alert;
import static com.jalnedex.augmont.activity.Screens.follow;
import static com.jalnedex.augmont.activity.Screens.text;
import static com.jalnedex.augmont.MoneySteps.layout;
import static com.jalnedex.augmont.MoneySteps.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalnedex.augmont.AppTest;
import com.jalnedex.augmont.R;
import com.jalnedex.augmont.activity.*;
import com.jalnedex.augmont.utils.AppPreferences;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;

import app.adapter.TabsPagerAdapter;
import server.State;

public class SellBaseFragmentTest extends AppTest {

    /** The stand-in's settings, which the app fetches as it starts: selling is locked with a note. */
    @BeforeClass
    public static void lockSelling() {
        // Set before any activity starts so the settings the app fetches carry the lock and its
        // note, which the sell screen shows after "Note: ".
        server.state.sellLock = true;
        server.state.sellLockMessage = "Sales settle after 6 pm";
    }

    /** The vault, which caches the balance the sell screen checks, leads to the sell screen. */
    private static SellActivity sellFrom(MyVaultActivity vault) {
        // The first name becomes the holder name of a bank account added later, and a non-empty
        // state stands for a complete profile.
        new AppPreferences(vault).setFirstName("Asha");
        new AppPreferences(vault).setUserState("Karnataka");
        // The sell screen checks grams against this cached wallet balance, so the vault is left
        // only once it is stored.
        waitUntil(() -> !new AppPreferences(vault).getWalletData().isEmpty());
        vault.findViewById(R.id.card_sell).performClick();
        return follow(vault, SellActivity.class);
    }

    /**
     * Fills the grams, picks where the money goes (bank account or wallet) by the view id, then
     * proceeds.
     */
    private static void sell(Activity sell, String grams, int creditTo) {
        ((EditText) sell.findViewById(R.id.et_quantity)).setText(grams);
        sell.findViewById(creditTo).performClick();
        sell.findViewById(R.id.btn_proceed).performClick();
    }

    @Test
    public void goldSoldToANewBankAccountLeavesTheVaultAndShowsInThePassbook() {
        State.User user = logIn("9811100001");
        user.gold = 2;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapRow(main.findViewById(R.id.drawerList), 1);
        MyVaultActivity vault = follow(main, MyVaultActivity.class);
        SellActivity sell = sellFrom(vault);
        sell(sell, "1.5", R.id.rl_bank_account);
        // 1.5 grams sold for Rs. 9270.75, which is 6180.50 a gram.
        assertEquals("Rs. 9270.75", text(sell, R.id.et_amount));

        BankAccountListActivity accounts = follow(sell, BankAccountListActivity.class);
        AddBankDetailActivity add = follow(accounts, AddBankDetailActivity.class);
        ((EditText) add.findViewById(R.id.autocomplete_bank_name)).setText("HDFC Bank");
        ((EditText) add.findViewById(R.id.et_account_number)).setText("50100012345678");
        ((EditText) add.findViewById(R.id.et_ifsc_code)).setText("HDFC0001234");
        add.findViewById(R.id.btn_proceed_now).performClick();
        // Saving the account finishes the add screen; the holder name on the server user is the
        // first name set in sellFrom.
        waitUntil(add::isFinishing);
        assertEquals("Asha", user.bank.get("bi_user_bank_acname"));
        // Robolectric does not return activity results by itself, so the result the add screen
        // finished with is handed back to the account list.
        shadowOf(accounts).receiveResult(add.getIntent(), Activity.RESULT_OK, shadowOf(add).getResultIntent());
        waitUntil(() -> ((RecyclerView) accounts.findViewById(R.id.rv_address)).getAdapter() != null);
        assertTrue(accounts.findViewById(R.id.btn_transfer_now).isShown());
        accounts.findViewById(R.id.btn_transfer_now).performClick();
        TransactionSuccessActivity done = follow(accounts, TransactionSuccessActivity.class);
        // 2 grams less the 1.5 sold leaves 0.5.
        assertEquals(0.5, user.gold, 1e-9);
        assertEquals("We have received your request to sell 1.5000 gms of Gold.", text(done, R.id.tv_message_1));
        assertEquals("Rs. 9270.75 will reflect in your bank account within 3 working days.", text(done, R.id.tv_message_2));
        assertEquals(done.getString(R.string.txt_request_received), text(done, R.id.tv_title));

        vault.findViewById(R.id.card_passbook).performClick();
        PassbookListActivity passbook = follow(vault, PassbookListActivity.class);
        ViewPager pager = passbook.findViewById(R.id.listing_viewPager);
        // The passbook tab at index 2 lists sales.
        RecyclerView sells = ((TabsPagerAdapter) pager.getAdapter()).getFragment(2).getView().findViewById(R.id.rv_passbook_list);
        waitUntil(() -> sells.getAdapter().getItemCount() == 1);
        // The list is laid out so its first row exists as a child view to read.
        layout(sells);
        assertEquals("Gold Sold 1.5000 gms - ₹9,270.75 transfer to 50100012345678",
                ((TextView) sells.getChildAt(0).findViewById(R.id.tv_event_title)).getText().toString());
    }

    @Test
    public void aSellBelowTheMinimumOrBeyondTheBalanceIsRefused() {
        State.User user = logIn("9811100002");
        user.gold = 2;
        // At 6000 a gram the amounts below are simple: 0.05 grams is 300 and 0.1 grams is 600.
        server.state.goldSellRate = 6000;
        waitForSettings();
        SellActivity sell = sellFrom(Robolectric.buildActivity(MyVaultActivity.class).setup().get());
        assertEquals("Note: Sales settle after 6 pm", text(sell, R.id.tvNote));
        sell(sell, "", R.id.rl_augmont_wallet);
        assertEquals(sell.getString(R.string.validation_msg_qty), alert());
        // An empty state opens the profile screen instead of selling.
        new AppPreferences(sell).setUserState(""); // without a profile the sale waits for it
        sell(sell, "0.05", R.id.rl_augmont_wallet);
        assertEquals(ProfileActivity.class.getName(), shadowOf(sell).getNextStartedActivity().getComponent().getClassName());
        // The latest alert still reads the quantity message from the empty attempt.
        assertEquals(sell.getString(R.string.validation_msg_qty), alert());
        new AppPreferences(sell).setUserState("Karnataka");
        sell(sell, "0.05", R.id.rl_augmont_wallet); // ₹300, below the stand-in's minimum of 500
        assertEquals("Minimum selling amount should not be less than 500", alert());
        sell(sell, "2.5", R.id.rl_augmont_wallet);
        // 2.5 grams exceeds the 2 grams cached from the vault, so the app refuses it without
        // asking the server.
        assertEquals(sell.getString(R.string.insufficient_Grams), alert());
        // The cached balance stays at 2, so 2 grams passes the app's check and only the server
        // refuses it; the empty ledger shows nothing was recorded.
        user.gold = 1; // less than the balance the app cached: the stand-in refuses
        sell(sell, "2", R.id.rl_augmont_wallet);
        waitUntil(() -> "You don't have sufficient gold to sell".equals(alert()));
        assertTrue(user.ledger.isEmpty());

        sell(sell, "0.1", R.id.rl_augmont_wallet); // ₹600
        follow(sell, TransactionSuccessActivity.class);
        // The server balance of 1 less 0.1 sold leaves 0.9, and the 600 goes to the wallet.
        assertEquals(0.9, user.gold, 1e-9);
        assertEquals(600, user.wallet, 1e-9);
    }
}
