/*
 * Catches a finger lifted over a clickable span and sends the tap to one listener, passing it the
 * TextView; the span's own click action is not run then.
 */
package be.obnonia.ocn.util;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Lets the links of a text act in the app: a tap on a link calls the listener instead of opening
 * the link's target.
 */
public class ActionLinkMovementMethod extends LinkMovementMethod {

    private final View.OnClickListener mListener;

    public ActionLinkMovementMethod(View.OnClickListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Turns the touch point into layout coordinates by taking away the padding and adding
            // the scroll offset.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);

            // Any ClickableSpan at the touched character counts; returning true consumes the
            // event.
            if (buffer.getSpans(offset, offset, ClickableSpan.class).length > 0) {
                mListener.onClick(widget);
                return true;
            }
        }
        // Other events, and lifts away from links, get LinkMovementMethod's normal handling.
        return super.onTouchEvent(widget, buffer, event);
    }
}
