/*
 * Response type exposing a single public url field.
 */
package com.kk.user.entity;

import com.kk.http.base.HttpResponse;

public class ResponseDuiBaLogin extends HttpResponse {
    public String url;
}
