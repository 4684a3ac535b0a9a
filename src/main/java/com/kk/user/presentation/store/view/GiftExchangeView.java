/*
 * Callbacks for a gift exchange: success, or showing a loading view with text.
 */
package com.kk.user.presentation.store.view;

public interface GiftExchangeView {
    void exchangeGiftSuccess();

    void showLoadingView(String str);
}
