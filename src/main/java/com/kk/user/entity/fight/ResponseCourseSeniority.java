/*
 * Holds an HTTP response with a classes time, a gym name, two payment flags, a reservation tip,
 * two messages and a text, each read and written through plain accessors. need_pay and
 * need_pay_new are separate flags, and show_msg and show_msg_new are separate strings, so choosing
 * which of each to use is left to the caller.
 */
package com.kk.user.entity.fight;

import com.kk.http.base.HttpResponse;

public class ResponseCourseSeniority extends HttpResponse {
    private String classes_time;
    private String gym_name;
    /**
     * Both flags are false until set, because Java zero-initializes boolean fields.
     */
    private boolean need_pay;
    private boolean need_pay_new;
    private String reserv_tip;
    private String show_msg;
    private String show_msg_new;
    private String text;

    public String getClasses_time() {
        return classes_time;
    }

    public String getGym_name() {
        return gym_name;
    }

    /**
     * This boolean getter uses the get prefix rather than is, so callers write getNeed_pay().
     */
    public boolean getNeed_pay() {
        return need_pay;
    }


    public boolean getNeed_pay_new() {
        return need_pay_new;
    }

    public String getReserv_tip() {
        return reserv_tip;
    }

    public String getShow_msg() {
        return show_msg;
    }

    public String getShow_msg_new() {
        return show_msg_new;
    }

    public String getText() {
        return text;
    }

    public void setClasses_time(String classes_time) {
        this.classes_time = classes_time;
    }

    public void setGym_name(String gym_name) {
        this.gym_name = gym_name;
    }

    public void setNeed_pay(boolean need_pay) {
        this.need_pay = need_pay;
    }

    public void setNeed_pay_new(boolean need_pay_new) {
        this.need_pay_new = need_pay_new;
    }

    public void setReserv_tip(String reserv_tip) {
        this.reserv_tip = reserv_tip;
    }

    public void setShow_msg(String show_msg) {
        this.show_msg = show_msg;
    }

    public void setShow_msg_new(String show_msg_new) {
        this.show_msg_new = show_msg_new;
    }

    public void setText(String text) {
        this.text = text;
    }
}
