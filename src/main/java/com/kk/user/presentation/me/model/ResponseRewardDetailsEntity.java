/*
 * Serializable response with public fields for reward details, holding the amount both as an
 * integer and as a separate string.
 */
package com.kk.user.presentation.me.model;

import com.kk.http.base.HttpResponse;

import java.io.Serializable;

public class ResponseRewardDetailsEntity extends HttpResponse implements Serializable {
    public String headUrl;
    public int money;
    public String moneyStr;

    public String nickName;

    public String openId;

    public String reason;

    public boolean submit;

    public String userUuid;
}
