/*
 * Tests systematic investment plans: creating a flexi plan from the home screen, paying its
 * instalments, the form's checks, and opening a plan from the plan list by its application number.
 * All the tests here share a spinner shadow registered through @Config so that selection behaves
 * as it does on a device. Screens are reached through MainActivity and followed with follow. The
 * frames helper advances the main looper so that delayed UI work runs before views are read. The
 * payInstalment helper is shared by every payment in the first test: it registers server handlers,
 * picks a payment option, and calls the payment screen's success callback directly to finish the
 * payment.
 */
package com.jalnedex.augmont.activity;

import static com.jalnedex.augmont.activity.Screens.follow;
import static com.jalnedex.augmont.activity.Screens.tap;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsSpinner;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnedex.augmont.AppTest;
import com.jalnedex.augmont.R;
import com.jalnedex.augmont.model.siplist.SiplistItem;
import com.jalnedex.augmont.utils.AppPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAdapterView;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;

import server.StandInServer;
import server.State;

/** Spinners select as on a device (Robolectric's shadow calls the listener on each setSelection: endless with the cycle-date listener). */
@Config(shadows = SIPDetailActivityTest.DeviceSpinner.class)
public class SIPDetailActivityTest extends AppTest {

    @Implements(AbsSpinner.class)
    public static class DeviceSpinner extends ShadowAdapterView {
    }

    /**
     * Idles the main looper for one second of simulated time, so tasks posted with delays up to
     * that point run.
     */
    static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** A user whose profile has a name and a state, as the OTP screen stores them. */
    private static State.User profiledUser(String mobile) {
        // The name and state are set only in preferences; a user without them is sent to the
        // profile screen when subscribing.
        State.User user = logIn(mobile);
        AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        prefs.setFirstName("Asha");
        prefs.setUserState("Kerala");
        return user;
    }

    /**
     * Opens the SIP card on the home screen, lets it settle, and then subscribes to the flexi
     * plan.
     */
    private static SIPDetailActivity openForm(MainActivity main) {
        main.findViewById(R.id.card_sip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return openFlexiForm(main);
    }

    /** The form from the SIP plans tab. */
    private static SIPDetailActivity openFlexiForm(MainActivity main) {
        main.findViewById(R.id.btn_flexi_plan_subscribe).performClick();
        SIPDetailActivity form = follow(main, SIPDetailActivity.class);
        // The year spinner's adapter is set only after the tenures arrive from the server, so the
        // form is not ready until then.
        waitUntil(() -> ((Spinner) form.findViewById(R.id.spinner_investment_year)).getAdapter() != null);
        return form;
    }

    /**
     * Creates a flexi plan, pays its first instalment, checks the bought gold, and then repeats
     * with a second plan so that both purchases add up.
     */
    @Test
    public void createsAFlexiSipPaysItsFirstInstalmentAndShowsItInMyPlans() {
        State.User user = profiledUser("9800000014");
        user.wallet = 1000;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> !new AppPreferences(main).getWalletData().isEmpty());
        // The home screen must have stored wallet data before the form opens.
        SIPDetailActivity form = openForm(main);
        ((Spinner) form.findViewById(R.id.spinner_investment_year)).setSelection(1);
        ((Spinner) form.findViewById(R.id.tv_deduction_day)).setSelection(2);
        frames();
        ((EditText) form.findViewById(R.id.tv_investment_amount)).setText("2500");
        form.findViewById(R.id.btn_subscribe).performClick();
        MyPlanListActivity plans = follow(form, MyPlanListActivity.class);
        // Year index 1 and day index 2 are expected to reach the server as tenure 12 and cycle
        // date 19, with the ₹2500 amount.
        Map<String, String> sip = user.sips.get(0);
        assertEquals(Arrays.asList("1", "1", "12", "19", "2500"), Arrays.asList(sip.get("bi_sip_units_sellable"), sip.get("bi_sip_units_type"),
                sip.get("bi_sip_investment_tenure"), sip.get("bi_sip_cycle_date"), sip.get("bi_sip_investment_amount")));

        RecyclerView list = plans.findViewById(R.id.rv_my_plan);
        waitUntil(() -> list.getAdapter() != null);
        frames();
        // Row 1 of the plan list is the new plan, shown by its application number and the type
        // "Flexi".
        assertEquals(sip.get("bi_sip_application_no"), ((TextView) list.getChildAt(1).findViewById(R.id.tv_my_plan_no)).getText().toString());
        assertEquals("Flexi", ((TextView) list.getChildAt(1).findViewById(R.id.tv_sip_plan_type)).getText().toString());
        tap(list, list.getChildAt(1).findViewById(R.id.tv_sip_plan_type));
        MyPlanDetailsActivity details = follow(plans, MyPlanDetailsActivity.class);
        frames();
        assertEquals("Gold", ((TextView) details.findViewById(R.id.metal_type)).getText().toString());

        payInstalment(details);
        // The assertion expects the ₹1000 wallet to be emptied once the instalment's deposit is
        // confirmed.
        assertEquals("the instalment is bought as its deposit is confirmed", 0, user.wallet, 0.001);

        tap(list, list.getChildAt(1).findViewById(R.id.tv_sip_plan_type));
        MyPlanDetailsActivity again = follow(plans, MyPlanDetailsActivity.class);
        RecyclerView history = again.findViewById(R.id.rv_plan_list);
        waitUntil(() -> history.getAdapter() != null);
        frames();
        assertEquals(1, history.getAdapter().getItemCount());
        assertTrue(((TextView) history.getChildAt(0).findViewById(R.id.tv_event_title)).getText().toString().startsWith("Gold Bought 0.3937 gms"));
        // The gold bought equals 2500 divided by the server's buy rate, which the history shows to
        // four decimals as 0.3937 g.
        assertEquals(2500 / server.state.goldBuyRate, user.gold, 0.0001);

        // A second plan's first instalment is paid in turn.
        SIPDetailActivity second = openFlexiForm(main);
        ((EditText) second.findViewById(R.id.tv_investment_amount)).setText("1000");
        // The second plan's ₹1000 instalment adds its own share, so the user's gold totals 3500
        // divided by the same rate.
        second.findViewById(R.id.btn_subscribe).performClick();
        MyPlanListActivity plans2 = follow(second, MyPlanListActivity.class);
        RecyclerView list2 = plans2.findViewById(R.id.rv_my_plan);
        waitUntil(() -> list2.getAdapter() != null);
        frames();
        tap(list2, list2.getChildAt(1).findViewById(R.id.tv_sip_plan_type));
        payInstalment(follow(plans2, MyPlanDetailsActivity.class));
        assertEquals(0, user.wallet, 0.001);
        assertEquals(3500 / server.state.goldBuyRate, user.gold, 0.0001);
    }

    /** Pays a plan's instalment from its details screen through Razorpay. */
    private static void payInstalment(MyPlanDetailsActivity details) {
        // The pay button must be visible on the plan details screen before it is pressed.
        frames();
        assertEquals(View.VISIBLE, details.findViewById(R.id.btn_pay_now).getVisibility());
        details.findViewById(R.id.btn_pay_now).performClick();
        SIPPaymentActivity pay = follow(details, SIPPaymentActivity.class);
        frames();
        List<String> sent = new ArrayList<>(); // the deposit's gateway and the confirmed payment's id, as the server gets them
        // Both handlers record the parameter the server receives and then answer with a 404
        // refusal, so the test checks only what was sent, in order.
        server.on("onlinedeposit", req -> {
            sent.add(req.param("payment_gateway_type"));
            throw new StandInServer.Refused(404, "");
        });
        server.on("depositresponse", req -> {
            sent.add(req.param("bank_txn"));
            throw new StandInServer.Refused(404, "");
        });
        pay.findViewById(R.id.btn_pay_now).performClick();
        frames();
        // Pressing pay with no option chosen must not reach the deposit endpoint.
        assertEquals("no deposit is asked for before a payment option is chosen", 0, sent.size());
        ((RecyclerView) pay.findViewById(R.id.rv_PaymentOptions)).getChildAt(1).findViewById(R.id.rd_payment_option).performClick();
        // With the second payment option chosen, pressing pay starts the gateway's checkout
        // activity, which the test does not run.
        pay.findViewById(R.id.btn_pay_now).performClick();
        waitUntil(() -> shadowOf(pay).peekNextStartedActivity() != null);
        assertEquals("com.razorpay.CheckoutActivity", shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        // Calling the success callback with the payment id stands for the gateway's reply and
        // leads to the success screen.
        pay.onPaymentSuccess("pay_1");
        follow(pay, TransactionSuccessActivity.class);
        // The deposit is sent first with gateway type "razorpay", then the confirmation with the
        // id "pay_1".
        assertEquals(Arrays.asList("razorpay", "pay_1"), sent);
    }

    /**
     * Checks the tenures offered and the form's refusals, and checks that none of them creates a
     * plan.
     */
    @Test
    public void theFormsChecks() {
        State.User user = logIn("9800000021");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SIPDetailActivity form = openForm(main);
        Spinner years = form.findViewById(R.id.spinner_investment_year);
        // The tenures come from the server in order, from "6 Months" up to "5 Years".
        assertEquals("tenures from the server, shortest first", "6 Months", years.getAdapter().getItem(0));
        assertEquals("5 Years", years.getAdapter().getItem(years.getAdapter().getCount() - 1));

        ((EditText) form.findViewById(R.id.tv_investment_amount)).setText("2500");
        // This user has no name or state in preferences, so subscribing opens the profile screen
        // instead of creating a plan.
        form.findViewById(R.id.btn_subscribe).performClick();
        assertEquals("a profile without name or state is completed first", ProfileActivity.class.getName(),
                shadowOf(form).getNextStartedActivity().getComponent().getClassName());

        // Opening the coupon field and applying it while empty gives the empty-coupon toast.
        form.findViewById(R.id.tv_apply_coupon_code_placeholder).performClick();
        form.findViewById(R.id.tv_apply_coupon).performClick();
        assertEquals(form.getString(R.string.validation_msg_coupon_empty), ShadowToast.getTextOfLatestToast());
        // Once a name and a state are stored, subscribing goes on to check the amount.
        new AppPreferences(form).setFirstName("Ravi");
        new AppPreferences(form).setUserState("Goa");
        // Each pair holds an amount and the name of the string resource for its error: an empty
        // amount and 999 are too small, and 200001 is too large.
        String[][] refused = {{"", "investment_amount_greater_error"}, {"999", "investment_amount_greater_error"},
                {"200001", "investment_amount_smaller_error"}};
        for (String[] amount : refused) {
            ((EditText) form.findViewById(R.id.tv_investment_amount)).setText(amount[0]);
            form.findViewById(R.id.btn_subscribe).performClick();
            // The message is looked up by resource name, and the amount is used as the assertion's
            // message so that a failure names its case.
            int message = form.getResources().getIdentifier(amount[1], "string", form.getPackageName());
            assertEquals(amount[0], form.getString(message), ShadowToast.getTextOfLatestToast());
        }
        // No refused amount starts an activity or adds a plan on the server.
        assertNull(shadowOf(form).getNextStartedActivity());
        assertTrue(user.sips.isEmpty());
    }

    /**
     * Adds a server plan with the given details id, an application number of "SIP" plus that id,
     * and an amount of 1000.
     */
    private static Map<String, String> plan(State.User user, String id) {
        Map<String, String> sip = new LinkedHashMap<>();
        sip.put("bi_sip_details_id", id);
        sip.put("bi_sip_application_no", "SIP" + id);
        sip.put("bi_sip_investment_amount", "1000");
        user.sips.add(sip);
        return sip;
    }

    /**
     * A "sip_id" extra that matches the first plan's application number opens that plan's details
     * and closes the list. A match on any later plan leaves the list open.
     */
    @Test
    public void aPlanListWithTheFirstPlansSipIdOpensThatPlan() {
        State.User user = logIn("9800000022");
        plan(user, "71");
        plan(user, "72");
        MyPlanListActivity first = Robolectric.buildActivity(MyPlanListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyPlanListActivity.class).putExtra("sip_id", "SIP71")).setup().get();
        // The first list finishes by itself and passes the matched plan, with details id 71, as
        // the "SIPPLAN" parcelable.
        waitUntil(first::isFinishing);
        Intent opened = shadowOf(first).getNextStartedActivity();
        assertEquals(MyPlanDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("71", opened.<SiplistItem>getParcelableExtra("SIPPLAN").getBiSipDetailsId());

        MyPlanListActivity other = Robolectric.buildActivity(MyPlanListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyPlanListActivity.class).putExtra("sip_id", "SIP72")).setup().get();
        // Once the loading dialog is gone, the "SIP72" list is still open, starts nothing, and
        // shows its plans.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse("only the first plan is matched", other.isFinishing());
        assertNull(shadowOf(other).getNextStartedActivity());
        assertNotNull(((RecyclerView) other.findViewById(R.id.rv_my_plan)).getAdapter());
    }
}
