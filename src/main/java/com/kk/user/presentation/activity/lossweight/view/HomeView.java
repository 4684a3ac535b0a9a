/*
 * Callback pairs a home screen implements: one delivers home data or its error message, the other
 * a poster resource or its error message.
 */
package com.kk.user.presentation.activity.lossweight.view;

import com.kk.user.loseweight.response.LoseWeightHomeResponse;
import com.kk.user.loseweight.response.SharePosterResponse;

public interface HomeView {
    void homeInfo(LoseWeightHomeResponse homeInfoResponse);

    void errorHomeInfo(String msg);

    void homeResouce(SharePosterResponse response);

    void errorHomeResouce(String msg);

}
