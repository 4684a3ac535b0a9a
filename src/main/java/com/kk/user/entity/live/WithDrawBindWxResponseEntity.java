/*
 * HttpResponse subtype that adds two public strings, a nickname and a head image address.
 */
package com.kk.user.entity.live;

import com.kk.http.base.HttpResponse;

public class WithDrawBindWxResponseEntity extends HttpResponse {
    public String nick_name;
    public String head_url;
}
