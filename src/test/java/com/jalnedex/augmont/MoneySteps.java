package com.jalnedex.augmont;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnedex.augmont.activity.Screens;

/** Steps shared by the tests of selling, bank accounts, withdrawal, passbook and vault. */
public final class MoneySteps {

    private MoneySteps() {
    }

    /** Lays the view's window out on a phone's screen, so that lists bind their rows. */
    public static void layout(View view) {
        View root = view.getRootView();
        // An exact 1080x1920 px pass. Without a measure and layout pass a RecyclerView has no size
        // and binds no rows.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** A finger's tap on a row of a list that listens to touches. */
    public static void tapRow(RecyclerView list, int position) {
        // Layout comes first so the row at this position exists as a child before it is tapped.
        layout(list);
        Screens.tap(list, position);
    }
}
