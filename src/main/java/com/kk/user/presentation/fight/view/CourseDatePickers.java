/*
 * A FrameLayout that inflates a calendar item layout into itself and exposes two text lines for
 * dates. Both constructors inflate and bind at once, so the setters work as soon as the view
 * exists. setLayoutParams(top, left) positions the view by margins and makes it visible.
 */
package com.kk.user.presentation.fight.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kk.user.R;

/**
 * DESC：选择的时间选择器
 */

public class CourseDatePickers extends FrameLayout {

    @BindView(R.id.date_title1)
    TextView dateTitle1;
    @BindView(R.id.date_title2)
    TextView dateTitle2;

    public CourseDatePickers(@NonNull Context context) {
        super(context);
        initDatePickers();
    }

    public CourseDatePickers(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initDatePickers();
    }

    public void initDatePickers(){
        // Passing this as root attaches the inflated views as children of this frame.
        LinearLayout.inflate(getContext(),R.layout.view_calendar_item,this);
        // Binding has to follow the inflate, since it looks up date_title1 and date_title2 among
        // the children just added.
        ButterKnife.bind(this);
    }

    /**
     * 设置第一个时间
     *
     * @param time
     */
    public void setDateTitle1(String time) {
        dateTitle1.setText(time);
    }

    /**
     * 设置第二个时间
     *
     * @param time
     */
    public void setDateTitle2(String time) {
        dateTitle2.setText(time);
    }

    /**
     * 设置参数
     *
     * @param top
     * @param left
     */
    public void setLayoutParams(final int top, final int left) {
        // This two-int overload builds wrap-content RelativeLayout params and then hands them to
        // the inherited setLayoutParams(LayoutParams) below.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // (120, 40) places the view 120 px down and 40 px right.
        layoutParams.topMargin = top;
        layoutParams.leftMargin = left;
        setLayoutParams(layoutParams);
        // Every positioning call makes the view visible, so a hidden picker reappears when it is
        // moved.
        setVisibility(VISIBLE);
    }

}
