/*
 * Response body that adds one user sport data object, read and replaced through a plain getter and
 * setter, to what HttpResponse carries.
 */
package com.kk.user.presentation.me.model;

import com.kk.http.base.HttpResponse;
import com.kk.user.entity.appindexv7.UserSportDataEntity;

public class ResponseDataCenterEntity extends HttpResponse{
    private UserSportDataEntity userSportData;

    public UserSportDataEntity getUserSportData() {
        return userSportData;
    }

    public void setUserSportData(UserSportDataEntity userSportData) {
        this.userSportData = userSportData;
    }
}
