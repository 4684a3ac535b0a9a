/*
 * Declares the Retrofit endpoints behind the live-streaming screens: app resources, the points
 * mall, live records and course detail, the viewer's account, coach likes, coin recharge and its
 * payment protocol, live orders, gifts and reward totals. Each method returns an unexecuted Call,
 * so the caller decides whether to execute or enqueue it and must supply a Retrofit instance whose
 * base URL these paths resolve against. Paged endpoints send pageOffset and pageLimit as query
 * parameters next to a JSON body. The others POST a single body entity or nothing. addLiveOrder
 * submits an order that checkLiveOrder later queries.
 */
package com.kk.user.api;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpResponse;
import com.kk.user.entity.live.GiftListResponseEntity;
import com.kk.user.entity.live.LiveAccountResponseEntity;
import com.kk.user.entity.live.LiveCourseDetailRequestEntity;
import com.kk.user.entity.live.LiveCourseDetailResponseEntity;
import com.kk.user.entity.live.LiveCourseSupportRequestEntity;
import com.kk.user.entity.live.LiveOrderCheckRequestEntity;
import com.kk.user.entity.live.LiveOrderCheckResponseEntity;
import com.kk.user.entity.live.LivePayOrderRequestEntity;
import com.kk.user.entity.live.LivePersonResponseEntity;
import com.kk.user.entity.live.PayAgreementRequestEntity;
import com.kk.user.entity.live.PayAgreementResponseEntity;
import com.kk.user.entity.live.PayOrderResponseEntity;
import com.kk.user.entity.live.RechargeListResponseEntity;
import com.kk.user.entity.live.RechargeLiveRequestEntity;
import com.kk.user.entity.live.SendGiftRequestEntity;
import com.kk.user.entity.live.SendGiftResponseEntity;
import com.kk.user.entity.live.TotalRewardRequestEntity;
import com.kk.user.entity.live.TotalRewardResponseEntity;
import com.kk.user.entity.mall.RequestExchangeGoodsListEntity;
import com.kk.user.entity.mall.ResponseExchangeGoodsListEntity;
import com.kk.user.presentation.login.model.ResponseResourceEntity;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Paths without a leading slash, such as GetPointMallList and api/live/..., resolve relative to
 * the base URL's path, so the base must end with a slash for them to land under it.
 */
public interface LiveApi {

    /**
     * getAppResource is the only GET here. Retrofit leaves a null version out of the query string.
     */
    @GET("appresource")
    Call<ResponseResourceEntity> getAppResource(@Query("version") String version);

    /**
     * 积分
     */
    @POST("GetPointMallList")
    Call<ResponseExchangeGoodsListEntity> getExchangeGoodsList(@Query("pageOffset") int page, @Query("pageLimit") int pageLimit,
                                                               @Body RequestExchangeGoodsListEntity entity);

    /**
     * 直播间获取account列表
     */

    @POST("api/live/record/GetRecordPageList")
    Call<LiveAccountResponseEntity> liveAccontList(@Query("pageOffset") int page, @Query("pageLimit") int pageLimit, @Body BaseRequest entity);

    //直播详情
    @POST("api/live/classes/GetClassesDetailV2")
    Call<LiveCourseDetailResponseEntity> getLiveCourseDetail(@Body LiveCourseDetailRequestEntity entity);

    //直播中获取用户信息
    @POST("api/live/account/GetAccount")
    Call<LivePersonResponseEntity> getLiveUserInfo();

    //直播点赞或取消
    @POST("api/live/coach/UpdateCoachLike")
    Call<HttpResponse> supportCocach(@Body LiveCourseSupportRequestEntity entity);

    //金币充值接口
    @POST("api/live/product/GetProductList")
    Call<RechargeListResponseEntity> getLiveRechargeList(@Body RechargeLiveRequestEntity entity);

    //充值支付协议
    @POST("api/protocol/GetProtocol")
    Call<PayAgreementResponseEntity> getLivePayAgreement(@Body PayAgreementRequestEntity entity);

    //提交支付直播订单
    @POST("api/live/order/AddOrder")
    Call<PayOrderResponseEntity> addLiveOrder(@Body LivePayOrderRequestEntity entity);

    //校验直播订单是否成功
    @POST("api/live/order/GetOrder")
    Call<LiveOrderCheckResponseEntity> checkLiveOrder(@Body LiveOrderCheckRequestEntity entity);

    //获取礼物列表
    @POST("api/live/gift/GetGiftList")
    Call<GiftListResponseEntity> getGiftList();

    //赠送当前礼物
    @POST("api/live/record/AddReward")
    Call<SendGiftResponseEntity> sendGift(@Body SendGiftRequestEntity entity);

    //老师累计收到的所有金币数
    @POST("api/live/record/GetRewardCoins")
    Call<TotalRewardResponseEntity> getTotalReward(@Body TotalRewardRequestEntity entity);
}
