/*
 * Request object that passes url, operateCode and listener to BaseRequest and keeps two ints, set
 * once and read through getters.
 */
package com.kk.user.presentation.diet.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

/**
 * 食物库请求实体
 */

public class RequestFoodLibraryEntity extends BaseRequest {

    private int mealtype;
    private int p;

    /**
     * The arguments come as mealtype then p, and both are int, so swapping them at a call site
     * still compiles.
     */
    public RequestFoodLibraryEntity(String url, int operateCode, HttpDataListener listener, int mealtype, int p) {
        super(url, operateCode, listener);
        this.mealtype = mealtype;
        this.p = p;
    }

    public int getMealtype() {
        return mealtype;
    }

    public int getP() {
        return p;
    }
}
