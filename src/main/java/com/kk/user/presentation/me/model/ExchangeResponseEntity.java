/*
 * Exchange reply type that adds no fields or methods of its own to HttpResponse.
 */
package com.kk.user.presentation.me.model;

import com.kk.http.base.HttpResponse;

public class ExchangeResponseEntity extends HttpResponse {

}
