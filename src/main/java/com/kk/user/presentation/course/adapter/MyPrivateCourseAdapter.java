/*
 * Lists a user's private course sessions for PullToRefreshAdapter and reports taps on cancelled
 * sessions. It supplies onCreateHolder and onBindHolder, and passes its subjects list object to
 * the superclass, so setData's clear and addAll change the list both hold. onBindHolder fills
 * date, title, gym, time and enrollment text and first resets the state label to a default style.
 * It then switches label style and state icon by status and the cancel flag. A row click forwards
 * the subject only when it is cancelled and a listener is set.
 */
package com.kk.user.presentation.course.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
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
import com.kk.tool.util.DensityUtil;
import com.kk.user.presentation.course.privately.model.ResponsePrivateCourseEntity;
import com.kk.user.widget.ptr.KKPullToRefreshView;
import com.kk.user.widget.ptr.PullToRefreshAdapter;

import java.util.List;

public class MyPrivateCourseAdapter extends PullToRefreshAdapter<MyPrivateCourseAdapter.ViewHolder> {
    private PrivateCourseItemClickListener itemClickListener;
    /**
     * Same list reference given to the superclass constructor. setData mutates it in place rather
     * than replacing it.
     */
    private List<ResponsePrivateCourseEntity.SubjectsEntity> subjects;

    public MyPrivateCourseAdapter(Context context, List subjects, KKPullToRefreshView refreshView) {
        super(context, subjects, refreshView);
        this.subjects = subjects;
    }

    /**
     * fresh用以标识是否清空之前数据
     *
     * @param nSubjectsEntities subjects新的subjects
     * @param fresh             是否是新传入的数据进行刷新
     */
    public void setData(List<ResponsePrivateCourseEntity.SubjectsEntity> nSubjectsEntities, boolean fresh) {
        // A null list is ignored and leaves the current rows as they are. An empty list with fresh
        // true clears all rows.
        if (null == nSubjectsEntities) return;

        // fresh true replaces all rows. false appends the new ones after the existing ones.
        if (fresh) subjects.clear();
        subjects.addAll(nSubjectsEntities);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(PrivateCourseItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface PrivateCourseItemClickListener {
        void onClick(ResponsePrivateCourseEntity.SubjectsEntity subjectsEntity);
    }

    @Override
    protected ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(2131493299, null);
        return new ViewHolder(view);
    }


    @Override
    protected void onBindHolder(ViewHolder holder, int position) {
        final ResponsePrivateCourseEntity.SubjectsEntity subject = subjects.get(position);
        Log.e("onBindHolder  :  " + position, subject.toString());
        holder.mTvMonth.setText(subject.getClasses_month());
        holder.mTvDay.setText(subject.getClasses_day());
        holder.mTvCourseTitle.setText(subject.getTitle());
        holder.mTvCourseShopName.setText(subject.getGym_name());
        holder.mTvAddress.setText(subject.getGym_location());
        holder.mTvCourseTime.setText(subject.getClasses_start_time());

        Drawable leftDrawable = context.getResources().getDrawable(2131231487);
        // setCompoundDrawables uses the bounds already on the drawable, so they are set to its
        // minimum size first. Without them the icon would have zero size.
        leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
        holder.mTvCourseTime.setCompoundDrawablePadding(DensityUtil.dpTopx(context, 4));
        holder.mTvCourseTime.setCompoundDrawables(leftDrawable, null, null, null);
        // The default label style is applied on every bind so a recycled row does not keep the
        // style the else branch set for an earlier subject. Only that branch overrides it.
        holder.mTvCourseState.setBackgroundResource(2131231034);
        holder.mTvCourseState.setTextColor(context.getResources().getColor(2131099690));
        // text between the two '%' plus the rest is shown; the part before the first space is highlighted
        if (subject.getEnroll_number().contains("%") && subject.getEnroll_number().indexOf("%") != subject.getEnroll_number().lastIndexOf("%")) {
            // Example: "%12 joined%/20" has its first '%' at index 0 and its last at 10. That
            // gives "12 joined" plus "/20", shown as "12 joined/20".
            String allPerText = subject.getEnroll_number().substring(subject.getEnroll_number().indexOf("%") + 1, subject.getEnroll_number().lastIndexOf("%")) +
                    subject.getEnroll_number().substring(subject.getEnroll_number().lastIndexOf("%") + 1, subject.getEnroll_number().length());
            SpannableString spannableString = new SpannableString(allPerText);
            ForegroundColorSpan secondColorSpan = new ForegroundColorSpan(Color.parseColor("#EA5500"));
            // The span runs from 0 to the first space, so in the example it colors "12". Without a
            // space, nothing is colored.
            if (spannableString.toString().contains(" ")) {
                spannableString.setSpan(secondColorSpan, 0, spannableString.toString().indexOf(" "), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            holder.mTvCoursePersonCount.setText(spannableString);
        } else {
            holder.mTvCoursePersonCount.setText(subject.getEnroll_number());
        }
        Drawable leftDrawableNum = context.getResources().getDrawable(2131231485);
        leftDrawableNum.setBounds(0, 0, leftDrawableNum.getIntrinsicWidth(), leftDrawableNum.getIntrinsicHeight());
        holder.mTvCoursePersonCount.setCompoundDrawablePadding(DensityUtil.dpTopx(context, 4));
        holder.mTvCoursePersonCount.setCompoundDrawables(leftDrawableNum, null, null, null);
        holder.mTvCourseState.setText(subject.getStringStatus());
        // A status of 0, or a cancelled subject, takes the else branch: no state icon and the
        // alternate label style.
        if (subject.getStatus() != 0 && subject.isCancel() != true) {
            holder.mIvState.setVisibility(View.VISIBLE);
            int resourceId = 0;
            // Statuses 11, 12 and 2 each pick their own icon. Any other nonzero status leaves
            // resourceId at 0, so no image is set here.
            if (subject.getStatus() == 11) {
                resourceId = 2131231486;
            } else if (subject.getStatus() == 12) {
                resourceId = 2131231484;
            } else if (subject.getStatus() == 2) {
                resourceId = 2131231483;
            }
            if (resourceId != 0) holder.mIvState.setImageResource(resourceId);
        } else {
            holder.mIvState.setVisibility(View.GONE);
            holder.mTvCourseState.setBackgroundResource(2131231035);
            holder.mTvCourseState.setTextColor(context.getResources().getColor(2131100050));
        }
        // A new listener is set on each bind so the click refers to the subject now shown. Only
        // cancelled subjects reach itemClickListener. Otherwise, or when no listener is set, the
        // click does nothing beyond logging.
        holder.mLlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (subject.isCancel()) {
                    if (null != itemClickListener) {
                        itemClickListener.onClick(subject);
                        Log.e("mLlLayout", "cancel = true");
                    }
                } else {
                    Log.e("mLlLayout", "cancel = false");
                }
            }
        });
    }

    /**
     * Fields are filled by ButterKnife.bind from the annotated ids. The class is not static, so
     * each holder keeps a reference to its adapter.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_month)
        TextView mTvMonth;
        @BindView(R.id.tv_day)
        TextView mTvDay;
        @BindView(R.id.tv_course_time)
        TextView mTvCourseTime;
        @BindView(R.id.tv_course_person_count)
        TextView mTvCoursePersonCount;
        @BindView(R.id.tv_course_shop_name)
        TextView mTvCourseShopName;
        @BindView(R.id.tv_address)
        TextView mTvAddress;
        @BindView(R.id.tv_course_state)
        TextView mTvCourseState;
        @BindView(R.id.tv_course_title)
        TextView mTvCourseTitle;
        @BindView(R.id.ll_layout)
        LinearLayout mLlLayout;
        @BindView(R.id.iv_state)
        ImageView mIvState;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
