/*
 * Tests the push-message service. Each test feeds the service a message built from key and value
 * pairs, then checks the notification it posts and the list the Notifications tab shows
 * afterwards. One test reads the picture the service fetched from the test server. One checks a
 * push with no image and the newest-first order. The last finds the service the way the host
 * would, by resolving the messaging action, and shows that the token it receives reaches the
 * server at login.
 */
package com.jalnedex.augmont.fcm;

import static com.jalnedex.augmont.fragment.MoreFragmentTest.mainWithDrawerRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.jalnedex.augmont.AppTest;
import com.jalnedex.augmont.R;
import com.jalnedex.augmont.activity.LoginActivityTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class FcmMessageReceiverTest extends AppTest {

    /**
     * Takes keys and values in turn; an odd count would throw on the last key, since data[i + 1]
     * is past the end. The address only fills the builder's destination.
     */
    private static RemoteMessage push(String... data) {
        RemoteMessage.Builder message = new RemoteMessage.Builder("1234567890@fcm.googleapis.com");
        for (int i = 0; i < data.length; i += 2) {
            message.addData(data[i], data[i + 1]);
        }
        return message.build();
    }

    private static Notification shown() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads the notification posted with id 0; a later push posted with the same id replaces
        // it, so this sees the latest one.
        return shadowOf(manager).getNotification(0);
    }

    /** The descriptions the Notifications tab lists, top to bottom. */
    private static List<String> listed() {
        // Drawer row 5 opens the Notifications tab on a fresh main screen; only rows already laid
        // out as children are read.
        RecyclerView list = mainWithDrawerRow(5).findViewById(R.id.rv_tips);
        waitUntil(() -> list.getChildCount() > 0);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_tips_short_desc)).getText().toString());
        }
        return rows;
    }

    @Test
    public void aPushWithAPictureIsSavedNotifiedWithTheServersImageAndListed() {
        logIn("9876500051");
        // The image URL points at the test server with w and h query values; the bitmap checks
        // below show the service used the picture it got back.
        Robolectric.setupService(fcm_messageReceiver.class).onMessageReceived(push("title", "Offer",
                "body", "Gold is up 2%", "image", server.url() + "/images/notification.png?w=64&h=32"));

        Notification notification = shown();
        // With a picture, the notification's title holds the push's body text, not its title.
        assertEquals("Gold is up 2%", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        Bitmap picture = notification.extras.getParcelable(Notification.EXTRA_PICTURE);
        assertEquals(64, picture.getWidth());
        assertEquals(32, picture.getHeight());
        assertEquals(List.of("Gold is up 2%"), listed());
    }

    @Test
    public void aPushWithoutAPictureStillNotifiesAndTheNewestIsListedFirst() throws Exception {
        logIn("9876500052");
        fcm_messageReceiver service = Robolectric.setupService(fcm_messageReceiver.class);
        service.onMessageReceived(push("title", "Morning rates", "body", "Rates are out"));
        Notification notification = shown();
        assertEquals("Morning rates", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Rates are out", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Without an image key, no picture extra is set at all.
        assertNull(notification.extras.get(Notification.EXTRA_PICTURE));

        Thread.sleep(1100); // the records keep the time to the second
        // Because of the pause, the second record falls in a later second, so ordering by time
        // puts it first for certain.
        service.onMessageReceived(push("title", "Evening rates", "body", "Rates have moved"));
        assertEquals(List.of("Rates have moved", "Rates are out"), listed());
    }

    @Test
    public void theServiceTheHostPicksKeepsTheTokenTheLoginSendsAndShowsPushes() throws Exception {
        List<Intent> heard = new ArrayList<>();
        Context app = RuntimeEnvironment.getApplication();
        // Registered before any token arrives, so the device_token broadcast from the service is
        // not missed.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent);
            }
        }, new IntentFilter("device_token"));
        // As the host does: the one service that resolves for the action gets every event.
        ResolveInfo resolved = app.getPackageManager().resolveService(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
        // The class name comes from resolving the action against the app's own package, so the
        // test breaks if no service answers it.
        FirebaseMessagingService service = (FirebaseMessagingService) Robolectric.setupService(
                Class.forName(resolved.serviceInfo.name).asSubclass(Service.class));
        service.onNewToken("token-1");
        // The broadcast shows the service passed the token on before the login that must send it.
        waitUntil(() -> !heard.isEmpty());

        String mobile = "9876500053";
        LoginActivityTest.logInWithOtp(mobile);
        // The token given to the service is what the login sent to the server as the device id.
        assertEquals("token-1", server.state.userFor(mobile).deviceId);

        // The same resolved service also shows pushes, with the title and listing the other tests
        // expect.
        service.onMessageReceived(push("title", "Offer", "body", "Silver is down 1%"));
        assertEquals("Offer", shown().extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(List.of("Silver is down 1%"), listed());
    }
}
