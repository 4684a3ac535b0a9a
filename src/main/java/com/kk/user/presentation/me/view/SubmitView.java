/*
 * Generic submit result: a SubmitEntity on success, or a description string on failure.
 */
package com.kk.user.presentation.me.view;

import com.kk.user.entity.SubmitEntity;

public interface SubmitView {
    void onSubmitOk(SubmitEntity submitEntity);

    void onSubmitFailed(String des);
}
