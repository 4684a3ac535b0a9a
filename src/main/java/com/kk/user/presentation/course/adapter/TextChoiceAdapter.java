/*
 * Shows a list of strings as tappable choices, with the entry at choosePosition highlighted.
 * choosePosition starts at 0, so the first entry is highlighted until setChoosePosition changes
 * it. Taps report the adapter's tag together with the position, so one OnItemClickListener can
 * tell several such lists apart. The adapter does not move the highlight itself on a tap.
 */
package com.kk.user.presentation.course.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kk.replace.R;

import java.util.List;

public class TextChoiceAdapter extends RecyclerView.Adapter<TextChoiceAdapter.ChoiceViewHolder> {

    private List<String> dataList;
    private OnItemClickListener callBack;
    private int choosePosition;
    private int tag;

    public TextChoiceAdapter(int tag, List<String> dataList) {
        this.tag = tag;
        this.dataList = dataList;
    }

    @Override
    public int getItemCount() {
        // Null or empty data gives zero rows.
        if (dataList == null || dataList.size() <= 0)
            return 0;
        return dataList.size();
    }

    public void setCallBack(OnItemClickListener callBack) {
        this.callBack = callBack;
    }

    public void setChoosePosition(int position) {
        // Redraws every row, since the previously highlighted row is not tracked.
        choosePosition = position;
        notifyDataSetChanged();
    }

    /**
     * choosePosition is kept, so with a shorter new list it can point past the end and then match
     * no row.
     */
    public void setDataList(List<String> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ChoiceViewHolder holder, final int position) {
        String str = dataList.get(position);
        holder.nameView.setText(str);
        // The chosen row gets the highlight colour; all other rows are drawn opaque black.
        if (choosePosition == position) {
            holder.nameView.setTextColor(0xffea5500);
        } else {
            holder.nameView.setTextColor(0xff000000);
        }
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // callBack must be set through setCallBack before the first tap.
                callBack.onItemClick(tag, position);
            }
        });
    }

    @Override
    public ChoiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ChoiceViewHolder holder = new ChoiceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_choice_text, parent, false));
        return holder;
    }

    protected class ChoiceViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private LinearLayout container;

        public ChoiceViewHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.rl_container);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int tag, int position);
    }
}
