/*
 * Response wrapper whose res holds a WeightLoseUploadPicResEntity; its headimgurl becomes the
 * picture shown in the uploaded slot.
 */
package com.kk.user.presentation.common.active.model;

import com.kk.user.base.ApiResponse2;
import com.kk.user.presentation.common.active.model.entity.WeightLoseUploadPicResEntity;

public class ResponseWeightLoseGameUploadPicEntity extends ApiResponse2<WeightLoseUploadPicResEntity> {
}
