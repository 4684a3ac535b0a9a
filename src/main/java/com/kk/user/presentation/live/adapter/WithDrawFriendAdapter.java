/*
 * Shows a list of entries in a RecyclerView with two row layouts. Callers fill the shared items
 * list through addData or setData, and either call redraws the whole list. For each position,
 * getItemViewType picks the top layout when the entry's level is "1" and the normal layout
 * otherwise. onCreateViewHolder inflates the matching layout and holder, then onBindViewHolder
 * casts back to that holder and fills its common views through setNormalData. Normal rows also
 * show a second name and avatar.
 */
package com.kk.user.presentation.live.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.kk.tool.image.ImageLoader;
import com.kk.user.entity.live.WithDrawFriendItemEntity;

import java.util.ArrayList;
import java.util.List;

public class WithDrawFriendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes: onBindViewHolder casts the holder by the same test that onCreateViewHolder
     * used to build it, so the two must stay in agreement.
     */
    private final static int TOP_ITEM = 1;
    private final static int NORMAL_ITEM = 2;
    private Context context;
    /**
     * Public and mutable, but only addData and setData notify the adapter, so direct edits from
     * outside need their own notify call.
     */
    public List<WithDrawFriendItemEntity> items;

    /**
     * Only the context is stored; items starts as a new empty list and is filled later by addData
     * or setData.
     */
    public WithDrawFriendAdapter(Context context, List<WithDrawFriendItemEntity> items, RecyclerView recyclerView) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    /**
     * isNew true replaces the contents, while false appends: with 10 rows, adding 5 gives 15 if
     * isNew is false and 5 if it is true.
     */
    public void addData(boolean isNew, List<WithDrawFriendItemEntity> models) {
        if (isNew) {
            items.clear();
        }
        items.addAll(models);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        Log.e("wl","getItemCount: "+items.size());
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Comparing from the literal side means a null level falls through to NORMAL_ITEM instead
        // of throwing.
        if ("1".equals(items.get(position).level)){
            return TOP_ITEM;
        } else {
            return NORMAL_ITEM;
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        final WithDrawFriendItemEntity model = items.get(position);
        if (model == null) return;
        // This repeats the type test that chose the holder class, which is what makes the cast
        // below valid.
        if (getItemViewType(position) == NORMAL_ITEM) {
            NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
            setNormalData(normalViewHolder.avatarView
                    , normalViewHolder.nameView
                    , normalViewHolder.priceView
                    , normalViewHolder.classTypeView
                    , normalViewHolder.timeView
                    , model);
            // Only normal rows have these views, and they are filled from namee and headImageUrll
            // rather than name and headImageUrl.
            normalViewHolder.secondNameView.setText(model.namee);
            ImageLoader.loadCircleImage(context, model.headImageUrll, -1, normalViewHolder.secondAvatarView, true, true);
        } else {
            TopViewHolder topViewHolder = (TopViewHolder) holder;
            setNormalData(topViewHolder.avatarView
                    , topViewHolder.nameView
                    , topViewHolder.priceView
                    , topViewHolder.classTypeView
                    , topViewHolder.timeView, model);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TOP_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(2131493325, parent, false);
            return new TopViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(2131493324, parent, false);
            return new NormalViewHolder(view);
        }
    }

    /**
     * Always replaces the contents, the same as addData with isNew true.
     */
    public void setData(List<WithDrawFriendItemEntity> list) {
        items.clear();
        items.addAll(list);
        Log.e("wl","setData: "+list.size());
        notifyDataSetChanged();
    }

    /**
     * Shared by both row types; each holder passes in its own views, so one entry fills either
     * layout the same way.
     */
    public void setNormalData(ImageView avatarView, TextView nameView, TextView priceView, TextView classTypeView, TextView timeView, WithDrawFriendItemEntity model) {
        ImageLoader.loadCircleImage(context, model.headImageUrl, -1, avatarView, true, true);
        nameView.setText(model.name);
        priceView.setText(model.price);
        classTypeView.setText(model.classType);
        timeView.setText(model.create_time);

        // the class type label is colored by its class code
        switch (model.classCode == null ? "" : model.classCode) {
            case "1":
                classTypeView.setTextColor(ContextCompat.getColor(context,2131099857));
                break;
            case "3":
                classTypeView.setTextColor(ContextCompat.getColor(context,2131099859));
                break;
            case "0":
                classTypeView.setTextColor(ContextCompat.getColor(context,2131099856));
                break;
            // Any other code lands here, including a null code, which was mapped to "" above; a
            // code of "2" also lands here.
            default:
                classTypeView.setTextColor(ContextCompat.getColor(context,2131099858));
                break;
        }
    }

    static class TopViewHolder extends RecyclerView.ViewHolder {

        ImageView avatarView;
        TextView nameView;
        TextView classTypeView;
        TextView timeView;
        TextView priceView;

        /**
         * Each field is set by its own id lookup, so an id missing from the inflated layout leaves
         * that field null, and binding it later would fail.
         */
        TopViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            RelativeLayout layout = (RelativeLayout) view.findViewById(2131297661);
            avatarView = (ImageView) view.findViewById(2131296795);
            classTypeView = (TextView) view.findViewById(2131297915);
            nameView = (TextView) view.findViewById(2131297900);
            timeView = (TextView) view.findViewById(2131297913);
            priceView = (TextView) view.findViewById(2131297896);
        }
    }

    static class NormalViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;
        TextView classTypeView;
        ImageView secondAvatarView;
        TextView nameView;
        TextView timeView;
        TextView priceView;
        TextView secondNameView;

        /**
         * Looks up the same kinds of views as the top holder under this layout's own ids, plus the
         * second avatar and second name.
         */
        NormalViewHolder(View view) {
            super(view);
            RelativeLayout layout = (RelativeLayout) view.findViewById(2131297662);
            avatarView = (ImageView) view.findViewById(2131296796);
            classTypeView = (TextView) view.findViewById(2131297916);
            nameView = (TextView) view.findViewById(2131297901);
            timeView = (TextView) view.findViewById(2131297914);
            priceView = (TextView) view.findViewById(2131297897);
            secondAvatarView = (ImageView) view.findViewById(2131296984);
            secondNameView = (TextView) view.findViewById(2131297902);
        }
    }
}
