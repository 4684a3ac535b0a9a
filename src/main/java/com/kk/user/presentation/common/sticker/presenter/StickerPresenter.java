/*
 * Requests the sticker list through PhotoStickerModel under request code 1320 and forwards the
 * result or error message to the attached PhotoStickerView. destroy() detaches the view and
 * unsubscribes this presenter's tag, so late callbacks are ignored.
 */
package com.kk.user.presentation.common.sticker.presenter;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.common.sticker.view.PhotoStickerView;
import com.kk.user.presentation.common.sticker.model.PhotoStickerResponseEntity;
import com.kk.user.request.PhotoStickerModel;

public class StickerPresenter extends BasePresenter implements HttpDataListener {
    private PhotoStickerModel model = new PhotoStickerModel();
    private PhotoStickerView view;

    public StickerPresenter(PhotoStickerView view) {
        this.view = view;
    }

    @Override
    public void destroy() {
        super.destroy();
        view = null;
        model.unSubscribe(mTag);
        // After this, getStickerList must not be called, because model is null.
        model = null;
    }

    public void getStickerList() {
        model.execute(new BaseRequest(mTag, 1320, this));
    }

    @Override
    public void onDataError(int requestCode, String errorMsg) {
        if (null != view) {
            view.onGetPhotoStickerFailed(errorMsg);
        }
    }

    @Override
    public void onDataReady(HttpResponse result) {
        if(null != view){
            // Responses with any other request code are ignored.
            switch(result.requestCode){
                case 1320:
                    // The cast relies on code 1320 always producing a PhotoStickerResponseEntity.
                    view.onGetPhotoStickerOk((PhotoStickerResponseEntity) result);
                    break;
            }
        }
    }
}
