// Stand-in for net.simonvt's backported TimePicker, which is not served here. The app uses it only
// as a type (TimePickerDialog's listener), so it is a bare view that never reports a time.
package net.simonvt.timepicker;

import android.content.Context;
import android.widget.FrameLayout;

public class TimePicker extends FrameLayout {

    public interface OnTimeChangedListener {
        void onTimeChanged(TimePicker view, int hourOfDay, int minute);
    }

    public TimePicker(Context context) {
        super(context);
    }
}
