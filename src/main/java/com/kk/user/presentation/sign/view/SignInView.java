/*
 * Callbacks SignInPresenter uses to report a sign-in response or failure.
 */
package com.kk.user.presentation.sign.view;

import com.kk.user.presentation.personal.model.ResponseSignIn;

public interface SignInView {
    void signInBack(ResponseSignIn response);

    void failBack();
}
