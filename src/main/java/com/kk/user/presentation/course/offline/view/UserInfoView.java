package com.kk.user.presentation.course.offline.view;

/**
 * 线下课 precode
 */

public interface UserInfoView {
    void setName(String name);

    void setAvatar(String avatar);

    /**
     * discountType accompanies the discount title.
     */
    void setPriceOff(String discountTitle, int discountType);

    void getCheckSuccess();

    void showLoadingView(String text);
}
