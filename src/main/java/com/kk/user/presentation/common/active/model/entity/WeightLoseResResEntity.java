package com.kk.user.presentation.common.active.model.entity;

import com.kk.user.entity.ShareEntity;

import java.io.Serializable;
import java.util.List;

/**
 * The texts and pictures of the weight-loss game page for each state.
 */
public class WeightLoseResResEntity implements Serializable {
    public String title;
    public String topPic;
    public String applyStr;
    public String activeRuleUrl;
    public String surplusCourseTip;
    public List<String> bottomPics;
    public ShareEntity share;
    public StateText apply;
    public StateText applyOver;
    public StateText applied;

    /**
     * The texts of one state of the game.
     */
    public static class StateText implements Serializable {
        public String title;
        public String subTitle;
        public String appliedTip;
        public String appliedMessage;
    }
}
