/*
 * Shows a user's course subjects in a RecyclerView, one row per subject, and reports row taps to a
 * listener supplied by the caller. onCreateViewHolder inflates a row and the holder binds its
 * views. onBindViewHolder fills them from the subject at that position. When the subject's
 * agreement flag is 0, it also shows an agreement switch whose state is stored back onto the
 * subject. Taps on the reserve text and the agreement tip go to the CourseRelationListener given
 * through setCallBack.
 */
package com.kk.user.presentation.course.adapter;

import android.content.Context;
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

import com.kk.replace.R;
import com.kk.tool.image.ImageLoader;
import com.kk.tool.util.KKClickListener;
import com.kk.tool.util.StringUtils;
import com.kk.user.presentation.course.offline.model.IntelligentCourseListResult;
import com.kk.user.widget.CustomSwitchButton;

import java.util.List;

public class ChooseCourseRelationAdapter extends RecyclerView.Adapter<ChooseCourseRelationAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference, not copied. Rows read it by position, so changes to this list show only
     * after the caller notifies the adapter.
     */
    private List<IntelligentCourseListResult.UserSubjectListBean> subjectList;


    public ChooseCourseRelationAdapter(Context context, List<IntelligentCourseListResult.UserSubjectListBean> subjectList) {
        this.subjectList = subjectList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the list shows no rows.
        if (subjectList == null || subjectList.isEmpty()) {
            return 0;
        }
        return subjectList.size();
    }

    /**
     * Receives reserve and agreement-tip taps. It is set through setCallBack.
     */
    private CourseRelationListener callBack;

    public void setCallBack(CourseRelationListener callBack) {
        this.callBack = callBack;
    }

    public interface CourseRelationListener {
        void onReserveClick(IntelligentCourseListResult.UserSubjectListBean subject);

        void agreementClick(IntelligentCourseListResult.UserSubjectListBean subject);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final IntelligentCourseListResult.UserSubjectListBean subject = subjectList.get(position);
        holder.mTvClassName.setText(subject.getTitle());
        holder.mTvBuyDate.setText(subject.getBuy_time_str());
        holder.mTvSportPlan.setText(subject.getSport_plan_str());
        ImageLoader.loadNormalImage(this.context, subject.getControl_type_url(), -1, holder.mIvClassType);
        holder.mTvCourseProgress.setText(StringUtils.ChangeColorAndBigSize(subject.getTimes_con_str(), "#EA5500", 1));
        // Flag 0 shows the agreement row. Any other value hides it, and the switch keeps whatever
        // listener and state it had before.
        if (subject.getEle_agreement_flag() == 0) {
            holder.llAgreement.setVisibility(View.VISIBLE);
            holder.tvAgreementTip.setText(StringUtils.ChangeColor(subject.getEle_list_tip(), "#EA5500", 1));
            // The old listener is removed before setChecked because a recycled holder still
            // carries the listener of the subject it showed last. Without this step, restoring
            // this row's state would write it into that other subject.
            holder.csbAgreement.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) null);
            holder.csbAgreement.setChecked(subject.isAgree());
            // Each toggle writes straight into the subject, so the choice survives scrolling and
            // is read back by setChecked on the next bind.
            holder.csbAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {
                    subject.setAgree(isChecked);
                }
            });
        } else {
            holder.llAgreement.setVisibility(View.GONE);
        }
        // These two listeners are replaced on every bind, even when the agreement row is hidden.
        // Each tap therefore reports the subject now shown rather than one bound earlier to this
        // holder.
        holder.tvAgreementTip.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                callBack.agreementClick(subject);
            }
        });
        holder.mTvReserve.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                callBack.onReserveClick(subject);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with parent but not attached, so the row gets the parent's layout params and
        // RecyclerView adds it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131493233, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Each field is filled by ButterKnife.bind in the constructor from the view with the annotated
     * id.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_class_type)
        ImageView mIvClassType;
        @BindView(R.id.tv_class_name)
        TextView mTvClassName;
        @BindView(R.id.tv_reserve)
        TextView mTvReserve;
        @BindView(R.id.tv_course_progress)
        TextView mTvCourseProgress;
        @BindView(R.id.tv_buy_date)
        TextView mTvBuyDate;
        @BindView(R.id.tv_sport_plan)
        TextView mTvSportPlan;
        @BindView(R.id.ll_agreement)
        LinearLayout llAgreement;
        @BindView(R.id.tv_agreement_tip)
        TextView tvAgreementTip;
        @BindView(R.id.csb_agreement)
        CustomSwitchButton csbAgreement;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
