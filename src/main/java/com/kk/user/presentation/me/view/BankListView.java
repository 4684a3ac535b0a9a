/*
 * Receives a loaded bank list, or an error message when loading fails.
 */
package com.kk.user.presentation.me.view;

import com.kk.user.presentation.me.model.BankListResponseEntity;

public interface BankListView {
    void onGetedBankList(BankListResponseEntity bankListResponseEntity);

    void onGetDataError(String msg);
}
