/*
 * Verifies an exchange code (request 830) and consumes a code (request 1909), each through a task
 * created on first use. Success and failure are routed back to a ConsumeVerifyCodeView by request
 * code. Replies with any other code are ignored, as are all replies once the view has been
 * cleared.
 */
package com.kk.user.me.presenter;

import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.me.model.ConsumeCodeRequestEntity;
import com.kk.user.presentation.me.model.ConsumeCodeResponseEntity;
import com.kk.user.presentation.me.model.VerifyCodeResponseEntity;
import com.kk.user.presentation.me.model.VerifyExchangeCodeRequestEntity;
import com.kk.user.presentation.me.view.ConsumeVerifyCodeView;
import com.kk.user.request.ConsumeCodeTask;
import com.kk.user.request.VerifyCodeTask;

public class ExchangeCodePresenter extends BasePresenter implements HttpDataListener{

    private ConsumeVerifyCodeView view;

    public ExchangeCodePresenter(ConsumeVerifyCodeView view) {
        this.view = view;
    }

    private VerifyCodeTask verifyCodeTask;

    public void verifyExchangeCode(String exchangeCode) {
        if (verifyCodeTask == null) {
            verifyCodeTask = new VerifyCodeTask();
        }
        // Repeated calls reuse one task, each executing a new request under the same tag.
        verifyCodeTask.execute(new VerifyExchangeCodeRequestEntity(mTag, 830, this, exchangeCode));
    }

    private ConsumeCodeTask consumeCodeTask;

    public void consumeCode(String code) {
        if (consumeCodeTask == null) {
            consumeCodeTask = new ConsumeCodeTask();
        }
        // ConsumeCodeRequestEntity takes the code first and the tag, request code and listener
        // after it, which is the reverse of the verify request's argument order.
        consumeCodeTask.execute(new ConsumeCodeRequestEntity(code,mTag,1909,this));
    }

    @Override
    public void onDataError(int requestCode, String error) {
        if (view != null) {
            // No loading dialog is closed here on either outcome, unlike in most presenters in
            // this package.
            switch (requestCode) {
            case 830:
                view.onVerifyCodeFail(error);
                break;
            case 1909:
                view.consumeCodeFail(error);
                break;
            }
        }
    }

    @Override
    public void onDataReady(HttpResponse baseResponse) {
        if (view != null) {
            switch (baseResponse.requestCode) {
            case 830:
                view.onVerifyCodeOk((VerifyCodeResponseEntity) baseResponse);
                break;
            case 1909:
                view.consumeCodeOk((ConsumeCodeResponseEntity) baseResponse);
                break;
            }
        }
    }

    /**
     * Both the verify and consume tasks are unsubscribed here; replies that arrive later are dropped
     * by the view null checks.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (verifyCodeTask != null) {
            verifyCodeTask.unSubscribe(mTag);
            verifyCodeTask = null;
        }
        if (consumeCodeTask != null) {
            consumeCodeTask.unSubscribe(mTag);
            consumeCodeTask = null;
        }
        view = null;
    }
}
