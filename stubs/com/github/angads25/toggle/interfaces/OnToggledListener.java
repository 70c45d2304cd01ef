/*
 * Stand-in for OnToggledListener of the toggle library com.github.angads25:toggle (1.0.x), which
 * no package registry the build uses serves: the callback the stand-in LabeledSwitch calls when
 * the user flips it.
 */
package com.github.angads25.toggle.interfaces;

import com.github.angads25.toggle.LabeledSwitch;

public interface OnToggledListener {
    void onSwitched(LabeledSwitch labeledSwitch, boolean isOn);
}
