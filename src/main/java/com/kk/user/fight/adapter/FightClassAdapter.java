/*
 * Lists the classes offered for a chosen slot, one row per class. A button on each row books the
 * class or, in adjust mode, reschedules into it. Each row shows a time range with the name, a
 * description, and a class description recoloured through StringUtils.ChangeColor. The button is
 * disabled when capacity equals enrolment. setData swaps the list and the mode together, and a tap
 * on an enabled button sends the class id and name to the registered ClassSelectListener.
 */
package com.kk.user.fight.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kk.tool.util.StringUtils;
import com.kk.user.R;
import com.kk.user.entity.fight.FightMakeAnPEntity;

import java.util.List;

/**
 * 选课
 */
public class FightClassAdapter extends RecyclerView.Adapter<FightClassAdapter.ClassViewHolder> {
    private List<FightMakeAnPEntity.ClassVoMap> classes;
    private ClassSelectListener classSelectListener;
    /**
     * It is changed only by setData, and only decides whether an open class's button reads 调课 or
     * 预约.
     */
    private  boolean isAdjustMode = false; //是否是调课模式

    public FightClassAdapter(List<FightMakeAnPEntity.ClassVoMap> classes) {
        this.classes = classes;
    }

    @Override
    public int getItemCount() {
        return classes.size();
    }

    public void setData(List<FightMakeAnPEntity.ClassVoMap> classes, boolean isAdjustMode) {
        this.classes = classes;
        this.isAdjustMode = isAdjustMode;
        notifyDataSetChanged();
    }
    
    public interface ClassSelectListener{
        void coursePosiztion(String class_id, String class_name);
    }

    public void setOnItemClickListener(ClassSelectListener listener){
        this.classSelectListener = listener;
    }

    @Override
    public void onBindViewHolder(ClassViewHolder holder,final int position) {
        final FightMakeAnPEntity.ClassVoMap classVo = classes.get(position);

        // For example, start 09:00, end 10:00 and name Boxing give the title 09:00-10:00·Boxing.
        holder.titleText.setText(classVo.getStart_time_str() + "-" + classVo.getEnd_time_str() + "·" + classVo.getName());
        holder.descriptionText.setText(classVo.getDescription());

        holder.classDescriptionText.setText(StringUtils.ChangeColor(classVo.getClasses_description(),"#ff5000",1));
        // Counts are compared as strings. Capacity 20 with enrolment 20 marks the class full,
        // while 20 with 19, or any other mismatch, keeps it bookable.
        if (classVo.getCapcity_num().equals(classVo.getEnroll_num())) {
            holder.actionButton.setText("已约满");
            holder.actionButton.setTextColor(Color.parseColor("#888888"));
            holder.actionButton.setBackgroundResource(2131232064);
            holder.actionButton.setEnabled(false);
        } else {
            holder.actionButton.setTextColor(Color.parseColor("#ff5000"));
            holder.actionButton.setBackgroundResource(2131232063);
            holder.actionButton.setText(isAdjustMode?"调课":"预约");
            holder.actionButton.setEnabled(true);
        }

        // A button disabled by the full branch does not deliver clicks, so full classes do not
        // reach the listener.
        holder.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(classSelectListener != null){
                    classSelectListener.coursePosiztion(classVo.getClass_id(), classVo.getName());
                }
            }
        });
    }

    @Override
    public ClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClassViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131493146, parent, false));
    }

    class ClassViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText;
        private TextView descriptionText;
        private TextView actionButton;
        private TextView classDescriptionText;

        public ClassViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_title);
            descriptionText = itemView.findViewById(R.id.tv_description);
            classDescriptionText = itemView.findViewById(R.id.tv_class_desc);
            actionButton = itemView.findViewById(R.id.tv_action);
        }
    }
}
