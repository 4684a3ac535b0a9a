/*
 * Delivers one page of exchanged courses with a flag telling whether another page follows, or an
 * error message.
 */
package com.kk.user.presentation.me.view;

import com.kk.user.presentation.me.model.ExchangedCourseListResponseEntity;

public interface ExchangeCodeView {
    void onGetExchangeCodeOk(boolean isHasNextPage, ExchangedCourseListResponseEntity exchangedCourseListResponseEntity);

    void onGetDataError(String msg);
}
