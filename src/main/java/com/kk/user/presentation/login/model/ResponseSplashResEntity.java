/*
 * Fixes ApiResponse2's type argument to SplashResEntity and declares nothing of its own.
 */
package com.kk.user.presentation.login.model;

import com.kk.user.base.ApiResponse2;

public class ResponseSplashResEntity extends ApiResponse2<SplashResEntity> {
}
