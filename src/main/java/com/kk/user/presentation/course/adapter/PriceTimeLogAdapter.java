/*
 * Works like the price cell adapter beside it: it shows each PricesEntity's classes_times as a
 * cell and highlights choosePosition, which setData resets to 0. A title queued by setOtherTitle
 * is written into its entity on every setChoosePosition, and setOtherChoosePosition writes a title
 * directly. This variant differs in its selected and normal background drawables and in logging
 * each getView call.
 */
package com.kk.user.presentation.course.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kk.replace.R;
import com.kk.tool.util.LogUtils;
import com.kk.user.KKApplication;
import com.kk.user.presentation.course.offline.model.PricesEntity;

import java.util.List;

public class PriceTimeLogAdapter extends BaseAdapter {

    private List<PricesEntity> prices;
    /**
     * Highlighted index; starts at 0 and is not range-checked.
     */
    private int choosePosition = 0;
    /**
     * Queued position and title. Nothing is applied while the position is -1 or the title is
     * empty.
     */
    private int otherPosition = -1;
    private String otherTitle = "";

    /**
     * Clears the caller's own list object held from setData, then redraws.
     */
    public void ClearAll()
    {
        if(prices!=null)
        {
            prices.clear();
            notifyDataSetChanged();
        }
    }
    @Override
    public int getCount() {
        if (prices == null)
            return 0;
        return prices.size();
    }

    public List<PricesEntity> getData(){
        return prices;
    }

    @Override
    public Object getItem(int position) {
        // Gives back the position rather than the PricesEntity.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PriceTimeLogViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new PriceTimeLogViewHolder();
            // No parent is passed to the inflater, and the application context is used instead of
            // the parent's.
            convertView = LayoutInflater.from(KKApplication.getApp().getApplicationContext()).inflate(R.layout.view_time_text, null);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.itemLayout = (LinearLayout) convertView.findViewById(R.id.rl_item_layout);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PriceTimeLogViewHolder) convertView.getTag();
        }
        PricesEntity pricesEntity = prices.get(position);
        // Falls back to empty text when the entity or its classes_times is null.
        if (pricesEntity != null && pricesEntity.classes_times != null)
            viewHolder.timeView.setText(pricesEntity.classes_times);
        else
            viewHolder.timeView.setText("");
        // Logs the position under tag wl on every cell bind.
        Log.e("wl","getView: " + position);
        // Uses calendar_bg_selected for the chosen cell and calendar_bg_normal_login for the
        // others.
        if (choosePosition == position) {
            viewHolder.itemLayout.setBackgroundResource(R.drawable.calendar_bg_selected);
            viewHolder.timeView.setTextColor(KKApplication.getApp().getResources().getColor(R.color.public_primary_color));
        } else {
            viewHolder.itemLayout.setBackgroundResource(R.drawable.calendar_bg_normal_login);
            viewHolder.timeView.setTextColor(KKApplication.getApp().getResources().getColor(R.color.public_content2_color));
        }
        return convertView;
    }

    public void setChoosePosition(int position) {
        choosePosition = position;
        // Reapplies the queued title on each call. For example, setOtherTitle(1, t) followed by
        // two setChoosePosition calls writes t into entity 1 twice.
        if (otherPosition != -1 && !TextUtils.isEmpty(otherTitle)) {
            prices.get(otherPosition).classes_times = otherTitle;
            LogUtils.e(otherTitle + "" + otherPosition);
        }
        notifyDataSetChanged();
    }

    /**
     * Stores the list by reference and selects the first cell again.
     */
    public void setData(List<PricesEntity> prices) {
        choosePosition = 0;
        this.prices = prices;
        notifyDataSetChanged();
    }

    public void setOtherChoosePosition(int position, String title) {
        choosePosition = position;
        // The title is written straight into the entity, changing the caller's data as well as the
        // screen.
        prices.get(position).classes_times = title;
        notifyDataSetChanged();
    }

    /**
     * Stores the title for later; setChoosePosition is what applies it.
     */
    public void setOtherTitle(int position, String title) {
        otherTitle = title;
        otherPosition = position;
        LogUtils.e(title + "" + position);
    }

    private static class PriceTimeLogViewHolder {
        private TextView timeView;
        private LinearLayout itemLayout;
    }
}
