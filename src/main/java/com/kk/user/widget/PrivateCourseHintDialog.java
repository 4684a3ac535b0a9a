/*
 * Shows a booking dialog for a private course in one of two modes, chosen by the factory that
 * built it. The subject factory gives a confirm view with course date, gym, time and enrolment,
 * and its confirm button hands the class id to the listener. The result factory shows a success or
 * failure message and, on success, posts an EventBus message when the user acknowledges it.
 * onCreate reads both argument keys, onCreateDialog inflates and binds the layout, and initData
 * then fills the bound views.
 */
package com.kk.user.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kk.replace.R;
import com.kk.tool.util.DensityUtil;
import com.kk.user.event.EventBus;
import com.kk.user.presentation.course.privately.model.ResponsePrivateCourseEntity;
import com.kk.user.presentation.course.privately.model.ResponsePrivateCourseSubscribeEntity;

/**
 * 私教订阅提示界面
 */
public class PrivateCourseHintDialog extends DialogFragment {

    @BindView(R.id.iv_logo)
    ImageView mIvLogo;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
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
    @BindView(R.id.ll_subscribe)
    LinearLayout mLlSubscribe;
    @BindView(R.id.tv_knew)
    TextView mTvKnew;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.split_line)
    View mSplitLine;
    @BindView(R.id.ll_confirm)
    LinearLayout mLlConfirm;
    /**
     * Each factory stores only one key, so after onCreate the field for the other key stays null.
     */
    private ResponsePrivateCourseSubscribeEntity subscribeEntity;
    private ResponsePrivateCourseEntity.SubjectsEntity subject;
    /**
     * Used only in confirm mode.
     */
    private OnConfirmClickListener confirmListener;

    /**
     * Result mode: stores the booking outcome under key_result.
     */
    public static PrivateCourseHintDialog createDialogFragment(ResponsePrivateCourseSubscribeEntity result) {

        PrivateCourseHintDialog instance = new PrivateCourseHintDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_result", result);
        instance.setArguments(bundle);
        return instance;

    }

    /**
     * Confirm mode: stores the course to book under key_class.
     */
    public static PrivateCourseHintDialog createDialogFragment(ResponsePrivateCourseEntity.SubjectsEntity result) {

        PrivateCourseHintDialog instance = new PrivateCourseHintDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_class", result);
        instance.setArguments(bundle);
        return instance;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are set only by the factories, so instances must be created through one of
        // them rather than the bare constructor.
        subscribeEntity = getArguments().getParcelable("key_result");
        subject = getArguments().getParcelable("key_class");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), 2131886363);
        View view = getActivity().getLayoutInflater().inflate(2131493131, null);
        // Binding must come before initData, which writes to the bound fields.
        ButterKnife.bind(this, view);
        initData();
        builder.setView(view);
        return builder.create();
    }

    /**
     * 初始化数据  title   content    submit（显示确定）
     */
    public void initData() {

        // Confirm mode wins if both entities are present. With neither present, the views keep
        // their layout state.
        if (subject != null) {

            // Shows the confirm row and course details, and hides the text message and the
            // acknowledge button.
            mLlConfirm.setVisibility(View.VISIBLE);
            mIvLogo.setImageResource(2131231707);
            mTvTitle.setText("您即将预约");
            mTvKnew.setVisibility(View.GONE);
            mTvContent.setVisibility(View.GONE);
            mLlSubscribe.setVisibility(View.VISIBLE);
            mTvMonth.setText(subject.getClasses_month());
            mTvDay.setText(subject.getClasses_day());
            mTvCourseTitle.setText(subject.getTitle());
            mTvCourseShopName.setText(subject.getGym_name());
            mTvAddress.setText(subject.getGym_location());
            mTvCourseTime.setText(subject.getClasses_start_time());

            Drawable drawable = getResources().getDrawable(2131231487);
            // setCompoundDrawables uses the drawable's bounds as given, so they are first set to
            // its minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvCourseTime.setCompoundDrawablePadding(DensityUtil.dpTopx(getContext(), 4f));
            mTvCourseTime.setCompoundDrawables(drawable, null, null, null);

            // With two or more % marks, the text before the first % is dropped, the marks are
            // removed, and the first word of the rest is highlighted. For x%12 booked%/20 the
            // shown text is 12 booked/20, with 12 coloured because the span ends at the first
            // space, index 2.
            if (subject.getEnroll_number().contains("%") && subject.getEnroll_number().indexOf("%") != subject.getEnroll_number().lastIndexOf("%")) {
                SpannableString spannableString = new SpannableString(subject.getEnroll_number().substring(subject.getEnroll_number().indexOf("%") + 1, subject.getEnroll_number().lastIndexOf("%")) + //
                        subject.getEnroll_number().substring(subject.getEnroll_number().lastIndexOf("%") + 1, subject.getEnroll_number().length()));
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#EA5500"));
                // Without a space, no span is added and the text stays plain.
                if (spannableString.toString().contains(" ")) {
                    spannableString.setSpan(foregroundColorSpan, 0, spannableString.toString().indexOf(" "), SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                mTvCoursePersonCount.setText(spannableString);
            } else {
                mTvCoursePersonCount.setText(subject.getEnroll_number());
            }

            Drawable drawable1 = getResources().getDrawable(2131231485);
            drawable1.setBounds(0, 0, drawable1.getIntrinsicWidth(), drawable1.getIntrinsicHeight());
            mTvCoursePersonCount.setCompoundDrawablePadding(DensityUtil.dpTopx(getContext(), 4f));
            mTvCoursePersonCount.setCompoundDrawables(drawable1, null, null, null);

            // The course state label is not used in confirm mode.
            mTvCourseState.setVisibility(View.GONE);

            mTvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PrivateCourseHintDialog.this.dismiss();
                }
            });

            // The listener is read on click, so it may be set after the dialog is shown. The
            // dialog closes whether or not a listener is set.
            mTvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // 预约课程
                    if (confirmListener != null) {
                        confirmListener.onClick(String.valueOf(subject.getClasses_id()));
                    }

                    PrivateCourseHintDialog.this.dismiss();
                }
            });

        } else if (subscribeEntity != null) {

            mTvTitle.setText(subscribeEntity.getTitle());

            // With two % marks, the marks are removed and the text between them is coloured. For
            // Seat %3% left the text becomes Seat 3 left; start is 5 and end is 7 - 1 = 6, where
            // minus one allows for the first removed mark, so only 3 is coloured.
            if (subscribeEntity.getReason().contains("%") && subscribeEntity.getReason().indexOf("%") != subscribeEntity.getReason().lastIndexOf("%")) {
                String[] strings = subscribeEntity.getReason().split("%");
                StringBuffer buffer = new StringBuffer();
                for (int i = 0; i < strings.length; i++) {
                    buffer.append(strings[i]);
                }
                SpannableString spannableString = new SpannableString(buffer);

                int start = subscribeEntity.getReason().indexOf("%");
                int end = subscribeEntity.getReason().lastIndexOf("%") - 1;
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#EA5500"));
                spannableString.setSpan(foregroundColorSpan, start, end, SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
                mTvContent.setText(spannableString);
            } else {
                mTvContent.setText(subscribeEntity.getReason());
            }

            // The logo picks one of two images by the submit flag.
            if (subscribeEntity.isSubmit()) {    // 预约成功
                mIvLogo.setImageResource(2131231311);
            } else {    // 预约失败
                mIvLogo.setImageResource(2131231312);
            }

            mTvKnew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // 预约成功
                    if (subscribeEntity.isSubmit()) {
                        // Only a successful booking posts message 51 before closing.
                        EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(51));
                    }
                    PrivateCourseHintDialog.this.dismiss();
                }
            });
        }
    }

    /**
     * Call this before the confirm button is clicked; a null listener just skips the callback.
     */
    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.confirmListener = onConfirmClickListener;
    }

    /**
     * Receives the class id of the course being booked, as a string.
     */
    public interface OnConfirmClickListener {
        void onClick(String courseId);
    }
}
