/*
 * Loads the detail of one exchangeable gift by its exchange code and shows it in a GiftDetailView.
 * getGoodsDetail shows a wait dialog and sends request 1080 with this presenter as the listener.
 * onDataReady and onDataError close the dialog and update the view, and destroy detaches the view
 * and cancels the request by tag.
 */
package com.kk.user.presenter;

import android.text.TextUtils;

import com.kk.tool.util.ToastUtil;
import com.kk.user.KKApplication;
import com.kk.user.R;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.store.model.GiftsEntity;
import com.kk.user.presentation.store.model.RequestGoodsDetailEntity;
import com.kk.user.presentation.store.view.GiftDetailView;
import com.kk.user.request.GoodsDetailCall;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;

public class GoodsDetailPresenter extends BasePresenter implements HttpDataListener{
    private GoodsDetailCall goodsDetailModel;
    private GiftDetailView view;

    public GoodsDetailPresenter(GiftDetailView view) {
        this.view = view;
    }

    @Override
    public void destroy() {
        // With view cleared, any reply that arrives afterwards is dropped by the null checks in
        // onDataReady and onDataError.
        super.destroy();
        view = null;
        if(goodsDetailModel != null){
            goodsDetailModel.unSubscribe(mTag);
            goodsDetailModel = null;
        }
    }

    public void getGoodsDetail(String exchangeCode){
        if(goodsDetailModel == null){
            goodsDetailModel = new GoodsDetailCall();
        }

        if(view != null){
            // The dialog is shown only when a view is attached, and it is closed in both result
            // callbacks.
            view.showLoadingDialog(KKApplication.getApp().getString(R.string.please_wait));
        }
        goodsDetailModel.execute(new RequestGoodsDetailEntity(exchangeCode, mTag, 1080, this));
    }


    @Override
    public void onDataError(int requestCode, String error) {
        if(view != null) {
            LoadingDialogUtils.closeLoadingDialog();
            ToastUtil.showToast(error);
        }
    }

    @Override
    public void onDataReady(HttpResponse response) {
        if(view == null){
            return;
        }
        LoadingDialogUtils.closeLoadingDialog();
        int requestCode = response.requestCode;
        switch (requestCode) {
            case 1080:{
                GiftsEntity giftsEntity = (GiftsEntity) response;
                // The whole entity goes to the view first; the banner is then set only when pics
                // is non-empty, and the description only when it is non-empty.
                view.getGoodsDetailSuccess(giftsEntity);
                if(giftsEntity.pics != null && !giftsEntity.pics.isEmpty()){
                    view.setBanner(giftsEntity.pics);
                }
                if(!TextUtils.isEmpty(giftsEntity.description)){
                    view.setDescription(giftsEntity.description);
                }
            }
                break;
        }
    }
}
