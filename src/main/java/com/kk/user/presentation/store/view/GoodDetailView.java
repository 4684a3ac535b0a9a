package com.kk.user.presentation.store.view;

import com.kk.user.entity.mall.ResponseExchangeDetailEntity;

/**
 * Callbacks for loading one goods item and exchanging it, with failure paths.
 */
public interface GoodDetailView {
    void exchagneGoodFail(int i, String str);

    void exchangeGoodSucess(int i);

    void getGoodDetail(ResponseExchangeDetailEntity.DataBean dataBean);

    void getGoodFail(String str);
}
