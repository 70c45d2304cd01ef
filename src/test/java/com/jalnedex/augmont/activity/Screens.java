package com.jalnedex.augmont.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnedex.augmont.AppTest;

import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** What the tests do on screens. */
public final class Screens {

    private Screens() {
    }

    /** Opens the activity the given one starts (waiting while the server answers). */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Checks the started class first, so a wrong screen fails here and is not built with the
        // wrong intent.
        Intent intent = started(from);
        Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next screen the activity starts, once it has started one. */
    public static Intent started(Activity activity) {
        // The wait uses peek so that nothing is consumed; the get below then takes exactly that
        // one intent off the queue.
        AppTest.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** A tap on a RecyclerView row, as its item touch listeners see it. */
    public static void tap(RecyclerView list, int position) {
        // findViewByPosition gives null for a row that is not laid out, so the row must already be
        // on screen (tapRow scrolls to it first).
        tap(list, list.getLayoutManager().findViewByPosition(position));
    }

    /** A finger's tap at the centre of a view in the list, once the list is laid out; what the tap posts runs. */
    public static void tap(RecyclerView list, View view) {
        // Coordinates read before a pending layout would be stale, and the touch would land on the
        // wrong row.
        AppTest.waitUntil(() -> !list.isLayoutRequested());
        Rect area = new Rect();
        view.getDrawingRect(area);
        // Turns the view's own rect into the list's coordinates, which dispatchTouchEvent expects.
        list.offsetDescendantRectToMyCoords(view, area);
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, area.exactCenterX(), area.exactCenterY(), 0));
        // The up comes 50 ms after the down at the same point, well short of a long press, so it
        // reads as a tap.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, area.exactCenterX(), area.exactCenterY(), 0));
        // Click handling is posted to the main looper, so it must be run before the caller looks
        // at the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a row of the list in the dialog shown last. */
    public static void pick(int listId, int position) {
        ListView list = dialog().findViewById(listId);
        // The shadow makes the ListView create its rows; without it getChildAt(position) returns
        // null.
        shadowOf(list).populateItems();
        list.performItemClick(list.getChildAt(position), position, position);
    }

    public static void click(View root, int id) {
        root.findViewById(id).performClick();
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void shown(Activity activity, int id) {
        AppTest.waitUntil(() -> activity.findViewById(id).getVisibility() == View.VISIBLE);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The message of the last dialog shown. */
    public static String alert() {
        return ((TextView) dialog().findViewById(android.R.id.message)).getText().toString();
    }
}
