/*
 * Callbacks delivering the exchange-record list on success, or an error message when loading
 * fails.
 */
package com.kk.user.presentation.store.view;

import com.kk.user.entity.mall.ResponseExchangeRecordListEntity;

import java.util.List;

public interface ExchangeRecordView {
    void getExchangeGoodRecordListSucess(List<ResponseExchangeRecordListEntity.DataBean.DataContentBean.MallRecordListBean> list);

    void getExchangeGoodsRecordListFail(String str);
}
