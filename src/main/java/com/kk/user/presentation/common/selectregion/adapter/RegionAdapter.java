/*
 * Shows a list of city names in a RecyclerView, one text row per CityInfo, and reports the tapped
 * row's position to a listener set through setSelectRegionItemClick. The list passed to the
 * constructor is kept and refilled in place by setData, so the caller's list changes too.
 */
package com.kk.user.presentation.common.selectregion.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kk.tool.util.KKClickListener;
import com.kk.user.R;
import com.kk.user.presentation.common.selectregion.CityInfo;

import java.util.List;

/**
 *
 * 页面：区域选择 - 城市选择
 */

public class RegionAdapter extends RecyclerView.Adapter<RegionAdapter.RegionViewHolder> {
    public List<CityInfo> regions;
    private RegionAdapter.ItemClickListener clickListener;

    public RegionAdapter(List<CityInfo> regions) {
        this.regions = regions;
    }

    /**
     * A null list counts as zero rows rather than failing.
     */
    public int getItemCount() {
        return this.regions == null ? 0 : this.regions.size();
    }

    /**
     * Empties the held list and copies the new items into it, then redraws every row; the list
     * object itself is never replaced.
     */
    public void setData(List<CityInfo> regions) {
        this.regions.clear();
        this.regions.addAll(regions);
        this.notifyDataSetChanged();
    }

    public void setSelectRegionItemClick(RegionAdapter.ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void onBindViewHolder(RegionViewHolder holder, final int position) {
        holder.cityView.setText((this.regions.get(holder.getLayoutPosition())).getCity_name());
        // The click handler captures the bound position and passes it to the listener; with no
        // listener set, a tap does nothing.
        holder.cityView.setOnClickListener(new KKClickListener() {
            protected void onKKClick(View v) {
                if(RegionAdapter.this.clickListener != null) {
                    RegionAdapter.this.clickListener.onItemClick(position);
                }

            }
        });
    }

    public RegionAdapter.RegionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the row without a parent, so no parent layout parameters are applied to it.
        View view = View.inflate(parent.getContext(), R.layout.select_region_city_item_layout, null);
        return new RegionAdapter.RegionViewHolder(view);
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    static class RegionViewHolder extends RecyclerView.ViewHolder {
        public TextView cityView;

        public RegionViewHolder(View itemView) {
            super(itemView);
            this.cityView = itemView.findViewById(R.id.region_name_view);
        }
    }
}
