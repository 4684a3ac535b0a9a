/*
 * Wraps a single ResultIndexv8Entity.StandarCourseEntity in a public field that the constructor
 * assigns as given.
 */
package com.kk.user.entity.main;

import com.kk.user.entity.appindexv8.ResultIndexv8Entity;

public class KKLessonPlanEntity {

    public ResultIndexv8Entity.StandarCourseEntity standarCourse;

    public KKLessonPlanEntity(
                              ResultIndexv8Entity.StandarCourseEntity standarCourse) {
        this.standarCourse = standarCourse;
    }

}
