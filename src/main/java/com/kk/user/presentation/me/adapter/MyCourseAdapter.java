/*
 * Shows a user's courses in a RecyclerView, with an optional footer row after them. The adapter
 * keeps the caller's list in items, and addData clears it, appends to it, or both. setFooterView
 * adds one extra position at the end. getItemCount and getItemViewType derive the row count and
 * the type (1 for the footer, 2 for a course), onCreateViewHolder inflates the matching holder,
 * and onBindViewHolder fills course rows from items. Taps on a row, its booking text and its
 * agreement tip go to the CourseActionListener set by setOnItemClickListener.
 */
package com.kk.user.presentation.me.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kk.tool.image.ImageLoader;
import com.kk.tool.util.KKClickListener;
import com.kk.tool.util.StringUtils;
import com.kk.user.R;
import com.kk.user.presentation.me.model.MyCourseItemEntity;
import com.kk.user.widget.CustomSwitchButton;
import com.kk.user.widget.ptr.KKPullToRefreshView;

import java.util.List;

public class MyCourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    /**
     * Public and shared with the caller: addData changes this same list object, so the caller sees
     * every clear and append.
     */
    public List<MyCourseItemEntity> items;

    private View footerView;

    private CourseActionListener listener;


    /**
     * The list is stored exactly as passed.
     */
    public MyCourseAdapter(Context context, List<MyCourseItemEntity> items, KKPullToRefreshView ptrView) {
        this.context = context;
        this.items = items;
    }

    /**
     * With toClear true the contents are replaced; with false the new items are appended. newItems
     * must be non-null, since addAll is called on it without a check. A full refresh follows
     * either way.
     */
    public void addData(boolean toClear, List<MyCourseItemEntity> newItems) {

        if (toClear) {
            this.items.clear();
        }

        this.items.addAll(newItems);

        this.notifyDataSetChanged();
    }

    public View getFooterView() {
        return footerView;
    }

    /**
     * A footer adds one position: for example, 5 courses plus a footer give 6, and position 5 is
     * the footer.
     */
    @Override
    public int getItemCount() {
        if (footerView == null) {
            return items.size();
        } else {
            return items.size() + 1;
        }
    }

    // 1: footerView, 2: 正常列表item
    @Override
    public int getItemViewType(int position) {
        if (footerView == null) {
            return 2;
        } else {
            // 最后一个item设置为footerView
            if (position == getItemCount() - 1) {
                return 1;
            } else {
                return 2;
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // While items is null or empty nothing is bound, not even the footer.
        if (items == null || items.size() == 0) {
            return;
        }

        // Indexes items by the holder's layout position instead of the position argument. The
        // footer type only occurs at the last position, so course holders always map to an entry
        // of items.
        if (holder instanceof MyCourseViewHolder) {
            int finalPosition = holder.getLayoutPosition();
            bindCourseViewHolder(holder, finalPosition, items.get(finalPosition));
        } else if (holder instanceof FooterViewHolder) {
            bindFooterViewHolder(holder);

        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 yields a footer only when a footer view is set; every other case inflates a
        // course row. Both layouts are inflated against parent but not attached to it.
        if (footerView != null && 1 == viewType) {
            return new FooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131493148, parent, false));
        }

        // 正常列表item
        return new MyCourseViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131493284, parent, false));

    }


    /**
     * Assigns the footer first, so getItemCount() - 1 already points at the footer's new index
     * when insertion and change are announced.
     */
    public void setFooterView(View footerView) {
        this.footerView = footerView;
        notifyItemInserted(getItemCount() - 1);
        notifyItemChanged(getItemCount() - 1);
    }

    public void setOnItemClickListener(CourseActionListener listener) {
        this.listener = listener;
    }


    private void bindFooterViewHolder(RecyclerView.ViewHolder holder) {
        FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
    }

    /**
     * 绑定viewholder数据
     *
     * @param holder
     * @param position
     */
    private void bindCourseViewHolder(RecyclerView.ViewHolder holder, int position, final MyCourseItemEntity entity) {
        // Every field is set on both sides of each branch below, because holders are reused across
        // rows and a value left from an earlier row would otherwise stay visible.
        final MyCourseViewHolder viewHolder = (MyCourseViewHolder) holder;
        viewHolder.tvClassName.setText(entity.name);
        viewHolder.tvDate.setText(entity.buy_date);

        ImageLoader.loadNormalImage(context, entity.control_type_url, -1, viewHolder.ivClassType);

        // A closed course gets orange expiry text (the same colour as the #EA5500 used below), has
        // its booking text and icon hidden, and its whole row disabled. An open course gets grey
        // expiry text and an enabled row.
        if (entity.isclose) {
            viewHolder.tvExpireDate.setTextColor(0xFFEA5500);
            viewHolder.tvBookRightNow.setVisibility(View.GONE);
            viewHolder.ivCourseIcon.setVisibility(View.GONE);
            viewHolder.llRoot.setEnabled(false);
        } else {
            viewHolder.ivCourseIcon.setVisibility(View.VISIBLE);
            viewHolder.tvExpireDate.setTextColor(0xFF666666);
            viewHolder.llRoot.setEnabled(true);
            if ((entity.classes_isover)) {//已经结束的课程不显示立即约课
                viewHolder.tvBookRightNow.setVisibility(View.GONE);
            } else {
                viewHolder.tvBookRightNow.setVisibility(View.VISIBLE);
            }
        }

        // The tip appears only when zy_tip is non-empty and the course is not over.
        if (!TextUtils.isEmpty(entity.zy_tip) && !entity.is_over) {
            viewHolder.tvCourseTip.setVisibility(View.VISIBLE);
            viewHolder.tvCourseTip.setText(entity.zy_tip);
        } else {
            viewHolder.tvCourseTip.setVisibility(View.GONE);

        }

        // A flag of 0 shows the agreement panel; any other value hides it.
        if (entity.ele_agreement_flag == 0) {
            viewHolder.llAgreement.setVisibility(View.VISIBLE);
            viewHolder.tvAgreementTip.setText(StringUtils.ChangeColor(entity.ele_list_tip, "#EA5500", 1));
            // The old listener is removed before setChecked. Otherwise restoring this row's
            // isAgree would fire the previous row's listener and write into that row's entity.
            viewHolder.csbAgreement.setOnCheckedChangeListener(null);
            viewHolder.csbAgreement.setChecked(entity.isAgree);
            viewHolder.csbAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The switch state is stored on the entity, so it survives scrolling and
                    // rebinding.
                    entity.isAgree = isChecked;
                }
            });
        } else {
            viewHolder.llAgreement.setVisibility(View.GONE);
        }
        // Set on every bind, whether or not the agreement panel is visible; a tap passes this
        // row's entity to agreementClick.
        viewHolder.tvAgreementTip.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                listener.agreementClick(entity);
            }
        });


        // A finished course hides the expiry date, shows info in the times field and replaces the
        // buy_date set above with start_date. Otherwise the expiry date shows, and classes_times
        // is shown with its highlighted part in orange and enlarged.
        if (entity.is_over) {//课程是否已经结束
            viewHolder.tvExpireDate.setVisibility(View.GONE);
            viewHolder.tvClassesTimes.setText(entity.info);
            viewHolder.tvDate.setText(items.get(position).start_date);
        } else {
            viewHolder.tvExpireDate.setVisibility(View.VISIBLE);
            viewHolder.tvExpireDate.setText(items.get(position).expire_date);
            viewHolder.tvClassesTimes.setText(StringUtils.ChangeColorAndBigSize(items.get(position).classes_times, "#EA5500", 1));
        }

        // The booking text reports with isRootView false, and the row tap below reports with true,
        // so the listener can tell which one was tapped.
        viewHolder.tvBookRightNow.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                if (listener != null)
                    listener.goBookCourse(entity, false);
            }
        });

        viewHolder.llRoot.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                if (listener != null) {
                    MyCourseItemEntity itemEntity = items.get(position);

                    if (itemEntity != null) {
                        listener.goBookCourse(itemEntity, true);
                    }
                }
            }
        });
    }

    /**
     * 尾部加载更多view
     */
    static class FooterViewHolder extends RecyclerView.ViewHolder {
        FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor, through
     * MyCourseAdapter$MyCourseViewHolder_ViewBinding, which assigns them directly.
     */
    static class MyCourseViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_course_icon)
        ImageView ivCourseIcon;
        @BindView(R.id.iv_class_type)
        ImageView ivClassType;
        @BindView(R.id.tv_class_name)
        TextView tvClassName;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_expire_date)
        TextView tvExpireDate;
        @BindView(R.id.tv_classesTimes)
        TextView tvClassesTimes;
        @BindView(R.id.ll_root)
        LinearLayout llRoot;
        @BindView(R.id.tv_book_right_now)
        TextView tvBookRightNow;
        @BindView(R.id.ll_agreement)
        LinearLayout llAgreement;
        @BindView(R.id.tv_agreement_tip)
        TextView tvAgreementTip;
        @BindView(R.id.csb_agreement)
        CustomSwitchButton csbAgreement;
        @BindView(R.id.tv_course_tip)
        TextView tvCourseTip;

        MyCourseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callbacks for course rows; goBookCourse's second argument is true for a whole-row tap and
     * false for the booking text.
     */
    public interface CourseActionListener {
        void goToComplete();

        void goBookCourse(MyCourseItemEntity entity, boolean isRootView);

        void agreementClick(MyCourseItemEntity entity);
    }

}
