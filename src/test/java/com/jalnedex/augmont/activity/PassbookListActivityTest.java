/*
 * Checks the passbook: a user's ledger entries on the server are split over the passbook's tabs,
 * each tab's single row shows a formatted title, and tapping a row opens its detail screen. entry,
 * buy and withdrawal build the ledger maps. page and tab reach a tab's view and list through the
 * pager's adapter. row and open lay a list out before reading or tapping its first child. invoice
 * reads the file that a detail screen loads into its web view.
 */
package com.jalnedex.augmont.activity;

import static com.jalnedex.augmont.activity.Screens.follow;
import static com.jalnedex.augmont.activity.Screens.tap;
import static com.jalnedex.augmont.MoneySteps.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalnedex.augmont.AppTest;
import com.jalnedex.augmont.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.adapter.TabsPagerAdapter;
import server.State;

public class PassbookListActivityTest extends AppTest {

    /** A ledger entry as the stand-in keeps it: the fields of the list's model. */
    private static Map<String, Object> entry(Object... fields) {
        Map<String, Object> entry = new LinkedHashMap<>();
        for (int i = 0; i < fields.length; i += 2) {
            entry.put((String) fields[i], fields[i + 1]);
        }
        return entry;
    }

    /**
     * A silver buy of 10 lots at 78.4, for 807.52, which is 784 plus 3%; the from value tells buy
     * sources apart.
     */
    private static Map<String, Object> buy(String id, String from) {
        return entry("bi_buy_id", id, "bi_type", "Silver", "bi_buy_no_of_lots", "10.0", "bi_buy_rate", "78.4",
                "bi_buy_amount_incl_vat", "807.52", "bi_buy_datetime", "2026-11-02 10:00:00", "bi_transfer_flag", "0", "bi_buy_from", from);
    }

    private static Map<String, Object> withdrawal(String id, String status) {
        return entry("bi_withdraw_id", id, "bi_withdraw_amount", "250.0", "bi_withdraw_date", "2026-11-05 09:30:00",
                "bi_withdraw_status", status, "bi_withdraw_payment_refno", "UTR7788", "bi_withdraw_paymentdate", "2026-11-06 12:00:00",
                "bi_ledger_id", "L" + id, "bi_ledger_amount", "250.0", "bi_ledger_type", "0", "bi_ledger_desc", "Withdrawal " + id,
                "bi_ledger_date", "2026-11-05 09:30:00");
    }

    private static View page(Activity passbook, int index) {
        ViewPager pager = passbook.findViewById(R.id.listing_viewPager);
        return ((TabsPagerAdapter) pager.getAdapter()).getFragment(index).getView();
    }

    private static RecyclerView tab(Activity passbook, int index) {
        return page(passbook, index).findViewById(R.id.rv_passbook_list);
    }

    /** The title of the tab's one row. */
    private static String row(Activity passbook, int index) {
        // The list is laid out first so its child views exist, and it must hold exactly one row.
        layout(tab(passbook, index));
        assertEquals(1, tab(passbook, index).getAdapter().getItemCount());
        return ((TextView) tab(passbook, index).getChildAt(0).findViewById(R.id.tv_event_title)).getText().toString();
    }

    private static <T extends Activity> T open(Activity passbook, int index, Class<T> detail) {
        RecyclerView list = tab(passbook, index);
        layout(list);
        tap(list, list.getChildAt(0).findViewById(R.id.tv_event_title));
        return follow(passbook, detail);
    }

    private static String invoice(Activity detail, int webViewId) throws Exception {
        // Submit starts the invoice load, and the wait lasts until the web view has been given a
        // URL.
        detail.findViewById(R.id.btn_submit).performClick();
        WebView web = detail.findViewById(webViewId);
        waitUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        return new String(Files.readAllBytes(Paths.get(shadowOf(web).getLastLoadedUrl().substring(7))));
    }

    private static PassbookListActivity openFromVault() {
        MyVaultActivity vault = Robolectric.buildActivity(MyVaultActivity.class).setup().get();
        vault.findViewById(R.id.card_passbook).performClick();
        return follow(vault, PassbookListActivity.class);
    }

    private static int visibility(WithDrawalEntityDetailActivity detail) {
        return detail.findViewById(R.id.text_payment_refno).getVisibility();
    }

    @Test
    public void eachListLandsInItsTabAndItsEntriesOpenTheirDetails() throws Exception {
        State.User user = logIn("9811100041");
        user.ledger.add(buy("B1", ""));
        user.ledger.add(buy("B2", "sip"));
        user.ledger.add(entry("bi_sell_id", "S3", "bi_sell_type", "Gold", "bi_sell_no_of_lots", "0.5", "bi_sell_rate", "6180.5",
                "bi_sell_datetime", "2026-11-03 10:00:00", "bi_transfer_flag", "0", "bi_sell_withdraw_id", "Wallet"));
        user.ledger.add(withdrawal("W4", "Pending"));
        user.ledger.add(entry("order_id", "O5", "order_date", "2026-11-07 08:00:00", "order_status", "Shipped",
                "shipping_charges", "120", "orderitems", List.of(Map.of("qty", 2, "productname", "Silver coin", "sku", "S10")),
                "shipping_address", List.of(Map.of("firstname", "Asha", "street", "MG Road", "city", "Pune", "postcode", "411001"))));
        PassbookListActivity passbook = openFromVault();
        // All five lists must have arrived before any tab is read.
        waitUntil(() -> passbook.ledgerList != null && passbook.buyList != null && passbook.sellList != null
                && passbook.withdrawList != null && passbook.deliveryList != null);

        // The ledger tab shows only withdrawal W4's entry; the buy with no source lands in tab 1
        // and the sip buy in tab 5, with trailing spaces.
        assertEquals("Withdrawal W4", row(passbook, 0));
        assertEquals("Silver Bought 10.0000 gms - ₹807.52", row(passbook, 1));
        // 0.5 g at 6180.5 gives 3,090.25, shown with a thousands separator and with the
        // destination taken from bi_sell_withdraw_id.
        assertEquals("Gold Sold 0.5000 gms - ₹3,090.25 transfer to Wallet", row(passbook, 2));
        assertEquals("₹250.00 requested to be transferred.", row(passbook, 3));
        assertEquals("Shipping Charges ₹120.00 against order idO5 ", row(passbook, 4));
        assertEquals("Silver Bought 10.0000 gms - ₹807.52  ", row(passbook, 5));

        assertTrue(invoice(open(passbook, 1, PassbookEntityDetailActivity.class), R.id.webview).contains("Invoice B1"));
        assertTrue(invoice(open(passbook, 4, RequestDeliveryEntityDetail.class), R.id.webView_req).contains("invoice O5"));
        // A pending withdrawal hides its payment reference.
        assertEquals(View.GONE, visibility(open(passbook, 3, WithDrawalEntityDetailActivity.class)));
    }

    @Test
    public void emptyListsShowTheEmptyViewAndAPaidWithdrawalShowsItsPayment() {
        logIn("9811100042").ledger.add(withdrawal("W9", "Paid"));
        PassbookListActivity passbook = openFromVault();
        waitUntil(() -> passbook.buyList != null && passbook.sellList != null && passbook.withdrawList != null);
        // Only a withdrawal exists, so tabs 1, 2, 4 and 5 each hide their list and show their
        // empty view.
        for (int index : new int[]{1, 2, 4, 5}) {
            assertEquals(View.GONE, tab(passbook, index).getVisibility());
            assertEquals(View.VISIBLE, page(passbook, index).findViewById(R.id.empty_view).getVisibility());
        }
        // A paid withdrawal shows the payment reference it carries.
        WithDrawalEntityDetailActivity paid = open(passbook, 3, WithDrawalEntityDetailActivity.class);
        assertEquals(View.VISIBLE, visibility(paid));
        assertEquals("UTR7788", ((TextView) paid.findViewById(R.id.text_payment_refno)).getText().toString());
    }
}
