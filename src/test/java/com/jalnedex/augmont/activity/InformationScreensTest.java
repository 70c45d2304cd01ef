/*
 * Checks the screens that only show a web page or a notice. assertPage confirms which screen an
 * intent targets, builds it, and reads the URL its WebView last loaded and its title text. The
 * second test removes the active network and sees the login request divert to the no-internet
 * screen. It then restores the network and sees retry close that screen.
 */
package com.jalnedex.augmont.activity;

import static com.jalnedex.augmont.activity.Screens.started;
import static com.jalnedex.augmont.activity.Screens.type;
import static com.jalnedex.augmont.fragment.MoreFragmentTest.mainWithDrawerRow;
import static com.jalnedex.augmont.fragment.MoreFragmentTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalnedex.augmont.AppTest;
import com.jalnedex.augmont.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class InformationScreensTest extends AppTest {

    /**
     * Fails unless the intent opens the given screen class, its WebView last loaded the given url
     * and its tv_title shows the given title.
     */
    private static void assertPage(Intent intent, Class<? extends Activity> screen, int webView, String url, String title) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(screen, intent).setup().get();
        assertEquals(url, shadowOf((WebView) page.findViewById(webView)).getLastLoadedUrl());
        assertEquals(title, ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void theDrawerAndTheMoreRowsOpenTheInformationPages() {
        logIn("9876500061");
        // Drawer rows 7, 8 and 9 open AboutUs, PrivacyPolicy and FaqActivity. Each assertPage call
        // reads the screen that the latest tap started.
        MainActivity main = mainWithDrawerRow(7);
        assertPage(started(main), AboutUs.class, R.id.webView_about, "https://www.store.example/terms-and-conditions", "About Us");
        tapRow(main.findViewById(R.id.drawerList), 8);
        assertPage(started(main), PrivacyPolicy.class, R.id.webView_privacy, "https://www.metals-portal.example/privacy-policy", "Privacy Policy");
        tapRow(main.findViewById(R.id.drawerList), 9);
        assertPage(started(main), FaqActivity.class, R.id.webView_faq, "https://www.goldshop.example/faq", "FAQ");
        // Row 6 is tapped first so the rv_more list is on screen, and that list's row 5 opens
        // TermsandConditions.
        tapRow(main.findViewById(R.id.drawerList), 6);
        tapRow(main.findViewById(R.id.rv_more), 5);
        assertPage(started(main), TermsandConditions.class, R.id.webView_terms, "https://www.store.example/contact-us", "Contact Us");
    }

    @Test
    public void withoutANetworkTheNoInternetScreenOpensAndRetryClosesItOnceTheNetworkIsBack() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be put back before the second retry.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With a null active network the app treats the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_mobile_number, "9876500062");
        login.findViewById(R.id.btn_otp).performClick();
        login.onRequestPermissionsResult(123, new String[0], new int[0]); // the user answers the storage request
        Intent offline = started(login);
        assertEquals(NoInternetActivity.class.getName(), offline.getComponent().getClassName());

        NoInternetActivity screen = Robolectric.buildActivity(NoInternetActivity.class, offline).setup().get();
        // With no network, retry shows a toast and keeps the screen open. Once the network is
        // back, retry finishes it.
        screen.findViewById(R.id.btn_retry).performClick();
        assertEquals(screen.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        shadowOf(connectivity).setActiveNetworkInfo(network);
        screen.findViewById(R.id.btn_retry).performClick();
        assertTrue(screen.isFinishing());
    }
}
