/*
 * Shows a user's exchange codes in a pull-to-refresh list; each row carries the code, its expiry
 * time, use and give actions, and a collapsible panel of detail lines. addData replaces the whole
 * list from a server response and redraws. onBindHolder maps the layout position past an optional
 * header to an index in that list, picks one of three states (used, expired, valid) and wires the
 * clicks to the listener given to setOnMyCodeClickListener. The expanded flag is kept on each
 * entity, so it survives scrolling and rebinding, and updateDetailView keeps the toggle's label
 * and arrow in step with it.
 */
package com.kk.user.presentation.me.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kk.replace.R;
import com.kk.user.presentation.me.model.ExchangCodeDetailEntity;
import com.kk.user.presentation.me.model.ExchangeCodeEntity;
import com.kk.user.presentation.me.model.MyCodeResponseEntity;
import com.kk.user.widget.ptr.KKPullToRefreshView;
import com.kk.user.widget.ptr.PullToRefreshAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyCodeAdapter extends PullToRefreshAdapter<MyCodeAdapter.MyCodeViewHolder> {
    /**
     * This is the backing list for the rows, and addData mutates it in place. When the constructor
     * receives null, an empty list is used here while the superclass still receives null.
     */
    private List<ExchangeCodeEntity> exchangeCodes;
    private MyCodeClickListener clickListener;

    public MyCodeAdapter(Context context, List<ExchangeCodeEntity> list, KKPullToRefreshView kkPullToRefreshView) {
        super(context, list, kkPullToRefreshView);
        // A null list is replaced by an empty one, so addData and onBindHolder can call clear, get
        // and addAll without null checks.
        if (list == null)
            exchangeCodes = new ArrayList<>();
        else
            exchangeCodes = list;
    }

    public void addData(MyCodeResponseEntity response) {
        if (response != null && !TextUtils.isEmpty(response.message_hint)) {
            String message_hint = response.message_hint;
        }
        // The list is cleared even when the response is null or has no codes, so such a response
        // empties the screen instead of keeping the old rows.
        exchangeCodes.clear();
        if (response != null && response.subject_codes != null) {
            exchangeCodes.addAll(response.subject_codes);
        }
        this.notifyDataSetChanged();
    }

    public void setOnMyCodeClickListener(MyCodeClickListener listener) {
        clickListener = listener;
    }

    /**
     * These are the callbacks for the two actions of a valid code: use receives only the code
     * string, while give receives the whole entity.
     */
    public interface MyCodeClickListener {
        void onUseClick(String code);

        void onGiveClick(ExchangeCodeEntity entity);
    }

    @Override
    public void onBindHolder(MyCodeViewHolder holder, int position) {
        // realPosition is an index into exchangeCodes. With a header, layout position 1 is the
        // first code (index 0); without one, layout position 0 is. For example, with a header
        // shown, the row at layout position 3 maps to index 2.
        final int realPosition;
        // The header view occupies the first layout position
        if (this.mPullToRefreshView.getHeaderView() != null) {
            realPosition = holder.getLayoutPosition() - 1;
        } else {
            realPosition = holder.getLayoutPosition();
        }

        // The panel's visibility comes from the entity's is_open flag, not from the recycled view,
        // so a row scrolled back into view shows the state the user left it in.
        holder.llContent.setVisibility(exchangeCodes.get(realPosition).is_open ? View.VISIBLE : View.GONE);
        updateDetailView(holder, realPosition);

        // A used code takes precedence over an expired one: when both flags are set, only the used
        // branch runs.
        if (exchangeCodes.get(realPosition).hasused) {
            holder.tvUse.setVisibility(View.GONE);
            holder.tvGiving.setVisibility(View.GONE);
            holder.tvUsed.setVisibility(View.VISIBLE);
            holder.tvUsed.setText(2131821299);
            holder.tvUsed.setTextColor(Color.parseColor("#FF818A8D"));
        }//过期
        else if (exchangeCodes.get(realPosition).has_expired) {
            holder.tvUse.setVisibility(View.GONE);
            holder.tvGiving.setVisibility(View.GONE);
            holder.tvUsed.setVisibility(View.VISIBLE);
            holder.tvUsed.setText(2131821298);
            holder.tvCode.setTextColor(Color.parseColor("#FF818A8D"));
        }//有效
        else {
            // Valid code: both actions are shown and underlined. Their click listeners are set
            // anew on every bind, so they refer to this row's index rather than to the index from
            // an earlier bind of the recycled holder.
            holder.tvGiving.setVisibility(View.VISIBLE);
            holder.tvUse.setVisibility(View.VISIBLE);
            holder.tvUsed.setVisibility(View.GONE);
            holder.tvUse.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            holder.tvUse.getPaint().setAntiAlias(true);
            holder.tvCode.setTextColor(Color.parseColor("#FF363636"));
            holder.tvGiving.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            holder.tvGiving.getPaint().setAntiAlias(true);
            holder.tvGiving.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read at click time, so one set after binding still receives
                    // the click.
                    if (clickListener != null) {
                        clickListener.onGiveClick(exchangeCodes.get(realPosition));
                    }
                }
            });
            holder.tvUse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onUseClick(exchangeCodes.get(realPosition).subject_code);
                    }
                }
            });
        }
        holder.tvCode.setText(exchangeCodes.get(realPosition).subject_code);
        holder.tvEndTime.setText(exchangeCodes.get(realPosition).expire_time);
        // The panel is refilled with this entity's details, if any.
        bindDetails(holder, realPosition);

        // The panel is set from the old flag before the flag flips, and then the label and arrow
        // are redrawn from the new flag. For example, with is_open false the panel becomes
        // VISIBLE, the flag becomes true, and the label switches to its expanded text.
        holder.tvViewDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.llContent.setVisibility(exchangeCodes.get(realPosition).is_open ? View.GONE : View.VISIBLE);
                exchangeCodes.get(realPosition).is_open = !exchangeCodes.get(realPosition).is_open;
                updateDetailView(holder, realPosition);
            }
        });
    }

    /**
     * Chooses the toggle's text and right-hand arrow from is_open, with one string and one
     * drawable for each state. It is called at bind and after each toggle, so the label always
     * agrees with the panel.
     */
    private void updateDetailView(MyCodeViewHolder holder, int realPosition) {
        holder.tvViewDetail.setText(exchangeCodes.get(realPosition).is_open ? holder.tvViewDetail.getResources().getString(2131821257) : holder.tvViewDetail.getResources().getString(2131821256));
        holder.tvViewDetail.setCompoundDrawablesWithIntrinsicBounds(null, null, holder.tvViewDetail.getResources().getDrawable(exchangeCodes.get(realPosition).is_open ? 2131231369 : 2131231367), null);
    }

    @Override
    public MyCodeViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so the layout root's own layout params are not
        // applied.
        View v = View.inflate(parent.getContext(), 2131493281, null);
        return new MyCodeViewHolder(v);
    }

    static class MyCodeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_code)
        TextView tvCode;
        @BindView(R.id.tv_use)
        TextView tvUse;
        @BindView(R.id.tv_giving)
        TextView tvGiving;
        @BindView(R.id.tv_used)
        TextView tvUsed;
        @BindView(R.id.tv_view_detail)
        TextView tvViewDetail;
        @BindView(R.id.tv_end_time)
        TextView tvEndTime;
        @BindView(R.id.ll_content)
        LinearLayout llContent;
        @BindView(R.id.ll_root)
        LinearLayout llRoot;

        MyCodeViewHolder(View itemView) {
            super(itemView);
            // Binding fills all eight view fields before the holder is first bound, and a missing
            // view id throws here.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The panel is cleared first, so a rebind neither stacks duplicate rows nor keeps another
     * code's rows. Null or empty details leave it empty.
     */
    private void bindDetails(MyCodeViewHolder viewHolder, int position) {
        viewHolder.llContent.removeAllViews();
        if (exchangeCodes.get(position).details == null || exchangeCodes.get(position).details.size() == 0) return;
        // Each detail becomes one TextView showing the title followed directly by the text, with
        // no separator between them.
        for (ExchangCodeDetailEntity entity : exchangeCodes.get(position).details) {
            TextView textView = new TextView(viewHolder.llContent.getContext());
            textView.setText(entity.title + entity.text);
            textView.setPadding(0, 10, 0, 10);
            textView.setTextSize(16);
            textView.setTextColor(Color.BLACK);
            viewHolder.llContent.addView(textView);
        }
    }
}
