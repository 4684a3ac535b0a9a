/*
 * Binds a list of order detail entries to the rows of a list view. Each row shows a title, a time
 * string, a status text and an info text whose color depends on the entry's type. setDatas
 * replaces the whole list, and getView reads from that list by position. Each row keeps a
 * ViewHolder in its tag, so a recycled row skips the view lookups.
 */
package com.kk.user.loseweight.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.kk.user.R;
import com.kk.user.loseweight.response.OrderListResponse.OrderListData.OrderDetail;

import java.util.ArrayList;
import java.util.List;

public class LoseWeightOrderAdapter extends BaseAdapter {
    private List<OrderDetail> items;
    private Context context;

    public LoseWeightOrderAdapter() {
    }

    /**
     * Starts with an empty list, so getCount returns 0 until setDatas is called.
     */
    public LoseWeightOrderAdapter(Context context) {
        this.items = new ArrayList<>();
        this.context = context;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the ID, so IDs shift whenever the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, 2131493268, null);
            holder = new ViewHolder();
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
            holder.ctimeText = (TextView) convertView.findViewById(R.id.tv_ctime);
            holder.statusInfoText = (TextView) convertView.findViewById(R.id.tv_act_status);
            holder.infoText = (TextView) convertView.findViewById(R.id.tv_act_val);
            // Saved before any color is set, so this is the layout's own info color. It is needed
            // to reset a recycled row whose previous entry had type 1 or 2.
            holder.defaultInfoColors = holder.infoText.getTextColors();
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        OrderDetail detail = items.get(position);
        if (detail != null) {
            holder.titleText.setText(detail.getTitle());
            holder.ctimeText.setText(detail.getCtime_str());
            holder.statusInfoText.setText(detail.getStatus_info());
            holder.infoText.setText(detail.getInfo());
            // Types 1 and 2 set a color; any other type gets the layout's original info color.
            if (detail.getType() == 1) {
                holder.infoText.setTextColor(context.getResources().getColor(2131099838));
            } else if (detail.getType() == 2) {
                holder.infoText.setTextColor(Color.BLACK);
            } else {
                holder.infoText.setTextColor(holder.defaultInfoColors);
            }
        }
        return convertView;
    }

    /**
     * Copies the entries into the adapter's own list rather than keeping the caller's list. It
     * does not notify the view, so callers call notifyDataSetChanged afterwards to redraw the
     * rows.
     */
    public void setDatas(List<OrderDetail> details) {
        items.clear();
        items.addAll(details);
    }

    class ViewHolder {
        private TextView titleText;
        private TextView ctimeText;
        private TextView statusInfoText;
        private TextView infoText;
        private android.content.res.ColorStateList defaultInfoColors;
    }
}
