/*
 * A TimePicker subclass with no added behaviour; its constructors forward to the platform's, so it
 * can be built in code or inflated from XML with attributes and a style.
 */
package be.obnonia.ocn.ui.main.schedule.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TimePicker;

public class StepTimePicker extends TimePicker {
    public StepTimePicker(Context context) {
        super(context);
    }

    public StepTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StepTimePicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
