/*
 * Response that holds one NoticeEntity as its notice field.
 */
package com.kk.user.presentation.me.model;

import com.kk.http.base.HttpResponse;

public class AnnounceDetailResponseEntity extends HttpResponse {
    public NoticeEntity notice;
}
