/*
 * Callbacks reporting whether a goods exchange worked and whether the goods list loaded.
 */
package com.kk.user.presentation.store.view;

import com.kk.user.entity.mall.ResponseExchangeGoodsListEntity;

public interface ExchangeGoodsListView {
    void exchagneGoodFail(String str);

    void exchangeGoodSucess();

    void getListFail(String str);

    void getListSucess(ResponseExchangeGoodsListEntity.DataBean dataBean);
}
