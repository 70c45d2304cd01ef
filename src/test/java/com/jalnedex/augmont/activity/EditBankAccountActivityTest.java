/*
 * Follows a saved bank account from the drawer to its edit form and back. The test seeds the
 * server's bank map, then goes from drawer row 11 through the details screen and the account list
 * to the edit form. Invalid values are refused there before the server is updated. The edit
 * screen's result is then fed back to the list so it reloads.
 */
package com.jalnedex.augmont.activity;

import static com.jalnedex.augmont.activity.Screens.follow;
import static com.jalnedex.augmont.MoneySteps.layout;
import static com.jalnedex.augmont.fragment.MoreFragmentTest.mainWithDrawerRow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnedex.augmont.AppTest;
import com.jalnedex.augmont.R;

import org.junit.Test;

import server.State;

public class EditBankAccountActivityTest extends AppTest {

    /**
     * Lays out the list first so its first row exists, then reads that row's text view with the
     * given id.
     */
    private static String row(RecyclerView list, int id) {
        layout(list);
        return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }

    @Test
    public void theDrawersBankRowShowsTheSavedAccountWhichIsEditedAfterTheFormsChecks() {
        State.User user = logIn("9811100021");
        user.bank.put("bi_user_bank_name", "ICICI Bank");
        user.bank.put("bi_user_bank_acno", "000401234567");
        user.bank.put("bi_user_bank_acname", "Ravi");
        user.bank.put("bi_user_bank_ifsc_code", "ICIC0000004");
        BankAccountDetailsActivity details = follow(mainWithDrawerRow(11), BankAccountDetailsActivity.class);
        details.findViewById(R.id.tv_add_bank_details).performClick();
        BankAccountListActivity accounts = follow(details, BankAccountListActivity.class);
        RecyclerView list = accounts.findViewById(R.id.rv_address);
        // The list's adapter is set only after the accounts load, so the test waits for it.
        waitUntil(() -> list.getAdapter() != null);
        assertEquals("000401234567", row(list, R.id.tv_account_number));
        assertEquals(View.GONE, accounts.findViewById(R.id.btn_transfer_now).getVisibility()); // no sale to transfer

        list.getChildAt(0).findViewById(R.id.tv_edit_account).performClick();
        EditBankAccountActivity edit = follow(accounts, EditBankAccountActivity.class);
        EditText account = edit.findViewById(R.id.et_account_number);
        EditText ifsc = edit.findViewById(R.id.et_ifsc_code);
        assertEquals("000401234567", account.getText().toString());
        assertEquals("Ravi", ((EditText) edit.findViewById(R.id.et_beneficiary_name)).getText().toString());
        // A 7-digit account number is refused with an error on the field.
        account.setText("1234567");
        edit.findViewById(R.id.btn_proceed_now).performClick();
        assertEquals(edit.getString(R.string.validation_msg_bank_account_number_valid), account.getError().toString());
        account.setText("000409999999");
        // A 10-character IFSC code is refused, and the 11-character one that follows is accepted.
        ifsc.setText("ICIC000004");
        edit.findViewById(R.id.btn_proceed_now).performClick();
        assertEquals(edit.getString(R.string.validation_msg_ifsc_code), ifsc.getError().toString());
        ifsc.setText("ICIC0000009");
        edit.findViewById(R.id.btn_proceed_now).performClick();
        waitUntil(edit::isFinishing);
        assertEquals("000409999999", user.bank.get("bi_user_bank_acno"));

        // The two screens were built separately, so the edit screen's result intent is handed to
        // the list by hand.
        shadowOf(accounts).receiveResult(edit.getIntent(), Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        // The list refreshes after the result, so the test polls until the first row shows the new
        // IFSC code.
        waitUntil(() -> row(list, R.id.tv_ifsc_code).equals("ICIC0000009"));
        assertEquals("000409999999", row(list, R.id.tv_account_number));
    }
}
