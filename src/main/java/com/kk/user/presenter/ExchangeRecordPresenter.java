/*
 * Pages through the current user's exchange records for an ExchangeRecordView. exchangeGoodsRecord
 * sends code 1915 with the user UUID, the current offset and a page size of 10. onDataReady
 * advances the offset only when the reply carries record content, so after an empty or failed
 * reply the next call asks for the same offset again. Passing isNew resets the offset to 0 for a
 * fresh first page.
 */
package com.kk.user.presenter;

import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.user.base.BasePresenter;
import com.kk.user.event.UserProfileStore;
import com.kk.user.entity.mall.RequestExchangeGoodRecordEntity;
import com.kk.user.entity.mall.ResponseExchangeRecordListEntity;
import com.kk.user.presentation.store.view.ExchangeRecordView;
import com.kk.user.request.ExchangeRecordListTask;

public class ExchangeRecordPresenter extends BasePresenter implements HttpDataListener {

    private ExchangeRecordView view;
    private ExchangeRecordListTask recordTask;
    /**
     * Start of the next page to request; after two successful loads from a reset it is 20.
     */
    private int offset = 0;
    private int pageSize = 10;
    /**
     * Added to offset after each successful page; with pageSize also 10, successive requests use
     * offsets 0, 10, 20 and so on.
     */
    private int pageStep = 10;

    public ExchangeRecordPresenter(ExchangeRecordView view) {
        this.view = view;
    }

    public void exchangeGoodsRecord(boolean isNew) {
        if(isNew){
            offset = 0;
        }
        if (recordTask == null) {
            recordTask = new ExchangeRecordListTask();
        }
        recordTask.execute(new RequestExchangeGoodRecordEntity(mTag, 1915, this, UserProfileStore.getUserUUID(),offset,pageSize));
    }

    @Override
    public void onDataReady(HttpResponse response) {
        switch (response.requestCode) {
            case 1915:
                ResponseExchangeRecordListEntity entity = (ResponseExchangeRecordListEntity ) response;
                if(entity != null && entity.getData() != null && entity.getData().getDataContent() != null ){
                    // Advanced before the view is told, so a load started from inside the view
                    // callback already uses the next offset.
                    offset = offset + pageStep;
                    view.getExchangeGoodRecordListSucess(entity.getData().getDataContent().getMallRecordList());
                }else {
                    view.getExchangeGoodsRecordListFail("获取数据为空");
                }
                break;
        }
    }

    @Override
    public void onDataError(int requestCode, String errMsg) {
        switch (requestCode){
            case 1915:
                view.getExchangeGoodsRecordListFail(errMsg);
                break;
        }

    }
}
