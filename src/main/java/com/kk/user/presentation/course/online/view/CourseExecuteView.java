/*
 * Receives an execution summary as seven strings, and a course execution call given a registNo
 * string.
 */
package com.kk.user.presentation.course.online.view;

public interface CourseExecuteView {


    void summaryExecute(String calorie, String executeTime, String dif, String emotion, String overTime, String time,String openTime);

    void courseExecute(String registNo);

}
