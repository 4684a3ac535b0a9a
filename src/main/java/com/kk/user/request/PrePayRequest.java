/*
 * Builds the Retrofit call that places a course order. createCall copies the entity's string
 * fields into a map through put, which drops null or empty values, then adds the two remaining
 * fields without that check and posts the map with postPrePay.
 */
package com.kk.user.request;

import android.text.TextUtils;
import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.course.offline.model.RequestPrePayEntity;
import com.kk.user.presentation.course.offline.model.ResponsePrePayEntity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * Places a course order before payment.
 */
public class PrePayRequest extends ApiRequest<ResponsePrePayEntity, RequestPrePayEntity> {
    @Override
    protected Call<ResponsePrePayEntity> createCall(RequestPrePayEntity m) {
        Map<String, String> map = new HashMap<>();
        // Retrofit rejects a null field value, so unset fields are left out.
        put(map, "city", m.getCity());
        put(map, "gym_id", m.getGym_id());
        put(map, "price_code", m.getPrice_code());
        put(map, "tele", m.getTele());
        put(map, "pay_type", m.getPay_type());
        put(map, "order_type", m.getOrder_type());
        put(map, "order_subject_number", m.getOrder_subject_number());
        put(map, "user_code", m.getUser_code());
        put(map, "real_name", m.getReal_name());
        put(map, "coins_pay", m.getCoins_pay());
        put(map, "coins_pay_count", m.getCoins_pay_count());
        put(map, "user_coupon_uuid", m.getUser_coupon_uuid());
        // These two skip the empty check, so both keys are always in the map as their
        // String.valueOf text.
        map.put("card_face_value", String.valueOf(m.getCard_face_value()));
        map.put("private_flag", String.valueOf(m.getPrivate_flag()));
        return ApiServiceManager.getInstance().getApiService().postPrePay(map);
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either counts as unset and a blank field
     * never reaches the request.
     */
    private static void put(Map<String, String> map, String key, String value) {
        if (!TextUtils.isEmpty(value)) map.put(key, value);
    }
}
