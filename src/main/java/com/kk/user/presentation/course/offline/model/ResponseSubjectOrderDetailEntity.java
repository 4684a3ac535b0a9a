/*
 * Holds an order detail response: the coins fields, an invite discount entity and a list of price
 * discounts.
 */
package com.kk.user.presentation.course.offline.model;

import com.kk.http.base.HttpResponse;

import java.util.List;

public class ResponseSubjectOrderDetailEntity extends HttpResponse {
	// 评价相关返回的 coins
	public int coins;

	// 评价相关返回的 coins_text（e.g. kk币+50）
	public String coins_text;

	public InviteDiscountEntity invite;
	public List<PriceDiscountEntity> price_discount;
}
