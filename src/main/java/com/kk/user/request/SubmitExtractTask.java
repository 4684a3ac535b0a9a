/*
 * Builds the withdrawal call. createCall copies the card and payee fields of the request entity
 * into a string map and posts it through postExtraReward.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.me.model.BalanceExtractRequestEntity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * Asks to withdraw reward money to a bank card.
 */
public class SubmitExtractTask extends ApiRequest<SubmitEntity, BalanceExtractRequestEntity> {
    @Override
    protected Call<SubmitEntity> createCall(BalanceExtractRequestEntity m) {
        Map<String, String> map = new HashMap<>();
        map.put("bank", m.getBank());
        map.put("children_bank", m.getChildren_bank());
        map.put("bank_no", m.getBank_no());
        map.put("name", m.getName());
        map.put("tele", m.getTele());
        // The map holds only strings, so money is turned into its text form with String.valueOf
        // before it is added.
        map.put("money", String.valueOf(m.getMoney()));
        return ApiServiceManager.getInstance().getApiService().postExtraReward(map);
    }
}
