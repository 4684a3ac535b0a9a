/*
 * Request object that passes url, operateCode and listener to BaseRequest and holds an int no and
 * a String meal. Both are set once in the constructor and read through getters.
 */
package com.kk.user.presentation.diet.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class RequestUploadDietRecordEntity extends BaseRequest {

    private int no;
    private String meal; //饮食

    public RequestUploadDietRecordEntity(String url, int operateCode, HttpDataListener listener, int no, String meal) {
        super(url, operateCode, listener);
        this.no = no;
        this.meal = meal;
    }

    public String getMeal() {
        return meal;
    }

    public int getNo() {
        return no;
    }
}
