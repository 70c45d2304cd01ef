/*
 * Tests the jeweller's offline redemption screen, which a store user reaches from the home screen.
 * redemptions seeds the shared server state with transactions; jeweller logs in, flags the user as
 * a jeweller store and follows the home card; tab finds one of the screen's fragments by type. One
 * test accepts a row, sends a report and switches the store to its own rates. The other checks
 * that the transaction list pages on scroll and again after a refresh.
 */
package com.jalnedex.augmont.activity;

import static com.jalnedex.augmont.activity.Screens.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedex.augmont.AppTest;
import com.jalnedex.augmont.MoneySteps;
import com.jalnedex.augmont.R;
import com.jalnedex.augmont.fragment.TransactionReportFragment;
import com.jalnedex.augmont.fragment.UpdateRateFragment;
import com.jalnedex.augmont.model.offlineredemption.transaction_list.TransactionItem;
import com.jalnedex.augmont.utils.AppPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OfflineRedemptionJewellerTest extends AppTest {

    /** Redemptions made at the store on the first days of January, by other customers. */
    private static void redemptions(String storeId, int count) {
        // Day d gets the id OFR plus the store id plus d, so store 100's day 3 is OFR1003; the
        // list shows later days first.
        for (int day = 1; day <= count; day++) {
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("transaction_id", "OFR" + storeId + day);
            t.put("store_id", storeId);
            t.put("user_name", "Customer " + day);
            t.put("metal_type", "Gold");
            t.put("grams", "0.1000");
            t.put("status", "processing");
            t.put("created_at", String.format("2026-01-%02d 10:00:00", day));
            server.state.jewellers.transactions.add(t);
        }
    }

    /** The jeweller's screen as the home screen opens it for the store's user. */
    private static OfflineRedemptionJeweller jeweller(String mobile) {
        logIn(mobile);
        // The flag is set before the home screen is built, so it is in place when the card is
        // tapped.
        new AppPreferences(RuntimeEnvironment.getApplication()).setJewellerStore(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.card_off_redeem);
        return follow(main, OfflineRedemptionJeweller.class);
    }

    private static <T extends Fragment> T tab(OfflineRedemptionJeweller screen, Class<T> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // A missing fragment fails the test with the type's simple name as the message.
        throw new AssertionError(type.getSimpleName());
    }

    @Test
    public void aJewellerAcceptsARedemptionSendsAReportAndSetsTheStoreRate() {
        redemptions("100", 3);
        OfflineRedemptionJeweller screen = jeweller("9000000100");
        View report = tab(screen, TransactionReportFragment.class).getView();
        RecyclerView rows = report.findViewById(R.id.recyclerView);
        // Waits for all three rows to load and for at least one row view to exist before reading
        // row 0, the newest redemption, Customer 3.
        waitUntil(() -> rows.getAdapter().getItemCount() == 3 && rows.getChildCount() > 0);
        assertEquals("Customer 3", text(rows.getChildAt(0), R.id.tv_user_name));
        click(rows.getChildAt(0), R.id.bt_accept);
        waitUntil(() -> rows.getChildCount() > 0 && "ACCEPTED".equals(text(rows.getChildAt(0), R.id.tv_transaction_status)));
        // Index 2 is the third seeded redemption, Customer 3, so the accept reached the server for
        // the row that was tapped.
        assertEquals("accepted", server.state.jewellers.transactions.get(2).get("status"));
        MoneySteps.layout(rows); // a screen tall enough for two rows
        View handled = rows.getChildAt(0), waiting = rows.getChildAt(1);
        // The accepted row hides both its buttons, while the row below, still processing, keeps
        // them.
        assertFalse(handled.findViewById(R.id.bt_accept).isShown() || handled.findViewById(R.id.bt_reject).isShown());
        assertTrue(waiting.findViewById(R.id.bt_accept).isShown() && waiting.findViewById(R.id.bt_reject).isShown());

        click(report, R.id.bt_download_report);
        Dialog dialog = dialog();
        View form = dialog.getWindow().getDecorView();
        ((TextView) form.findViewById(R.id.et_from_date)).setText("1/1/2026");
        ((TextView) form.findViewById(R.id.et_to_date)).setText("2/1/2026");
        EditText email = form.findViewById(R.id.et_email);
        email.setText("store@example");
        click(form, R.id.bt_send_report);
        // The first address is refused on the field itself; only the second one goes on.
        assertEquals("Enter Correct Email Id", email.getError().toString());
        email.setText("store@tanishq.example");
        click(form, R.id.bt_send_report);
        // The form's dialog gives way to the result dialog once the report is answered.
        waitUntil(() -> dialog() != dialog);
        // The range covers the first two seeded days, so two of the three redemptions are counted.
        assertEquals("The report of 2 transactions from 2026-01-01 to 2026-01-02 was sent to store@tanishq.example",
                text(dialog().getWindow().getDecorView(), android.R.id.message));
        assertEquals(1, server.state.jewellers.reports.size());

        View rate = tab(screen, UpdateRateFragment.class).getView();
        waitUntil(() -> text(rate, R.id.et_gold_augmont_amount).length() > 0);
        assertEquals("6180.50", text(rate, R.id.et_gold_augmont_amount));
        // The edit button appears only for the store rate; it is tapped once before the new rates
        // are typed and once after, and the second tap brings up the dialog whose positive button
        // sends them.
        click(rate, R.id.rb_store_rate);
        assertEquals(View.VISIBLE, rate.findViewById(R.id.bt_edit_rate).getVisibility());
        click(rate, R.id.bt_edit_rate);
        ((TextView) rate.findViewById(R.id.et_gold_store_amount)).setText("6300");
        ((TextView) rate.findViewById(R.id.et_silver_store_amount)).setText("80");
        click(rate, R.id.bt_edit_rate);
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "The store rates are updated".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(6300, server.state.jewellers.store("100").goldRate, 0);
        assertEquals("store_rates", server.state.jewellers.store("100").activeRate);
    }

    @Test
    public void theNextPageLoadsOnScrollUntilTheLastAndAgainAfterARefresh() {
        redemptions("102", 9);
        TransactionReportFragment report = tab(jeweller("9000000102"), TransactionReportFragment.class);
        RecyclerView rows = report.getView().findViewById(R.id.recyclerView);
        List<?> items = ((app.adapter.TransactionAdapter) rows.getAdapter()).getItems();
        for (int round = 0; round < 2; round++) {
            if (round == 1) {
                // The second round refreshes first and expects the same first page and the same
                // paging again.
                report.onRefresh();
            }
            // Nine items arrive, but the last has no transaction id, so only the first page of
            // redemptions is loaded.
            waitUntil(() -> items.size() == 9);
            assertNull(((TransactionItem) items.get(8)).getTransaction_id());
            // Scrolling far past the end loads the next page: the id-less item is replaced by day
            // 1's OFR1021, the oldest, listed last, and the count stays nine.
            rows.scrollBy(0, 10000);
            waitUntil(() -> ((TransactionItem) items.get(items.size() - 1)).getTransaction_id() != null);
            assertEquals(9, items.size());
            assertEquals("OFR1021", ((TransactionItem) items.get(8)).getTransaction_id());
            // A further scroll after the last page adds nothing.
            rows.scrollBy(0, 10000);
            waitUntil(() -> true);
            assertEquals(9, items.size());
        }
    }
}
