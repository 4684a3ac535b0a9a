/*
 * Loads paged announcement and reminder lists and a single announcement's detail, and passes the
 * replies to an AnnounceRemindView. Each list keeps a cursor, the id of the last item received,
 * which is sent with the next request and reset to 0 when isPost is true. Replies arrive through
 * onDataReady or onDataError and are routed by request code. The reminder path also stores the
 * newest reminder id in UserSpUtil and dispatches an event when that id grows. destroy()
 * unsubscribes every task and drops the view, so replies arriving later are ignored.
 */
package com.kk.user.me.presenter;

import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.tool.util.LogUtils;
import com.kk.user.base.BasePresenter;
import com.kk.user.event.EventBus;
import com.kk.user.presentation.me.model.AnnounceDetailRequestEntity;
import com.kk.user.presentation.me.model.AnnounceDetailResponseEntity;
import com.kk.user.presentation.me.model.AnnounceRequestEntity;
import com.kk.user.presentation.me.model.AnnounceResponseEntity;
import com.kk.user.presentation.me.model.RemindRequestEntity;
import com.kk.user.presentation.me.model.RemindResponseEntity;
import com.kk.user.presentation.me.view.AnnounceRemindView;
import com.kk.user.request.AnnounceDetailTask;
import com.kk.user.request.AnnounceListTask;
import com.kk.user.request.RemindTask;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.utils.UserSpUtil;

public class AnnouncePresenter extends BasePresenter implements HttpDataListener {

    private AnnounceListTask announceTask = new AnnounceListTask();
    private RemindTask remindTask = new RemindTask();
    private AnnounceRemindView view;

    public AnnouncePresenter(AnnounceRemindView view) {
        this.view = view;
    }

    @Override
    public void destroy() {
        super.destroy();
        view = null;
        announceTask.unSubscribe(mTag);
        remindTask.unSubscribe(mTag);
        // detailTask is created only on the first detail request, so it may still be null here.
        if (detailTask != null) detailTask.unSubscribe(mTag);
        announceTask = null;
        remindTask = null;
        detailTask = null;
    }

    /**
     * Paging cursors hold the id of the last item in the latest non-empty page; 0 asks for the
     * first page.
     */
    public long announceLastId = 0;
    public long remindLastId = 0;

    public void getAnnounceList(int requestMode, boolean isPost, int pageSize) {
        if (isPost) {
            announceLastId = 0;
        }
        // requestMode fills the slot that other requests in this package use for the request code,
        // so it decides which case in onDataReady handles the reply.
        announceTask.execute(new AnnounceRequestEntity(mTag, requestMode, this, announceLastId, pageSize));
    }

    public void getRemindBox(int requestMode, boolean isPost, int pageSize) {
        if (isPost) {
            remindLastId = 0;
        }
        remindTask.execute(new RemindRequestEntity(mTag, requestMode, this, remindLastId, pageSize));
    }

    private AnnounceDetailTask detailTask;

    public void getAnnounceDetail(long msgId) {
        if (detailTask == null) {
            detailTask = new AnnounceDetailTask();
        }
        // Detail requests always use code 1020, which onDataReady routes to onGetAnnounceDetailOk.
        detailTask.execute(new AnnounceDetailRequestEntity(mTag, 1020, this, msgId));
    }

    @Override
    public void onDataError(int requestCode, String error) {
        if (view != null) {
            view.onGetDataError(error);
            LoadingDialogUtils.closeLoadingDialog();
        }
    }

    @Override
    public void onDataReady(HttpResponse baseResponse) {
        LogUtils.e("notice result:%s", baseResponse.toString());
        if (view != null) {
            LoadingDialogUtils.closeLoadingDialog();
            switch (baseResponse.requestCode) {
                case 1010:
                case 1011:
                    AnnounceResponseEntity info = (AnnounceResponseEntity) baseResponse;
                    view.onGetAnnounceOk(baseResponse.requestCode == 1010, info);
                    if (info.notices != null && info.notices.size() > 0) {
                        // An empty page leaves the cursor unchanged, so the next request sends the
                        // same id again.
                        announceLastId = info.notices.get(info.notices.size() - 1).id;
                    }
                    break;
                case 1000:
                case 1001:
                    RemindResponseEntity remindInfo = (RemindResponseEntity) baseResponse;
                    view.onGetRemindOk(baseResponse.requestCode == 1000, remindInfo);
                    if (remindInfo.messages != null && remindInfo.messages.size() > 0) {
                        remindLastId = remindInfo.messages.get(remindInfo.messages.size() - 1).id;
                        long lastId = (long) UserSpUtil.get(UserSpUtil.messageRemindIdKey, 0L);
                        // Only the first message of a page is compared with the stored id. For
                        // example, stored 40 and first id 45 stores 45 and dispatches event 3; a
                        // later page whose first id is 45 or less triggers nothing.
                        if (remindInfo.messages.get(0).id > lastId) {
                            UserSpUtil.put(UserSpUtil.messageRemindIdKey, remindInfo.messages.get(0).id);
                            EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(3, 0));
                        }
                    }
                    break;
                case 1020:
                    view.onGetAnnounceDetailOk((AnnounceDetailResponseEntity) baseResponse);
                    break;
            }
        }
    }
}
