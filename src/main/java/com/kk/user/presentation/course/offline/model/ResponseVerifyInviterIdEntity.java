/*
 * Reply data for an inviter-ID check: a name, an avatar, and the price cut both as an int and as
 * text.
 */
package com.kk.user.presentation.course.offline.model;

import com.kk.http.base.HttpResponse;

public class ResponseVerifyInviterIdEntity extends HttpResponse {
    public String name;
    public String avatar;
    public int price_off_cent;
    public String price_off;
}
