/*
 * Request that adds one exchange code string, fixed at construction and read through
 * getExchangeCode, to what BaseRequest holds.
 */
package com.kk.user.presentation.me.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class VerifyExchangeCodeRequestEntity extends BaseRequest
{

	private String mExchangeCode;

	public VerifyExchangeCodeRequestEntity(String key, int requestMethod, HttpDataListener listener, String exchangeCode)
	{
		super(key, requestMethod, listener);
		this.mExchangeCode = exchangeCode;
	}

	public String getExchangeCode()
	{
		return mExchangeCode;
	}
}
