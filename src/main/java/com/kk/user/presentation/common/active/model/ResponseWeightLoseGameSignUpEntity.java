/*
 * Response wrapper whose res holds a WeightLoseSignUpResEntity; the page reads its termId after a
 * sign-up succeeds.
 */
package com.kk.user.presentation.common.active.model;

import com.kk.user.base.ApiResponse2;
import com.kk.user.presentation.common.active.model.entity.WeightLoseSignUpResEntity;

public class ResponseWeightLoseGameSignUpEntity extends ApiResponse2<WeightLoseSignUpResEntity> {
}
