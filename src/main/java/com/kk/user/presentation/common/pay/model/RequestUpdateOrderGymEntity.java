/*
 * Pairs an order UUID with a gym id for a request about an order's gym; path, type and listener go
 * to BaseRequest, and setters can replace either id after construction.
 */
package com.kk.user.presentation.common.pay.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class RequestUpdateOrderGymEntity extends BaseRequest {

    private String order_uuid;

    private String gym_id;

    /**
     * Argument order differs from the other request classes here: the BaseRequest arguments come
     * first, then gym_id, then order_uuid.
     */
    public RequestUpdateOrderGymEntity(String paths, int type, HttpDataListener httpDataListener,
                                       String gym_id, String order_uuid) {
        super(paths, type, httpDataListener);
        this.order_uuid = order_uuid;
        this.gym_id = gym_id;
    }

    public String getGym_id() {
        return gym_id;
    }

    public String getOrder_uuid() {
        return order_uuid;
    }

    public void setGym_id(String gym_id) {
        this.gym_id = gym_id;
    }

    public void setOrder_uuid(String order_uuid) {
        this.order_uuid = order_uuid;
    }
}
