/*
 * Fetches the course purchase list and hands it to a CourseBuyListView. getInforCourse sends a
 * request tagged with code 1550 through a CourseBuyListTask that is created on first use and then
 * reused, with this presenter as listener. onDataReady matches that code, casts the reply and
 * forwards the title pictures and the course list, each only when it is non-empty. Any error
 * reaches the view as courseDateError.
 */
package com.kk.user.presenter;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.store.model.ResponseCourseBuyListEntity;
import com.kk.user.presentation.store.view.CourseBuyListView;
import com.kk.user.request.CourseBuyListTask;

public class CourseBuyPresenter extends BasePresenter implements HttpDataListener {

    private CourseBuyListView view;
    private CourseBuyListTask courseRequest;

    public CourseBuyPresenter(CourseBuyListView view) {
        this.view = view;

    }

    public void getInforCourse(){
        if(courseRequest == null){
            courseRequest = new CourseBuyListTask();
        }
        courseRequest.execute(new BaseRequest(mTag,1550,this));
    }

    @Override
    public void onDataReady(HttpResponse response) {
        // 请求结果处理
        if (response.requestCode == 1550) {
            ResponseCourseBuyListEntity entity = (ResponseCourseBuyListEntity) response;
            // A null or empty list skips the view call, so the view gets nothing for that part of
            // the reply.
            if(entity.getTitle_pics() != null && entity.getTitle_pics().size() > 0){
                view.titlePicsBean(entity.getTitle_pics());
            }
            if (entity.getCourse_list() != null && entity.getCourse_list().size() > 0){
                view.courseListBean(entity.getCourse_list());
            }
        }

    }
    @Override
    public void onDataError(int requestCode, String errMsg) {
        // Called whatever the request code is, since this presenter sends only the 1550 request.
        view.courseDateError();
    }

}
