/*
 * Shows each top subject entry as an IntelligentTitleUnit with its name and icon, and forwards
 * taps to a UnitClickListener with the entry's ty flag, subject show id and name.
 * setTopSubjectShowListBeans swaps the list and redraws every row.
 */
package com.kk.user.presentation.intelligent.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.kk.user.R;
import com.kk.user.presentation.course.offline.model.GymShowlistResult;
import com.kk.user.presentation.intelligent.view.IntelligentTitleUnit;

import java.util.List;

public class UnitListAdapter  extends RecyclerView.Adapter<UnitListAdapter.UnitViewHolder> {

    private List<GymShowlistResult.ResBean.TopSubjectShowListBean> topSubjectBeans;
    private UnitClickListener unitListener;

    public UnitListAdapter(List<GymShowlistResult.ResBean.TopSubjectShowListBean> topSubjectBeans) {
        this.topSubjectBeans = topSubjectBeans;
    }

    @Override
    public int getItemCount() {
        // The list must not be null, because its size is read directly.
        return topSubjectBeans.size();
    }

    public void setOnUnitClickListener(UnitClickListener listener){
        this.unitListener = listener;
    }

    public void setTopSubjectShowListBeans(List<GymShowlistResult.ResBean.TopSubjectShowListBean> topSubjectBeans) {
        this.topSubjectBeans = topSubjectBeans;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(UnitViewHolder holder, final int position) {
        holder.unitView.setUnitTitleText(topSubjectBeans.get(position).getName());
        holder.unitView.setUnitTitleIcon(topSubjectBeans.get(position).getPic());
        // The title and icon are bound before this check, so rows still display without a listener
        // but get no click handler. A listener set later only takes effect on rows bound after it.
        if (unitListener == null) return;
        holder.unitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All three values are read from the list at tap time, at the position captured
                // when the row was bound.
                unitListener.onUnit(topSubjectBeans.get(position).isTy(), topSubjectBeans.get(position).getSubject_show_id(), topSubjectBeans.get(position).getName());

            }
        });

    }

    @Override
    public UnitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        return new UnitViewHolder(layoutInflater.inflate(R.layout.item_unit, parent, false));
    }

    /**
     * ViewHolder
     */
    class UnitViewHolder extends RecyclerView.ViewHolder {

        private IntelligentTitleUnit unitView;

        public UnitViewHolder(View itemView) {
            super(itemView);

            // The row's container_layout view is cast to IntelligentTitleUnit, so item_unit must
            // use that id on a view of that type.
            unitView = (IntelligentTitleUnit) itemView.findViewById(R.id.container_layout);

        }
    }

    public interface UnitClickListener {

        /**
         * ty is passed through unchanged from isTy, and id is the subject show id.
         */
        void onUnit(boolean ty, int id, String name);
    }
}
