/*
 * Reads a backgroundAlpha attribute, inflates view_progress_dialog into itself and binds the three
 * children. It then applies the alpha to the background image and starts the rotation on the
 * indicator image. Touch handling depends on the current visibility, so callers show and hide the
 * overlay with setVisibility.
 */
package be.obnonia.ocn.ui.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import be.obnonia.ocn.R;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obravia.android.graphics.view.ViewCompat;

/**
 * Progress overlay with a rotating indicator over a background whose
 * intensity is set from xml. While visible it swallows all touches.
 */
public class ProgressDialog extends FrameLayout {

    @InjectView(R.id.imgBackground)
    ImageView imgBackground;
    @InjectView(R.id.imgProgressDialog)
    ImageView imgProgressDialog;
    @InjectView(R.id.viewBackground)
    FrameLayout viewBackground;

    public ProgressDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a =
                context.obtainStyledAttributes(attrs, R.styleable.ProgressDialog, 0, 0);
        // Defaults to 0, fully transparent.
        float alpha = a.getFloat(R.styleable.ProgressDialog_backgroundAlpha, 0f);
        // The TypedArray is recycled as soon as the float has been read, before any other work.
        a.recycle();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
        );
        // If no inflater is returned, nothing is inflated and the child fields stay null.
        if (inflater != null) {
            View view = inflater.inflate(R.layout.view_progress_dialog, this);
            ButterKnife.inject(this, view);

            // Converts the 0..1 float into a 0..255 alpha: 0.5 gives (int) 127.5 = 127, 1 gives
            // 255, and the default 0 gives 0.
            ViewCompat.setAlpha(imgBackground, (int) (255f * alpha));

            AnimationHelper.rotate(imgProgressDialog, context);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While visible it returns true without calling super, so children underneath never get
        // the touches; otherwise the parent decides.
        return getVisibility() == View.VISIBLE || super.onInterceptTouchEvent(ev);
    }
}
