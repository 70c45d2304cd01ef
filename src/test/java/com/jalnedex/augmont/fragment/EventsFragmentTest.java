/*
 * Tests the main activity's events screen, which shows the signed-in user's events both as a list
 * and on a month calendar. Events are put straight into the server's user record. The test then
 * reads the list's order, the calendar cells that carry an event, and the detail screen each of
 * them opens. calendarCells is public so other tests can read the grid the same way, and a second
 * test checks back navigation from More to events and from home.
 */
package com.jalnedex.augmont.fragment;

import static com.jalnedex.augmont.activity.Screens.tap;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.jalnedex.augmont.AppTest;
import com.jalnedex.augmont.R;
import com.jalnedex.augmont.activity.EventDetailActivity;
import com.jalnedex.augmont.activity.MainActivity;
import com.jalnedex.augmont.model.events.EventListDetail;

import app.ui.holder.EventHolder;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.State;

public class EventsFragmentTest extends AppTest {

    /** The calendar's cells that show an event: "day:first title" and " +N more events" where there are more. */
    public static List<String> calendarCells(Activity activity) {
        // Only the grid's current child views are read, so days not laid out are not seen.
        GridView grid = activity.findViewById(R.id.calendar_grid);
        List<String> cells = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            TextView event = cell.findViewById(R.id.tv_event);
            TextView more = cell.findViewById(R.id.tv_moreevent);
            // A cell counts only when its event label is visible and not empty; the more label is
            // added only when visible, for example "14:Coin sale +1 more events".
            if (event.getVisibility() == View.VISIBLE && event.getText().length() > 0) {
                cells.add(((TextView) cell.findViewById(R.id.tv_date)).getText() + ":" + event.getText()
                        + (more.getVisibility() == View.VISIBLE ? " " + more.getText() : ""));
            }
        }
        return cells;
    }

    /**
     * The title doubles as the id, and the description is the title plus " notes", which opened()
     * checks. The date is the day as yyyy-MM-dd, a space, then the time given.
     */
    private static void addEvent(State.User user, String title, Calendar day, String time) {
        Map<String, String> event = new LinkedHashMap<>();
        event.put("bi_user_events_id", title);
        event.put("bi_user_events_title", title);
        event.put("bi_user_events_desc", title + " notes");
        event.put("bi_user_events_date", new SimpleDateFormat("yyyy-MM-dd ").format(day.getTime()) + time);
        user.events.add(event);
    }

    /** Opens the detail screen that was started and checks it shows the first event's description. */
    private static Bundle opened(Activity from, String title) {
        // Takes only the latest started intent, so each call must follow exactly one tap that
        // opens a screen.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(EventDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(EventDetailActivity.class, next).setup().get();
        assertEquals(title + " notes", ((TextView) detail.findViewById(R.id.tv_event_desc)).getText().toString());
        return next.getExtras();
    }

    @Test
    public void listSortsNewestFirstCalendarGroupsByDateAndBothOpenDetails() {
        State.User user = logIn("9800000020");
        Calendar today = Calendar.getInstance();
        Calendar soon = (Calendar) today.clone();
        // Keeps soon in the current month: one day ahead, or two days back from the 27th on, so it
        // cannot cross into the next month; on the 28th, soon is the 26th.
        soon.add(Calendar.DATE, today.get(Calendar.DATE) < 27 ? 1 : -2);
        Calendar past = (Calendar) today.clone();
        // past is three days back, or three ahead in the first three days; on the 2nd, past is the
        // 5th and soon the 3rd, so past is the later date.
        past.add(Calendar.DATE, today.get(Calendar.DATE) > 3 ? -3 : 3);
        addEvent(user, "Budget", past, "10:00:00");
        addEvent(user, "Rate call", soon, "09:00:00");
        addEvent(user, "Coin sale", soon, "17:30:00");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Position 4 selects the events screen, as drawer row 4 does in the second test; the idle
        // runs the fragment change.
        main.onItemSelected(null, 4);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.findViewById(R.id.rv_upcoming_events);
        waitUntil(() -> list.getAdapter() != null);
        // A further second on the main looper lets work posted after the adapter was set run
        // before anything is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Every position is bound into a fresh holder instead of being read from the screen,
            // so rows out of view count too.
            EventHolder row = (EventHolder) list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(row, i);
            rows.add(row.titleText.getText().toString());
        }
        // Newest first by date and time: with soon after past, Coin sale at 17:30 comes before
        // Rate call at 09:00, then Budget; otherwise Budget, three days ahead, leads.
        List<String> byDate = soon.after(past) ? Arrays.asList("Coin sale", "Rate call", "Budget") : Arrays.asList("Budget", "Coin sale", "Rate call");
        assertEquals(byDate, rows);

        List<String> cells = calendarCells(main);
        // Cells come in grid order, earliest day first, so they are swapped when past is the later
        // date. The soon cell names only Coin sale and counts the other event as more.
        assertEquals(Arrays.asList(past.get(Calendar.DATE) + ":Budget", soon.get(Calendar.DATE) + ":Coin sale +1 more events"),
                soon.after(past) ? cells : Arrays.asList(cells.get(1), cells.get(0)));

        GridView grid = main.findViewById(R.id.calendar_grid);
        // Only the soon day's cell shows the more label; clicking it opens detail for that day's
        // events.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (((TextView) grid.getChildAt(i).findViewById(R.id.tv_moreevent)).getVisibility() == View.VISIBLE) {
                grid.getChildAt(i).performClick();
            }
        }
        Bundle day = opened(main, "Coin sale");
        // The intent says it came from the calendar and carries the day's events in the same order
        // as the list.
        assertEquals("CALENDER", day.getString("from"));
        List<EventListDetail> dayEvents = day.getParcelableArrayList("MyEvents");
        assertEquals(Arrays.asList("Coin sale", "Rate call"), Arrays.asList(dayEvents.get(0).biUserEventsTitle, dayEvents.get(1).biUserEventsTitle));

        // A tap on the first row on screen, the newest event, opens its detail with that single
        // event as eventdetails.
        tap(list, list.getChildAt(0).findViewById(R.id.tv_event_title));
        EventListDetail one = opened(main, byDate.get(0)).getParcelable("eventdetails");
        assertEquals(byDate.get(0), one.biUserEventsTitle);
    }

    @Test
    public void backFromMoreShowsEventsAgainAndTheHomeRowGoesBackToTheFirstHome() {
        logIn("9800000021");
        // Drawer row 4 is events, and row 6 then opens More on top of it.
        MainActivity main = MoreFragmentTest.mainWithDrawerRow(4);
        MoreFragmentTest.tapRow(main.findViewById(R.id.drawerList), 6);
        // Back from More must bring the events screen back, with its two tabs and one of its two
        // views shown.
        main.onBackPressed();
        waitUntil(() -> true);
        assertEquals(2, ((TabLayout) main.findViewById(R.id.events_tabs)).getTabCount());
        assertTrue(main.findViewById(R.id.calendar_grid).isShown() || main.findViewById(R.id.rv_upcoming_events).isShown());

        // Row 0 is home; back from there finishes the activity, with exactly one home fragment and
        // an empty back stack.
        MoreFragmentTest.tapRow(main.findViewById(R.id.drawerList), 0);
        main.onBackPressed();
        waitUntil(() -> true);
        assertEquals(1, main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HomeFragment).count());
        assertEquals(0, main.getSupportFragmentManager().getBackStackEntryCount());
        assertTrue(main.isFinishing());
    }
}
