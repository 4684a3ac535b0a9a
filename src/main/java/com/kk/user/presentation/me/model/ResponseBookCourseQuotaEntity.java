/*
 * Booking quota reply made of public strings and a need_pay flag.
 */
package com.kk.user.presentation.me.model;

import com.kk.http.base.HttpResponse;

public class ResponseBookCourseQuotaEntity extends HttpResponse {
    public String gym_name;
    public String text;
    public String classes_time;
    public String coach_text;
    public String show_msg;
    public boolean need_pay;

    /**
     * Prints only gym_name, text, classes_time and coach_text; show_msg and need_pay never appear
     * in the output.
     */
    @Override
    public String toString() {
        return "ResponseBookCourseQuotaEntity{" +
                "gym_name='" + gym_name + '\'' +
                ", text='" + text + '\'' +
                ", classes_time='" + classes_time + '\'' +
                ", coach_text='" + coach_text + '\'' +
                '}';
    }
}
