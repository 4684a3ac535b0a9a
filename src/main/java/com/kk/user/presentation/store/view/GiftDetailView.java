/*
 * Callbacks that fill a gift detail screen with its entity, banner images, description and loading
 * text.
 */
package com.kk.user.presentation.store.view;

import com.kk.user.presentation.store.model.GiftsEntity;

import java.util.List;

public interface GiftDetailView {
    void getGoodsDetailSuccess(GiftsEntity giftsEntity);

    void setBanner(List<String> list);

    void setDescription(String str);

    void showLoadingDialog(String str);
}
