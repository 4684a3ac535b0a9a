/*
 * Shows gyms grouped under city headings in one RecyclerView. setData flattens the response into a
 * single list in which each city adds a type 1 header entry followed by its gyms as type 2
 * entries. getItemViewType returns that type, and onCreateViewHolder picks the matching layout and
 * holder. Taps on a gym row pass the gym entity to the RecyclerItemClickListener given in the
 * constructor.
 */
package com.kk.user.presentation.course.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kk.replace.R;
import com.kk.tool.util.KKClickListener;
import com.kk.user.presentation.course.offline.model.CityEntity;
import com.kk.user.presentation.course.offline.model.CityGymEntity;
import com.kk.user.presentation.course.offline.model.ResponseALlGymEntity;
import com.kk.user.widget.RatingBar;

import java.util.ArrayList;
import java.util.List;

public class ShowAllGymAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Headers and gyms in display order; null until setData runs.
     */
    private List<CityGymEntity> cityGyms;
    private RecyclerItemClickListener listener;

    public ShowAllGymAdapter(RecyclerItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // No data or an empty list gives zero rows.
        if (cityGyms == null || cityGyms.size() <= 0)
            return 0;
        return cityGyms.size();
    }

    @Override
    public int getItemViewType(int position) {
        CityGymEntity entity = cityGyms.get(position);
        return entity.type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CityGymEntity entity = cityGyms.get(position);
        if (holder instanceof CityViewHolder) {
            CityViewHolder cityVh = (CityViewHolder) holder;
            cityVh.tvName.setText(entity.city);
            // The first row gets no bold line above it; after setData that row is the first city's
            // header.
            if (position == 0){
                cityVh.vBoldLine.setVisibility(View.GONE);
            }else {
                cityVh.vBoldLine.setVisibility(View.VISIBLE);
            }
        } else if (holder instanceof GymViewHold) {
            GymViewHold gymVh = (GymViewHold) holder;
            gymVh.tvName.setText(entity.name);
            gymVh.tvAddress.setText(entity.location);
            // stage is scaled by a tenth for the star count, so 35 shows 3.5 stars.
            gymVh.rbStar.setStar(Float.valueOf(entity.stage) / 10f);
            gymVh.rbStar.setmClickable(false);

            // Rebound on each bind so the listener receives the entity now in this row.
            gymVh.rlGym.setOnClickListener(new KKClickListener() {
                @Override
                protected void onKKClick(View v) {
                    if (listener != null)
                        listener.onRecyclerItemClick(entity);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Type 1 gets the city header layout and type 2 the gym layout, matching the types setData
        // assigns.
        switch (viewType) {
            case 1:
                View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_gym_city, parent, false);
                holder = new CityViewHolder(v1);
                break;
            case 2:
                View v2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_gym_layout, parent, false);
                holder = new GymViewHold(v2);
                break;
        }
        return holder;
    }

    public void setData(ResponseALlGymEntity data) {
        // Each call builds a new list that replaces the old one rather than appending.
        cityGyms = new ArrayList<>();
        for (CityEntity cityEntity : data.datas) {
            // Example: two cities with 2 and 1 gyms give five rows: header, gym, gym, header, gym.
            CityGymEntity cityGymEntity = new CityGymEntity();
            cityGymEntity.city = cityEntity.city;
            cityGymEntity.type = 1;
            cityGyms.add(cityGymEntity);
            // Gym entities from the response are reused and changed in place: their type is set to
            // 2 and their city to the heading's city.
            for (CityGymEntity gymEntity : cityEntity.gyms) {
                gymEntity.type = 2;
                gymEntity.city = cityEntity.city;
                cityGyms.add(gymEntity);
            }
        }
        notifyDataSetChanged();
    }

    protected class CityViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.v_bold_line)
        View vBoldLine;

        public CityViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class GymViewHold extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.rb_star)
        RatingBar rbStar;
        @BindView(R.id.rl_gym)
        RelativeLayout rlGym;

        public GymViewHold(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface RecyclerItemClickListener {
        void onRecyclerItemClick(CityGymEntity item);
    }

}
