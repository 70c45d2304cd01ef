/*
 * Tests the vault screen's values, its interest switch, the certificate page, and its loading
 * dialog when there is no network. The vault is opened from the home screen's drawer, and the test
 * changes the server's holdings and rates between visits. The values helper waits for the gold
 * quantity to show and then reads the four totals as one string. The second visit is made while
 * the test holds a lock on the user object, so it can check the cached figures before the server's
 * answer is drawn.
 */
package com.jalnedex.augmont.fragment;

import static com.jalnedex.augmont.activity.Screens.follow;
import static com.jalnedex.augmont.MoneySteps.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalnedex.augmont.AppTest;
import com.jalnedex.augmont.R;
import com.jalnedex.augmont.activity.IDBICertificateActivity;
import com.jalnedex.augmont.activity.MainActivity;
import com.jalnedex.augmont.activity.MyVaultActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.State;

public class VaultDetailFragmentTest extends AppTest {

    /** The vault's values once it shows the given gold grams: gold, silver, total and wallet. */
    private static String values(Activity vault, String goldGrams) {
        // Waiting on the gold quantity makes sure the totals are read only after the balance that
        // gives that quantity is shown.
        waitUntil(() -> ((TextView) vault.findViewById(R.id.tv_gold_quantity)).getText().toString().equals(goldGrams));
        StringBuilder values = new StringBuilder();
        for (int id : new int[]{R.id.tv_gold_total, R.id.tv_silver_total, R.id.tv_total, R.id.tv_augmont_wallet_total}) {
            values.append(((TextView) vault.findViewById(id)).getText()).append(' ');
        }
        return values.toString().trim();
    }

    @Test
    public void theVaultValuesTheStandInsHoldingsAtItsRatesAndSetsTheInterest() {
        // With 2 g of gold, 30 g of silver and ₹500 in the wallet, the vault shows ₹12,361.00 for
        // gold, ₹2,223.00 for silver, their sum of ₹14,584.00, and the wallet.
        State.User user = logIn("9811100051");
        user.gold = 2;
        user.silver = 30;
        user.wallet = 500;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapRow(main.findViewById(R.id.drawerList), 1);
        MyVaultActivity vault = follow(main, MyVaultActivity.class);
        assertEquals("₹12,361.00 ₹2,223.00 ₹14,584.00 ₹500.00", values(vault, "2.0000"));

        // Turning the switch off clears the server's interest flag and then shows the disabled
        // toast.
        vault.findViewById(R.id.switch_interest).performClick();
        waitUntil(() -> !user.interest);
        waitUntil(() -> "Interest on your vault is disabled".equals(ShadowToast.getTextOfLatestToast()));

        user.gold = 3;
        server.state.goldSellRate = 6000;
        MyVaultActivity again;
        synchronized (user) { // holds the stand-in's answer back: the cached balance is drawn first
            again = Robolectric.buildActivity(MyVaultActivity.class).setup().get();
            assertEquals("₹12,361.00 ₹2,223.00 ₹14,584.00 ₹500.00", values(again, "2.0000"));
        }
        // After the lock is released, the server's figures arrive: 3 g at a sell rate of 6000
        // gives ₹18,000.00, and adding the unchanged ₹2,223.00 of silver gives ₹20,223.00.
        assertEquals("₹18,000.00 ₹2,223.00 ₹20,223.00 ₹500.00", values(again, "3.0000"));

        // The sixth drawer row opens the "more" list, whose row 3 leads to the certificate page.
        tapRow(main.findViewById(R.id.drawerList), 6);
        waitUntil(() -> main.findViewById(R.id.rv_more) != null);
        tapRow(main.findViewById(R.id.rv_more), 3);
        IDBICertificateActivity certificate = follow(main, IDBICertificateActivity.class);
        WebView web = certificate.findViewById(R.id.webView_tc);
        waitUntil(() -> shadowOf(web).getLastLoadData() != null);
        String page = shadowOf(web).getLastLoadData().data;
        // The page's data holds the URL-encoded path (%2F being a slash) to a PDF named after the
        // user's account id.
        assertTrue(page, page.contains("certificates%2F" + user.accountId + ".pdf"));
    }

    @Test
    public void withoutANetworkNoLoadingMessageIsLeftOpen() {
        logIn("9811100052");
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Setting no active network makes the vault screen see itself as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Robolectric.buildActivity(MyVaultActivity.class).setup();
        // A progress dialog was created, yet none is left showing.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
