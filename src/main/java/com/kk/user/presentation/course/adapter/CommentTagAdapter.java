/*
 * Shows comment tags as a list of checkboxes and tracks which tag ids the user has checked.
 * getView inflates and wires a row once. On each call it stores the row's numeric tag id on the
 * checkbox and restores the checked state from checkedIds. The listener installed at inflation
 * updates that set and the text color whenever the box changes. Callers read the selection through
 * getCheckedID and replace the tags with setData.
 */
package com.kk.user.presentation.course.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kk.replace.R;
import com.kk.user.presentation.course.online.model.CommentTagEntity;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class CommentTagAdapter extends BaseAdapter {

    private List<CommentTagEntity> tags;
    private Context context;
    /**
     * TreeSet keeps the checked ids unique and in ascending order. getCheckedID hands out this
     * live set, not a copy.
     */
    private Set<Integer> checkedIds = new TreeSet<>();

    public CommentTagAdapter(List<CommentTagEntity> tags, Context context) {
        this.tags = tags;
        this.context = context;
    }

    public Set<Integer> getCheckedID(){
        return checkedIds;
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public Object getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(2131493264, parent, false);
            holder = new ViewHolder(convertView);
            // Attached once per inflated row. It reads the id from the button's tag, so it stays
            // correct after the row is recycled for another position.
            holder.mCbContent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked)
                        checkedIds.add((Integer) buttonView.getTag());
                    else
                        checkedIds.remove(buttonView.getTag());

                    buttonView.setTextColor(isChecked ? context.getResources().getColor(2131100050)
                            : context.getResources().getColor(R.color.public_primary_color));
                }
            });
            holder.mCbContent.setTextColor(context.getResources().getColor(R.color.public_primary_color));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // the tag id is kept on the checkbox so the listener knows which tag was toggled
        int tagId = Integer.parseInt(tags.get(position).getTag_id());
        holder.mCbContent.setTag(tagId);
        // setTag runs first so that, if setChecked changes state, the listener adds or removes
        // this row's id. The value it writes matches what the set already holds, so the set stays
        // the same.
        holder.mCbContent.setChecked(checkedIds.contains(tagId));
        holder.mCbContent.setText(tags.get(position).getTag());

        return convertView;
    }


    class ViewHolder {
        @BindView(R.id.cb_content)
        CheckBox mCbContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Replaces the contents of the list passed to the constructor in place. checkedIds is kept, so
     * ids checked earlier stay selected if they appear again.
     */
    public void setData(List<CommentTagEntity> tagEntities) {
        tags.clear();
        tags.addAll(tagEntities);
        notifyDataSetChanged();
    }
}
