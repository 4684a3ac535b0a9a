/*
 * Response that holds a list of NoticeEntity items in notices.
 */
package com.kk.user.presentation.me.model;

import com.kk.http.base.HttpResponse;

import java.util.List;

public class AnnounceResponseEntity extends HttpResponse {

     public List<NoticeEntity> notices;
}
