/*
 * Stand-in for the LabeledSwitch view of the angads25 toggle library, which no registry serves.
 * Here it is a plain SwitchCompat, so the profile layout can inflate it as a working switch.
 */
package com.github.angads25.toggle.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

public class LabeledSwitch extends SwitchCompat {

    public LabeledSwitch(Context context) {
        super(context);
    }

    public LabeledSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
