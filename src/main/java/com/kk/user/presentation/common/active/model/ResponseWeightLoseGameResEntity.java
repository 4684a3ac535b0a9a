/*
 * Response wrapper whose res holds a WeightLoseResResEntity, read by the game page for titles,
 * pictures, rules and share data.
 */
package com.kk.user.presentation.common.active.model;

import com.kk.user.base.ApiResponse2;
import com.kk.user.presentation.common.active.model.entity.WeightLoseResResEntity;

public class ResponseWeightLoseGameResEntity extends ApiResponse2<WeightLoseResResEntity> {
}
