/*
 * Drives the add-event screen through its own date and time picker dialogs and checks the results
 * in two places: the event the server stores for the user, and the main screen's event list and
 * calendar. pick sets a date, then a time, idling the main looper after each confirmation so the
 * screen's handlers have run before the next step. The second test depends on the wall clock and
 * may sleep past midnight so that times on either side of now fall on the same day.
 */
package com.jalnedex.augmont.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalnedex.augmont.AppTest;
import com.jalnedex.augmont.fragment.EventsFragmentTest;
import com.jalnedex.augmont.R;
import com.jalnedex.augmont.utils.AppUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import server.State;

public class AddEventActivityTest extends AppTest {

    /** Picks a date, then a time, in the screen's own picker dialogs. */
    private static void pick(AddEventActivity add, Calendar day, int hour, int minute) {
        add.findViewById(R.id.tv_event_date).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Without this idle the date callback may not have run, and the time tap would be refused
        // for lacking a date.
        shadowOf(Looper.getMainLooper()).idle();
        add.findViewById(R.id.tv_event_time).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AddEventActivity openAddEvent(MainActivity main) {
        main.onItemSelected(null, 4);
        SIPDetailActivityTest.frames();
        main.findViewById(R.id.ll_add_events).performClick();
        return Screens.follow(main, AddEventActivity.class);
    }

    @Test
    public void addsAnEventThatTheListAndCalendarThenShow() {
        State.User user = logIn("9800000018");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        AddEventActivity add = openAddEvent(main);
        ((EditText) add.findViewById(R.id.et_event_title)).setText("Gold fair");
        Calendar day = Calendar.getInstance();
        // Two days ahead keeps the event in the future, so the past-time rule for today does not
        // come into play.
        day.add(Calendar.DATE, 2);
        pick(add, day, 9, 5);
        add.findViewById(R.id.tv_save).performClick();
        waitUntil(add::isFinishing);
        // The server stores the date as yyyy-MM-dd HH:mm:00, so hour 9 and minute 5 from the
        // pickers give 09:05:00 on that day.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd 09:05:00").format(day.getTime()), user.events.get(0).get("bi_user_events_date"));
        assertEquals("Gold fair", user.events.get(0).get("bi_user_events_title"));

        // The main screen is paused and resumed, as when returning from the add screen, before its
        // events are checked.
        controller.pause().resume();
        SIPDetailActivityTest.frames();
        assertEquals("the upcoming tab opens after an event is added", 0,
                ((ViewPager) main.findViewById(R.id.events_viewPager)).getCurrentItem());
        RecyclerView list = main.findViewById(R.id.rv_upcoming_events);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        SIPDetailActivityTest.frames();
        assertEquals("Gold fair", ((TextView) list.getChildAt(0).findViewById(R.id.tv_event_title)).getText().toString());
        assertEquals("Upcoming Events", ((TextView) main.findViewById(R.id.tv_event_header)).getText().toString());
        // Two days ahead can fall in the next month; the calendar is then moved forward one month
        // before its cells are searched.
        if (day.get(Calendar.MONTH) != Calendar.getInstance().get(Calendar.MONTH)) {
            main.findViewById(R.id.calendar_next_button).performClick();
        }
        // The cell is matched as the day of month, a colon and the title.
        assertTrue(EventsFragmentTest.calendarCells(main).contains(day.get(Calendar.DATE) + ":Gold fair"));
    }

    @Test
    public void aDateComesBeforeATimeAndNoPastTimeToday() throws InterruptedException {
        Calendar now = Calendar.getInstance();
        int minutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        if (minutes < 1 || minutes > 23 * 60 + 56) {
            // Today needs a minute before now and two after it: wait for 00:01.
            Thread.sleep(((24 * 60 + 1 - minutes) % (24 * 60)) * 60000L - now.get(Calendar.SECOND) * 1000L + 1000);
            now = Calendar.getInstance();
            minutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        }
        State.User user = logIn("9800000019");
        AddEventActivity add = Robolectric.buildActivity(AddEventActivity.class).setup().get();
        add.findViewById(R.id.tv_event_time).performClick();
        assertEquals(add.getString(R.string.txt_selected_date_event), ShadowToast.getTextOfLatestToast());
        assertNull("no time picker before a date", ShadowDialog.getLatestDialog());

        // Two minutes ahead is still today and still in the future when the dialog is confirmed.
        pick(add, now, (minutes + 2) / 60, (minutes + 2) % 60);
        TextView time = add.findViewById(R.id.tv_event_time);
        assertEquals("a later time today is kept", AppUtils.convertTimeTo12Hour((minutes + 2) / 60 + ":" + (minutes + 2) % 60), time.getText().toString());

        add.findViewById(R.id.tv_event_time).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // One minute before now, which the screen must refuse.
        picker.updateTime((minutes - 1) / 60, (minutes - 1) % 60);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The refused time is replaced with the current time, so the expected text is read from
        // the clock after the click.
        Calendar after = Calendar.getInstance();
        assertEquals("an earlier time today is refused for the current time",
                AppUtils.convertTimeTo12Hour(after.get(Calendar.HOUR_OF_DAY) + ":" + after.get(Calendar.MINUTE)), time.getText().toString());

        ((EditText) add.findViewById(R.id.et_event_title)).setText("Call the bank");
        add.findViewById(R.id.tv_save).performClick();
        waitUntil(add::isFinishing);
        // The saved date carries that replacement time with seconds set to zero.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:00").format(after.getTime()), user.events.get(0).get("bi_user_events_date"));
    }

    @Test
    public void loggedOutAddingOpensLogin() {
        // No logIn here, so the main screen starts logged out and the add control sends the user
        // to LoginActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onItemSelected(null, 4);
        SIPDetailActivityTest.frames();
        main.findViewById(R.id.ll_add_events).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
