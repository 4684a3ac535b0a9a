/*
 * Reports an extract submission's result as a SubmitEntity, or an error message.
 */
package com.kk.user.presentation.me.view;

import com.kk.user.entity.SubmitEntity;

public interface ExtractSubmitView {
    void onSubmitExtractOk(SubmitEntity submitEntity);

    void onGetDataError(String msg);
}
