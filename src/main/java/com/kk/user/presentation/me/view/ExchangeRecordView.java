/*
 * Reports the exchange records on success, or a failure message.
 */
package com.kk.user.presentation.me.view;

import com.kk.user.presentation.me.model.ExchangeRecordResponseEntity;

public interface ExchangeRecordView {
	void getExchangeRecordSuccess(ExchangeRecordResponseEntity exchangeRecordResponseEntity);

	void getExchangeRecordFail(String msg);
}
