/*
 * Response carrying one public string, live_url_rtmp, which stays null until filled.
 */
package com.kk.user.entity.live;

import com.kk.http.base.HttpResponse;

public class LiveClassStartResponseEntity extends HttpResponse {

    public String live_url_rtmp;
}
