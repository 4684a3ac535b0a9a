/*
 * Response for a ware listing: banner pictures in title_pics and the items in wares.
 */
package com.kk.user.presentation.store.model;

import com.kk.http.base.HttpResponse;
import com.kk.user.entity.JumpEntity;

import java.util.List;

public class ResponseFoodOrEquipEntity extends HttpResponse {
    public List<JumpEntity> title_pics;
    public List<WaresEntity> wares;//商品列表

}
