/*
 * Renders a list of TimeWindow items as rows that show the start and end times and the abbreviated
 * start day. Both texts are coloured by whether the shared OcnSchedule is active. Rows are
 * recycled through a ViewHolder stored as the view tag, so child lookups by id happen only when a
 * row is first inflated. setOcnSchedule swaps the schedule that later getView calls use for
 * colouring.
 */
package be.obnonia.ocn.ui.main.schedule.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import be.obnonia.ocn.R;
import be.obnonia.ocn.model.OcnSchedule;
import be.obnonia.ocn.model.TimeWindow;
import be.obnonia.ocn.util.TimeUtils;

import java.util.List;

public class TimeWindowAdapter extends ArrayAdapter<TimeWindow> {
	private LayoutInflater inflater;
	/**
	 * Read on every getView call for its active flag, so it must be non-null before any row is
	 * drawn.
	 */
	private OcnSchedule mOcnSchedule;

	public TimeWindowAdapter(Context context, int textViewResourceId,
			List objects, OcnSchedule ocnSchedule) {
		super(context, textViewResourceId, objects);
		inflater = LayoutInflater.from(context);
		mOcnSchedule = ocnSchedule;
	}

	/**
	 * Rows already on screen keep their old colours until the list redraws them, because colours
	 * are applied only inside getView.
	 */
	public void setOcnSchedule(OcnSchedule ocnSchedule) {
		mOcnSchedule = ocnSchedule;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a freshly inflated row gets a new holder; a recycled convertView already carries
		// its holder in the tag read below.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.row_weektime, null);
			ViewHolder holder = new ViewHolder();
			holder.txtHourSlot = (TextView) convertView
					.findViewById(R.id.txtHourSlot);
			holder.txtDaySlot = (TextView) convertView
					.findViewById(R.id.txtDaySlot);
			holder.imgEditButton = (ImageView) convertView
					.findViewById(R.id.imgEditButton);
			holder.viewSlot = (LinearLayout) convertView
					.findViewById(R.id.viewSlot);
			convertView.setTag(holder);
		}

		ViewHolder holder = (ViewHolder) convertView.getTag();
		TimeWindow timeWindow = getItem(position);

		// Joins the from and to times with a dash; e.g. if getTime gives "08:00" and "12:00", the
		// row reads "08:00 - 12:00".
		holder.txtHourSlot.setText(timeWindow.getFrom().getTime() + " - "
				+ timeWindow.getTo().getTime());

		// Active schedule: purple hour text and dark gray day text. Inactive schedule: both texts
		// plain gray.
		holder.txtHourSlot.setTextColor(getContext()
				.getResources()
				.getColor(
						mOcnSchedule.isActive() ? R.color.obnonia_purple
								: R.color.obnonia_gray));
		// The day label comes only from the start point, so a window that ends on another day
		// still shows its starting day.
		holder.txtDaySlot.setText(TimeUtils.getAbbreviatedDayString(
				getContext(), timeWindow.getFrom().getDay()));

		holder.txtDaySlot.setTextColor(getContext()
				.getResources()
				.getColor(
						mOcnSchedule.isActive() ? R.color.obnonia_gray_dark
								: R.color.obnonia_gray));
		return convertView;
	}

	/**
	 * Caches the row's child views so recycled rows skip findViewById.
	 */
	static class ViewHolder {
		TextView txtHourSlot;
		TextView txtDaySlot;
		ImageView imgEditButton;
		LinearLayout viewSlot;
	}

}
