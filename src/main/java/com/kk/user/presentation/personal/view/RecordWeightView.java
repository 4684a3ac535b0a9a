/*
 * Callbacks for showing a weight tip and receiving the response after a weight is recorded.
 */
package com.kk.user.presentation.personal.view;

import com.kk.user.entity.courseplay.ResponseMarkWeightEntity;

public interface RecordWeightView {


    void showWeightTip();

    void recordWeightSuccess(ResponseMarkWeightEntity result);

}
