/*
 * Pairs a PrivateCourseEntity lesson plan with an AppMealEntity meal; both fields are public and
 * the constructor stores them as given.
 */
package com.kk.user.entity.main;

import com.kk.user.entity.appindexv7.AppMealEntity;
import com.kk.user.entity.appindexv7.PrivateCourseEntity;

public class KKIntroductionEntity {



    public PrivateCourseEntity lessonPlan;
    public AppMealEntity meal;

    public KKIntroductionEntity(PrivateCourseEntity lessonPlan, AppMealEntity meal) {
        this.lessonPlan = lessonPlan;
        this.meal = meal;
    }
}
