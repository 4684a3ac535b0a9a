/*
 * Binds a list of date entries to rows that show each entry's week string, and reports a tapped
 * row to a registered listener. The list is held by reference. setData replaces it and redraws
 * every row. Each row's click passes its index, both date titles and its date string to
 * DateSelectListener. Nothing is reported until a listener is set.
 */
package com.kk.user.fight.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kk.user.R;
import com.kk.user.entity.fight.ResponseGymListNewEntity;

import java.util.List;

public class DateAdapter extends RecyclerView.Adapter<DateAdapter.DateViewHolder> {
    
    private List<ResponseGymListNewEntity.DateVoListBean> dates;
    private DateSelectListener dateListener;

    public DateAdapter(List<ResponseGymListNewEntity.DateVoListBean> dates) {
        this.dates = dates;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, because the constructor and setData store it as given and
        // size() is read directly.
        return dates.size();
    }
    
    public void setData(List<ResponseGymListNewEntity.DateVoListBean> dates){
        this.dates = dates;
        // This is a full refresh, since no difference between the old and new list is worked out.
        notifyDataSetChanged();
    }


    public interface DateSelectListener{
        void positions(int position, String dateTitle1, String dateTitle2,String dateStr);
    }

    /**
     * Only one listener is kept. A later call replaces the earlier one, and passing null stops
     * click reports.
     */
    public void setOnFightCityListener(DateSelectListener listener){
        this.dateListener = listener;
    }

    @Override
    public void onBindViewHolder(DateViewHolder holder, final int position) {


        holder.weekText.setText(dates.get(position).getWeek_str());
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dateListener != null){
                    // The dates field is read when the click happens, so after setData the lookup
                    // uses the current list at the position captured during binding.
                    dateListener.positions(position,dates.get(position).getDate_title1(),dates.get(position).getDate_title2(),dates.get(position).getDate_str());
                }
            }
        });
    }

    @Override
    public DateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DateViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131493145, parent, false));
    }

    class DateViewHolder extends RecyclerView.ViewHolder {
        private TextView weekText;
        private LinearLayout container;

        public DateViewHolder(View itemView) {
            super(itemView);
            weekText = itemView.findViewById(R.id.tv_week);
            container = itemView.findViewById(R.id.ll_container);
        }
    }
}
