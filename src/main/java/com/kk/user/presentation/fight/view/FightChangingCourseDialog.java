/*
 * A dialog that tells the user a course has changed while grabbing a slot. It shows a title, user
 * name, course, date, preferred time and optional details. Views are bound in onCreate, which
 * Dialog runs on the first show() or create(), so the text setters and setChanginType must be
 * called after that. The type set by setChanginType picks which ChangingCourseListener callback
 * the 'no' button fires, while the 'yeah' button only dismisses.
 */
package com.kk.user.presentation.fight.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kk.user.R;

/**
 * 抢课时，课程更改提示dialog
 */

public class FightChangingCourseDialog extends Dialog {
    @BindView(R.id.changin_title)
    TextView changinTitle;
    @BindView(R.id.changin_name)
    TextView changinName;
    @BindView(R.id.changin_course_name)
    TextView changinCourseName;
    @BindView(R.id.changin_date)
    TextView changinDate;
    @BindView(R.id.changin_mind)
    TextView changinMind;
    @BindView(R.id.changin_details)
    TextView changinDetails;
    @BindView(R.id.changin_yeah)
    TextView changinYeah;
    @BindView(R.id.changin_yeah_onclik)
    LinearLayout changinYeahOnclik;
    @BindView(R.id.changin_no)
    TextView changinNo;
    @BindView(R.id.changin_no_onclik)
    LinearLayout changinNoOnclik;

    private ChangingCourseListener listener;
    /**
     * Defaults to 0, so without setChanginType the 'no' button fires onSubscribe.
     */
    private int type;

    public interface ChangingCourseListener {
        void onSubscribe(); //预约回调

        void onAdjustment();  //调剂回调

        void onPayment(); //差价回调
    }


    public FightChangingCourseDialog(@NonNull Context context) {
        super(context);
    }

    public FightChangingCourseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested once
        // content has been added.
        this.requestWindowFeature(getWindow().FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_fight_changing_course);

        // Binding after setContentView lets ButterKnife find the views of the layout just set.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.changin_yeah_onclik, R.id.changin_no_onclik})
    public void onViewClicked(View view) {
        // With no listener set, neither button dismisses the dialog, because this return skips the
        // dismiss calls below.
        if (listener == null) {
            return;
        }
        switch (view.getId()) {
            // The 'no' button carries the action: it fires the callback for the current type, then
            // closes the dialog.
            case R.id.changin_no_onclik:
                // A type other than 0, 1 or 2 fires no callback, but the dialog still closes.
                switch (type) {
                    case 0:
                        listener.onSubscribe();
                        break;
                    case 1:
                        listener.onAdjustment();
                        break;
                    case 2:
                        listener.onPayment();
                        break;
                }
                dismiss();
                break;
            case R.id.changin_yeah_onclik:
                // The 'yeah' button closes the dialog without notifying the listener.
                dismiss();
                break;
        }
    }

    /**
     * 设置标题
     *
     * @param changinTitle
     */
    public void setChanginTitle(String changinTitle) {
        // Like the other setters, this throws if called before onCreate has bound the views.
        this.changinTitle.setText(changinTitle);
    }

    /**
     * 用户名
     *
     * @param changinName
     */
    public void setChanginName(String changinName) {
        this.changinName.setText(changinName);
    }

    /**
     * 课程名
     *
     * @param changinCourseName
     */
    public void setChanginCourseName(String changinCourseName) {
        this.changinCourseName.setText(changinCourseName);
    }

    /**
     * 设置日期
     *
     * @param changinDate
     */
    public void setChanginDate(String changinDate) {
        this.changinDate.setText(changinDate);
    }

    /**
     * 设置心仪时间
     *
     * @param changinMind
     */
    public void setChanginMind(String changinMind) {
        this.changinMind.setText(changinMind);
    }

    /**
     * 设置详情说明（可选填）
     *
     * @param changinDetails
     */
    public void setChanginDetails(String changinDetails) {
        this.changinDetails.setText(changinDetails);
    }

    /**
     * 设置确定button
     *
     * @param changinYeah
     */
    public void setChanginYeah(String changinYeah) {
        this.changinYeah.setText(changinYeah);
    }

    /**
     * 设置取消button
     *
     * @param changinNo
     */
    public void setChanginNo(String changinNo) {
        this.changinNo.setText(changinNo);
    }

    /**
     * 0 为预约 1 为调剂，2为差价
     *
     * @param i
     */
    public void setChanginType(int i) {
        type = i;
        // Types 0 and 1 hide the details text and type 2 shows it. Any other value is still stored
        // as the type but leaves the visibility unchanged.
        switch (i) {
            case 0:
            case 1:
                changinDetails.setVisibility(View.GONE);
                break;
            case 2:
                changinDetails.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setOnClickListener(ChangingCourseListener listener) {
        this.listener = listener;
    }
}
