/*
 * Shows gyms in a pull-to-refresh list, with name, distance, address and a star rating per row,
 * and reports taps to a GymClickListener. The list is shared by reference with the
 * PullToRefreshAdapter base class, so addData and clearAll change it in place instead of replacing
 * it. After setHeader(true), layout positions are shifted by one to skip a header row, both when
 * binding and when handling clicks. The holder registers itself as click listener on three views
 * and tells them apart by view id.
 */
package com.kk.user.presentation.course.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kk.replace.R;
import com.kk.tool.util.LogUtils;
import com.kk.user.presentation.course.offline.model.GymsEntity;
import com.kk.user.widget.ptr.KKPullToRefreshView;
import com.kk.user.widget.ptr.PullToRefreshAdapter;

import java.util.List;

/**
 * gym适配器
 *
 */

public class GymsAdapter extends PullToRefreshAdapter<GymsAdapter.GymViewHolder> {
    /**
     * The same list object is given to the superclass, and it is changed in place so both keep
     * seeing the same data.
     */
    private List<GymsEntity> gyms;
    private GymClickListener listener;
    /**
     * When true, layout position 0 belongs to a header, so the item index is the layout position
     * minus one.
     */
    private boolean          isHeader = false;

    public GymsAdapter(Context context, List<GymsEntity> gyms, KKPullToRefreshView loadMoreListView) {
        super(context, gyms, loadMoreListView);
        this.gyms = gyms;
    }

    /**
     * Replaces the contents instead of appending: a list of 5 followed by addData with 3 leaves 3
     * items.
     */
    public void addData(List<GymsEntity> gyms) {
        this.gyms.clear();
        this.gyms.addAll(gyms);
        LogUtils.e("---------", this.gyms);
        this.notifyDataSetChanged();
    }

    public void clearAll() {
        this.gyms.clear();
        this.notifyDataSetChanged();
    }

    /**
     * Must match whether the list really shows a header, or both binding and click indexes end up
     * one row off.
     */
    public void setHeader(boolean isHeader) {
        this.isHeader = isHeader;
    }

    public void setListener(GymClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindHolder(GymViewHolder holder, final int position) {
        GymsEntity gym;
        if (isHeader) {

            // Uses the holder's layout position instead of the position argument so the header
            // offset applies to where the row actually sits; with a header, layout position 3
            // binds gym index 2.
            gym = this.gyms.get(holder.getLayoutPosition() - 1);
        } else {
            gym = this.gyms.get(holder.getLayoutPosition());
        }

        // Null text fields are set to empty strings so a recycled row never keeps the previous
        // gym's text.
        if (gym.name != null) {
            holder.nameText.setText(gym.name);
        } else {
            holder.nameText.setText("");
        }

        if (gym.distance_show != null) {
            holder.distanceText.setText(gym.distance_show);
        } else {
            holder.distanceText.setText("");
        }

        if (gym.location != null) {
            holder.locationText.setText(gym.location);
        } else {
            holder.locationText.setText("");
        }

        // Stars are rebuilt from scratch on each bind because a recycled row still holds the
        // previous gym's star views.
        holder.starsContainer.removeAllViews();
        if (gym.stage > 0) {
            // 每10分一颗整星，余数显示半星
            int nums = (gym.stage / 10);
            // With a stage of 37, nums is 3, so three full stars are added, and 37 % 10 = 7 then
            // adds one half star. A stage from 1 to 9 gives nums 0, and since the half-star check
            // sits inside this branch, no star is shown.
            if (nums != 0) {
                // One LayoutParams instance is shared by every star view added in this bind.
                LinearLayout.LayoutParams ivParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                for (int i = 0; i < nums; i++) {
                    ImageView starImg = new ImageView(context);
                    starImg.setBackgroundResource(R.drawable.full_star);
                    holder.starsContainer.addView(starImg, ivParams);
                }
                if (gym.stage % 10 != 0) {
                    ImageView starImg = new ImageView(context);
                    starImg.setBackgroundResource(R.drawable.half_star);
                    holder.starsContainer.addView(starImg, ivParams);
                }
            }
        }

    }

    @Override
    public GymViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_gym, parent, false);
        GymViewHolder holder = new GymViewHolder(view);
        return holder;
    }

    public interface GymClickListener {
        void onItemClick(GymsEntity gym);

        void onDetailClick(String id);

        void onDistanceClick(String name);
    }

    public class GymViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public  TextView         nameText;
        public  TextView         distanceText;
        public  TextView         locationText;
        private LinearLayout     starsContainer;
        private LinearLayout     detailLayout;
        private RelativeLayout   itemLayout;

        public GymViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.names_textView);
            distanceText = view.findViewById(R.id.distances_textView);
            locationText = view.findViewById(R.id.gym_address_textView);
            detailLayout = (LinearLayout) view.findViewById(R.id.contents_layout);
            itemLayout = (RelativeLayout) view.findViewById(2131297627);
            starsContainer = (LinearLayout) view.findViewById(R.id.stars_container);
            // All three views send their taps to this holder's onClick, which tells them apart by
            // id.
            itemLayout.setOnClickListener(this);
            detailLayout.setOnClickListener(this);
            distanceText.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            if (listener != null) {
                // Worked out at click time from the current layout position, with the same header
                // offset used when binding.
                int index = isHeader ? getLayoutPosition() - 1 : getLayoutPosition();
                switch (v.getId()) {
                    case 2131297627:
                        listener.onItemClick(gyms.get(index));
                        break;
                    case R.id.contents_layout:
                        // The gym id is converted to a string before it is passed on.
                        listener.onDetailClick(String.valueOf(gyms.get(index).id));
                        break;
                    case R.id.distances_textView:
                        // A distance tap on a gym with a null name is ignored and the listener is
                        // not called.
                        if(gyms.get(index).name!=null){
                            listener.onDistanceClick(gyms.get(index).name);
                        }
                        break;
                }
            }
        }

        @Override
        public boolean onLongClick(View v) {
            return false;
        }
    }
}
