/*
 * Pages sports reports for a SportsHealthCallback: each request sends lastReportId as an int, and
 * each result is handed to the callback before the cursor moves to the last report's id.
 */
package com.kk.user.discovery.presenter;

import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.me.model.SportsHealthRequestEntity;
import com.kk.user.presentation.me.model.SportsHealthResponsetEntity;
import com.kk.user.request.SportsHealthTask;
import com.kk.user.utils.LoadingDialogUtils;

public class SportsHealthPresenter extends BasePresenter implements HttpDataListener{

    private SportsHealthTask sportsHealthTask = new SportsHealthTask();
    private SportsHealthCallback callback;

    public long lastReportId;



    public SportsHealthPresenter(SportsHealthCallback callback){
        this.callback = callback;
    }


    /**
     * 获取运动报告
     * @param isUpLoad   是否为刷新
     * @param requestCode 请求code
     * @param pageSize pageSize
     */
    public void getOrderData(boolean isUpLoad,int requestCode,int pageSize){
        if(isUpLoad){
            // When true, zero is sent as the cursor to start over from the first page; otherwise
            // the previous cursor is sent.
            lastReportId = 0;
        }
        sportsHealthTask.execute(new SportsHealthRequestEntity(mTag,requestCode,this,(int) lastReportId,pageSize));
    }

    @Override
    public void destroy() {
        super.destroy();
        callback = null;
        sportsHealthTask.unSubscribe(mTag);
        sportsHealthTask = null;
    }

    @Override
    public void onDataReady(HttpResponse response) {
        SportsHealthResponsetEntity entity = (SportsHealthResponsetEntity) response;

        // True is passed only for code 460. The callback gets the entity before the cursor moves,
        // and a null or empty report list leaves the cursor as it was.
        callback.showDataList(response.requestCode == 460,entity);
        if (entity != null && entity.getReports() != null && entity.getReports().size() > 0) {
            if (null != callback) {
                lastReportId = entity.getReports().get(entity.getReports().size() - 1).getId();
            }
        }
    }

    @Override
    public void onDataError(int errorNumber, String errorDesc) {
        // Errors leave lastReportId unchanged, so the next request asks for the same page.
        if (callback != null) {
            LoadingDialogUtils.closeLoadingDialog();
            callback.onGetDataError(errorDesc);
        }
    }

    /**
     * Receives list results, with their code-460 flag, and error text from this presenter.
     */
    public interface  SportsHealthCallback{

        void showDataList(boolean isUpLoad,SportsHealthResponsetEntity responsetEntity);

        void onGetDataError(String errorDesc);
    }
}
