/*
 * Exposes the messages list of RemindEntity as a public field, with no logic.
 */
package com.kk.user.presentation.me.model;

import com.kk.http.base.HttpResponse;

import java.util.List;

/**
 * 消息提醒请求的响应实体类
 */

public class RemindResponseEntity extends HttpResponse {

    public List<RemindEntity> messages;
}
