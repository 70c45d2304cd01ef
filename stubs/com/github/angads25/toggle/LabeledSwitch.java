/*
 * Stand-in for LabeledSwitch of the toggle library com.github.angads25:toggle (1.0.x), which no
 * package registry the build uses serves. It keeps the library's names for the members the app
 * calls: setOn sets the state without telling the listener, and a tap flips the state and tells
 * the OnToggledListener set with setOnToggledListener. It is drawn as an AppCompat switch.
 */
package com.github.angads25.toggle;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

import com.github.angads25.toggle.interfaces.OnToggledListener;

public class LabeledSwitch extends SwitchCompat {

    private OnToggledListener onToggledListener;

    public LabeledSwitch(Context context) {
        super(context);
    }

    public LabeledSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LabeledSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Sets the state as the app tells it; the listener hears only of the user's taps. */
    public void setOn(boolean on) {
        setChecked(on);
    }

    public void setOnToggledListener(OnToggledListener onToggledListener) {
        this.onToggledListener = onToggledListener;
    }

    /** A tap (performClick) lands here: flip the state, then tell the listener the new one. */
    @Override
    public void toggle() {
        super.toggle();
        if (onToggledListener != null) {
            onToggledListener.onSwitched(this, isChecked());
        }
    }
}
