/*
 * Lists heart-rate readings as rows of date and value inside the pull-to-refresh list. The adapter
 * keeps the caller's list object, which addData and clearAll change in place before redrawing the
 * whole list. Each row is built from one HeartsEntity at the bound index.
 */
package com.kk.user.presentation.equip.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kk.user.R;
import com.kk.user.presentation.equip.model.HeartRateEntity;
import com.kk.user.widget.ptr.KKPullToRefreshView;
import com.kk.user.widget.ptr.PullToRefreshAdapter;

import java.util.List;

public class HeartRateAdapter extends PullToRefreshAdapter<HeartRateAdapter.HeartRateViewHolder> {

    private List<HeartRateEntity.HeartsEntity> heartRates;

    public HeartRateAdapter(Context context, List heartRates, KKPullToRefreshView refreshView) {
        super(context, heartRates, refreshView);
        // heartRates is the same list handed to the base class, so both always see the same
        // readings.
        this.heartRates = heartRates;
    }

    public class HeartRateViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener{

        public TextView dateView;
        public TextView rateView;
        public int position;

        public HeartRateViewHolder(View itemView) {
            super(itemView);
            dateView = (TextView) itemView.findViewById(R.id.dateView);
            rateView = (TextView) itemView.findViewById(R.id.heartRateView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
        }

        @Override
        public boolean onLongClick(View view) {
            return false;
        }
    }

    public void addData(List data, boolean isRefresh){
        // With isRefresh false, existing readings are dropped before the new ones are added; with
        // true, they are appended. Example: five readings plus a batch of three give three rows
        // when false and eight rows when true.
        if (!isRefresh){
            heartRates.clear();
        }
        heartRates.addAll(data);
        notifyDataSetChanged();
    }

    public void clearAll(){
        // Removes every reading from the shared list and redraws, leaving no rows.
        heartRates.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindHolder(HeartRateViewHolder heartRateViewHolder, int i) {
        heartRateViewHolder.position = i;
        HeartRateEntity.HeartsEntity entity = heartRates.get(i);
        // A null or empty date shows as a blank field, which clears any text a reused row still
        // held.
        if (!TextUtils.isEmpty(entity.getDate())){
            heartRateViewHolder.dateView.setText(entity.getDate());
        } else {
            heartRateViewHolder.dateView.setText("");
        }
        // String.valueOf converts the reading to text before it is shown.
        heartRateViewHolder.rateView.setText(String.valueOf(entity.getHeart_rate()));
    }

    @Override
    public HeartRateViewHolder onCreateHolder(ViewGroup viewGroup, int i) {
        // Each row is inflated from the item_heart_rate layout.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_heart_rate, null);
        HeartRateViewHolder holder = new HeartRateViewHolder(view);
        return holder;
    }
}
