/*
 * Drives the listing, cart, address and payment screens end to end under Robolectric, against a
 * local server whose state each test arranges and later inspects. Each test logs a user in with
 * the customer helper, which also fills the preferences the app reads at start. It then opens a
 * screen and moves from activity to activity with follow, click, tap and pick from Screens. It
 * waits with waitUntil wherever the app loads data in the background. The goldPage and cart
 * helpers find the fragments that the gold tab and its cart panel attach, so the tests can reach
 * their views.
 */
package com.jalnedex.augmont.activity;

import static com.jalnedex.augmont.activity.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jalnedex.augmont.AppTest;
import com.jalnedex.augmont.R;
import com.jalnedex.augmont.fragment.RedeemListingFragment;
import com.jalnedex.augmont.utils.AppPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.adapter.TabsPagerAdapter;
import java.util.Map;

import server.Shop;
import server.State;

public class ListingActivityTest extends AppTest {

    /** A logged-in customer with metal and money, as the OTP, home and profile screens leave the app. */
    private static State.User customer(String mobile) {
        // The server's user gets the balances, and the same figures go into the stored wallet JSON
        // so that the app's cached view matches what the server will later report.
        State.User user = logIn(mobile);
        user.gold = 10;
        user.silver = 100;
        user.wallet = 5000;
        // The preferences are keyed to the server's user id, so later calls from the app are made
        // as this user.
        AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        prefs.setMagentoAccountId(user.userId);
        prefs.setWalletData("{\"success\":\"true\",\"amount\":5000,\"gUnits\":10,\"sUnits\":100}");
        prefs.setFirstName("Asha");
        prefs.setLastName("Rao");
        prefs.setPanNumber("ABCDE1234F");
        waitForSettings(); // the payment options
        return user;
    }

    /**
     * Returns the title drawn in the tab's custom view, which shows the metal and its product
     * count, such as "Gold(3)".
     */
    private static String tab(ListingActivity listing, int index) {
        TabLayout tabs = listing.findViewById(R.id.listing_tabs);
        return text(tabs.getTabAt(index).getCustomView(), R.id.tv_tab_title);
    }

    /** The gold tab's page as the pager shows it now. */
    private static Fragment goldPage(ListingActivity listing) {
        // Only an attached RedeemListingFragment whose "position" argument is 0 counts, so
        // fragments that are not added are skipped. Failing with an AssertionError makes a missing
        // page fail the test instead of returning null.
        for (Fragment f : listing.getSupportFragmentManager().getFragments()) {
            if (f instanceof RedeemListingFragment && f.isAdded() && f.getArguments().getInt("position") == 0) {
                return f;
            }
        }
        throw new AssertionError("no gold page");
    }

    /**
     * Opens the cart from the gold page's button, waits for the child fragment tagged "140" and
     * then for its list to hold exactly the given number of rows. Tests can then read or act on
     * the cart's views at once.
     */
    private static View cart(ListingActivity listing, int items) {
        Fragment page = goldPage(listing);
        click(page.getView(), R.id.fl_ac_button);
        waitUntil(() -> page.getChildFragmentManager().findFragmentByTag("140") != null);
        View cart = page.getChildFragmentManager().findFragmentByTag("140").getView();
        RecyclerView rows = cart.findViewById(R.id.rv_cart_list);
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == items);
        return cart;
    }

    /**
     * Follows one order from the product filter through pickup and payment to the passbook entry,
     * and checks the server's balances after the purchase.
     */
    @Test
    public void aProductIsDeliveredToAPickupPointChosenByStateAndCityAndShowsInThePassbook() {
        State.User user = customer("9876501001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.card_delivery);
        ListingActivity listing = follow(main, ListingActivity.class);
        shown(listing, R.id.ll_listing_tab_bar);
        // Before filtering, the tabs count every product: three gold and two silver.
        assertEquals("Gold(3)", tab(listing, 0));
        assertEquals("Silver(2)", tab(listing, 1));

        // The filter dialog is looked up by its fragment tag once pending work has run.
        click(listing, R.id.iv_switch_view);
        waitUntil(() -> true);
        View filter = ((DialogFragment) listing.getSupportFragmentManager().findFragmentByTag("Dialog Fragment")).getView();
        // The second row of the filter list is the "Coin" category; choosing it leaves two gold
        // products and one silver.
        View coin = ((RecyclerView) filter.findViewById(R.id.list_view)).getChildAt(1);
        assertEquals("Coin", text(coin, R.id.label));
        click(coin, R.id.label);
        click(filter, R.id.apply_button);
        assertEquals("Gold(2)", tab(listing, 0));
        assertEquals("Silver(1)", tab(listing, 1));

        RecyclerView grid = goldPage(listing).getView().findViewById(R.id.rv_redeem_listing);
        waitUntil(() -> grid.getChildCount() == 2);
        // Row 1 of the filtered grid is the 5 g gold coin; adding it to the cart closes the detail
        // screen.
        tap(grid, 1);
        ProductDetailActivity detail = follow(listing, ProductDetailActivity.class);
        shown(detail, R.id.btn_add_to_cart);
        assertEquals("Gold Coin 5 g", text(detail, R.id.tv_product_name));
        click(detail, R.id.btn_add_to_cart);
        waitUntil(detail::isFinishing);

        View cart = cart(listing, 1);
        assertEquals("Gold Coin 5 g", text(cart, R.id.tv_product_title));
        click(cart, R.id.goto_address);
        SavedAddressActivity saved = follow(listing, SavedAddressActivity.class);
        shown(saved, R.id.pickup_layout);
        click(saved, R.id.btn_pick_up);
        PickupActivity pickup = follow(saved, PickupActivity.class);
        waitUntil(() -> !new AppPreferences(pickup).getStatesList().isEmpty());
        // Proceeding with nothing chosen is refused, first for the state and then, once a state is
        // picked, for the city; only after both are chosen does the list hold its one pickup
        // point.
        click(pickup, R.id.btn_proceed);
        assertEquals("Please select State", ShadowToast.getTextOfLatestToast());
        click(pickup, R.id.edt_state);
        pick(R.id.state_dialog, 0);
        click(pickup, R.id.btn_proceed);
        assertEquals("Please select City", ShadowToast.getTextOfLatestToast());
        click(pickup, R.id.edt_townorcity);
        pick(R.id.state_dialog, 1);
        RecyclerView points = pickup.findViewById(R.id.rv_address);
        waitUntil(() -> points.getAdapter().getItemCount() == 1);
        click(pickup, R.id.btn_proceed);

        // The payment screen shows the pickup point's address and a total of ₹950.00 for the
        // single coin.
        PaymentActivity payment = follow(pickup, PaymentActivity.class);
        shown(payment, R.id.card_selected_address);
        assertEquals("3 MG Road, Camp, Pune,Maharashtra,411001", text(payment, R.id.tv_address));
        assertEquals("₹950.00", text(payment, R.id.tv_total_amount_price));
        long opened = System.currentTimeMillis();
        waitUntil(() -> System.currentTimeMillis() - opened > 1000); // the screen takes taps a second after it opens
        click(payment, R.id.btn_pay_now);
        // Paying starts the success screen, and the test reads the order id from its intent
        // instead of launching it.
        waitUntil(() -> shadowOf(payment).peekNextStartedActivity() != null);
        Intent success = shadowOf(payment).getNextStartedActivity();
        assertEquals(TransactionSuccessActivity.class.getName(), success.getComponent().getClassName());
        String orderId = success.getStringExtra("order_id");
        // The server has taken 5 g from the 10 g of gold and ₹950 from the ₹5000 wallet (5000 −
        // 950 = 4050), and the first ledger entry records the 950.00.
        assertEquals(5.0, user.gold, 1e-9);
        assertEquals(4050.0, user.wallet, 1e-9);
        assertEquals("950.00", user.ledger.get(0).get("bi_ledger_amount"));

        // "POSITION" 4 opens the passbook on its fifth tab, whose fragment the adapter returns by
        // the same index.
        PassbookListActivity passbook = Robolectric.buildActivity(PassbookListActivity.class,
                new Intent(main, PassbookListActivity.class).putExtra("POSITION", 4)).setup().get();
        ViewPager pager = passbook.findViewById(R.id.listing_viewPager);
        RecyclerView deliveries = ((TabsPagerAdapter) pager.getAdapter()).getFragment(4).getView()
                .findViewById(R.id.rv_passbook_list);
        waitUntil(() -> deliveries.getChildCount() == 1);
        // The delivery entry's title ends with the order id followed by a space, and tapping it
        // opens the order's detail with the pickup counter's name.
        assertTrue(text(deliveries, R.id.tv_event_title).endsWith(orderId + " "));
        tap(deliveries, deliveries.getChildAt(0).findViewById(R.id.tv_event_title));
        RequestDeliveryEntityDetail order = follow(passbook, RequestDeliveryEntityDetail.class);
        assertEquals("Transaction ID: " + orderId, text(order, R.id.transaction_id));
        assertEquals("Vault Counter Camp", text(order, R.id.tv_name));
    }

    /**
     * Checks the mobile number on the address form, then saves a new address, picks it and carries
     * it to payment.
     */
    @Test
    public void theAddressFormChecksTheMobileAndASavedAddressIsListedAndDeliveredTo() {
        State.User user = customer("9876501003");
        // A server quote with one unit of item 11 is stored as the cart id, so the address and
        // payment screens have an order to deliver.
        Shop.Quote quote = server.state.shop.newQuote(user.userId);
        quote.items.put(11, 1);
        AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        prefs.setCartId(quote.id);
        SavedAddressActivity saved = Robolectric.buildActivity(SavedAddressActivity.class).setup().get();
        shown(saved, R.id.pickup_layout);
        click(saved, R.id.add_address);
        AddAddressActivity form = follow(saved, AddAddressActivity.class);
        type(form, R.id.et_full_name, "Asha Rao");
        // Nine digits are entered so that proceeding fails with the invalid-mobile error on the
        // field instead of leaving the form.
        type(form, R.id.et_mobile_number, "987654321");
        type(form, R.id.et_pin_code, "411004");
        type(form, R.id.et_address_line_1, "7 FC Road");
        type(form, R.id.et_city, "Pune");
        Spinner states = form.findViewById(R.id.et_state);
        waitUntil(() -> states.getCount() == 3); // the hint and the states the server's pickup list holds
        assertEquals("Maharashtra", states.getItemAtPosition(1));
        states.setSelection(1);
        waitUntil(() -> true);
        click(form, R.id.btn_proceed);
        assertEquals(form.getString(R.string.validation_msg_mobile_number_invalid),
                ((EditText) form.findViewById(R.id.et_mobile_number)).getError());

        type(form, R.id.et_mobile_number, "9876543210");
        click(form, R.id.btn_proceed);
        // Saving returns to the address list, where the new address is the row at index 1.
        SavedAddressActivity list = follow(form, SavedAddressActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_address);
        waitUntil(() -> rows.getAdapter() != null && rows.getChildCount() == 2);
        assertEquals("7 FC Road ", text(rows.getChildAt(1), R.id.tv_address));
        assertEquals("Maharashtra 411004", text(rows.getChildAt(1), R.id.tv_state));
        tap(rows, rows.getChildAt(1).findViewById(R.id.tv_name));
        click(list, R.id.btn_proceed);
        PaymentActivity payment = follow(list, PaymentActivity.class);
        shown(payment, R.id.card_selected_address);
        // The payment screen joins the address line, city, state and PIN code; expanding it
        // reveals the items to deliver.
        assertEquals("7 FC Road, Pune,Maharashtra,411004", text(payment, R.id.tv_address));
        click(payment, R.id.iv_expand);
        shown(payment, R.id.card_rv_deliver_items);
    }

    /**
     * Editing an address opens the form with its fields filled and its state selected in the
     * spinner, even though no state list is stored in the preferences yet.
     */
    @Test
    public void aSavedAddressIsEditedWithItsStateSelectedBeforeAnyStateListIsStored() {
        State.User user = customer("9876501006");
        // The address exists only on the server, so the list must load it; with the other row it
        // shows two children.
        server.state.shop.newAddress(Integer.parseInt(user.userId), Map.of("firstname", "Asha Rao", "telephone", "9876543210",
                "street", "7 FC Road", "city", "Pune", "region", "Maharashtra", "postcode", "411004"));
        SavedAddressActivity saved = Robolectric.buildActivity(SavedAddressActivity.class).setup().get();
        RecyclerView rows = saved.findViewById(R.id.rv_address);
        waitUntil(() -> rows.getAdapter() != null && rows.getChildCount() == 2);
        tap(rows, rows.getChildAt(1).findViewById(R.id.tv_name));
        // The row is tapped first to select it, then its edit control opens the form.
        tap(rows, rows.getChildAt(1).findViewById(R.id.tv_edit_address));
        AddAddressActivity form = follow(saved, AddAddressActivity.class);
        assertEquals("7 FC Road", text(form, R.id.et_address_line_1));
        Spinner states = form.findViewById(R.id.et_state);
        waitUntil(() -> "Maharashtra".equals(states.getSelectedItem()));

        type(form, R.id.et_address_line_1, "9 FC Road");
        click(form, R.id.btn_proceed);
        SavedAddressActivity list = follow(form, SavedAddressActivity.class);
        // Saving goes back to the list with the address-updated toast, and the row then shows the
        // changed line with the same state and PIN code.
        assertEquals(form.getString(R.string.address_updated), ShadowToast.getTextOfLatestToast());
        RecyclerView updated = list.findViewById(R.id.rv_address);
        waitUntil(() -> updated.getAdapter() != null && updated.getChildCount() == 2);
        assertEquals("9 FC Road ", text(updated.getChildAt(1), R.id.tv_address));
        assertEquals("Maharashtra 411004", text(updated.getChildAt(1), R.id.tv_state));
    }

    /**
     * Removes the cart's only product and checks that both the cart list and the server's quote
     * end up empty.
     */
    @Test
    public void removingTheLastItemEmptiesTheCart() {
        State.User user = customer("9876501004");
        Shop.Quote quote = server.state.shop.newQuote(user.userId);
        // Two units of item 21 make a single cart row whose quantity reads "2".
        quote.items.put(21, 2);
        new AppPreferences(RuntimeEnvironment.getApplication()).setCartId(quote.id);
        ListingActivity listing = Robolectric.buildActivity(ListingActivity.class).setup().get();
        shown(listing, R.id.ll_listing_tab_bar);
        View cart = cart(listing, 1);
        assertEquals("2", text(cart, R.id.tv_quantity));
        click(cart, R.id.iv_close);
        RecyclerView rows = cart.findViewById(R.id.rv_cart_list);
        waitUntil(() -> rows.getAdapter().getItemCount() == 0);
        // Closing the row must clear the quote on the server, not only the on-screen list.
        assertTrue(quote.items.isEmpty());
    }

    /**
     * Recreates the listing activity and checks that the rebuilt gold page still lists its three
     * products and keeps the no-metal message hidden.
     */
    @Test
    public void aRecreatedListingStillShowsItsProducts() {
        customer("9876501007");
        ActivityController<ListingActivity> controller = Robolectric.buildActivity(ListingActivity.class).setup();
        shown(controller.get(), R.id.ll_listing_tab_bar);
        // After recreation the fragment manager can hold fragments other than the shown one, so
        // goldPage picks the attached page with position 0.
        ListingActivity listing = controller.recreate().get();
        shown(listing, R.id.ll_listing_tab_bar);
        View page = goldPage(listing).getView();
        waitUntil(() -> ((RecyclerView) page.findViewById(R.id.rv_redeem_listing)).getChildCount() == 3);
        assertEquals(View.GONE, page.findViewById(R.id.tvNoMetal).getVisibility());
    }
}
