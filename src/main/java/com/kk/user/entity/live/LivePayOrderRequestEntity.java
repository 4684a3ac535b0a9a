/*
 * Order request carrying a product id, a payment type and a memo, after BaseRequest takes the url,
 * method and listener.
 */
package com.kk.user.entity.live;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

import org.jetbrains.annotations.NotNull;

public class LivePayOrderRequestEntity extends BaseRequest {
  private @NotNull Long productId;
  private @NotNull
  Integer payType;
  private String memo;

  public LivePayOrderRequestEntity(String url, int method, HttpDataListener listener,
      Long productId, int payType, String memo) {
    super(url, method, listener);
    this.productId = productId;
    // The int argument is boxed to Integer here, so payType is non-null at construction. @NotNull
    // is a tooling annotation and does not block null at runtime, so a later setter call can still
    // store null.
    this.payType = payType;
    this.memo = memo;
  }

  public @NotNull
  Integer getPayType() {
    return payType;
  }

  public @NotNull
  Long getProductId() {
    return productId;
  }

  public void setMemo(String memo) {
    this.memo = memo;
  }

  public void setPayType(@NotNull Integer payType) {
    this.payType = payType;
  }

  public void setProductId(@NotNull Long productId) {
    this.productId = productId;
  }
}
