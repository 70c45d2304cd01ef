/*
 * Checks the home screen against values set on the test server: the header note, gold and silver
 * buy rates, wallet total, the two metal tabs, the banner slider's timing and the vault popup's
 * holdings. Each value is set on the server user or state before MainActivity is built. Values
 * that come from a server answer are read only after waiting for the screen to fill them.
 */
package com.jalnedex.augmont.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jalnedex.augmont.AppTest;
import com.jalnedex.augmont.R;
import com.jalnedex.augmont.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import server.State;

public class HomeFragmentTest extends AppTest {

    @Test
    public void homeShowsTheServersNoteTheWalletRatesTabsBannersAndTheVaultPopup() {
        State.User user = logIn("9876500001");
        user.wallet = 250.5;
        user.gold = 1.5;
        server.state.goldBuyRate = 6402.75;
        server.state.silverBuyRate = 80.5;
        waitForSettings();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(server.state.headerNote, ((TextView) main.findViewById(R.id.tvHeader)).getText().toString());
        TextView goldRate = main.findViewById(R.id.tv_gold_rate);
        // The rates arrive with a server answer; once gold shows, silver and the wallet are read
        // directly.
        waitUntil(() -> goldRate.getText().length() > 0);
        // Amounts show a rupee sign, a thousands separator and two decimals: 6402.75 becomes
        // ₹6,402.75 and 80.5 becomes ₹80.50.
        assertEquals("₹6,402.75", goldRate.getText().toString());
        assertEquals("₹80.50", ((TextView) main.findViewById(R.id.tv_silver_rate)).getText().toString());
        assertEquals("₹250.50", ((TextView) main.findViewById(R.id.tv_my_vault_total)).getText().toString());

        TabLayout tabs = main.findViewById(R.id.home_tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Silver", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        // Selecting the Silver tab moves the pager under it to page 1.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.home_viewPager)).getCurrentItem());

        // Three banner images; the slider moves every 3 s and wraps to the first after the last.
        ViewPager banners = main.findViewById(R.id.vpPager);
        waitUntil(() -> banners.getAdapter() != null && banners.getAdapter().getCount() == 3);
        assertEquals(View.VISIBLE, main.findViewById(R.id.image_viewpager_layout).getVisibility());
        StringBuilder pages = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            // Sampled after each of four 3 s steps, the page reads 0, 1, 2, 0: the first sample is
            // still page 0, and the last shows the wrap after page 2.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            pages.append(banners.getCurrentItem());
        }
        assertEquals("0120", pages.toString());

        // The popup refreshes the holdings from the server.
        user.silver = 12;
        main.findViewById(R.id.rl_wallet).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The popup is the fragment tagged HomeFragment. Gold 1.5 shows with four decimals and
        // "gms.", and silver is waited on because it comes with the refresh.
        View popup = main.getSupportFragmentManager().findFragmentByTag("HomeFragment").getView();
        TextView silver = popup.findViewById(R.id.tv_silver_quantity);
        assertEquals("1.5000 gms.", ((TextView) popup.findViewById(R.id.tv_gold_quantity)).getText().toString());
        waitUntil(() -> silver.getText().toString().equals("12.0000 gms."));
        assertEquals("₹250.50", ((TextView) popup.findViewById(R.id.tv_augmont_wallet_total)).getText().toString());
    }
}
