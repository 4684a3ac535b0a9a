/*
 * Receives the whole gym list response entity in a single callback, with no separate failure
 * method.
 */
package com.kk.user.presentation.course.offline.view;

import com.kk.user.presentation.course.offline.model.ResponseGymListEntity;

public interface GymListView {
    void queryGymlistResult(ResponseGymListEntity responseGymListEntity);
}
