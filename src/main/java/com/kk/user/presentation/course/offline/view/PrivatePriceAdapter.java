/*
 * Adapts a list of private lesson price entries into rows showing a subtitle, a price divided by
 * 100 and a checked or unchecked icon. One row at a time is checked, tracked by choosePosition.
 * setData resets the check to the first row, and the setters move it. A row click does not move
 * the check itself; it only passes the position to the registered ItemClickCallback, so the caller
 * must call setChoosePosition.
 */
package com.kk.user.presentation.course.offline.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.kk.tool.util.LogUtils;
import com.kk.user.R;
import com.kk.user.presentation.course.offline.model.ResponseOrangeRecharge;

import java.util.List;

/**
 * 类描述： 私教课列表适配器
 */

public class PrivatePriceAdapter extends BaseAdapter {
    private Context context;
    /**
     * Index of the checked row; 0 makes the first row start checked, and an index outside the list
     * checks none.
     */
    private int choosePosition = 0;
    private List<ResponseOrangeRecharge.ResEntity.PrivatePriceInfosEntity> priceInfos;
    private CourseDetailActivity.ItemClickCallback itemClickListener;

    public PrivatePriceAdapter(Context context) {
        this.context = context;
    }

    public void clearAll() {
        if (priceInfos != null) {
            priceInfos.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are drawn before setData.
        return priceInfos == null ? 0 : priceInfos.size();
    }

    public List<ResponseOrangeRecharge.ResEntity.PrivatePriceInfosEntity> getData() {
        return priceInfos;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Each row is inflated once and its child views are cached in a ViewHolder kept as the
            // view's tag, so recycled rows skip findViewById.
            convertView = View.inflate(context, R.layout.layout_private_price_item, null);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.mItemStateIv);
            holder.subtitleText = (TextView) convertView.findViewById(R.id.mSubTitle);
            holder.priceText = (TextView) convertView.findViewById(R.id.mTvPrice);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ResponseOrangeRecharge.ResEntity.PrivatePriceInfosEntity item = priceInfos.get(position);
        if (item != null) {

            if (item.getPrice() != null) {
                // The price string is parsed as an int and integer-divided by 100, so "12999"
                // shows as "¥129". A non-numeric string throws NumberFormatException.
                holder.priceText.setText("¥" + Integer.parseInt(item.getPrice()) / 100);
            } else {
                // Clearing is needed because a recycled row may still show another item's price.
                holder.priceText.setText("");
            }
            holder.subtitleText.setText(item.getSubtitle());


        }
        // The icon is set on every bind, so a recycled row never keeps a stale checkmark.
        if (choosePosition == position) {
            holder.icon.setBackgroundResource(R.drawable.icon_checked_private_price);
        } else {
            holder.icon.setBackgroundResource(R.drawable.icon_un_checked_private_price);
        }

        // A new listener is attached on each bind to capture this row's position; with no callback
        // registered, a click does nothing.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.myItemClick(position);
                }

            }
        });
        return convertView;
    }

    public void setChoosePosition(int choosePosition) {
        this.choosePosition = choosePosition;
        if (otherChoosePosition != -1 && !TextUtils.isEmpty(otherTitle)) {
            getCount();
        }
        notifyDataSetChanged();
    }

    public void setData(List<ResponseOrangeRecharge.ResEntity.PrivatePriceInfosEntity> priceEntities) {
        choosePosition = 0;
        this.priceInfos = priceEntities;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(CourseDetailActivity.ItemClickCallback itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private class ViewHolder {
        private ImageView icon;
        private TextView subtitleText;
        private TextView priceText;
    }

    private int otherChoosePosition = (int) (-1);
    private String otherTitle = "";

    public void setOtherChoosePosition(int otherChoosePosition, String otherTitle1) {
        this.choosePosition = otherChoosePosition;
        notifyDataSetChanged();
    }

    /**
     * Stores the title and position and logs them without redrawing the list.
     */
    public void setOtherTitle(int otherChoosePosition, String otherTitle1) {
        this.otherTitle = otherTitle1;
        this.otherChoosePosition = otherChoosePosition;
        LogUtils.e(otherTitle1 + otherChoosePosition);
    }
}
