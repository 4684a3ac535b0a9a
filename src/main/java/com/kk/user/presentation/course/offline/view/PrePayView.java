/*
 * Declares callbacks for a pre-payment screen: order detail success or failure, discount entries,
 * a coin total and a user coin string, an invite discount and user code, a voucher id, and prepay
 * success with its response or failure.
 */
package com.kk.user.presentation.course.offline.view;

import com.kk.user.presentation.course.offline.model.PriceDiscountEntity;
import com.kk.user.presentation.course.offline.model.ResponsePrePayEntity;

import java.util.List;

public interface PrePayView {
    void getSubjectOrderDetaiSuccess();

    void setPriceDiscount(List<PriceDiscountEntity> priceDiscountEntities);

    void setTotalCoinValue(int value);

    void setUserCoin(String userCoin);

    void setInviteDiscount(int inviteDiscount);

    void setInviteUserCode(String userCode);

    void getSubjectOrderDetaiFaild();

    void getProjectCoupon(int  vouchId);

    void getPrePaySuccess(ResponsePrePayEntity res);

    void getPrePayFaild();
}
