/*
 * Records a new weight by publishing it as a topic through a TopicPublisher, and updates the local
 * weight and points once the server accepts it. publishWeight keeps the weight string, then sends
 * it either with one picture or as text only. The publisher reports back through onPublishOk or
 * onPublishFailed, which this class implements as the PublishCallback. The HttpDataListener
 * callbacks take no action. destroy removes the callback from the publisher before dropping it and
 * the view.
 */
package com.kk.user.profile;

import android.text.TextUtils;

import com.kk.tool.util.ToastUtil;
import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.user.base.BasePresenter;
import com.kk.user.callback.PublishCallback;
import com.kk.user.event.UserProfileStore;
import com.kk.user.event.TopicPublisher;
import com.kk.user.entity.PictureUnitEntity;
import com.kk.user.entity.courseplay.ResponseMarkWeightEntity;
import com.kk.user.presentation.discovery.model.PublishTopicResponseEntity;
import com.kk.user.presentation.personal.view.RecordWeightView;
import com.kk.user.utils.LoadingDialogUtils;

import java.util.ArrayList;
import java.util.List;

public class WeightPublishPresenter extends BasePresenter implements HttpDataListener, PublishCallback {
    private RecordWeightView view;

    private TopicPublisher publisher;
    /**
     * Kept by publishWeight and parsed in onPublishOk. A second publish before the first reply
     * replaces it.
     */
    private String weight;

    public WeightPublishPresenter(RecordWeightView view) {
        this.view = view;
    }

    @Override
    public void destroy() {
        super.destroy();

        if (publisher != null) {
            publisher.removePublishCallback();
        }
        publisher = null;

        view = null;
    }

    @Override
    public void onDataError(int i, String s) {

    }

    @Override
    public void onDataReady(HttpResponse httpResponse) {
        switch (httpResponse.requestCode) {
            default:
                break;
        }
    }

    @Override
    public void onPublishFailed(String error) {
        if (view != null) {
            LoadingDialogUtils.closeLoadingDialog();
            ToastUtil.showToast(error);
        }
    }

    @Override
    public void onPublishOk(PublishTopicResponseEntity e) {
        // The dialog is closed first, even with no view attached. The success path below then
        // calls the view without a null check.
        LoadingDialogUtils.closeLoadingDialog();
        // The reply is cast to ResponseMarkWeightEntity. A false submit only toasts the server's
        // reason.
        ResponseMarkWeightEntity entity = (ResponseMarkWeightEntity) e;

        if (!entity.submit) {
            ToastUtil.showToast(entity.reason);
        } else {
            // Parses the string kept by publishWeight. A non-numeric value throws
            // NumberFormatException. Only an accepted record updates the local weight.
            UserProfileStore.setWeight(Float.valueOf(weight));
            // Points are raised locally only when the server sent a points hint. For example, 120
            // becomes 130.
            if (!TextUtils.isEmpty(entity.points_hint)) {
                ToastUtil.showToast(entity.points_hint);

                //本地更新用户积分+10
                long p = UserProfileStore.getPointsValue();
                UserProfileStore.setPoints(p + 10L);
            }
            view.recordWeightSuccess(entity);
        }
    }

    public void publishWeight(String weight, String picture) {

        this.weight = weight;

        // The publisher is created once with 1420 and reused for later records.
        if (publisher == null) {
            publisher = new TopicPublisher(1420);
        }

        // A non-null picture becomes a one-element list whose original_pic is that value. Both
        // paths send the weight string as the text, with the same 6 argument and this presenter as
        // callback.
        if (picture != null) {
            PictureUnitEntity pictureUnit = new PictureUnitEntity();
            pictureUnit.original_pic = picture;
            List<PictureUnitEntity> pictures = new ArrayList<>();
            pictures.add(pictureUnit);

            publisher.publishPictureTopic(pictures, weight, 6, this);
        } else {
            publisher.publishTextTopic(weight, 6, this);
        }
    }
}
