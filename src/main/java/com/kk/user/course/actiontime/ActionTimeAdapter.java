/*
 * Shows one list row per action duration entry, with the action name and its duration formatted by
 * DurationFormatter. Rows are recycled: a ViewHolder stored in each row's tag caches the two text
 * views, so they are looked up once per inflated row.
 */
package com.kk.user.course.actiontime;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.kk.user.R;
import com.kk.user.presentation.course.online.model.CourseEncodeResponse1;
import com.kk.user.utils.DurationFormatter;

import java.util.List;

public class ActionTimeAdapter extends BaseAdapter {
	private Context context = null;
	/**
	 * Held by reference, not copied, so changes to the caller's list appear once the adapter is
	 * told the data changed; it must not be null because getCount reads its size.
	 */
	private List<CourseEncodeResponse1.ActionDurationTimesBean> actionDurations ;
	
	public ActionTimeAdapter(Context context, List<CourseEncodeResponse1.ActionDurationTimesBean> actionDurations) {
		this.context = context;
		this.actionDurations = actionDurations;
	}

	@Override
	public int getCount() {
		return actionDurations.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.more_courser_time_item_layout, null);
			mHolder = new ViewHolder();
			mHolder.actionNameView = (TextView) convertView
					.findViewById(R.id.course_action_name);
			mHolder.durationView = (TextView) convertView
					.findViewById(R.id.course_action_duration);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}

		// position comes from the list widget and stays between 0 and getCount() minus 1, so it
		// indexes straight into the list.
		mHolder.actionNameView.setText(actionDurations.get(position).getAction_name());
		mHolder.durationView.setText(DurationFormatter.getTotalTime(actionDurations.get(position).getDuration_time()));
		return convertView;
	}

	static class ViewHolder {
		private TextView actionNameView;
		private TextView durationView;
	}
}
