/*
 * Fetches the trial course list with request code 1680 and hands a successful, non-empty result to
 * the registered ExperienceListener. An error for that code shows a toast with the server message.
 * Callers set the listener first, then call getExperienceCourseList.
 */
package com.kk.user.presentation.experience;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.tool.util.ToastUtil;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.course.offline.model.ExperienceListResult;
import com.kk.user.request.RequestTask;

public class ExperienceCoursePresenter extends BasePresenter implements HttpDataListener {
    private RequestTask requestTask;
    private ExperienceListener listener;
    @Override
    public void onDataError(int i, String s) {
        if (i == 1680){
            ToastUtil.showToast(s);
        }
    }

    @Override
    public void onDataReady(HttpResponse httpResponse) {
        // Responses for other request codes, or arriving with no listener set, are dropped.
        if (httpResponse.requestCode == 1680 && listener !=null){
            ExperienceListResult result = (ExperienceListResult) httpResponse;
            // A null or empty list is never forwarded, so the page keeps its previous contents.
            if (result.getRes()!=null && result.getRes().size()>0){
                listener.experienceList(result);
            }
        }
    }

    public interface ExperienceListener{
        void experienceList(ExperienceListResult result);
    }


    /**
     * 获取体验课程列表
     */
    public void getExperienceCourseList(){
        // The RequestTask is created on first use and reused for later calls.
        if (requestTask == null){
            requestTask = new RequestTask();
        }
        requestTask.execute(new BaseRequest(mTag,1680,this));
    }


    public void setOnExperienceListener(ExperienceListener listener){
        this.listener = listener;
    }


}
