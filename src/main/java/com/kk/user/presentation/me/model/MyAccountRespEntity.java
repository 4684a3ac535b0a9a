/*
 * Reply holding two lists, account entries and order entries, each null until it is filled.
 */
package com.kk.user.presentation.me.model;

import com.kk.http.base.HttpResponse;

import java.util.List;

public class MyAccountRespEntity extends HttpResponse {

    public List<MyAccountEntity> account;
    public List<MyAccountOrderEntity> order;
}
