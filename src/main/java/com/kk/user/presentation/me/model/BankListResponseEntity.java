/*
 * Response that holds the available bank names as a list of strings.
 */
package com.kk.user.presentation.me.model;

import com.kk.http.base.HttpResponse;

import java.util.List;

public class BankListResponseEntity extends HttpResponse {

    public List<String> banks;
}
