/*
 * Receives the all-gyms response entity on success, or a message string on failure.
 */
package com.kk.user.presentation.course.offline.view;

import com.kk.user.presentation.course.offline.model.ResponseALlGymEntity;

public interface AllGymView {
    void getAllGymSuccess(ResponseALlGymEntity allGymEntity);

    void getAllGymFail(String message);
}
