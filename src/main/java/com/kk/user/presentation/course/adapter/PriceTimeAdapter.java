/*
 * Lists price options as selectable text cells, showing each PricesEntity's classes_times with one
 * cell marked as chosen. choosePosition picks the highlighted cell and returns to 0 on each
 * setData, so the first cell starts selected. A title can be queued for one position with
 * setOtherTitle; it is written into that entity's classes_times whenever setChoosePosition runs.
 * setOtherChoosePosition, by contrast, selects a cell and writes its title at once.
 */
package com.kk.user.presentation.course.adapter;

import android.text.TextUtils;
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

public class PriceTimeAdapter extends BaseAdapter {

    private List<PricesEntity> prices;
    /**
     * Index of the highlighted cell; it is not checked against the list size.
     */
    private int choosePosition = 0;
    /**
     * Position and text queued by setOtherTitle. A position of -1 or an empty title means nothing
     * is queued.
     */
    private int otherPosition = -1;
    private String otherTitle = "";

    /**
     * Empties the list given to setData itself, since the adapter holds it by reference.
     * choosePosition and the queued title are kept.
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
        // Returns the position itself, not the entity; callers needing data use getData.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PriceTimeViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new PriceTimeViewHolder();
            // Inflated from the application context with no parent.
            convertView = LayoutInflater.from(KKApplication.getApp().getApplicationContext()).inflate(R.layout.view_time_text, null);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.itemLayout = (LinearLayout) convertView.findViewById(R.id.rl_item_layout);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PriceTimeViewHolder) convertView.getTag();
        }
        PricesEntity pricesEntity = prices.get(position);
        // A null entity or null classes_times shows empty text, so a recycled cell does not keep
        // an old label.
        if (pricesEntity != null && pricesEntity.classes_times != null)
            viewHolder.timeView.setText(pricesEntity.classes_times);
        else
            viewHolder.timeView.setText("");
        if (choosePosition == position) {
            viewHolder.itemLayout.setBackgroundResource(R.drawable.calendar_bg_success);
            viewHolder.timeView.setTextColor(KKApplication.getApp().getResources().getColor(R.color.public_primary_color));
        } else {
            viewHolder.itemLayout.setBackgroundResource(R.drawable.calendar_bg_normal);
            viewHolder.timeView.setTextColor(KKApplication.getApp().getResources().getColor(R.color.public_content2_color));
        }
        return convertView;
    }

    public void setChoosePosition(int position) {
        choosePosition = position;
        // The queued title is rewritten on every selection, not just once. For example, after
        // setOtherTitle(3, title), each later setChoosePosition writes title into entity 3 again.
        if (otherPosition != -1 && !TextUtils.isEmpty(otherTitle)) {
            prices.get(otherPosition).classes_times = otherTitle;
            LogUtils.e(otherTitle + "" + otherPosition);
        }
        notifyDataSetChanged();
    }

    /**
     * The list is kept, not copied; a null list makes the count 0.
     */
    public void setData(List<PricesEntity> prices) {
        choosePosition = 0;
        this.prices = prices;
        notifyDataSetChanged();
    }

    public void setOtherChoosePosition(int position, String title) {
        choosePosition = position;
        // Overwrites the chosen entity's classes_times, so the change stays in the caller's data.
        prices.get(position).classes_times = title;
        notifyDataSetChanged();
    }

    /**
     * Only queues the title; nothing changes on screen until setChoosePosition runs.
     */
    public void setOtherTitle(int position, String title) {
        otherTitle = title;
        otherPosition = position;
        LogUtils.e(title + "" + position);
    }

    private static class PriceTimeViewHolder {
        private TextView timeView;
        private LinearLayout itemLayout;
    }
}
