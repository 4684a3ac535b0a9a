/*
 * Handles taps on the home screen's plan cards. The private course card runs the lesson plan
 * logic, and two further view ids run the diet plan logic. Both paths read the introduction entity
 * stored by setKKIntroductionListener, and both turn exceptions into a log entry.
 */
package com.kk.user.widget.kkmain.handler;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.kk.user.R;
import com.kk.user.entity.main.KKIntroductionEntity;
import com.kk.user.presentation.course.custom.view.CustomCourseActivity;
import com.kk.user.presentation.course.custom.view.CustomCoursefeedbackActivity;
import com.kk.user.presentation.course.online.view.VideoDetailActivity;
import com.kk.user.presentation.diet.view.MyDietActivity;
import com.kk.user.presentation.diet.view.PlanDetailActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * setKKIntroductionListener must run before any tap. Otherwise the null introduction throws inside
 * the try blocks and the tap does nothing beyond logging an error.
 */
public class PlanClickHandler implements View.OnClickListener {

    /**
     * Supplies lessonPlan and meal; replaced whenever the setter is called.
     */
    private KKIntroductionEntity introduction;

    /**
     * Public and non-final, so callers can swap the context used for launches and dialogs.
     */
    public Context context;

    public PlanClickHandler(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_private_course:
                onPlanCourse();
                break;
            // Two raw resource ids share the diet action; they are compared as literal integers
            // rather than R constants.
            case 2131296670:
            case 2131296684:
                onDietPlan();
                break;
        }
    }

    public void setKKIntroductionListener(KKIntroductionEntity introduction) {
        this.introduction = introduction;
    }

    /**
     * 减脂计划
     */
    public void onPlanCourse() {
        try {
            // A missing lesson plan ends the tap before any analytics event.
            if (introduction.lessonPlan == null) return;
            MobclickAgent.onEvent(context, "CustomCourse3");
            // Branches are checked in order: a pending poll wins over course detail, which wins
            // over feedback, so only the first non-null one acts.
            if (introduction.lessonPlan.getPrivate_poll() != null) {
                context.startActivity(new Intent(context, CustomCourseActivity.class));
            } else if (introduction.lessonPlan != null && introduction.lessonPlan.getPrivate_course_detail() != null) {
                // An aborted plan opens nothing directly; with a non-empty reason, a dialog shows
                // it and its confirm button opens CustomCourseActivity.
                if (introduction.lessonPlan.isAbort()) {
                    if (!TextUtils.isEmpty(introduction.lessonPlan.getAbort_reason()))
                        showConfirmDialog(introduction.lessonPlan.getAbort_reason());
                } else {
                    // Type argument 2 is used for the plan's video, with its course uuid and
                    // circle id.
                    VideoDetailActivity.startVideoDetailActivity(context, 2, introduction.lessonPlan.getPrivate_course_detail().getCourse_uuid(), introduction.lessonPlan.getPrivate_course_detail().getCourse_circle_id());
                }
            } else if (introduction.lessonPlan != null && introduction.lessonPlan.getPrivate_feedback() != null) {
                context.startActivity(new Intent(context, CustomCoursefeedbackActivity.class));
            }
        } catch (Exception e) {
            Log.e(PlanClickHandler.class.getSimpleName(), "onPlanCourse", e);
        }

    }

    /**
     * 饮食计划
     */
    public void onDietPlan() {
        try {
            // Mirrors FoodSearchView.onDietPlan but reads the meal from the introduction; a null
            // meal returns before logging.
            if (introduction.meal == null) return;
            MobclickAgent.onEvent(context, "Homefood");
            if (introduction.meal.getIs_set_scheme() == 0) {
                PlanDetailActivity.startPlanDetailActivity(context, String.valueOf(introduction.meal.getScheme_id()));
            } else if (introduction.meal.getIs_set_scheme() == 1) {
                MyDietActivity.startMyDietActivity(context);
            }
        } catch (Exception e) {
            Log.e(FoodSearchView.class.getSimpleName(), "onDietPlan");
        }
    }

    private void showConfirmDialog(String message) {
        // An empty message shows no dialog; the only caller has already excluded null and empty
        // reasons.
        if (message.isEmpty()) {
            return;
        }
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Confirming the abort reason sends the user to CustomCourseActivity;
                        // cancelling just dismisses.
                        context.startActivity(new Intent(context, CustomCourseActivity.class));
                    }
                })
                .show();
    }
}
