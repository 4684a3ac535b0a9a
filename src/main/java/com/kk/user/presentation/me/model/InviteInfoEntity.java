/*
 * Reply with invite reward details, where reward_money is the only number, and the title, link,
 * description and icon for sharing a user code.
 */
package com.kk.user.presentation.me.model;

import com.kk.http.base.HttpResponse;

public class InviteInfoEntity extends HttpResponse {

    public String reward;
    public String reward_rules;
    public String reward_points;
    public double reward_money;
    public String reward_hint;
    public String share_user_code_title;
    public String share_user_code_url;
    public String share_user_code_desc;
    public String share_user_code_icon;
}
