/*
 * Builds each drawer row in code, with an ImageView at child 0 and a TextView at child 1, and
 * reuses rows Android hands back. getView depends on that child order when it fills a recycled
 * row, and it sets the colours on every call.
 */
package be.obnonia.ocn.ui.main;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import be.obnonia.ocn.R;
import be.obnonia.ocn.core.view.DrawerFragment;

import java.util.List;

/**
 * The drawer's menu: one row per screen with its icon and title; the screen that is shown is
 * highlighted.
 */
public class DrawerAdapter extends ArrayAdapter<DrawerFragment> {

    public DrawerAdapter(Context context, List<DrawerFragment> items) {
        super(context, 0, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because every recycled row passed back was made by this method.
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(getContext());
            row.setGravity(Gravity.CENTER_VERTICAL);
            // 12 dp in pixels; at density 2.0 that gives 24 px.
            int padding = dp(12);
            row.setPadding(padding, padding, padding, padding);

            row.addView(new ImageView(getContext()), new LinearLayout.LayoutParams(dp(32), dp(32)));
            TextView title = new TextView(getContext());
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            title.setPadding(padding, 0, 0, 0);
            row.addView(title);
        }

        DrawerFragment item = getItem(position);
        ((ImageView) row.getChildAt(0)).setImageResource(item.getImageResource());
        TextView title = (TextView) row.getChildAt(1);
        title.setText(item.getTitle());

        // Both colours are set on each call, so a recycled row that was selected loses its
        // highlight when it shows another item.
        boolean selected = item.isSelected();
        row.setBackgroundColor(selected ? getContext().getResources().getColor(R.color.obnonia_purple_light) : Color.TRANSPARENT);
        title.setTextColor(selected ? getContext().getResources().getColor(R.color.obnonia_purple) : Color.BLACK);
        return row;
    }

    /**
     * applyDimension multiplies by the screen density and the cast drops the fraction; 32 dp at
     * density 1.5 becomes 48 px.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }
}
