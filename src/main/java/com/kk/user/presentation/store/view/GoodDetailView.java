/*
 * Callbacks for a goods detail screen: detail loaded or failed, exchange done or failed.
 */
package com.kk.user.presentation.store.view;

import com.kk.user.entity.mall.ResponseExchangeDetailEntity;

public interface GoodDetailView {
    void exchagneGoodFail(int code, String errMsg);

    void exchangeGoodSucess(int points);

    void getGoodDetail(ResponseExchangeDetailEntity.DataBean dataBean);

    void getGoodFail(String str);
}
