/*
 * Reports a code-use result as a SubmitEntity, or an error message.
 */
package com.kk.user.presentation.me.view;

import com.kk.user.entity.SubmitEntity;

public interface UseCodeView {
    void onUseCodeOk(SubmitEntity submitEntity);

    void onGetDataError(String msg);
}
