/*
 * Callbacks that deliver a status response or an error message to the bonus screen.
 */
package com.kk.user.presentation.activity.lossweight.view;

import com.kk.user.loseweight.response.StatusResponse;

public interface BonusView {
    void getDataSucess(StatusResponse response);

    void getDataError(String msg);
}
