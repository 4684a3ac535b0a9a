/*
 * Callbacks for fat-burn, private and strike course taps, plus diet plan.
 */
package com.kk.user.widget.kkmain.callback;

public interface CourseListener {

    void onBurnsFatCourse(String courseUuid);

    void onDietPlan();

    void onStrikeCourse();

    void onPrivatelyCourse(String courseUuid);


}
