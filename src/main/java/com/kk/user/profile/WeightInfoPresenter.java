/*
 * Loads weight progress for a WeightInfoView, but only once the user has both a phase start weight
 * and a target weight in UserProfileStore. If either is zero or less, getWeightInfo closes the
 * loading dialog and asks the view to collect that value instead of sending anything. Otherwise it
 * sends a request with code 800 that carries no parameters. The reply is cast to
 * ResponseWeightInfoEntity and handed to onRefreshUI while a view is attached.
 */
package com.kk.user.profile;

import com.kk.tool.util.ToastUtil;
import com.kk.user.request.WeightInfoExecutor;
import com.kk.user.event.UserProfileStore;
import com.kk.user.presentation.personal.model.ResponseWeightInfoEntity;
import com.kk.user.presentation.personal.view.WeightInfoView;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.base.BasePresenter;
import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;

public class WeightInfoPresenter extends BasePresenter implements HttpDataListener {

    private WeightInfoExecutor weightInfoExecutor;

    private WeightInfoView view;

    public WeightInfoPresenter(WeightInfoView view) {

        this.view = view;
    }

    public void getWeightInfo() {

        // The start weight is checked before the target, so a user missing both is asked for the
        // start weight first.
        if (UserProfileStore.getPhaseInitWeightValue() <= 0) {

            LoadingDialogUtils.closeLoadingDialog();

            view.onSetPhaseInitWeight();
            return;
        }

        if (UserProfileStore.getTargetWeightValue() <= 0) {

            LoadingDialogUtils.closeLoadingDialog();

            view.onShowSetTargetDialog();

            return;
        }

        if (weightInfoExecutor == null) {
            weightInfoExecutor = new WeightInfoExecutor();
        }

        // The request carries only tag, code and listener. The checks above call view without a
        // null check, so call this only before destroy.
        weightInfoExecutor.execute(new BaseRequest(mTag, 800, this));
    }

    @Override
    public void destroy() {
        super.destroy();
        if (weightInfoExecutor != null) {
            weightInfoExecutor.unSubscribe(mTag);
            weightInfoExecutor = null;
        }

        view = null;
    }

    @Override
    public void onDataError(int i, String s) {

        if (view != null) {
            LoadingDialogUtils.closeLoadingDialog();
            ToastUtil.showToast(s);
        }
    }

    @Override
    public void onDataReady(HttpResponse httpResponse) {

        switch (httpResponse.requestCode) {
            case 800:

                // The cast happens before the view check, so it runs even after destroy.
                ResponseWeightInfoEntity entity = (ResponseWeightInfoEntity) httpResponse;

                if (view != null) {

                    LoadingDialogUtils.closeLoadingDialog();
                    view.onRefreshUI(entity);

                }

                break;
            default:
                break;
        }
    }
}
