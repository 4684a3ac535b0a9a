package com.kk.user.presentation.common.active.model.entity;

import java.io.Serializable;

/**
 * The picture uploaded for the weight-loss game.
 */
public class WeightLoseUploadPicResEntity implements Serializable {
    public String headimgurl;
}
