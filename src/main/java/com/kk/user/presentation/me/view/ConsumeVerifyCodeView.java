/*
 * Pairs success and failure callbacks for two steps, verifying a code and then consuming it. Each
 * failure passes only a message string.
 */
package com.kk.user.presentation.me.view;

import com.kk.user.presentation.me.model.ConsumeCodeResponseEntity;
import com.kk.user.presentation.me.model.VerifyCodeResponseEntity;

public interface ConsumeVerifyCodeView {
    void onVerifyCodeOk(VerifyCodeResponseEntity verifyCodeResponseEntity);

    void onVerifyCodeFail(String msg);

    void consumeCodeOk(ConsumeCodeResponseEntity consumeCodeResponseEntity);

    void consumeCodeFail(String msg);
}
