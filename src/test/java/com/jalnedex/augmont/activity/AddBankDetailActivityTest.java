/*
 * Checks the add-bank form in two ways. The first is validation, which fails field by field and
 * sends nothing to the server. The second is where the screen gets its bank-name suggestions: the
 * cached list in preferences when it holds one, otherwise a fetch from the server that is also
 * saved back to the cache.
 */
package com.jalnedex.augmont.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.jalnedex.augmont.AppTest;
import com.jalnedex.augmont.R;
import com.jalnedex.augmont.utils.AppPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.State;

public class AddBankDetailActivityTest extends AppTest {

    @Test
    public void theFormIsCheckedFieldByFieldBeforeAnythingIsSent() {
        State.User user = logIn("9811100011");
        AddBankDetailActivity add = Robolectric.buildActivity(AddBankDetailActivity.class).setup().get();
        EditText bank = add.findViewById(R.id.autocomplete_bank_name);
        EditText account = add.findViewById(R.id.et_account_number);
        EditText ifsc = add.findViewById(R.id.et_ifsc_code);

        // Each click reports only the first failing field, so the errors appear one at a time, in
        // the order bank, account number, IFSC.
        add.findViewById(R.id.btn_proceed_now).performClick();
        assertEquals(add.getString(R.string.validation_msg_bank_name), bank.getError().toString());
        bank.setText("Canara Bank");
        add.findViewById(R.id.btn_proceed_now).performClick();
        // A field that is now filled loses its error on the next click.
        assertNull(bank.getError());
        assertEquals(add.getString(R.string.validation_msg_bank_account_number), account.getError().toString());
        account.setText("1234");
        add.findViewById(R.id.btn_proceed_now).performClick();
        assertEquals(add.getString(R.string.validation_msg_ifsc_code), ifsc.getError().toString());
        // A nine-character code passes the empty check but is refused as invalid; the
        // eleven-character code below gets past both IFSC checks.
        ifsc.setText("CNRB00012");
        add.findViewById(R.id.btn_proceed_now).performClick();
        assertEquals(add.getString(R.string.hint_enter_valid_ifsc_code), ifsc.getError().toString());
        ifsc.setText("CNRB0001234");
        add.findViewById(R.id.btn_proceed_now).performClick();
        // The beneficiary is the profile's first name, which this user has not given.
        assertEquals(add.getString(R.string.validation_msg_beneficiary_name), ShadowToast.getTextOfLatestToast());
        // Runs the main looper once before checking that the server stored no bank details for the
        // user.
        waitUntil(() -> true);
        assertTrue(user.bank.isEmpty());
    }

    @Test
    public void theBankNamesComeFromTheCacheWhenItHoldsThemAndFromTheServerWhenNot() {
        logIn("9811100012");
        AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        waitUntil(() -> !prefs.getBankList().isEmpty()); // saved at the app's start
        // A one-bank cache makes the adapter's contents show which source the screen used.
        prefs.setBankList("{\"bank_list\":[\"Cached Bank\"]}");
        AutoCompleteTextView cached = Robolectric.buildActivity(AddBankDetailActivity.class).setup().get()
                .findViewById(R.id.autocomplete_bank_name);
        assertEquals(1, cached.getAdapter().getCount());
        assertEquals("Cached Bank", cached.getAdapter().getItem(0));

        // An empty cache sends the screen to the server; the last check shows the fetched list
        // being written back to the cache.
        prefs.setBankList("");
        AutoCompleteTextView fetched = Robolectric.buildActivity(AddBankDetailActivity.class).setup().get()
                .findViewById(R.id.autocomplete_bank_name);
        // The adapter may not exist until the fetch answers, so the test waits for it.
        waitUntil(() -> fetched.getAdapter() != null);
        assertEquals(server.state.banks.size(), fetched.getAdapter().getCount());
        assertEquals(server.state.banks.get(0), fetched.getAdapter().getItem(0));
        assertTrue(prefs.getBankList().contains(server.state.banks.get(0)));
    }
}
