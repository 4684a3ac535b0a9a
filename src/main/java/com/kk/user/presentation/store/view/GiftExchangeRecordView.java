/*
 * Callbacks for a gift exchange history screen; the success call carries a flag for refresh.
 */
package com.kk.user.presentation.store.view;

import com.kk.user.presentation.store.model.ResponseGiftExchangeRecordEntity;

public interface GiftExchangeRecordView {
    void getGiftHistoryFaild();

    void getGiftHistorySuccess(boolean refresh, ResponseGiftExchangeRecordEntity responseGiftExchangeRecordEntity);

    void showLoadingDialog(String str);
}
