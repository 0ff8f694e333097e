/*
 * Switch that can change its checked state without notifying its listener. It keeps its own copy
 * of the listener set through setOnCheckedChangeListener. silentlySetChecked removes that listener
 * from the parent, sets the state and then puts it back.
 */
package be.obnonia.ocn.ui.util;

import android.content.Context;
import android.util.AttributeSet;

import org.jraf.android.backport.switchwidget.Switch;

public class SilentSwitch extends Switch {

    /**
     * Copy of the last listener passed in, kept so that it can be put back after a silent change.
     */
    private OnCheckedChangeListener listener;

    public SilentSwitch(Context context) {
        super(context);
    }

    public SilentSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        super.setOnCheckedChangeListener(listener);

        // Keeping the copy here means silentlySetChecked restores whatever listener was most
        // recently set, including null.
        this.listener = listener;
    }

    /**
     * For example, with a listener attached, silentlySetChecked(true) on an unchecked switch
     * checks it and the listener is not called.
     */
    public void silentlySetChecked(boolean checked) {
        toggleListener(false);
        setChecked(checked);
        toggleListener(true);
    }

    /**
     * Always goes through super so that the saved copy is not overwritten with null.
     */
    private void toggleListener(boolean on) {
        if (on) {
            super.setOnCheckedChangeListener(listener);
        } else {
            super.setOnCheckedChangeListener(null);
        }
    }
}
