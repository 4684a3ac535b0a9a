/*
 * Renders SignGroup rows and their PrizeItem children for ExpandableAdapter from a group list it
 * holds by reference. Group rows show the title, date and an arrow whose image tracks the expand
 * state; child rows show the name, an optional description and an icon chosen from the item's
 * integer code. HeaderViewHolder is declared here, but it is created and filled by the header
 * producer in SignRecordActivity.
 */
package com.kk.user.presentation.sign.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kk.user.R;
import com.kk.user.widget.expandable.ExpandableAdapter;

import java.util.List;

public class SignRecordAdapter extends ExpandableAdapter<SignGroup, PrizeItem, SignRecordAdapter.GroupViewHolder, SignRecordAdapter.ChildViewHolder> {
    /**
     * One field shared by all child binds and overwritten each time; it only carries the decoded
     * image to setImageBitmap.
     */
    Bitmap bitmap = null;
    /**
     * The same list instance the activity built; the group count and group indexes are read from
     * it directly.
     */
    private List<SignGroup> mGroups;
    private Context mContext;

    public SignRecordAdapter(List<SignGroup> groups, Context context) {
        mGroups = groups;
        this.mContext = context;
    }

    @Override
    public int getGroupCount() {
        return mGroups.size();
    }

    @Override
    public SignGroup getGroupItem(int groupIndex) {
        // groupIndex must lie in 0 to size minus 1, or List.get throws.
        return mGroups.get(groupIndex);
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, SignGroup signGroup, PrizeItem childItem) {
        holder.title.setText(childItem.getName());
        // An empty or null description hides the view with GONE so no blank line remains; the text
        // is set in both cases.
        if (TextUtils.isEmpty(childItem.getDes())) {
            holder.desc.setVisibility(View.GONE);
        } else {
            holder.desc.setVisibility(View.VISIBLE);
        }
        holder.desc.setText(childItem.getDes());

        // Codes 1 to 4 each select their own drawable; any other value, including 0, falls back to
        // shape_icon_money. E.g. icon 3 decodes shape_icon_video.
        if (childItem.getIcon() == 1) {
            bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.shape_roundimage_bg);
        } else if (childItem.getIcon() == 2) {
            bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.shape_icon_it);
        } else if (childItem.getIcon() == 3) {
            bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.shape_icon_video);
        } else if (childItem.getIcon() == 4) {
            bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.shape_icon_yes);

        } else {
            bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.shape_icon_money);

        }
        holder.icon.setImageBitmap(bitmap);
        Log.e("wl", "onBindChildViewHolder: ");
    }

    @Override
    public void onBindGroupViewHolder(GroupViewHolder holder, SignGroup signGroup, boolean expand) {
        holder.name.setText(signGroup.getName());
        // A group with no prizes hides the arrow with INVISIBLE rather than GONE, so the row
        // layout keeps its space.
        if (signGroup.isExpandable()) {
            holder.arrow.setVisibility(View.VISIBLE);
            holder.arrow.setImageResource(expand ? R.drawable.ic_arrow_top : R.drawable.ic_arrow_bottom);
        } else {
            holder.arrow.setVisibility(View.INVISIBLE);
        }
        holder.date.setText(signGroup.getDate());
        Log.e("wl", "onBindGroupViewHolder: ");
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return new ChildViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record, parent, false));
    }

    @Override
    public GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        return new GroupViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.group_record, parent, false));
    }

    /**
     * Holds the prize row views from item_record.
     */
    static class ChildViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title, desc;

        ChildViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.name_gift);
            desc = itemView.findViewById(R.id.desc);
            icon = itemView.findViewById(R.id.image);
        }
    }

    /**
     * Holds the group row views from group_record.
     */
    static class GroupViewHolder extends ExpandableAdapter.BaseGroupViewHolder {
        ImageView arrow;
        TextView name, date;

        GroupViewHolder(View itemView) {
            super(itemView);
            arrow = itemView.findViewById(R.id.arrow);
            name = itemView.findViewById(R.id.tv_type);
            date = itemView.findViewById(R.id.tv_date);
        }

        /**
         * Uses the same arrow choice as onBindGroupViewHolder, so the arrow matches the state
         * after a toggle as well as after a rebind.
         */
        @Override
        protected void onExpandStateChanged(RecyclerView.Adapter adapter, boolean isExpand) {
            arrow.setImageResource(isExpand ? R.drawable.ic_arrow_top : R.drawable.ic_arrow_bottom);
        }
    }

    /**
     * Holds the three header lines from header_sign_record.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView firstText, secondText, thirdText;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            firstText = itemView.findViewById(R.id.first_text);
            secondText = itemView.findViewById(R.id.second_text);
            thirdText = itemView.findViewById(R.id.third_text);
        }
    }
}
