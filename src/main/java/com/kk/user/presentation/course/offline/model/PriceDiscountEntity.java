package com.kk.user.presentation.course.offline.model;

import java.io.Serializable;

/**
 * A price discount of an order.
 */
public class PriceDiscountEntity implements Serializable {
}
