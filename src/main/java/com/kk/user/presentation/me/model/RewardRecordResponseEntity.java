/*
 * Response holding a list of reward records and a total reward amount as a double.
 */
package com.kk.user.presentation.me.model;

import com.kk.http.base.HttpResponse;

import java.util.List;

public class RewardRecordResponseEntity extends HttpResponse{
    public List<RewardEntity> reward;
    public double reward_money;
}
