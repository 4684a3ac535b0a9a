/*
 * Request object that passes url, operateCode and listener to BaseRequest and holds two strings,
 * id and dayno. Both are set once, in that argument order, and are readable only through getters.
 */
package com.kk.user.presentation.diet.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class RequestDietPlanDayEntity extends BaseRequest {

    private String id;//计划id
    private String dayno;

    public RequestDietPlanDayEntity(String url, int operateCode, HttpDataListener listener, String id, String dayno) {
        super(url, operateCode, listener);
        this.id = id;
        this.dayno = dayno;
    }

    public String getDayno() {
        return dayno;
    }

    public String getId() {
        return id;
    }
}
