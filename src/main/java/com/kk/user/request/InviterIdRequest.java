/*
 * Builds the Retrofit call that checks an inviter id. It sends the id, and whether the purchase is
 * a package, as a two-entry string map to getCheckInviterId.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.course.offline.model.RequestVerifyInviterIdEntity;
import com.kk.user.presentation.course.offline.model.ResponseVerifyInviterIdEntity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * Checks an inviter id entered when buying a course.
 */
public class InviterIdRequest extends ApiRequest<ResponseVerifyInviterIdEntity, RequestVerifyInviterIdEntity> {
    @Override
    protected Call<ResponseVerifyInviterIdEntity> createCall(RequestVerifyInviterIdEntity m) {
        Map<String, String> map = new HashMap<>();
        map.put("inviter_id", m.getInviter_id());
        // The boolean goes out as the text 1 or 0. For example, a package purchase sends
        // is_package=1.
        map.put("is_package", m.isPackage() ? "1" : "0");
        return ApiServiceManager.getInstance().getApiService().getCheckInviterId(map);
    }
}
