/*
 * Response wrapper whose res holds a WeightLoseSignUpResEntity carrying the status and termId that
 * drive the page layout.
 */
package com.kk.user.presentation.common.active.model;

import com.kk.user.base.ApiResponse2;
import com.kk.user.presentation.common.active.model.entity.WeightLoseSignUpResEntity;

public class ResponseWeightLoseGameSignUpStateEntity extends ApiResponse2<WeightLoseSignUpResEntity> {
}
