/*
 * Deletes diet search history, either all of it or one query, by posting a one-entry string map.
 */
package com.kk.user.request;

import com.kk.user.event.ApiServiceManager;
import com.kk.user.base.ApiRequest;
import com.kk.user.presentation.diet.model.RequestDeleteSearchEntity;
import com.kk.user.presentation.diet.model.ResponseDeleteSearchEntity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * 删除饮食搜索记录
 */

public class DeleteSearchHistoryCall extends ApiRequest<ResponseDeleteSearchEntity, RequestDeleteSearchEntity> {
    @Override
    protected Call<ResponseDeleteSearchEntity> createCall(RequestDeleteSearchEntity deleteSearchEntity) {
        Map<String,String> body = new HashMap<>();
        // The two cases are exclusive. Delete-all sends only all=1 with no q key, and otherwise
        // only q carries the term to remove.
        if (deleteSearchEntity.isDeleteAll()){
            body.put("all","1");
        }else {
            body.put("q",deleteSearchEntity.getQ());
        }
        return ApiServiceManager.getInstance().getApiService().deleteHistory(body);
    }
}
