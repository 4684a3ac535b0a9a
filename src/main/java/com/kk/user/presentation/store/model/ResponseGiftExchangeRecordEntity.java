/*
 * Response wrapping the list of gift exchange record items.
 */
package com.kk.user.presentation.store.model;

import com.kk.http.base.HttpResponse;

import java.util.List;

public class ResponseGiftExchangeRecordEntity extends HttpResponse {
    public List<GiftExchangeRecordItemEntity> gifts;
}
