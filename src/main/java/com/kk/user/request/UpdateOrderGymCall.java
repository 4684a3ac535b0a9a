/*
 * Changes the gym attached to an order by posting gym_id and order_uuid to postUpdateOrderGym as a
 * string map.
 */
package com.kk.user.request;

import android.text.TextUtils;

import com.kk.user.base.ApiRequest;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.common.pay.model.RequestUpdateOrderGymEntity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class UpdateOrderGymCall extends ApiRequest<SubmitEntity,RequestUpdateOrderGymEntity>{

    @Override
    protected Call<SubmitEntity> createCall(RequestUpdateOrderGymEntity requestUpdateOrderGymEntity) {
        Map<String, String> map = new HashMap<>();
        // Each key is added only when its value is non-empty. If both values are empty, the post
        // carries an empty map.
        if (!TextUtils.isEmpty(requestUpdateOrderGymEntity.getGym_id())){
            map.put("gym_id", requestUpdateOrderGymEntity.getGym_id());
        }
        if (!TextUtils.isEmpty(requestUpdateOrderGymEntity.getOrder_uuid())){
            map.put("order_uuid", requestUpdateOrderGymEntity.getOrder_uuid());
        }
        // No check stops the call when the map is empty.
        return ApiServiceManager.getInstance().getApiService().postUpdateOrderGym(map);
    }
}
