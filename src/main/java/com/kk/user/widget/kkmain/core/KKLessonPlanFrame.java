/*
 * Shows a list of standard courses with two section titles. Construction inflates the layout,
 * binds views and creates one ExerciseClickHandler, which is attached at once to the more row.
 * setKKLessonPlanEntity later builds a new adapter for the course list, hands the same handler to
 * it for item clicks, then sets both titles.
 */
package com.kk.user.widget.kkmain.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kk.user.R;
import com.kk.user.entity.appindexv8.ResultIndexv8Entity;
import com.kk.user.entity.main.KKLessonPlanEntity;
import com.kk.user.widget.adapter.StandarCourseAdapter;
import com.kk.user.widget.kkmain.handler.ExerciseClickHandler;

import java.util.List;

public class KKLessonPlanFrame extends FrameLayout {
    @BindView(R.id.rl_more)
    RelativeLayout rlMore;


    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.myself_select_title)
    TextView myselfSelectTitle;

    @BindView(R.id.myself_more_title)
    TextView myselfMoreTitle;


    private ExerciseClickHandler clickHandler;//点击事件

    public KKLessonPlanFrame(@NonNull Context context) {
        super(context);
        initKKLessonPlanFrame();
    }

    public KKLessonPlanFrame(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initKKLessonPlanFrame();
    }

    /**
     * 初始化操作
     */
    public void initKKLessonPlanFrame() {
        inflate(getContext(), R.layout.kk_lesson_plan_frame, this);
        ButterKnife.bind(this);
        clickHandler = new ExerciseClickHandler(getContext());
        // The more row is wired here, before any data is set.
        rlMore.setOnClickListener(clickHandler);
    }


    /**
     * 传递相关数据实体类
     */
    public void setKKLessonPlanEntity(KKLessonPlanEntity entity) {
        // entity.standarCourse must be non-null; titles are set after the list, so they update
        // even when the list is empty.
        ResultIndexv8Entity.StandarCourseEntity standarCourse = entity.standarCourse;
        setStandarCourse(standarCourse.getStandar_course_list());
        setMyLessonTitle(standarCourse);

    }

    /**
     * 设置标准课程信息
     */
    private void setStandarCourse(List<ResultIndexv8Entity.StandarCourseEntity.StandarCourseListEntity> standarCourse) {
        // A null or empty list detaches the previous adapter, if one exists, so no old rows stay on
        // screen.
        if (standarCourse == null || standarCourse.isEmpty()) {
            mRecyclerView.setAdapter(null);
            return;
        }
        StandarCourseAdapter adapter =
                new StandarCourseAdapter(standarCourse, getContext());
        // Each non-empty call creates a fresh layout manager and adapter rather than updating the
        // old ones.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
        // With nested scrolling off, the list does not pass its scrolling on to a nested-scrolling
        // parent.
        mRecyclerView.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(clickHandler);
    }


    /**
     * 设置每个模块的标题
     */
    private void setMyLessonTitle(ResultIndexv8Entity.StandarCourseEntity standarCourseEntity) {

        // getStandar_course_bar() must be non-null; both texts are written without the empty
        // checks used elsewhere, so a null or empty value replaces the old title.
        myselfSelectTitle.setText(standarCourseEntity.getStandar_course_bar().getBar_text1());
        myselfMoreTitle.setText(standarCourseEntity.getStandar_my_course_bar());


    }
}
