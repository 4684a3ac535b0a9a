/*
 * Response holding four public strings: app_h5, share_h5, share_text and share_title.
 */
package com.kk.user.presentation.me.model;

import com.kk.http.base.HttpResponse;

public class SportReportUrlResponseEntity extends HttpResponse {
    public String app_h5;
    public String share_h5;
    public String share_text;
    public String share_title;
}
