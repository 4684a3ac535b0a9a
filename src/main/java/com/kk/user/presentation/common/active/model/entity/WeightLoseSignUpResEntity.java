package com.kk.user.presentation.common.active.model.entity;

import java.io.Serializable;

/**
 * The user's entry in the weight-loss game.
 */
public class WeightLoseSignUpResEntity implements Serializable {
    public String termId;
    public String beforePic;
    public String afterPic;
    public int status;
}
