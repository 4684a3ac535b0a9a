/*
 * Callbacks that deliver an order-list response or a failure message to the list screen.
 */
package com.kk.user.presentation.activity.lossweight.view;

import com.kk.user.loseweight.response.OrderListResponse;

public interface OrderListView {
    void getOrderList(OrderListResponse response);

    void getDataFail(String msg);
}
