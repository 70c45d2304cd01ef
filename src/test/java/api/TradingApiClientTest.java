/*
 * Checks two paths of the trading API against the test server. The first path is the bank list the
 * app fetches and saves to preferences as it starts. The second is a refused request, which must
 * end in onMessage and never in onResult.
 */
package api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.jalnedex.augmont.AppTest;
import com.jalnedex.augmont.utils.AppPreferences;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import api.response.TextHolder;
import app.bank.BankListResponseEntity;

public class TradingApiClientTest extends AppTest {

    @Test
    public void atStartTheAppSavesTheBankListTheServerServes() {
        AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        // Saving happens during the app's start and not on this thread, so the test polls until
        // the stored list is non-empty.
        waitUntil(() -> !prefs.getBankList().isEmpty());
        BankListResponseEntity saved = new Gson().fromJson(prefs.getBankList(), BankListResponseEntity.class);
        assertEquals(server.state.banks, saved.getBankList());
    }

    @Test
    public void aRequestTheServerRefusesReachesOnMessage() {
        // One-element arrays let the anonymous listener hand values back, since an inner class can
        // only capture effectively final locals.
        final String[] message = new String[1];
        final TextHolder[] result = new TextHolder[1];
        TradingApiClient client = new TradingApiClient(RuntimeEnvironment.getApplication());
        client.profileDetails(new JSONObject());
        // The listener is set only after profileDetails is called, so the answer must reach it
        // later, while waitUntil runs the main looper.
        client.setListener(new TradingApiClient.ResultListener() {
            @Override
            public void onResult(TextHolder holder) {
                result[0] = holder;
            }

            @Override
            public void onMessage(String text) {
                message[0] = text;
            }
        });
        // Stops at whichever callback comes first; the checks below then prove it was the message
        // and not a result.
        waitUntil(() -> message[0] != null || result[0] != null);
        assertNull(result[0]);
        assertTrue(message[0], message[0].contains("session has expired"));
    }
}
