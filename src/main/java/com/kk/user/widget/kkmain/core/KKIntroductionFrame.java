/*
 * Shows an intro card with a private-course panel and a meal panel, filled from one entity.
 * Construction inflates the layout, binds its views and creates a single PlanClickHandler.
 * setKKIntroductionEntity then stores the course data in privateCourse and runs three binders in a
 * fixed order, where later binders can override the visibility and background set by earlier ones.
 * It then fills the meal panel and gives the handler the entity before attaching it to both
 * clickable views. Missing or empty fields leave the previous view contents in place.
 */
package com.kk.user.widget.kkmain.core;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kk.tool.util.StringUtils;
import com.kk.user.R;
import com.kk.user.entity.appindexv7.AppMealEntity;
import com.kk.user.entity.appindexv7.PrivateCourseEntity;
import com.kk.user.entity.main.KKIntroductionEntity;
import com.kk.user.utils.ImageLoaderUtils;
import com.kk.user.widget.kkmain.handler.PlanClickHandler;

public class KKIntroductionFrame extends FrameLayout {
    @BindView(R.id.prl_parent)
    LinearLayout mLlParent;


    @BindView(R.id.rl_private_course)
    RelativeLayout rlPrivateCourse;//私教课程


    @BindView(R.id.iv_background)
    ImageView ivBackground;


    @BindView(R.id.tv_progress)
    TextView tvProgress;

    @BindView(R.id.tv_people_count)
    TextView tvPeopleCount;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.gastronomic_piece)
    ImageView gastronomicPiece;

    @BindView(R.id.my_plan_title)
    TextView myPlanTitle;//我自己的计划

    @BindView(R.id.my_meal_title)
    TextView myMealTitle;//我自己的食谱

    /**
     * One listener serves both clickable views; it only receives data in setKKIntroductionEntity.
     */
    private PlanClickHandler clickHandler;

    /**
     * Set in setPrivateCourse and read by the three bind methods, which take no parameter.
     */
    private PrivateCourseEntity privateCourse;//私教课程的实体类


    public KKIntroductionFrame(@NonNull Context context) {
        super(context);
        initKKIntroductionFrame();
    }

    public KKIntroductionFrame(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initKKIntroductionFrame();
    }

    /**
     * 初始化操作
     */
    public void initKKIntroductionFrame() {
        // The layout must be attached to this frame before ButterKnife.bind, which looks up the
        // annotated ids among its children.
        inflate(getContext(), R.layout.kk_introduction_frame, this);
        ButterKnife.bind(this);
        clickHandler = new PlanClickHandler(getContext());
    }


    /**
     * 传递相关数据实体类
     */
    public void setKKIntroductionEntity(KKIntroductionEntity entity) {
        ///设置私教课程的信息
        setPrivateCourse(entity.lessonPlan);
        // entity.lessonPlan and entity.meal must be non-null, since the binders call their getters
        // without checking.
        setAppMealEntity(entity.meal);
        clickHandler.setKKIntroductionListener(entity);
        rlPrivateCourse.setOnClickListener(clickHandler);
        gastronomicPiece.setOnClickListener(clickHandler);
    }


    /**
     * 设置食谱板块的相关信息
     */
    private void setAppMealEntity(AppMealEntity appMealEntity) {
        // A null or empty picture URL skips the load, so the previous meal image stays; the title
        // below follows the same rule.
        if (appMealEntity.getMeals_pic() != null && !appMealEntity.getMeals_pic().isEmpty()) {
            ImageLoaderUtils.loadNormal(getContext(), appMealEntity.getMeals_pic(),
                    -1, gastronomicPiece);
        }
        if (appMealEntity.getBar_text1() != null && !appMealEntity.getBar_text1().isEmpty()) {
            ///设置自己的食谱板块的名称
            myMealTitle.setText(appMealEntity.getBar_text1());
        }
    }



    /**
     * 设置私教课程的相关信息
     */
    private void setPrivateCourse(PrivateCourseEntity privateCourse) {
        this.privateCourse = privateCourse;
        // 需要判断是私教课程 还是私教测评 还是 私教反馈
        bindPrivateCourse();
        // Order matters: bindPrivateCourse sets the three texts VISIBLE, then bindPrivatePoll and
        // bindPrivateFeedback hide them if their part exists, and each may request a new
        // ivBackground. With both a course detail and a poll present, the texts end hidden and the
        // poll picture is the last one requested.
        bindPrivatePoll();
        bindPrivateFeedback();

    }

    // KK反馈部分
    private void bindPrivateFeedback() {

        // This runs last, so when feedback exists its hiding of the texts always wins.
        if (privateCourse.getPrivate_feedback() != null) {
            tvName.setVisibility(GONE);//课程名隐藏
            tvPeopleCount.setVisibility(GONE);//已报名多少人
            tvProgress.setVisibility(GONE);//课程进度
            if (!TextUtils.isEmpty(privateCourse.getPrivate_feedback().getPrivate_poll_pic())) {
                ImageLoaderUtils.loadNormal(getContext(), privateCourse.getPrivate_feedback().getPrivate_poll_pic(),
                        -1, ivBackground);
            }

        }
    }

    // KK私教课程部分
    private void bindPrivateCourse() {

        if (privateCourse.getPrivate_course_detail() != null) {

            // These are reset to VISIBLE here because a previous call may have hidden them through
            // a poll or feedback.
            tvName.setVisibility(VISIBLE);//课程名显示
            tvPeopleCount.setVisibility(VISIBLE);//已报名多少人
            tvProgress.setVisibility(VISIBLE);//课程进度

            if (!TextUtils.isEmpty(privateCourse.getPrivate_course_detail().getSubject_pic())) {
                ImageLoaderUtils.loadNormal(getContext(), privateCourse.getPrivate_course_detail().getSubject_pic(),
                        -1, ivBackground);
            }
            if (!TextUtils.isEmpty(privateCourse.getPrivate_course_detail().getCourse_name())) {
                // The font is read from assets again on every bind that has a course name.
                Typeface typeFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/apple_font.ttf");
                tvName.setText(privateCourse.getPrivate_course_detail().getCourse_name());
                tvName.setTypeface(typeFace);
            }

            // Empty people or progress text leaves the TextView's earlier text unchanged.
            if (!TextUtils.isEmpty(privateCourse.getPrivate_course_detail().getPeople())) {
                tvPeopleCount.setText(StringUtils.ChangeColor(privateCourse.getPrivate_course_detail().getPeople(), "#FF888888", 1));
            }

            if (!TextUtils.isEmpty(privateCourse.getPrivate_course_detail().getProgress_text())) {
                tvProgress.setText(StringUtils.ChangeColor(privateCourse.getPrivate_course_detail().getProgress_text(), "#FF5000", 1));
            }

        }

        //计划板块的标题
        if (privateCourse.getPrivate_course_bar() != null) {
            // The plan title is checked apart from the detail, so it updates even when no course
            // detail exists.
            if (!TextUtils.isEmpty(privateCourse.getPrivate_course_bar().getBar_text1())) {
                myPlanTitle.setText(privateCourse.getPrivate_course_bar().getBar_text1());
            }

        }
    }

    private void bindPrivatePoll() {
        // Private_Poll 私教测评部分
        if (privateCourse.getPrivate_poll() != null) {
            // Hides the course texts that bindPrivateCourse may just have shown.
            tvName.setVisibility(GONE);//课程名隐藏
            tvPeopleCount.setVisibility(GONE);//已报名多少人
            tvProgress.setVisibility(GONE);//课程进度

            if (!TextUtils.isEmpty(privateCourse.getPrivate_poll().getPrivate_poll_pic())) {
                ImageLoaderUtils.loadNormal(getContext(), privateCourse.getPrivate_poll().getPrivate_poll_pic(),
                        -1, ivBackground);
            }

        }
    }


}
