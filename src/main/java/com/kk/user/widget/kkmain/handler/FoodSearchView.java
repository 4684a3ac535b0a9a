/*
 * Serves as one handler behind the home screen's class, course, middle-link and system-course
 * callbacks, turning each tap into an activity launch, a dialog or a toast. Its data is pushed in
 * through three setters for the main view, the meal and the offline class, and is read only when a
 * tap arrives. Taps that come before those setters run fall back to a no-op or to the booking
 * dialog. Several handlers wrap their work in try/catch and log only the method name, so a failure
 * there shows the user nothing.
 */
package com.kk.user.widget.kkmain.handler;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.kk.user.webjump.navigation.JumpNavigator;
import com.kk.user.entity.JumpEntity;
import com.kk.user.entity.appindexv7.AppMealEntity;
import com.kk.user.entity.appindexv7.AppOfflineClassEntity;
import com.kk.user.presentation.course.offline.view.TimeTableActivity;
import com.kk.user.presentation.course.online.view.VideoDetailActivity;
import com.kk.user.presentation.diet.view.MyDietActivity;
import com.kk.user.presentation.diet.view.PlanDetailActivity;
import com.kk.user.presentation.kkmain.view.KKMainView;
import com.kk.user.presentation.me.view.MyCourseActivity;
import com.kk.user.presentation.me.view.MyReportActivity;
import com.kk.user.presentation.store.view.CourseBuyDetailActivity;
import com.kk.user.widget.kkmain.callback.ClassActionListener;
import com.kk.user.widget.kkmain.callback.CourseListener;
import com.kk.user.widget.kkmain.callback.MiddleViewListener;
import com.kk.user.widget.kkmain.callback.StandardViewListener;
import com.umeng.analytics.MobclickAgent;

public class FoodSearchView implements StandardViewListener, MiddleViewListener, CourseListener, ClassActionListener {
    private Context context;
    /**
     * Set through setIKKNewMain; course sign-in does nothing while it is null.
     */
    private KKMainView mainView;
    /**
     * Diet taps read is_set_scheme from this to choose between plan detail and my diet.
     */
    private AppMealEntity meal;
    /**
     * Homework needs both classes_id and course_circle_id from this; otherwise the booking dialog
     * appears.
     */
    private AppOfflineClassEntity offlineClass;

    public FoodSearchView(Context context) {
        this.context = context;
    }


    @Override
    public void onCourseSignIn() {
        try {
            // Delegates to the main view with argument 0; without a main view the tap is ignored.
            if (mainView != null)
                mainView.startActivityResult(0);
        } catch (Exception e) {
            Log.e(FoodSearchView.class.getSimpleName(), "onCourseSignIn");
        }

    }

    @Override
    public void onCourseReport() {
        Intent intent = new Intent();
        intent.setClass(context, MyReportActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onMakeReservation() {
        Intent intent = new Intent();
        intent.setClass(context, TimeTableActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onHomeWork() {
        try {
            // Any missing piece (no class, no class id, no circle id) is treated as no recent
            // offline class, so the user is offered booking instead.
            if (offlineClass == null || offlineClass.getClasses_id() == null || offlineClass.getCourse_circle_id() == null) {
                showBookCourseDialog();
            } else {
                // Type argument 3 is used here, where system course taps use 4 and the plan course
                // uses 2.
                VideoDetailActivity.startVideoDetailActivity(context, 3, offlineClass.getCourse_code(), offlineClass.getCourse_circle_id());
            }
        } catch (Exception e) {
            Log.e(FoodSearchView.class.getSimpleName(), "onHomeWork");
        }
    }

    @Override
    public void onDietPlan() {
        try {
            // Without meal data the tap is dropped before the analytics event is logged.
            if (meal == null) return;
            MobclickAgent.onEvent(context, "Homefood");
            // is_set_scheme 0 opens plan detail for scheme_id, e.g. scheme 12 is passed as "12"; 1
            // opens the user's diet; any other value only logs the event.
            if (meal.getIs_set_scheme() == 0) {
                PlanDetailActivity.startPlanDetailActivity(context, String.valueOf(meal.getScheme_id()));
            } else if (meal.getIs_set_scheme() == 1) {
                MyDietActivity.startMyDietActivity(context);
            }
        } catch (Exception e) {
            Log.e(FoodSearchView.class.getSimpleName(), "onDietPlan");
        }
    }

    @Override
    public void onStrikeCourse() {
        // Strike course shows a short toast and opens nothing.
        Toast.makeText(context, "敬请期待~", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBurnsFatCourse(String courseUuid) {
        // Fat-burn and private courses share the purchase screen and differ only in the last
        // argument: 1 here, 3 for private.
        CourseBuyDetailActivity.startActivity(context, courseUuid, 1);
    }

    @Override
    public void onPrivatelyCourse(String courseUuid) {
        CourseBuyDetailActivity.startActivity(context, courseUuid, 3);
    }

    @Override
    public void onMiddleViewClick(JumpEntity jump) {
        try {
            MobclickAgent.onEvent(context, "Homead3");
            // Navigation is handed entirely to the JumpNavigator singleton, together with this
            // context.
            JumpNavigator.getInstance().jump(context, jump);
        } catch (Exception e) {
            Log.e(FoodSearchView.class.getSimpleName(), "onMiddleViewClick");
        }

    }


    @Override
    public void onStandarViewClick(String courseUuid, String course_circle_id) {
        // Same launch as ExerciseClickHandler's system course tap, with type argument 4.
        VideoDetailActivity.startVideoDetailActivity(context, 4, courseUuid, course_circle_id);
    }

    /**
     * Replaces the meal read by onDietPlan; passing null turns that tap into a no-op.
     */
    public void setAppMealEntity(AppMealEntity meal) {
        this.meal = meal;
    }

    /**
     * Null here routes homework taps to the booking dialog.
     */
    public void setAppOfflineClassEntity(AppOfflineClassEntity offlineClass) {
        this.offlineClass = offlineClass;
    }

    /**
     * Null here makes course sign-in a no-op.
     */
    public void setIKKNewMain(KKMainView mainView) {
        this.mainView = mainView;
    }

    private void showBookCourseDialog() {
        // AlertDialog.Builder needs a context that can host a dialog, such as an Activity; the
        // positive button opens MyCourseActivity and the negative one just dismisses.
        new AlertDialog.Builder(context)
                .setTitle("最近没有去示例门店上课,无家庭作业哟")
                .setNegativeButton("取消", null)
                .setPositiveButton("立即约课", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(context, MyCourseActivity.class);
                        context.startActivity(intent);
                    }
                })
                .show();
    }
}
