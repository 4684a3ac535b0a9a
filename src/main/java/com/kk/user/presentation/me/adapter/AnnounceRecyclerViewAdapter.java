package com.kk.user.presentation.me.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kk.replace.R;
import com.kk.tool.image.ImageLoader;
import com.kk.tool.util.DensityUtil;
import com.kk.tool.util.KKClickListener;
import com.kk.user.event.EventBus;
import com.kk.user.presentation.me.model.AnnounceResponseEntity;
import com.kk.user.presentation.me.model.NoticeEntity;
import com.kk.user.presentation.me.model.RemindEntity;
import com.kk.user.presentation.me.model.RemindResponseEntity;
import com.kk.user.utils.UserSpUtil;
import com.kk.user.widget.RatioLayout;
import com.kk.user.widget.ptr.KKPullToRefreshView;
import com.kk.user.widget.ptr.PullToRefreshAdapter;

import java.util.List;

/**
 * Shows one of two lists, chosen once by the constructor's type: 0 binds notices, 1 binds reminds.
 * Any other type leaves both lists null.
 */
public class AnnounceRecyclerViewAdapter extends PullToRefreshAdapter<AnnounceRecyclerViewAdapter.AnnounceViewHolder> {

    private AnnounceItemClickListener itemClickListener;
    // 0: notices, 1: reminds
    private int listType = 0;
    public List<NoticeEntity> notices;
    public List<RemindEntity> reminds;
    private long lastReadId = 0;

    /**
     * The caller's list object itself is kept, cast to the field that matches the type, and the
     * other field stays null. The cast is unchecked, so a wrong element type only fails when an
     * item is read.
     */
    public <T> AnnounceRecyclerViewAdapter(Context context, List<T> list, KKPullToRefreshView pullToRefreshView, int type) {
        super(context, list, pullToRefreshView);
        this.listType = type;
        if (listType == 0) {
            this.notices = (List<NoticeEntity>) list;
        } else if (listType == 1) {
            this.reminds = (List<RemindEntity>) list;
        }

    }

    /**
     * Only valid for type 0, since notices is null otherwise. A first page empties the list before
     * appending. A null response or empty notices adds nothing, but the adapter is still notified.
     */
    public void addNoticeData(boolean isFirstPage, AnnounceResponseEntity responseEntity) {
        if (isFirstPage) {
            notices.clear();
        }
        if (responseEntity != null) {
            if (responseEntity.notices != null && responseEntity.notices.size() > 0) {
                notices.addAll(responseEntity.notices);
            }
        }
        if (isFirstPage) {
            notifyDataSetChanged();
        } else {
            int oldSize = notices.size();
            int addSize = responseEntity != null && responseEntity.notices != null
                    ? responseEntity.notices.size() : 0;
            notifyItemRangeInserted(oldSize, addSize);
        }
    }

    /**
     * Only valid for type 1, since reminds is null otherwise. First-page and empty-response
     * handling match addNoticeData.
     */
    public void addRemindData(boolean isFirstPage, RemindResponseEntity responseEntity) {
        // The last read id is reloaded from preferences on every load, so bind compares against
        // the value stored at the latest load. With nothing stored, the default 0 makes every
        // remind with a positive id count as new.
        lastReadId = (long) UserSpUtil.get(UserSpUtil.messageRemindIdKey, (long) 0);
        if (isFirstPage) {
            reminds.clear();
        }
        if (responseEntity != null) {
            if (responseEntity.messages != null && responseEntity.messages.size() > 0) {
                reminds.addAll(responseEntity.messages);
            }
        }

        if (isFirstPage) {
            notifyDataSetChanged();
        } else {
            int oldSize = reminds.size();
            int addSize = responseEntity != null && responseEntity.messages != null
                    ? responseEntity.messages.size() : 0;
            notifyItemRangeInserted(oldSize, addSize);
        }

    }

    public void setOnItemClickListener(AnnounceItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindHolder(AnnounceViewHolder holder, int position) {
        // The click handler below captures this layout position at bind time, not at click time.
        int layoutPostion = holder.getLayoutPosition();
        // drawable shown left of the title
        int iconRes;
        if (listType == 0) {
            iconRes = 2131231314;
            // Only notice rows set this background; remind rows keep whatever the inflated layout
            // has.
            holder.llRoot.setBackgroundDrawable(holder.llRoot.getContext().getResources().getDrawable(2131231043));
            holder.tvTitle.setText(notices.get(layoutPostion).title);
            holder.tvDate.setText(notices.get(layoutPostion).createTime);
            if (notices.get(layoutPostion).abstractJson != null) {
                holder.tvDesc.setText(notices.get(layoutPostion).abstractJson.content);
            }
            // The picture area is shown only when abstractJson has a non-empty img. Otherwise it
            // is set to GONE so a recycled row does not show an earlier picture.
            if (notices.get(layoutPostion).abstractJson != null
                    && !TextUtils.isEmpty(notices.get(layoutPostion).abstractJson.img)) {
                holder.rlPic.setVisibility(View.VISIBLE);
                ImageLoader.loadSquareAvatar(holder.ivPic.getContext(), notices.get(layoutPostion).abstractJson.img, R.drawable.bg_gray_shape, holder.ivPic);
            } else {
                holder.rlPic.setVisibility(View.GONE);
            }
            holder.llRoot.setOnClickListener(new KKClickListener() {
                @Override
                protected void onKKClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(notices.get(layoutPostion).h5_url);
                    }
                }
            });
        } else if (listType == 1) {
            // reminds newer than the last read one are marked as new
            if (reminds.get(layoutPostion).id > lastReadId) {
                iconRes = 2131231587;
                // Fires on every bind of a new remind, so scrolling it back into view fires the
                // event again.
                EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(3, 0));
            } else {
                iconRes = 2131231588;
            }
            holder.tvTitle.setText(reminds.get(layoutPostion).title);
            holder.tvDate.setText(reminds.get(layoutPostion).screen_time);
            holder.rlPic.setVisibility(View.GONE);
            holder.tvDesc.setText(reminds.get(layoutPostion).content);
        } else {
            iconRes = 0;
        }
        // setCompoundDrawables draws using the drawable's own bounds, so they must be set first.
        // Here they are 20dp square, converted to px for this screen density.
        Drawable drawable = holder.ivPic.getContext().getResources().getDrawable(iconRes);
        if (drawable != null) {
            drawable.setBounds(0, 0, DensityUtil.dpTopx(holder.ivPic.getContext(), 20), DensityUtil.dpTopx(holder.ivPic.getContext(), 20));
            holder.tvTitle.setCompoundDrawables(drawable, null, null, null);
        }


    }

    @Override
    public AnnounceViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach=false applies the item's layout params without adding the
        // view; RecyclerView attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131493227, parent, false);

        return new AnnounceViewHolder(view);
    }

    static class AnnounceViewHolder extends RecyclerView.ViewHolder {
        @BindView(2131298506)
        TextView tvTitle;
        @BindView(2131298104)
        TextView tvDate;
        @BindView(2131296951)
        ImageView ivPic;
        @BindView(2131297656)
        RatioLayout rlPic;
        @BindView(2131298111)
        TextView tvDesc;
        @BindView(2131297263)
        LinearLayout llRoot;

        AnnounceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Only notice rows set a click handler, so this receives the tapped notice's h5_url, which may
     * be null.
     */
    public interface AnnounceItemClickListener {
        void onItemClick(String h5Url);
    }


}
