/*
 * Response for the gift store's front page: the scrolling history lines, normal and precious gift
 * lists, rules HTML, tabs and banners. The normal and precious lists reuse the Parcelable
 * GiftsEntity, so their items can be passed in Intents.
 */
package com.kk.user.presentation.store.model;

import com.kk.http.base.HttpResponse;
import com.kk.user.entity.JumpEntity;

import java.util.List;

public class ResponseGiftIndexEntity extends HttpResponse {
    public List<String> gifts_history; //滚动中奖历史信息
    public List<GiftsEntity> normal_gifts; //实物奖品
    public List<GiftsEntity> precious_gifts; //珍品奖品
    public String rules_html; //规则网页
    public List<TabsEntity> tabs; //选项卡
    /**
     * This is a separate field from the timestamp inside each GiftsEntity; it belongs to the whole
     * response.
     */
    public long time_stamp;
    public List<JumpEntity> title_pics; //广告标题
}
