/*
 * A card view for one CourseListBean. It inflates view_course_itme into this FrameLayout and keeps
 * references to its parts. It then sets the button text and which parts are visible from
 * course_type. There are three click paths: the buy button reports model 2 and the card body model
 * 1 to an OnBackgroundClickListener, while the video row starts PromoPlayerActivity itself with
 * the stored live URL. Callers fill in the text and picture through the setters and attach the
 * card to a LinearLayout with setLayoutParams(LinearLayout).
 */
package com.kk.user.presentation.store.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kk.replace.R;
import com.kk.tool.image.ImageLoader;
import com.kk.user.presentation.course.online.view.PromoPlayerActivity;
import com.kk.user.presentation.store.model.ResponseCourseBuyListEntity;

public class CourseView extends FrameLayout {
    private TextView titleView;
    private TextView numbersView;
    private TextView buyButton;
    private ImageView pictureView;
    private ImageView arrowView;
    private TextView subTitleView;
    private RelativeLayout itemLayout;
    private LinearLayout videoLayout;
    private String courseLiveUrl;
    /**
     * This is the bean given at construction. Both click callbacks pass this same object back, so
     * the listener can tell which course was tapped.
     */
    private ResponseCourseBuyListEntity.CourseListBean courseListBean;


    /**
     * Used for course types other than 1 and 2, which show neither a buy button nor an enrolment
     * count.
     */
    public void setCourseItemGone() {
        buyButton.setVisibility(GONE);
        numbersView.setVisibility(GONE);

    }

    /**
     * The URL is kept for the video row's click handler; this method only makes the row visible.
     */
    public void setCourseItemBuyVideo(String videoUrl) {
        courseLiveUrl = videoUrl;
        videoLayout.setVisibility(VISIBLE);

    }

    /**
     * model is 1 for a tap on the card body and 2 for a tap on the buy button.
     */
    public interface OnBackgroundClickListener {
        void onBackground(int model, ResponseCourseBuyListEntity.CourseListBean courseListBean);
    }

    public CourseView(@NonNull Context context, ResponseCourseBuyListEntity.CourseListBean courseListBean) {
        super(context);
        // The bean must be set before initViews, because initViews reads its course_type to choose
        // the button text and visibility.
        this.courseListBean = courseListBean;
        initViews();
    }

    public CourseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private OnBackgroundClickListener backgroundClickListener;

    public void setOnBackgroundClickListener(OnBackgroundClickListener backgroundClickListener) {
        this.backgroundClickListener = backgroundClickListener;
    }

    public void setTitle(String title) {
        // An empty title leaves the current text as it is. setNumbers uses TextUtils.isEmpty, so
        // it also ignores null, while this method and the subtitle and picture setters check only
        // for "".
        if (title.equals(""))
            return;
        titleView.setText(title);
    }

    public void setNumbers(String numbers) {
        if (TextUtils.isEmpty(numbers))
            return;
        numbersView.setText(numbers);
    }


    public void setPicture(String pictureUrl) {
        if (pictureUrl.equals(""))
            return;
        // The URL and the target ImageView are handed to ImageLoader, which fills pictureView.
        ImageLoader.loadNormalImage(getContext(), pictureUrl, -1, pictureView);
    }

    public void setSubTitle(String subtitle) {
        if (subtitle.equals(""))
            return;
        subTitleView.setText(subtitle);
    }

    /**
     * This overloads View.setLayoutParams, and besides setting full-width, wrap-height params with
     * a 12 px top margin it also adds the card to parent. Calling it a second time would try to
     * add a view that already has a parent, which ViewGroup rejects.
     */
    public void setLayoutParams(LinearLayout parent) {
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ((LinearLayout.LayoutParams) layoutParams).topMargin = 12;
        setLayoutParams(layoutParams);
        parent.addView(this);
    }

    private void initViews() {
        // With a null root, the layout's own root layout_ attributes are not applied, and addView
        // gives it the FrameLayout defaults.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_course_itme, null);
        addView(view);
        // The lookups search this view's tree, which now includes the child just added.
        pictureView = (ImageView) findViewById(R.id.pictureView);
        videoLayout = (LinearLayout) findViewById(R.id.video_layout);
        buyButton = (TextView) findViewById(R.id.buyButton);
        titleView = (TextView) findViewById(R.id.titleView);
        arrowView = (ImageView) findViewById(R.id.rechargeView);
        numbersView = (TextView) findViewById(R.id.numbersView);
        subTitleView = (TextView) findViewById(R.id.tv_sub_title);
        itemLayout = (RelativeLayout) findViewById(R.id.item_layout);

        buyButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backgroundClickListener != null) {
                    // This listener is null-checked, so a card with no listener simply ignores
                    // taps on the buy button.
                    backgroundClickListener.onBackground(2, courseListBean);
                }
            }
        });
        itemLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                backgroundClickListener.onBackground(1, courseListBean);

            }
        });
        videoLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty stored URL makes a tap on the video row do nothing.
                if(courseLiveUrl.isEmpty())
                {
                    return;
                }
                Intent intent = new Intent();
                // The player screen reads the URL from the "path" extra, so that key must stay in
                // step with PromoPlayerActivity.
                intent.putExtra("path", courseLiveUrl);
                intent.setClass(getContext(), PromoPlayerActivity.class);
                getContext().startActivity(intent);

            }
        });

        // Type 2 gets the recharge label with the arrow shown, and type 1 the buy label with the
        // arrow hidden. Any other value, for example 0, sets the title and hides the buy button
        // and count through setCourseItemGone.
        if (courseListBean.getCourse_type() == 2) {
            buyButton.setText("立即充值");
            arrowView.setVisibility(VISIBLE);

        } else if (courseListBean.getCourse_type() == 1) {
            buyButton.setText("立即购买");
            arrowView.setVisibility(GONE);
        } else {
            setTitle(courseListBean.getTitle());
            setCourseItemGone();
        }


    }
}
