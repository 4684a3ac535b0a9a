/*
 * Holds the same four public strings as SportReportUrlResponseEntity, but as its own type.
 */
package com.kk.user.presentation.me.model;

import com.kk.http.base.HttpResponse;

public class SportReportUrlResponseEntityV2 extends HttpResponse{
    public String app_h5;
    public String share_h5;
    public String share_text;
    public String share_title;
}
