package com.kk.user.base;

import com.kk.http.model.BaseResponse;

/**
 * Response envelope carrying a typed payload in res, plus code and msg.
 */
public class ApiResponse2<T> extends BaseResponse {

	public int code;
	public T res;
	public String msg;

}
