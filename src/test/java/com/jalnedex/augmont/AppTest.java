package com.jalnedex.augmont;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.FirebaseApp;
import com.jalnedex.augmont.activity.MainActivity;
import com.jalnedex.augmont.utils.AppPreferences;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import server.StandInServer;
import server.State;

/**
 * Base of the app's tests: the stand-in server runs on a free loopback port and the app is pointed
 * at it through app.server before Robolectric builds the manifest's Application; Firebase is
 * initialized as a device's init provider would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
        // The property must be set before a test builds the Application, which reads it at start.
        // @BeforeClass runs ahead of that.
        System.setProperty("app.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Cleared so that a later class cannot pick up the address of a stopped server.
        System.clearProperty("app.server");
    }

    /** What a device's Firebase init provider does at start. */
    @Before
    public void initializeFirebase() {
        // Initializing the default FirebaseApp a second time would throw, so it is done only when
        // none exists.
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        }
    }

    /**
     * Logs a user in as the OTP screen leaves things: the stand-in holds a registered user with a
     * session, and the app's preferences hold that session.
     */
    public static State.User logIn(String mobile) {
        // The token, account and user ids the server issued are the ones the app will send.
        State.User user = server.state.loggedIn(mobile);
        AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        prefs.setAccessToken(user.token);
        prefs.setAccountId(user.accountId);
        prefs.setUserId(user.userId);
        prefs.setPhoneNumber(mobile);
        prefs.setLoggedIn(true);
        prefs.setFirstTimeLaunch(false);
        return user;
    }

    /** Waits until the app has kept the settings it fetched from the stand-in as it started. */
    public static void waitForSettings() {
        // A non-empty header text marks that the fetched settings have been saved.
        waitUntil(() -> !new AppPreferences(RuntimeEnvironment.getApplication()).getHeaderText().isEmpty());
    }

    /** Opens the home screen and waits until it has kept the wallet answer, which carries the server's rates. */
    public static MainActivity openHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> !new AppPreferences(main).getWalletData().isEmpty());
        return main;
    }

    /** Runs the main looper, as a device would while the server answers, until the condition holds (30 s at most). */
    public static void waitUntil(BooleanSupplier condition) {
        // Deadline of 30000 ms. The condition is checked after each pass of the looper.
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            // Runs the tasks queued on the main looper, which is where answers posted from
            // background threads get delivered.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // A short pause gives background network threads time to post before the next
                // pass.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not met in time");
    }
}
