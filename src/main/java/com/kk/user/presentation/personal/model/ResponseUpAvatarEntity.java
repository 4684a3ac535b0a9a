/*
 * Response holding the uploaded avatar's image URL, its thumbnail URL and a submit flag, all as
 * public fields.
 */
package com.kk.user.presentation.personal.model;

import com.kk.http.base.HttpResponse;

public class ResponseUpAvatarEntity extends HttpResponse {

    public String  headimgurl;
    public String  headimgurl_thumb;
    public boolean  submit;

}
