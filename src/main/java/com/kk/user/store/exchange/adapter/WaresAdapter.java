/*
 * Shows store wares in a pull-to-refresh list and reports taps on them. addData replaces the whole
 * shared list and clearAll empties it, each followed by a notify. onBindHolder fills in the price,
 * the description, the name with its brackets stripped and a rounded image. Each row's holder
 * passes clicks to an optional WaresItemClickListener. setHeader tells the holders that one header
 * row sits before the wares, which shifts click positions by one.
 */
package com.kk.user.store.exchange.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kk.tool.image.ImageLoader;
import com.kk.tool.util.LogUtils;
import com.kk.user.KKApplication;
import com.kk.user.R;
import com.kk.user.presentation.store.model.WaresEntity;
import com.kk.user.widget.ptr.KKPullToRefreshView;
import com.kk.user.widget.ptr.PullToRefreshAdapter;

import java.util.List;

public class WaresAdapter extends PullToRefreshAdapter<WaresAdapter.WaresViewHolder> {

    /**
     * Set only through setHeader and never cleared; while it is true every reported click position
     * is reduced by one.
     */
    private boolean header = false;

    private List<WaresEntity> wares;

    private WaresItemClickListener listener;

    public WaresAdapter(Context context, List<WaresEntity> data, KKPullToRefreshView ptrView) {
        super(context, data, ptrView);
        this.wares = data;
    }

    /**
     * Clears before adding, so each call shows exactly the given list and never appends to it.
     */
    public void addData(List<WaresEntity> list) {
        wares.clear();
        wares.addAll(list);
        LogUtils.e("---------", wares);
        notifyDataSetChanged();
    }

    public void clearAll() {
        wares.clear();
        notifyDataSetChanged();
    }

    public void setHeader() {
        this.header = true;
    }

    public void setListener(WaresItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindHolder(WaresViewHolder holder, int position) {
        final WaresEntity entity = wares.get(position);

        if (entity.priceString != null) {
            holder.priceView.setText(entity.priceString);
        } else {
            holder.priceView.setText("");
        }

        if (entity.description != null) {
            holder.descView.setText(entity.description);

        } else {
            holder.descView.setText("");
        }

        if (entity.name != null) {
            // Both full-width bracket characters are removed wherever they appear, so 【New】Mat is
            // shown as NewMat.
            holder.nameView.setText(entity.name.replaceAll("】", "").replaceAll("【", ""));
        } else {
            holder.nameView.setText("");
        }
        ImageLoader.loadRoundCornerImage(KKApplication.getApp().getApplicationContext(), entity.avatar_pic, R.drawable.default_holder_bg, 4,holder.imageView);

    }


    @Override
    public WaresViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_ware, null);
        WaresViewHolder vh = new WaresViewHolder(v);
        return vh;
    }

    /**
     * Receives the tapped ware and its index in the wares list, already adjusted for a header row.
     */
    public interface WaresItemClickListener {
        void onItemClick(WaresEntity entity, int position);
    }

    public class WaresViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnLongClickListener {
        public TextView priceView;
        public ImageView imageView;
        public TextView descView;
        public TextView nameView;

        public WaresViewHolder(View view) {
            super(view);
            priceView = (TextView) view.findViewById(R.id.price);
            nameView = (TextView) view.findViewById(R.id.title);
            descView = (TextView) view.findViewById(R.id.desc);
            imageView = (ImageView) view.findViewById(R.id.ware_image);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // With no listener set, taps are ignored.
            if (listener != null) {
                // with a header row the adapter positions are shifted by one
                if (header) {
                    // With a header, a tap at layout position 3 reports wares.get(2) and index 2.
                    listener.onItemClick(wares.get(getLayoutPosition() - 1), getLayoutPosition() - 1);
                } else {
                    listener.onItemClick(wares.get(getLayoutPosition()), getLayoutPosition());
                }

            }
        }

        @Override
        public boolean onLongClick(View v) {
            return false;
        }
    }
}
