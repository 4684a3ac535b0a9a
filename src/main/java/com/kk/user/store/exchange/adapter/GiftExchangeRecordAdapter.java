/*
 * Shows gift exchange records in a pull-to-refresh list. The adapter keeps the same list object it
 * passes to PullToRefreshAdapter, and addData and clearAll change that list in place before
 * notifying. onBindHolder reads from that list by position. Each row shows the first picture from
 * a JSON array, the gift name, the points cost and a reformatted exchange time, plus the
 * recipient's name, phone and address. Any missing field is written as an empty string, so a
 * reused row does not keep the previous record's text.
 */
package com.kk.user.store.exchange.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.kk.tool.image.ImageLoader;
import com.kk.tool.util.LogUtils;
import com.kk.user.KKApplication;
import com.kk.user.R;
import com.kk.user.presentation.store.model.GiftExchangeRecordItemEntity;
import com.kk.user.widget.ptr.KKPullToRefreshView;
import com.kk.user.widget.ptr.PullToRefreshAdapter;

import java.util.List;

public class GiftExchangeRecordAdapter extends PullToRefreshAdapter<GiftExchangeRecordAdapter.GiftRecordViewHolder> {

    /**
     * The caller's own list instance, so anyone holding it sees the changes made by addData and
     * clearAll.
     */
    private List<GiftExchangeRecordItemEntity> records;

    public GiftExchangeRecordAdapter(Context c, List data, KKPullToRefreshView ptrView) {
        super(c, data, ptrView);
        this.records = data;
    }

    /**
     * With append false the new records replace the old ones; with append true they go after the
     * existing rows.
     */
    public void addData(List<GiftExchangeRecordItemEntity> list, boolean append) {
        if (!append) records.clear();
        records.addAll(list);
        notifyDataSetChanged();
    }

    public void clearAll() {
        records.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindHolder(GiftRecordViewHolder holder, int position) {
        holder.position = position;
        GiftExchangeRecordItemEntity item = records.get(position);
        String image = null;
        // gift_pic holds a JSON array; the first entry is shown
        if (!TextUtils.isEmpty(item.gift_pic)) {
            // For a value like ["a.jpg","b.jpg"] only a.jpg is used; an empty array leaves image
            // null, and null is passed to ImageLoader together with the default drawable.
            List<String> list = JSON.parseArray(item.gift_pic, String.class);
            if (list != null && !list.isEmpty())
                image = list.get(0);
        }
        LogUtils.e(image+"======================");
        ImageLoader.loadNormalImage(KKApplication.getApp().getApplicationContext(), image, R.drawable.default_no_image_teacher_icon, holder.image);

        if(item.gift_name != null) {
            holder.giftName.setText(item.gift_name);
        }
        else {
            holder.giftName.setText("");
        }
        // The points value is converted to text and inserted into the define_points_cost format
        // string.
        holder.points.setText(String.format(KKApplication.getApp().getApplicationContext().getResources().getString(R.string.define_points_cost), String.valueOf(item.points)));

        String exTime = item.exchange_time;
        if(!TextUtils.isEmpty(exTime)) {
            // The year and month markers become dashes and the day marker is dropped, so Y年M月D日
            // becomes Y-M-D before it goes into the exchange_time format.
            holder.exchangeTime.setText(String.format(KKApplication.getApp().getApplicationContext().getResources().getString(R.string.exchange_time), exTime.replace("年","-").replace("月","-").replace("日","") + ""));
        }
        else {
            holder.exchangeTime.setText("" );
        }

        if(item.mail_name != null) {
            holder.mailName.setText(String.format(KKApplication.getApp().getApplicationContext().getResources().getString(R.string.recipients_name), item.mail_name));
        }
        else {
            holder.mailName.setText( "");
        }

        if(item.mail_tele != null) {
            holder.mailTele.setText(item.mail_tele);
        }
        else {
            holder.mailTele.setText("" );
        }

        if(item.address!= null) {
            holder.address.setText(item.address);
        }
        else {
            holder.address.setText("");
        }

    }

    @Override
    public GiftRecordViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.gift_record_item, null);
        GiftRecordViewHolder vh = new GiftRecordViewHolder(v);
        return vh;
    }

    /**
     * Looks up the row's views once in the constructor, so each bind only sets text and images.
     */
    public class GiftRecordViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnLongClickListener {
        private ImageView image;
        private TextView giftName,exchangeTime,points,mailName,mailTele,address;
        /**
         * Rewritten on every bind because holders are reused for different rows.
         */
        public int position;
        public GiftRecordViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.gift_image);
            giftName = (TextView)view.findViewById(R.id.gift_name);
            exchangeTime = (TextView)view.findViewById(R.id.exchange_time);
            points = (TextView)view.findViewById(R.id.points_cost);
            mailName = (TextView)view.findViewById(R.id.recipients_name);
            address = (TextView)view.findViewById(R.id.address);
            mailTele = (TextView)view.findViewById(R.id.recipients_tele);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

        }

        @Override
        public boolean onLongClick(View v) {
            return false;
        }

    }
}
