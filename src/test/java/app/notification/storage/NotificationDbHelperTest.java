/*
 * Saves notifications in two batches and reads them back. The checks cover three things: the
 * second save adds to what the first stored, the list comes back newest first by datetime whatever
 * the insertion order, and date, time and image fields survive the round trip.
 */
package app.notification.storage;

import static org.junit.Assert.assertEquals;

import com.jalnedex.augmont.AppTest;
import com.jalnedex.augmont.model.firebasenotification.FireNotification;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

public class NotificationDbHelperTest extends AppTest {

    /**
     * Splits a "yyyy-MM-dd HH:mm:ss" datetime: the first ten characters become the date, and
     * everything from index 11 becomes the time, skipping the space between.
     */
    private static FireNotification notification(String desc, String datetime) {
        FireNotification n = new FireNotification();
        n.setNotification_desc(desc);
        n.setNotification_img("http://127.0.0.1/" + desc + ".png");
        n.setNotification_date(datetime.substring(0, 10));
        n.setNotification_time(datetime.substring(11));
        n.setNotification_datetime(datetime);
        return n;
    }

    @Test
    public void keepsNotificationsAndListsThemNewestFirst() {
        NotificationDbHelper db = new NotificationDbHelper(RuntimeEnvironment.getApplication());
        // The first batch is deliberately out of time order, so a list in insertion order would
        // fail the checks below.
        db.saveNotifications(Arrays.asList(
                notification("older", "2026-01-02 10:00:00"),
                notification("newest", "2026-03-01 08:30:00"),
                notification("middle", "2026-02-15 23:59:59")));
        db.saveNotifications(Arrays.asList(notification("oldest", "2025-12-31 00:00:00")));

        List<FireNotification> list = db.getNotifications();
        // Four rows means the second save appended its one row to the first batch's three.
        assertEquals(4, db.getNotificationCount());
        assertEquals("newest", list.get(0).getNotification_desc());
        assertEquals("middle", list.get(1).getNotification_desc());
        assertEquals("older", list.get(2).getNotification_desc());
        assertEquals("oldest", list.get(3).getNotification_desc());
        assertEquals("2026-03-01", list.get(0).getNotification_date());
        assertEquals("08:30:00", list.get(0).getNotification_time());
        assertEquals("http://127.0.0.1/newest.png", list.get(0).getNotification_img());
    }
}
