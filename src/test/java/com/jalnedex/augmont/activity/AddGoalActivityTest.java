/*
 * Robolectric tests of the goal form, reached either from the home drawer or by opening the
 * goal-name list directly, which save to the in-process server whose state the assertions read
 * back. Each test logs in a fresh mobile number, so its saved goal is at index 0. The form derives
 * amount from quantity, or quantity from amount, at the server's buy rate plus 3 percent.
 */
package com.jalnedex.augmont.activity;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;

import com.jalnedex.augmont.AppTest;
import com.jalnedex.augmont.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.State;

public class AddGoalActivityTest extends AppTest {

    /**
     * Taps the given row of the goal-name list and returns the AddGoalActivity that tap starts.
     * Row 1 gives a preset, locked name and row 4 an editable one.
     */
    private static AddGoalActivity openGoal(Activity names, int row) {
        ((ViewGroup) names.findViewById(R.id.ll_goal_names)).getChildAt(row).performClick();
        return Screens.follow(names, AddGoalActivity.class);
    }

    private static EditText field(Activity a, int id) {
        return a.findViewById(id);
    }

    @Test
    public void drawerGoalsCreatesAGoalOnTheServer() {
        State.User user = logIn("9800000016");
        MainActivity main = openHome();
        // Drawer item 3 leads to the goal-name list.
        main.onItemSelected(null, 3);
        AddGoalActivity goal = openGoal(Screens.follow(main, GoalsNameListActivity.class), 1);
        assertEquals("Marriage", field(goal, R.id.et_goal_name).getText().toString());
        assertFalse(field(goal, R.id.et_goal_name).isEnabled());

        field(goal, R.id.et_number_of_years).setText("5");
        field(goal, R.id.et_quantity).setText("10");
        String amount = field(goal, R.id.et_amount).getText().toString();
        // For 10 grams the amount is 10 times the gold buy rate times 1.03. The 0.01 delta allows
        // for rounding in the field's text.
        assertEquals(10 * server.state.goldBuyRate * 1.03, Double.parseDouble(amount), 0.01);
        // Five years make 60 months, so the monthly investment is the amount divided by 60.
        assertEquals(Double.parseDouble(amount) / 60, Double.parseDouble(field(goal, R.id.et_monthly_investment).getText().toString()), 0.01);
        goal.findViewById(R.id.btn_save).performClick();
        // The goal is only read from the server after the screen has finished.
        waitUntil(goal::isFinishing);

        Map<String, String> saved = user.goals.get(0);
        assertEquals("Marriage", saved.get("bi_user_goal_type"));
        assertEquals("gold", saved.get("bi_user_goal_metal"));
        assertEquals("10", saved.get("bi_user_goal_quantity"));
        assertEquals(amount, saved.get("bi_user_goal_amount"));
    }

    @Test
    public void theGoalFormsInputRules() {
        State.User user = logIn("9800000017");
        openHome();
        Activity names = Robolectric.buildActivity(GoalsNameListActivity.class).setup().get();
        AddGoalActivity goal = openGoal(names, 4);
        assertTrue("a custom goal's name is typed", field(goal, R.id.et_goal_name).isEnabled());
        field(goal, R.id.et_goal_name).setText("Car");

        // With no year count, save flags the years field first. Quantity is checked only once a
        // valid year count is in.
        goal.findViewById(R.id.btn_save).performClick();
        assertEquals(goal.getString(R.string.txt_enter_number_of_year), field(goal, R.id.et_number_of_years).getError());
        field(goal, R.id.et_number_of_years).setText("0");
        assertEquals("a year count of 0 is cleared", "", field(goal, R.id.et_number_of_years).getText().toString());
        field(goal, R.id.et_number_of_years).setText("2");
        goal.findViewById(R.id.btn_save).performClick();
        assertEquals(goal.getString(R.string.txt_enter_target_gold_silver), field(goal, R.id.et_quantity).getError());

        goal.findViewById(R.id.rb_silver).performClick();
        // In silver mode, typing an amount fills the quantity. An amount of 0 gives ".00", which
        // save refuses with a toast.
        field(goal, R.id.et_amount).setText("0");
        assertEquals(".00", field(goal, R.id.et_quantity).getText().toString());
        goal.findViewById(R.id.btn_save).performClick();
        assertEquals(goal.getString(R.string.write_valid_values), ShadowToast.getTextOfLatestToast());

        field(goal, R.id.et_amount).setText("784");
        // Here the quantity is 784 divided by the silver buy rate times 1.03.
        assertEquals(784 / (server.state.silverBuyRate * 1.03), Double.parseDouble(field(goal, R.id.et_quantity).getText().toString()), 0.01);
        goal.findViewById(R.id.btn_save).performClick();
        waitUntil(goal::isFinishing);
        assertEquals("silver", user.goals.get(0).get("bi_user_goal_metal"));
        assertEquals("Car", user.goals.get(0).get("bi_user_goal_type"));
        assertNull(field(goal, R.id.et_quantity).getError());
    }
}
