/*
 * Response body carrying a status code, a typed result and a message.
 */
package com.kk.user.base;

import com.kk.http.base.HttpResponse;

public class ApiResponse2<T> extends HttpResponse {

	public int code;
	public T res;
	public String msg;

}
