/*
 * Loads the gift exchange history page by page for a GiftExchangeRecordView, using the id of the
 * last record received as a cursor. getGiftList shows a loading dialog, resets the cursor to 0 on
 * refresh and sends code 1070 asking for 12 records after that id. onDataReady closes the dialog
 * and tells the view whether this was a first page. It then moves the cursor to the last gift's
 * gift_log_id.
 */
package com.kk.user.presenter;

import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.tool.util.ToastUtil;
import com.kk.user.KKApplication;
import com.kk.user.R;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.store.model.RequestGiftExchangeRecordEntity;
import com.kk.user.presentation.store.model.ResponseGiftExchangeRecordEntity;
import com.kk.user.presentation.store.view.GiftExchangeRecordView;
import com.kk.user.request.GiftExchangeRecordFetcher;
import com.kk.user.utils.LoadingDialogUtils;

public class GiftHistoryPresenter extends BasePresenter  implements HttpDataListener {

    private GiftExchangeRecordView view;
    private GiftExchangeRecordFetcher giftTask;
    // id of the last loaded record, used as the paging cursor
    private long lastLogId = 0;

    public GiftHistoryPresenter(GiftExchangeRecordView view){
        this.view = view;
    }

    public void getGiftList(boolean refresh){
        if(giftTask == null){
            giftTask = new GiftExchangeRecordFetcher();
        }
        if (view != null) view.showLoadingDialog(KKApplication.getApp().getString(R.string.loading_get_date));
        if(refresh)
            lastLogId = 0;
        // Cursor and count both go as strings; a cursor of 0 marks the first page, the same test
        // onDataReady uses.
        giftTask.execute(new RequestGiftExchangeRecordEntity(String.valueOf(lastLogId),"12", mTag, 1070,this));
    }

    @Override
    public void onDataReady(HttpResponse response) {
        // 请求结果处理
        if (view != null) {
            LoadingDialogUtils.closeLoadingDialog();;
            if (response.requestCode == 1070) {
                ResponseGiftExchangeRecordEntity entity = (ResponseGiftExchangeRecordEntity) response;
                // Evaluated before the cursor moves, so the first reply after a refresh reports
                // true and later ones report false once a non-zero id is stored; an empty page
                // leaves the cursor where it was.
                view.getGiftHistorySuccess(lastLogId == 0,entity);
                if(entity.gifts != null && !entity.gifts.isEmpty()) {
                    lastLogId = entity.gifts.get(entity.gifts.size() - 1).gift_log_id;
                }
            }

        }
    }

    @Override
    public void onDataError(int requestCode, String errMsg) {
        if (view != null) {
            LoadingDialogUtils.closeLoadingDialog();;
            view.getGiftHistoryFaild();
            ToastUtil.showToast(errMsg);
        }
    }
}
