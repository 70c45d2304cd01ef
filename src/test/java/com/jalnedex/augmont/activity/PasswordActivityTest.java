/*
 * Opens the set-password screen from drawer row 10 of a logged-in home screen and checks its form.
 * Focusing each field shows its wrapper layout, and submitting with the confirmation empty, then
 * with one different from the password, puts the matching error on the confirmation field.
 */
package com.jalnedex.augmont.activity;

import static com.jalnedex.augmont.activity.Screens.started;
import static com.jalnedex.augmont.activity.Screens.type;
import static com.jalnedex.augmont.fragment.MoreFragmentTest.mainWithDrawerRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.jalnedex.augmont.AppTest;
import com.jalnedex.augmont.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PasswordActivityTest extends AppTest {

    @Test
    public void theDrawerOpensSetPasswordWhichRefusesAMissingOrMismatchedConfirmation() {
        logIn("9876500041");
        // The screen is built from the intent the drawer row started, so it receives whatever
        // extras the drawer passes.
        PasswordActivity screen = Robolectric.buildActivity(PasswordActivity.class,
                started(mainWithDrawerRow(10))).setup().get();
        EditText confirm = screen.findViewById(R.id.et_confirm_password);
        confirm.requestFocus();
        assertTrue(screen.findViewById(R.id.ll_confirm_password).isShown());
        screen.findViewById(R.id.et_password).requestFocus();
        assertTrue(screen.findViewById(R.id.ll_password).isShown());

        type(screen, R.id.et_password, "secret1");
        screen.findViewById(R.id.btn_submit).performClick();
        assertEquals(screen.getString(R.string.hint_enter_confirm_password), confirm.getError().toString());

        confirm.setText("secret2");
        screen.findViewById(R.id.btn_submit).performClick();
        assertEquals(screen.getString(R.string.hint_mismatch_confirm_password), confirm.getError().toString());
    }
}
