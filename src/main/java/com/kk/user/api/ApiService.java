/*
 * Describes the client's server API as Retrofit method signatures. Each method names an HTTP verb
 * and a relative path, and its annotated parameters become query strings, form fields, a converted
 * body or multipart parts. Retrofit turns the interface into a proxy that builds each request on
 * demand and returns an unexecuted Call, whose response is converted into the declared entity
 * type. No method keeps state, so anything not in a signature has to be attached outside this
 * interface; login, for instance, takes no arguments. Several paths are declared more than once,
 * with different response types, parameter shapes or static query flags.
 */
package com.kk.user.api;

import com.kk.user.loseweight.response.LoseWeightHomeResponse;
import com.kk.user.loseweight.response.OrderListResponse;
import com.kk.user.loseweight.response.SharePosterResponse;
import com.kk.user.loseweight.response.StatusResponse;
import com.kk.user.entity.KKUserProfileEntity;
import com.kk.user.entity.ResponseDuiBaLogin;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.entity.appindexv7.AppIndexV7Entity;
import com.kk.user.entity.appindexv7.IndexRemindEntity;
import com.kk.user.entity.appindexv8.ResultIndexv8Entity;
import com.kk.user.entity.courseplay.ResponseMarkWeightEntity;
import com.kk.user.entity.fight.FightMakeAnPEntity;
import com.kk.user.entity.fight.ResponseCourseSeniority;
import com.kk.user.entity.fight.ResponseGymListNewEntity;
import com.kk.user.entity.live.LiveAttendClassRecordResponseEntity;
import com.kk.user.entity.live.LiveClassCheckResponseEntity;
import com.kk.user.entity.live.LiveClassListResponseEntity;
import com.kk.user.entity.live.LiveClassStartResponseEntity;
import com.kk.user.entity.live.LiveCourseAreaResponseEntity;
import com.kk.user.entity.live.LiveCourseBuyRecordResponseEntity;
import com.kk.user.entity.live.WithDrawBindWxResponseEntity;
import com.kk.user.entity.live.WithDrawRecordResponseEntity;
import com.kk.user.entity.live.WithDrawResponseEntity;
import com.kk.user.entity.mainpopup.NoticePopupBaseEntity;
import com.kk.user.entity.mall.RequestExchangeDetailEnity;
import com.kk.user.entity.mall.RequestExchangeEntity;
import com.kk.user.entity.mall.RequestExchangeGoodRecordEntity;
import com.kk.user.entity.mall.RequestExchangeGoodsListEntity;
import com.kk.user.entity.mall.ResponseExchangeDetailEntity;
import com.kk.user.entity.mall.ResponseExchangeEntity;
import com.kk.user.entity.mall.ResponseExchangeGoodsListEntity;
import com.kk.user.entity.mall.ResponseExchangeRecordListEntity;
import com.kk.user.entity.update.ResponseVersionUpdateEntity;
import com.kk.user.entity.wxupdate.ResponseWXShareEntity;
import com.kk.user.presentation.common.active.model.ResponseWeightLoseGameResEntity;
import com.kk.user.presentation.common.active.model.ResponseWeightLoseGameSignUpEntity;
import com.kk.user.presentation.common.active.model.ResponseWeightLoseGameSignUpStateEntity;
import com.kk.user.presentation.common.active.model.ResponseWeightLoseGameUploadPicEntity;
import com.kk.user.presentation.common.messagepop.model.ResponseSportReportEntity;
import com.kk.user.presentation.common.pay.model.ResponseCityAndGymsEntity;
import com.kk.user.presentation.common.pay.model.ResponseOrderQueryEntity;
import com.kk.user.presentation.common.pay.model.ResponsePayCheckEntity;
import com.kk.user.presentation.common.sticker.model.PhotoStickerResponseEntity;
import com.kk.user.presentation.course.offline.model.ExperienceListResult;
import com.kk.user.presentation.course.offline.model.GymShowlistResult;
import com.kk.user.presentation.course.offline.model.IntelligentCourseListResult;
import com.kk.user.presentation.course.offline.model.ResponseALlGymEntity;
import com.kk.user.presentation.course.offline.model.ResponseCheckSevenOrderEntity;
import com.kk.user.presentation.course.offline.model.ResponseCoachResponseEntity;
import com.kk.user.presentation.course.offline.model.ResponseCourseCodeEntity;
import com.kk.user.presentation.course.offline.model.ResponseCourseQuerySubjectEntity;
import com.kk.user.presentation.course.offline.model.ResponseExperienceDetailEntity;
import com.kk.user.presentation.course.offline.model.ResponseFightCourseResult;
import com.kk.user.presentation.course.offline.model.ResponseGymDetailEntity;
import com.kk.user.presentation.course.offline.model.ResponseGymListEntity;
import com.kk.user.presentation.course.offline.model.ResponseMakeAnAppointmentFightCity;
import com.kk.user.presentation.course.offline.model.ResponseOrangeRecharge;
import com.kk.user.presentation.course.offline.model.ResponsePrePayEntity;
import com.kk.user.presentation.course.offline.model.ResponsePrepaidCardEntity;
import com.kk.user.presentation.course.offline.model.ResponseSubjectOrderDetailEntity;
import com.kk.user.presentation.course.offline.model.ResponseTimeTableEntity;
import com.kk.user.presentation.course.offline.model.ResponseVerifyInviterIdEntity;
import com.kk.user.presentation.course.offline.model.SubjectShowListNewResult;
import com.kk.user.presentation.course.online.model.CourseEncodeResponse1;
import com.kk.user.presentation.course.online.model.CourseItem1;
import com.kk.user.presentation.course.online.model.CourseSummaryResponse;
import com.kk.user.presentation.course.online.model.CourseUploadResponse;
import com.kk.user.presentation.course.online.model.RecomCoursesEntity;
import com.kk.user.presentation.course.online.model.ResponseCommentQuestionV2Entity;
import com.kk.user.presentation.course.online.model.ResponseExclusiveCourseEntity;
import com.kk.user.presentation.course.online.model.ResponseMyPracticeEntity;
import com.kk.user.presentation.course.online.model.ResponseOnlineCourseEntity;
import com.kk.user.presentation.course.online.model.ResponseProgramCourseEntity;
import com.kk.user.presentation.course.online.model.ResponseVideoDetailEntity;
import com.kk.user.presentation.course.online.model.SportCourse;
import com.kk.user.presentation.course.privately.model.ResponsePrivateCourseDetailEntity;
import com.kk.user.presentation.course.privately.model.ResponsePrivateCourseEntity;
import com.kk.user.presentation.course.privately.model.ResponsePrivateCourseSubscribeEntity;
import com.kk.user.presentation.course.privately.model.ResponseQueryPrivateCourseEntity;
import com.kk.user.presentation.diet.model.DietCalendarEntity;
import com.kk.user.presentation.diet.model.FoodLibraryEntity;
import com.kk.user.presentation.diet.model.ResponseDeleteSearchEntity;
import com.kk.user.presentation.diet.model.ResponseDiePlanDayEntity;
import com.kk.user.presentation.diet.model.ResponseDietPlansListEntity;
import com.kk.user.presentation.diet.model.ResponseFoodDetailEntity;
import com.kk.user.presentation.diet.model.ResponseFoodSearchEntity;
import com.kk.user.presentation.diet.model.ResponseMyDietEntity;
import com.kk.user.presentation.diet.model.ResponsePlanDetailEntity;
import com.kk.user.presentation.diet.model.ResponseSearchHistroyEntity;
import com.kk.user.presentation.diet.model.ResponseUpLoadDietPlanEntity;
import com.kk.user.presentation.discovery.model.ArticleDetailResponseEntity;
import com.kk.user.presentation.discovery.model.CircleEntity;
import com.kk.user.presentation.discovery.model.CommentSubmitResultEntity;
import com.kk.user.presentation.discovery.model.CurveEntity;
import com.kk.user.presentation.discovery.model.FileUploadResponseEntity;
import com.kk.user.presentation.discovery.model.HotTopicDetailListResponseEntity;
import com.kk.user.presentation.discovery.model.HotTopicListResponseEntity;
import com.kk.user.presentation.discovery.model.PersonalTopicIndexResponseEntity;
import com.kk.user.presentation.discovery.model.PublishTopicResponseEntity;
import com.kk.user.presentation.discovery.model.TopicDetailResponseEntity;
import com.kk.user.presentation.discovery.model.TopicIndexEntity;
import com.kk.user.presentation.discovery.model.TopicRemindListEntity;
import com.kk.user.presentation.equip.model.BondIndexEntity;
import com.kk.user.presentation.equip.model.CheckDeviceBindResponse;
import com.kk.user.presentation.equip.model.CheckEquipVersionEntity;
import com.kk.user.presentation.equip.model.DeviceCheckUpdateResult;
import com.kk.user.presentation.equip.model.EquipTodayDataEntity;
import com.kk.user.presentation.equip.model.HardWareEquipRecordResponse;
import com.kk.user.presentation.equip.model.HeartRateEntity;
import com.kk.user.presentation.equip.model.RunListEntity;
import com.kk.user.presentation.equip.model.StepRecordEntity;
import com.kk.user.presentation.equip.model.UploadBondHistoryEntity;
import com.kk.user.presentation.equip.model.UploadLKneeHistoryEntity;
import com.kk.user.presentation.equip.model.UploadRunDataEntity;
import com.kk.user.presentation.equip.model.UploadSyncDataResponse;
import com.kk.user.presentation.equip.model.WatchIndexEntity;
import com.kk.user.presentation.equip.view.DistanceResponseEntity;
import com.kk.user.presentation.login.model.ResponseBindTeleEntity;
import com.kk.user.presentation.login.model.ResponseLoginEntity;
import com.kk.user.presentation.login.model.ResponseResourceEntity;
import com.kk.user.presentation.login.model.ResponseSplashResEntity;
import com.kk.user.presentation.login.model.ResponseThirdPartLoginEntity;
import com.kk.user.presentation.me.model.AnnounceDetailResponseEntity;
import com.kk.user.presentation.me.model.AnnounceResponseEntity;
import com.kk.user.presentation.me.model.BankListResponseEntity;
import com.kk.user.presentation.me.model.BookCourseEntity;
import com.kk.user.presentation.me.model.BookCourseResponseEntity;
import com.kk.user.presentation.me.model.ConsumeCodeResponseEntity;
import com.kk.user.presentation.me.model.CourseBookHistoryResponseEntity;
import com.kk.user.presentation.me.model.CourseCommentResponseEntity;
import com.kk.user.presentation.me.model.CourseInformationResponseEntity;
import com.kk.user.presentation.me.model.EleAgreementResponseEntity;
import com.kk.user.presentation.me.model.ExchangeRecordResponseEntity;
import com.kk.user.presentation.me.model.ExchangedCourseListResponseEntity;
import com.kk.user.presentation.me.model.InviteInfoEntity;
import com.kk.user.presentation.me.model.LatestReportResponseEntity;
import com.kk.user.presentation.me.model.MyAccountRespEntity;
import com.kk.user.presentation.me.model.MyCodeResponseEntity;
import com.kk.user.presentation.me.model.MyConsumeResponseEntity;
import com.kk.user.presentation.me.model.MyCourseResponseEntity;
import com.kk.user.presentation.me.model.MyOrderResponseEntity;
import com.kk.user.presentation.me.model.MyReportResponseEntity;
import com.kk.user.presentation.me.model.QrCodeEntity;
import com.kk.user.presentation.me.model.RemindResponseEntity;
import com.kk.user.presentation.me.model.ResponseBookCourseQuotaEntity;
import com.kk.user.presentation.me.model.ResponseCouponEntity;
import com.kk.user.presentation.me.model.ResponseCreateReportEntity;
import com.kk.user.presentation.me.model.ResponseDataCenterEntity;
import com.kk.user.presentation.me.model.ResponsePracticeRecordEntity;
import com.kk.user.presentation.me.model.ResponseProjectCouponEntity;
import com.kk.user.presentation.me.model.ResponseProjectCouponListEntity;
import com.kk.user.presentation.me.model.ResponseQueryBindTelEntity;
import com.kk.user.presentation.me.model.ResponseRewardDetailsEntity;
import com.kk.user.presentation.me.model.ResponseRewardListEntity;
import com.kk.user.presentation.me.model.ResponseRewardWithdrawEntity;
import com.kk.user.presentation.me.model.ResponseTransferCouponEntity;
import com.kk.user.presentation.me.model.RewardRecordResponseEntity;
import com.kk.user.presentation.me.model.SignResultEntity;
import com.kk.user.presentation.me.model.SportReportUrlResponseEntity;
import com.kk.user.presentation.me.model.SportReportUrlResponseEntityV2;
import com.kk.user.presentation.me.model.SportsHealthResponsetEntity;
import com.kk.user.presentation.me.model.VerifyCodeResponseEntity;
import com.kk.user.presentation.personal.model.ResponseSignIn;
import com.kk.user.presentation.personal.model.ResponseUpAvatarEntity;
import com.kk.user.presentation.personal.model.ResponseWeightInfoEntity;
import com.kk.user.presentation.store.model.GiftsEntity;
import com.kk.user.presentation.store.model.ResponseCourseAdvertiseEntity;
import com.kk.user.presentation.store.model.ResponseCourseBuyListEntity;
import com.kk.user.presentation.store.model.ResponseExchangeGiftEntity;
import com.kk.user.presentation.store.model.ResponseFoodOrEquipEntity;
import com.kk.user.presentation.store.model.ResponseGiftExchangeRecordEntity;
import com.kk.user.presentation.store.model.ResponseGiftIndexEntity;
import com.kk.user.presentation.store.model.ResponseReduceFatEntity;

import com.kk.user.request.PriceListResponse;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The relative paths here have no leading slash, so Retrofit resolves them against the full base
 * URL, which Retrofit requires to end in a slash; a leading slash would drop any path segment of
 * the base. A returned Call sends nothing until execute() runs it on the calling thread or
 * enqueue() runs it in the background. Each Call can run only once, so a retry needs clone().
 * Retrofit parses a method's annotations the first time that method is invoked, so a bad
 * annotation combination fails then rather than at compile time.
 */
public interface ApiService {
    /**
     * 按指定路径上传表单文件
     */
    @Multipart
    @POST("{path}")
    Call<ResponseUpAvatarEntity> multipart(@Path("path") String path, @PartMap Map<String, RequestBody> params);

    /**
     * 第三方登录检查
     */
    @GET("tcheck")
    Call<ResponseThirdPartLoginEntity> getThirdPartyLogin(@Query("code") String code, @Query("tokentype") String tokentype);

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("uregister")
    Call<SubmitEntity> register(@Field("uid") String uid,
                                @Field("psd") String psd,
                                @Field("code") String code);

    /**
     * 判断用是否绑定电话
     */
    @GET("hastelebind")
    Call<ResponseQueryBindTelEntity> getIsTelBind();

    /**
     * 跳过绑定电话
     */
    @POST("teleskipregister")
    Call<ResponseBindTeleEntity> skipBindTele();

    /**
     * 获取验证码
     */
    @FormUrlEncoded
    @POST("smscode")
    Call<SubmitEntity> getVerificationCode(@Field("tele") String phone);

    /**
     * 注册绑定
     */
    @FormUrlEncoded
    @POST("usertelebind")
    Call<SubmitEntity> bindPhone(@Field("tele") String phone,
                                 @Field("psd") String pwd,
                                 @Field("smscode") String smscode);

    /**
     * 忘记密码
     */
    @FormUrlEncoded
    @POST("ufgtpsd")
    Call<SubmitEntity> forgetPsd(@Field("tele") String phone,
                                 @Field("newpsd") String newpsd,
                                 @Field("code") String code);

    /**
     * 更换电话
     */
    @FormUrlEncoded
    @POST("usertelechange")
    Call<SubmitEntity> changeBindPhone(@Field("tele") String phone,
                                       @Field("psd") String pwd,
                                       @Field("smscode") String smscode);

    /**
     * 意见反馈
     */
    @FormUrlEncoded
    @POST("suggestionsubmit")
    Call<SubmitEntity> postFeedback(@Field("content") String content,
                                    @Field("tele") String phone);

    /**
     * 退出登录
     */
    @GET("ulogout")
    Call<SubmitEntity> logout(@Query("channelid") String channelid);

    /**
     * 广告资源
     */
    @GET("adresource")
    Call<ResponseSplashResEntity> getSplashRes();

    /**
     * 应用资源
     */
    @GET("appresource")
    Call<ResponseResourceEntity> getAppResource(@Query("version") String version);

    /**
     * 检查更新
     */
    @GET("appcheck21")
    Call<ResponseVersionUpdateEntity> checkUpdate(@Query("build") int type);

    /**
     * 兑换商品
     */
    @POST("ExchangePointMall")
    Call<ResponseExchangeEntity> exchangeGoods(@Body RequestExchangeEntity requestBody);

    /**
     * 兑换商品详情
     */
    @POST("GetPointMall")
    Call<ResponseExchangeDetailEntity> exchangeGoodsDetail(@Body RequestExchangeDetailEnity requestBody);

    /**
     * 兑换商品列表
     */
    @POST("GetPointMallList")
    Call<ResponseExchangeGoodsListEntity> getExchangeGoodsList(@Body RequestExchangeGoodsListEntity requestBody);

    /**
     * 兑换商品记录
     */
    @POST("GetPointMallRecordList")
    Call<ResponseExchangeRecordListEntity> exchangeGoodRecrod(@Query("pageOffset") int page, @Query("pageLimit") int size, @Body RequestExchangeGoodRecordEntity requestBody);

    /**
     * 用户登录
     */
    @POST("ulogin")
    Call<ResponseLoginEntity> login();

    /**
     * 获取用户信息
     */
    @GET("uprofile")
    Call<KKUserProfileEntity> getUserProfile();

    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("uchangepsd")
    Call<SubmitEntity> modifyPsd(@Field("expsd") String oldPsd,
                                 @Field("newpsd") String newPsd);


    /**
     * 获取课程兑换信息
     */
    @GET("PrebuildSubjectCodeV3GetList")
    Call<ExchangeRecordResponseEntity> getExchangeRecord();

    /**
     * 已兑换课程列表
     */
    @GET("usersubjectcodehistoryv2")
    Call<ExchangedCourseListResponseEntity> getExchangedCode(@QueryMap Map<String, String> params);

    /**
     * 验证交换码
     */
    @FormUrlEncoded
    @POST("ConsumePrebuildSubjectCodeV3GetSubjectClassName")
    Call<VerifyCodeResponseEntity> verifyExchangeCode(@Field("subject_code") String exchangeCode);

    /**
     * 使用兑换码
     */
    @FormUrlEncoded
    @POST("ConsumePrebuildSubjectCodeV3Consume")
    Call<ConsumeCodeResponseEntity> consumeCode(@Field("subject_code") String exchangeCode);

    /**
     * 保存兑换码
     */
    @FormUrlEncoded
    @POST("consumesubjectcodev3")
    Call<SubmitEntity> useExchangeCode(@FieldMap Map<String, String> params);

    /**
     * 减脂游戏上传图片
     */
    @Multipart
    @POST("{path}")
    Call<ResponseWeightLoseGameUploadPicEntity> weightLoseGameUploadPic(@Path("path") String path, @PartMap Map<String, RequestBody> params);

    /************        我的优惠券      ********************/

    /**
     * 我的优惠券
     */
    @GET("getmycouponlist")
    Call<ResponseCouponEntity> getMyCoupon();

    /**
     * 体质信息
     */
    @GET("userweightinfo")
    Call<ResponseWeightInfoEntity> getWeightInfo();

    /**
     * 基本信息
     */
    @FormUrlEncoded
    @POST("updateweighttarget")
    Call<SubmitEntity> postBaseInfo(@Field("birthday") String birthday,
                                    @Field("height") String height,
                                    @Field("weight") String weight,
                                    @Field("pulse") String pulse,
                                    @Field("target_weight") String targetWeight);

    /**
     * 首页数据
     */
    @GET("appindexv7")
    Call<AppIndexV7Entity> getAppIndexV7(@Query("user_uuid") String user_uuid,
                                         @Query("version") String version);

    /**
     * 更新渠道
     */
    @FormUrlEncoded
    @POST("upchannelid")
    Call<SubmitEntity> upChannelID(@Field("channelid") String channelid);

    /**
     * 更新用户资料
     */
    @FormUrlEncoded
    @POST("updateprofiles")
    Call<SubmitEntity> upProfile(@Field("profiles") String profiles);

    /**
     * 搜索历史
     */
    @GET("foodml/qword")
    Call<ResponseSearchHistroyEntity> getSearchHistroy();

    /**
     * 删除搜索历史
     */
    @GET("foodml/delqw")
    Call<ResponseDeleteSearchEntity> deleteHistory(@QueryMap Map<String, String> params);

    /**
     * Sends the search text as q and the page as p, so getFoodSearch("rice", 2) requests
     * foodml/search?q=rice&p=2. Retrofit percent-encodes the text as UTF-8, so callers pass spaces
     * and non-ASCII words unencoded. A null keyword drops q from the URL altogether, while p,
     * being a primitive int, is always sent. It shares the foodml prefix with getSearchHistroy,
     * deleteHistory, getFoodDetail and getFoodLibrary, which also pages with p.
     */
    @GET("foodml/search")
    Call<ResponseFoodSearchEntity> getFoodSearch(@Query("q") String searchWords, @Query("p") int page);

    /**
     * 食物详情
     */
    @GET("foodml/info")
    Call<ResponseFoodDetailEntity> getFoodDetail(@Query("id") String id);

    /**
     * 常用食物库
     */
    @GET("foodml/common")
    Call<FoodLibraryEntity> getFoodLibrary(@Query("mealtype") int mealType, @Query("p") int page);

    /**
     * 饮食日历
     */
    @GET("usrmeal/cal")
    Call<DietCalendarEntity> getDietCalendar(@Query("month") String month);

    /**
     * 饮食方案某一天
     */
    @GET("meal/mealday")
    Call<ResponseDiePlanDayEntity> getDietPlanDay(@Query("id") String id, @Query("dayno") String dayNo);

    /**
     * 饮食方案详情
     */
    @GET("meal/onescheme")
    Call<ResponsePlanDetailEntity> getDietPlanDetail(@Query("id") String id);

    /**
     * 饮食方案列表
     */
    @GET("meal/scheme")
    Call<ResponseDietPlansListEntity> getDietPlans(@Query("p") String page);

    /**
     * 我的饮食记录
     */
    @GET("usrmeal/jour")
    Call<ResponseMyDietEntity> getMyDietPlan(@Query("day") String day);

    /**
     * 添加饮食记录
     */
    @FormUrlEncoded
    @POST("usrmeal/addjour")
    Call<ResponseUpLoadDietPlanEntity> postDietRecord(@Field("no") int no, @Field("meal") String meal);

    /**
     * 设置饮食方案
     */
    @FormUrlEncoded
    @POST("usrmeal/setscheme")
    Call<ResponseUpLoadDietPlanEntity> uploadDietPlan(@FieldMap Map<String, String> params);

    /**
     * 首页数据（商城）
     */
    @GET("waresalefoodindex")
    Call<ResponseFoodOrEquipEntity> getFoodMeal();

    /**
     * 课程购买列表
     */
    @GET("courseindexv2")
    Call<ResponseCourseBuyListEntity> getCoursebuyList();

    /**
     * 首页数据（设备购买）
     */
    @GET("waresalesportindex")
    Call<ResponseFoodOrEquipEntity> getSportEquip();


    /************** 手环 **********************/


    /**
     * 检查设备绑定
     */
    @FormUrlEncoded
    @POST("checkdevicebinding")
    Call<CheckDeviceBindResponse> checkDeviceBind(@Field("device_key") String token,
                                                  @Field("device_mac") String mac);

    /**
     * 绑定/解绑设备
     */
    @FormUrlEncoded
    @POST("devicebinding")
    Call<SubmitEntity> updateProfile(@Field("device_key") String token,
                                     @Field("is_binding") String is_binding,
                                     @Field("device_mac") String device_mac);

    /**
     * 设备信息页
     */
    @FormUrlEncoded
    @POST("deviceindex")
    Call<BondIndexEntity> getBondIndex(@Field("device_key") String token);

    /**
     * 对硬件设备升级检测
     */
    @FormUrlEncoded
    @POST("deviceupdate")
    Call<DeviceCheckUpdateResult> checkDeviceUpdate(@Field("device_key") String deviceKey, @Field("version") String deviceVersion);

    /**
     * 上传同步数据
     */
    @POST("uploadoffrecord")
    Call<UploadSyncDataResponse> uploadDataToServer(@Body UploadBondHistoryEntity bondingUpHisBeanEntity);

    /**
     * Posts to the same uploadoffrecord path as uploadDataToServer and gets the same
     * UploadSyncDataResponse back; only the body type differs, so one endpoint receives either
     * record shape. The body is serialized by whichever converter the Retrofit instance was built
     * with, so the fields the server sees are the ones that converter emits for
     * UploadLKneeHistoryEntity. A null body makes Retrofit throw IllegalArgumentException while
     * building the request, before anything is sent.
     */
    @POST("uploadoffrecord")
    Call<UploadSyncDataResponse> uploadDataToServerForKnee(@Body UploadLKneeHistoryEntity bondingUpHisBeanEntity);

    /**
     * 拉取历史跑步数据
     */
    @GET("runrecordlist")
    Call<RunListEntity> getRunRecordData(@QueryMap Map<String, String> map);

    /**
     * 手环运动记录列表
     */
    @FormUrlEncoded
    @POST("armletsportlist")
    Call<HardWareEquipRecordResponse> getHardWareRecordList(@Field("offset") int offset, @Field("limit") int limit);

    /**
     * 发现接口
     */
    @GET("discoveryindexv4")
    Call<TopicIndexEntity> getTopicIndex();

    /**
     * 分区课程
     */
    @GET("standardrecommendcoursesv2")
    Call<RecomCoursesEntity> getSportPromotedCourse();

    /**
     * 根据课程id，拉取课程详情
     */
    @GET("coursedetailv4")
    Call<CourseItem1> getCourseAction(@Query("course_code") String course_code);

    /**
     * 课程加入计划
     */
    @FormUrlEncoded
    @POST("orderonlinecourse")
    Call<SubmitEntity> addOnlineCourse(@Field("course_code") String course_code);

    /**
     * 课程从计划中删除
     */
    @GET("orderonlinecoursedismiss")
    Call<SubmitEntity> deleteOnlineCourse(@Query("course_code") String course_code);

    /**
     * 课程总结详情
     */
    @GET("coursesummarydetail")
    Call<CourseEncodeResponse1> getCourseSummary(@Query("summary_uuid") String summary_uuid);

    /**
     * 课程视频及其详情
     */
    @GET("onlinecoursedetail")
    Call<ResponseVideoDetailEntity> getOnlineCourseDetail(@Query("course_code") String course_code);

    /**
     * 在线课程
     */
    @GET("onlinecourselistv2")
    Call<ResponseOnlineCourseEntity> getOnlineCourses(@Query("orders") String orders, @Query("apparatus")
            String apparatus, @Query("target_body") String target_body, @Query("gender") String gender);

    /**
     * Sends a form-encoded POST whose fields are exactly the map's entries, so the caller decides
     * every key. A map holding a=1 then b=2 yields the body a=1&b=2, in the map's iteration order.
     * Retrofit rejects a null map, a null key or a null value with IllegalArgumentException while
     * building the request, so optional fields must be left out rather than set to null. The reply
     * is parsed into CourseUploadResponse. addUpSummary and postCourseComment follow the same
     * map-based pattern for other paths.
     */
    @FormUrlEncoded
    @POST("uploadsportcalorie")
    Call<CourseUploadResponse> addUpLoadKcal(@FieldMap Map<String, String> params);

    /*
     * 上传跑步记录
     */
    @Multipart
    @POST("uploadrunreport?is_wear=0")
    Call<UploadRunDataEntity> runModeDataUpload(@PartMap Map<String, RequestBody> params);

    /**
     * 上传课程总结
     */
    @FormUrlEncoded
    @POST("uploadclassessummary")
    Call<CourseSummaryResponse> addUpSummary(@FieldMap Map<String, String> params);

    /**
     * 帖子
     */
    @GET("topiclistv4")
    Call<CircleEntity> getCircleTopicList(@QueryMap Map<String, String> params);

    /**
     * 精华帖
     */
    @GET("essencetopiclist")
    Call<CircleEntity> getEssenceTopicList(@QueryMap Map<String, String> params);

    /**
     * 个人帖子
     */
    @GET("topicuserindexv3")
    Call<CircleEntity> getPersonalTopicList(@QueryMap Map<String, String> params);

    /**
     * 个人主页信息
     */
    @GET("topicindexprofile")
    Call<PersonalTopicIndexResponseEntity> getPersonalTopicIndex(@Query("userUUID") String userUUID);

    /**
     * 获取手环数据（ 今日统计等）
     *
     */
    @GET("watchtodaydata")
    Call<EquipTodayDataEntity> queryPreDataAndWriteToEquip();

    /**
     * 分享相关——获取分享所需内容
     */
    @GET("userinvite")
    Call<com.kk.user.webjump.WebUrlResponse> getWebUrl();

    /**
     * 爆款课
     */
    @GET("subjectadv2")
    Call<ResponseCourseAdvertiseEntity> getCourseAdvertise();

    /**
     * 兑换记录
     */
    @GET("gifthistoryv2")
    Call<ResponseGiftExchangeRecordEntity> getGifExchangeRecord(@QueryMap Map<String, String> params);


    /**
     * 上传心率值（手环）
     */
    @FormUrlEncoded
    @POST("uploadwatchheartrate")
    Call<SubmitEntity> uploadWatchHeartRate(@Field("heart_rate") String heart_rate);

    /**
     * 减脂计划
     */
    @GET("ranzhicourseindex")
    Call<ResponseReduceFatEntity> getReduceFat();

    /**
     * 减脂计划课程详情
     */
    @GET("coursedetailinfo")
    Call<ResponseReduceFatEntity> getCourseDetailInfo(@Query("subject_show_id") String subject_show_id);

    /**
     * 在线课程条件
     */
    @GET("onlinecoursecondition")
    Call<SportCourse> getCourseCondition();

    /**
     * 减脂计划-新用户
     */
    @GET("privatecourseindex")
    Call<ResponseReduceFatEntity> getPirvateReduceFat();

    /**
     * 减脂计划--新用户提交资料
     */
    @FormUrlEncoded
    @POST("privatepollsubmit")
    Call<SubmitEntity> postPrivatePoll(@Field("poll_json") String pollJson);

    /**
     * 减脂计划--获取提交资料Setting
     */
    @GET("privatepollqueryv2")
    Call<ResponseProgramCourseEntity> getPollQueryV2();

    /**
     * 时间表
     */
    @GET("userclassesschedulev4")
    Call<ResponseTimeTableEntity> getTimeTable(@Query("year") String year, @Query("month") String month);

    /**
     * 公告
     */
    @GET("notices/lastestpopup")
    Call<NoticePopupBaseEntity> getMainPOPUP(@Query("lastId") long lastId);

    /**
     * 公告列表
     */
    @GET("notices/list")
    Call<AnnounceResponseEntity> getNoticeList(@QueryMap Map<String, String> params);

    /**
     * 私课列表
     */
    @GET("userpersonalclasseslist")
    Call<ResponsePrivateCourseEntity> getPrivateCourse(@Query("classes_id") String classes_id, @Query("length") int length);

    /**
     * 公告详情
     */
    @GET("notices/one")
    Call<AnnounceDetailResponseEntity> getNoticeDetail(@Query("id") long id);

    /**
     * 预约课程
     */
    @FormUrlEncoded
    @POST("reserveclasses")
    Call<BookCourseResponseEntity> reserveClass(@Field("classes_id") String classes_id, @Field("user_subject_uuid") String user_subject_uuid);

    /**
     * 调整预约
     */
    @FormUrlEncoded
    @POST("reservedadjustclasses")
    Call<BookCourseResponseEntity> adjustCourse(@Field("old_user_classes_id") String old_user_classes_id, @Field("old_classes_id") String old_subject_id, @Field("classes_id") String classes_id, @Field("user_subject_uuid") String user_subject_uuid);

    /**
     * Queries queryreservedclassesv2 with a caller-built map, each entry becoming one name=value
     * pair in the URL, so an empty map requests the bare path. Its result type, BookCourseEntity,
     * is shared with queryAdjustCourse, while reserveClass returns BookCourseResponseEntity
     * instead. A null key or value in the map makes Retrofit throw IllegalArgumentException before
     * the request leaves, so entries without a value must be omitted rather than mapped to null.
     */
    @GET("queryreservedclassesv2")
    Call<BookCourseEntity> queryReservedClasses(@QueryMap Map<String, String> params);

    /**
     * Works the same way as queryReservedClasses and returns the same BookCourseEntity, but it
     * calls queryadjustreservedclassesv2. Because the result type is identical, the same handling
     * code can consume both lookups. The adjustment itself goes through adjustCourse, which names
     * the old user class, the old class, the new class and the user subject as separate form
     * fields rather than through a map. Map rules are unchanged: null keys or values throw before
     * sending.
     */
    @GET("queryadjustreservedclassesv2")
    Call<BookCourseEntity> queryAdjustCourse(@QueryMap Map<String, String> params);

    /**
     * 个人课程
     */
    @GET("userclassdetailv4")
    Call<CourseInformationResponseEntity> getCourseInformation(@Query("subject_id") String subject_id, @Query("classes_id") String classes_id,
                                                               @Query("user_classes_id") String user_class_id);

    /**
     * 获取预约电子协议URL
     */
    @GET("eleagreement")
    Call<EleAgreementResponseEntity> getEleAgreement(@Query("user_subject_uuid") String userSubjectUUID);

    /**
     * 课程预约历史
     */
    @GET("userofflinesubjectclasseslistv4")
    Call<CourseBookHistoryResponseEntity> getCourseBookHistory(@Query("user_subject_uuid") String userSubjectUUID);

    /**
     * 取消预约
     */
    @FormUrlEncoded
    @POST("reservecancleclasses")
    Call<SubmitEntity> postCancelBookCourse(@FieldMap Map<String, String> params);

    /**
     * 预约新的私教课
     */
    @FormUrlEncoded
    @POST("reservepersonalnewclass")
    Call<ResponsePrivateCourseSubscribeEntity> bookNewPrivate(@Field("gym_id") String gym_id,
                                                              @Field("is_carpool") String is_carpool,
                                                              @Field("reserve_date_str") String reserve_date_str,
                                                              @Field("start_time") String start_time);

    /**
     * 调整新的预约私教课
     */
    @FormUrlEncoded
    @POST("adjustnewpersonalclass")
    Call<ResponsePrivateCourseSubscribeEntity> adjustNewPrivateCourse(@Field("old_user_classes_id") String old_user_classes_id,
                                                                      @Field("old_classes_id") String old_subject_id,
                                                                      @Field("user_subject_uuid") String user_subject_uuid,
                                                                      @Field("gym_id") String gym_id,
                                                                      @Field("is_carpool") String is_carpool,
                                                                      @Field("reserve_date_str") String reserve_date_str,
                                                                      @Field("start_time") String start_time);

    /**
     * 调整预约私教课
     */
    @FormUrlEncoded
    @POST("adjustpersonalclass")
    Call<ResponsePrivateCourseSubscribeEntity> adjustPrivateCourse(@Field("old_user_classes_id") String old_user_classes_id,
                                                                   @Field("old_classes_id") String old_subject_id,
                                                                   @Field("user_subject_uuid") String user_subject_uuid,
                                                                   @Field("classes_id") String classes_id);

    /**
     * Posts a form built from the map to articledetailcomment and parses the answer into
     * CommentSubmitResultEntity. postComment returns the same type for topiccommentv2, so both
     * comment flows can share result handling. The article comment list is read through
     * getDetailCommentList. Deletion goes through postHotCommentDelete, which names article_id and
     * comment_uuid explicitly instead of using a map. Null keys or values in the map make Retrofit
     * throw IllegalArgumentException before sending, and an empty map still yields a form POST
     * with an empty body.
     */
    @FormUrlEncoded
    @POST("articledetailcomment")
    Call<CommentSubmitResultEntity> addHotTopicComment(@FieldMap Map<String, String> params);

    /**
     * 赛事列表
     */
    @GET("classesList")
    Call<FightMakeAnPEntity> getClassesList(@QueryMap Map<String, String> params);

    /**
     * 提交课程订单
     */
    @FormUrlEncoded
    @POST("ordersubjectv5")
    Call<ResponsePrePayEntity> postPrePay(@FieldMap Map<String, String> params);

    /**
     * 获取订单详情
     */
    @GET("subjectorderdetail")
    Call<ResponseSubjectOrderDetailEntity> getSubjectOrderDetail();

    /**
     * 获取订单支付通道验证信息
     */
    @GET("paycheckv2")
    Call<ResponsePayCheckEntity> getPayCheck(@Query("order_uuid") String order_uuid);

    /**
     * 获取订单查询状态
     */
    @GET("orderquey")
    Call<ResponseOrderQueryEntity> getOrderQuery(@Query("order_uuid") String order_uuid);

    /**
     * 用户上次预约的城市和教学点
     */
    @GET("userlastreservegym")
    Call<ResponseCityAndGymsEntity> getResultCityAndGyms();

    /**
     * 获取首页提醒
     */
    @GET("userindexremindsv2")
    Call<IndexRemindEntity> getUserIndexRemind(@QueryMap Map<String, Long> params);

    /**
     * 获取订单列表
     */
    @GET("orderlistv5")
    Call<MyOrderResponseEntity> getMyOrder(@QueryMap Map<String, Long> params);

    /**
     * 教练详情
     */
    @GET("coachdetail")
    Call<ResponseCoachResponseEntity> getCoachDetail(@Query("coachID") String coachID);

    /**
     * 获取所有教学点
     */
    @GET("gymlistforindex")
    Call<ResponseALlGymEntity> getAllGym(@Query("type") String type, @Query("city") String city);

    /**
     * 开课城市列表
     */
    @GET("openclasscitylist")
    Call<ResponseMakeAnAppointmentFightCity> getCity(@Query("subject_show_id") String subject_show_id);

    /**
     * 课程列表
     */
    @GET("classesList")
    Call<com.kk.http.base.HttpResponse> getCity(@Query("get_price") String get_price,
                                                  @Query("gym_id") int gym_id,
                                                  @Query("subject_show_ids") String subject_show_ids,
                                                  @Query("user_uuid") String user_uuid);

    /**
     * 课程科目查询
     */
    @GET("classessubjectquery")
    Call<ResponseFightCourseResult> getClassesSubjectQuery(@Query("classes_id") int classes_id,
                                                           @Query("user_subject_uuid") String user_subject_uuid,
                                                           @Query("query_type") int query_type);

    /**
     * 获取预约课程个人信息获取
     */
    @GET("querypersonalreservedclasses")
    Call<ResponseQueryPrivateCourseEntity> getPrivateCourse(@QueryMap Map<String, String> params);

    /**
     * 取消私教计划
     */
    @GET("privatesubjectcancel")
    Call<SubmitEntity> getExitPlan();

    /**
     * 私教课日期详情
     */
    @GET("querypersonalclassesdatedetail")
    Call<ResponsePrivateCourseDetailEntity> getPrivateCourseDetail(@Query("gym_id") String gym_id, @Query("reserve_date_str") String reserve_date_str);

    /**
     * 获取课程列表
     */
    @GET("usersubjectlistv3")
    Call<MyCourseResponseEntity> getCourseList(@QueryMap Map<String, String> params);

    /**
     * 查询课程名额
     */
    @GET("queryclassesquota")
    Call<ResponseBookCourseQuotaEntity> queryCourseQuota(@Query("classes_id") String classId,
                                                         @Query("user_subject_uuid") String userSubjectUuid,
                                                         @Query("old_class_id") String oldClassId,
                                                         @Query("tk_flag") Boolean isAdjust);

    /**
     * 查询课程名额
     */
    @GET("queryclassesquota")
    Call<ResponseCourseSeniority> getCourseSeniority(@QueryMap Map<String, Object> params);

    /**
     * 体重曲线
     */
    @GET("queryuserdailycoachweights")
    Call<CurveEntity> getCurve();


    /**
     * 联合登录
     */
    @FormUrlEncoded
    @POST("qqtokenregister")
    Call<ResponseThirdPartLoginEntity> postQQtokenRegister(@Field("oid") String oid,
                                                           @Field("token") String token,
                                                           @Field("user_info") String userInfo);

    /**
     * 获取码信息
     */
    @GET("usersubjectcodelist")
    Call<MyCodeResponseEntity> getCodeData();

    /**
     * 热点
     */
    @GET("articlelist")
    Call<HotTopicListResponseEntity> getHotList(@QueryMap Map<String, String> params);

    /**
     * Reads articledetailcommentlist with every map entry sent as a query parameter, so the caller
     * picks the article and any paging keys by name. The parsed HotTopicDetailListResponseEntity
     * sits alongside getArticleDetail, which fetches by article_id alone, and addHotTopicComment,
     * which writes to the neighbouring articledetailcomment path. An empty map requests the bare
     * path. A null key or value throws IllegalArgumentException in Retrofit.
     */
    @GET("articledetailcommentlist")
    Call<HotTopicDetailListResponseEntity> getDetailCommentList(@QueryMap Map<String, String> params);

    /**
     * 热点文章id查看热点文章
     */
    @GET("articledetail")
    Call<ArticleDetailResponseEntity> getArticleDetail(@Query("article_id") String articleId);


    /**
     * 帖子评论
     */
    @FormUrlEncoded
    @POST("topiccommentv2")
    Call<CommentSubmitResultEntity> postComment(@FieldMap Map<String, String> map);

    /**
     * This is a GET with classes_id as its only query parameter; nothing is posted, whatever the
     * name suggests. It calls the same classescommentformv3 path as getReportComment but has the
     * converter parse the reply as ResponseCommentQuestionV2Entity instead of
     * CourseCommentResponseEntity. Callers therefore choose the shape they need by choosing the
     * method. A null classes_id is simply omitted from the URL.
     */
    @GET("classescommentformv3")
    Call<ResponseCommentQuestionV2Entity> postCommentQuestionV2(@Query("classes_id") String classes_id);

    /**
     * 提交教练评价
     */
    @FormUrlEncoded
    @POST("coachcommentsubmit")
    Call<SubmitEntity> postCourseComment(@FieldMap Map<String, String> map);

    /**
     * 私教课程反馈
     */
    @GET("privatecoursefeedback")
    Call<SubmitEntity> postCourseFeedback(@Query("weight") String weight);

    /**
     * 点赞/取消赞
     */
    @FormUrlEncoded
    @POST("topiclikev2")
    Call<SubmitEntity> postTopicLike(@Field("topicUUID") String topicUUID, @Field("like") int like, @Field("circle_user_uuid") String circle_user_uuid);

    /**
     * 获取我的课程评价问题
     */
    @GET("classescommentformv3")
    Call<CourseCommentResponseEntity> getReportComment(@Query("classes_id") String classes_id);

    /**
     * 点赞/取消赞
     */
    @FormUrlEncoded
    @POST("articledetaillike")
    Call<SubmitEntity> postHotTopicLike(@Field("article_id") String articleId,
                                        @Field("like") int like,
                                        @Field("circle_user_uuid") String circle_user_uuid);

    /**
     * 体测报告列表
     */
    @GET("queryphysicalreportlist")
    Call<SportsHealthResponsetEntity> getReportList(@QueryMap Map<String, Long> params);

    /**
     * 最新体测
     */
    @GET("lastphysicalreport")
    Call<LatestReportResponseEntity> queryLatestReport(@Query("type") Integer type);

    /**
     * 删除贴子
     */
    @FormUrlEncoded
    @POST("topicdeletev2")
    Call<SubmitEntity> postTopicDelete(@Field("topicUUID") String topicUUID);

    /**
     * 删除评论
     */
    @FormUrlEncoded
    @POST("articledetailcommentdelete")
    Call<SubmitEntity> postHotCommentDelete(@Field("article_id") String articleId,
                                            @Field("comment_uuid") String comment_uuid);

    /**
     * 删除评论
     */
    @FormUrlEncoded
    @POST("topiccommentdeletev2")
    Call<SubmitEntity> postCommentDelete(@Field("topicUUID") String topicUUID, @Field("topic_comment_uuid") String commentUUID);

    /**
     * 举报贴子
     */
    @GET("topiccomplaintv2")
    Call<SubmitEntity> getTopicComplaint(@Query("topic_uuid") String topic_uuid);

    /**
     * 帖子详情
     */
    @GET("topicdetailv2")
    Call<TopicDetailResponseEntity> getTopicDetail(@Query("topic_uuid") String topic_uuid);

    /**
     * 帖子提醒列表
     */
    @GET("usertopicremindsv2")
    Call<TopicRemindListEntity> getTopicRemindList(@Query("timestamp") long timestamp);

    /**
     * 举报评论
     */
    @FormUrlEncoded
    @POST("articledetailcommentcomplaint")
    Call<SubmitEntity> postArticleComplaint(@Field("article_id") String articleId,
                                            @Field("comment_uuid") String comment_uuid);

    /**
     * 课程编码
     */
    @GET("subjectcodeinfo")
    Call<ResponseCourseCodeEntity> getCourseCodeInfo();

    /**
     * 数据中心
     */
    @GET("ustat2/index")
    Call<ResponseDataCenterEntity> getUserCenter(@Query("type") int type, @Query("startDate") String startDate);

    /**
     * 获取课程进度列表
     */
    @GET("ustat2/trains")
    Call<ResponsePracticeRecordEntity> getParcticeRecord(@Query("type") int type,
                                                         @Query("startDate") String startDate,
                                                         @Query("p") int pageNum);

    /**
     * The first argument goes out as "type", the same key that getUserCenter and
     * getParcticeRecord use. This list pages by offset and limit, not by the "p" page number that
     * "ustat2/trains" uses, so the caller supplies a position rather than a page index.
     */
    @GET("ustat2/partition")
    Call<ResponsePracticeRecordEntity> getDataCenterPartion(@Query("type") int type,
                                                            @Query("offset") int startPosition,
                                                            @Query("limit") int size);

    /**
     * 创建报告
     */
    @FormUrlEncoded
    @POST("ustat2/createReport")
    Call<ResponseCreateReportEntity> postCreateReport(@Field("type") int startTime,
                                                      @Field("startDate") String startDate);

    /**
     * 获取私课的推荐课程
     */
    @GET("standardcatalogcourselist")
    Call<ResponseExclusiveCourseEntity> getExclusiveCourse(@Query("sport_catalog_id") String sport_catalog_id);

    /**
     * 获取我的课程
     */
    @GET("standardusercourses")
    Call<ResponseMyPracticeEntity> getPractice();

    /**
     * 私教卡消费记录
     */
    @GET("privatecardtradelist")
    Call<MyConsumeResponseEntity> getConsumeCard(@QueryMap Map<String, Long> params);

    /**
     * 预付卡列表
     */
    @GET("privategymlist")
    Call<ResponsePrepaidCardEntity> getPrepaidCard(@QueryMap Map<String, String> params);

    /**
     * Requests privatecoursecachedetail keyed by course_uuid and parses the reply into
     * CourseItem1. getCourseAction returns the same type, but it calls coursedetailv4 keyed by
     * course_code. Because both yield CourseItem1, code that consumes the result can serve either
     * source; only the identifier key and the path differ. A null course_uuid leaves the parameter
     * out of the URL rather than sending an empty value.
     */
    @GET("privatecoursecachedetail")
    Call<CourseItem1> getCustomCourseAction(@Query("course_uuid") String course_uuid);

    /**
     * Relates to getCustomCourseAction as getOnlineCourseDetail relates to getCourseAction. The
     * result is the same ResponseVideoDetailEntity, but this method calls privatecoursedetail with
     * course_uuid instead of onlinecoursedetail with course_code. The two identifiers go out under
     * different keys, course_uuid=... here and course_code=... there, so each method needs the
     * identifier its path expects. A null argument is dropped from the query.
     */
    @GET("privatecoursedetail")
    Call<ResponseVideoDetailEntity> getCustomOnlineCourseDetail(@Query("course_uuid") String course_uuid);

    /**
     * 预约格斗赛
     */
    @FormUrlEncoded
    @POST("sevenstarreserveclasses")
    Call<ResponsePrePayEntity> reserveSevenStarOrder(@Field("classes_id") String classes_id,
                                                     @Field("user_subject_uuid") String user_subject_uuid);

    /**
     * 签到结果
     */
    @GET
    Call<SignResultEntity> getSignResult(@Url String url);

    /**
     * 调整格斗赛
     */
    @FormUrlEncoded
    @POST("sevenstaradjustclasses")
    Call<ResponsePrePayEntity> adjustSevenStarOrder(@Field("classes_id") String classes_id,
                                                    @Field("old_classes_id") String old_subject_id,
                                                    @Field("old_user_classes_id") String old_user_classes_id,
                                                    @Field("user_subject_uuid") String user_subject_uuid);

    /**
     * 检查格斗赛是否真的付款
     */
    @GET("sevenstarorderquery")
    Call<ResponseCheckSevenOrderEntity> checkSevenOrder(@Query("order_uuid") String order_uuid);

    /**
     * 检测手环的更新
     */
    @GET("watchcheck")
    Call<CheckEquipVersionEntity> checkWatchUpdate(@Query("watch_m4_build") String mWatchM4Version, @Query("watch_nordic_build") String mWatchNordicVersion);

    //游戏用户资源 返回资源
    @GET("loseweightres")
    Call<ResponseWeightLoseGameResEntity> getWeightLoseGameRes();

    //游戏用户信息 返回账号信息，为空则表示没报名
    @GET("loseweightapply")
    Call<ResponseWeightLoseGameSignUpStateEntity> getWeightLoseGameSignUpState();

    //游戏用户报名 返回账号信息，为空则表示没报名
    @POST("loseweightapply")
    Call<ResponseWeightLoseGameSignUpEntity> getWeightLoseGameSignUp();


    /**
     * 分享点击回掉
     */
    @FormUrlEncoded
    @POST("useractionlog")
    Call<ResponseWXShareEntity> postWXShare(@Field("action_type") String action_type);

    /**
     * 获取二维码
     */
    @GET("qrencode")
    Call<QrCodeEntity> getEncriptionCode(@Query("user_uuid") String user_uuid);


    /**
     * 查询课程科目
     */
    @FormUrlEncoded
    @POST("subjectqueryv8")
    Call<ResponseCourseQuerySubjectEntity> postQuerySubject(@FieldMap Map<String, String> params);

    /**
     * 提交保险购买信息
     */
    @POST("usersubjectinsurancesubmitv2")
    Call<SubmitEntity> postBuyInsurance(@QueryMap Map<String, String> params);

    /**
     * 查询课程科目
     */
    @FormUrlEncoded
    @POST("subjectqueryv9")
    Call<ResponseCourseQuerySubjectEntity> subjectQueryV9(@Field("city") String city,
                                                          @Field("gym_id") String gym_id,
                                                          @Field("subject_show_id") String subject_show_id,
                                                          @Field("lat") String lat,
                                                          @Field("lon") String lon,
                                                          @Field("subject_code") String subject_code);

    /**
     * 发布帖子
     */
    @Multipart
    @POST("topicpublishv3")
    Call<PublishTopicResponseEntity> postPublishTopic(@PartMap Map<String, RequestBody> requestBody);

    /**
     * 文件上传
     */
    @Multipart
    @POST("fileupload")
    Call<FileUploadResponseEntity> fileUpload(@PartMap Map<String, RequestBody> params);

    /**
     * 体验课详情
     */
    @GET("subjectshowdetailnew")
    Call<ResponseExperienceDetailEntity> getExperienceCourseDetail(@QueryMap Map<String, String> params);

    /**
     * 校验邀请人
     */
    @GET("subjectinvitecheck")
    Call<ResponseVerifyInviterIdEntity> getCheckInviterId(@QueryMap Map<String, String> params);

    /**
     * 奖金列表
     */
    @GET("userBonusList")
    Call<ResponseRewardListEntity> getRewardList();

    /**
     * Requests watchindex with no parameters and parses WatchIndexEntity; nothing in the signature
     * identifies the user or device. It sits beside the other watch calls:
     * queryPreDataAndWriteToEquip reads watchtodaydata, checkWatchUpdate sends the two build
     * strings, and getWatchDataHistory and getWatchHistoryRate return history lists.
     */
    @GET("watchindex")
    Call<WatchIndexEntity> getWatchIndex();

    /**
     * 运动报告
     */
    @GET("classescommentformwithreport")
    Call<ResponseSportReportEntity> getSportReportNew(@Query("classes_id") String classes_id);

    /**
     * 训练报告
     */
    @GET("usertrainreportdetailh5")
    Call<SportReportUrlResponseEntity> getSportReport(@Query("classes_id") String classes_id);

    /**
     * 训练报告
     */
    @GET("usertrainreportdetailh5v2")
    Call<SportReportUrlResponseEntityV2> getSportReportV2(@Query("uuid") String uuid);

    /**
     * 我的训练报告列表
     */
    @GET("usertrainreportlistv2")
    Call<MyReportResponseEntity> getMyReportList(@QueryMap Map<String, String> params);

    /**
     * 跑步距离
     */
    @POST("getrundistance")
    Call<DistanceResponseEntity> getDistance();

    /**
     * 获取钱包银行列表
     */
    @GET("rewardbanklist")
    Call<BankListResponseEntity> getBankList();

    /**
     * 获取钱包邀请信息
     */
    @GET("rewardindex")
    Call<InviteInfoEntity> getInviteInfo();

    /**
     * 私教价格列表
     */
    @GET("privateshowpricelist")
    Call<PriceListResponse> getPriceTag();

    /**
     * 领取奖金
     */
    @POST("receiveBonus")
    @FormUrlEncoded
    Call<ResponseRewardWithdrawEntity> rewardWithdraw(@Field("id") int id, @Field("receiveType") String receiveType);

    /**
     * 额外奖励
     */
    @POST("extrareward")
    Call<SubmitEntity> postExtraReward(@QueryMap Map<String, String> params);

    /**
     * 获取钱包邀请信息,记录
     */
    @GET("rewardquery")
    Call<RewardRecordResponseEntity> getInviteRecord(@QueryMap Map<String, String> params);

    /**
     * 减脂游戏首页信息
     */
    @GET("loseweightapply")
    Call<LoseWeightHomeResponse> getLossWeightHomeInfo();

    //减脂游戏提现
    @FormUrlEncoded
    @POST("loseweightcharge")
    Call<StatusResponse> getWithdrawAndIncomeResult(@Field("aliyAccount") String aliyAccount,
                                                    @Field("aliyUname") String aliyUname,
                                                    @Field("type") String type);

    //减脂游戏订单列表
    @GET("loseweightorderlist")
    Call<OrderListResponse> getOrderList();

    //分享海报
    @GET("loseweightresource")
    Call<SharePosterResponse> getLossWeightResouce();

    //私教配置信息
    @GET("privateinfo")
    Call<ResponseOrangeRecharge> getOrangeRechargeHomeInfo();

    //预约私教课
    @FormUrlEncoded
    @POST("reservepersonalclass")
    Call<ResponsePrivateCourseSubscribeEntity> postPrivateCourseSubscribe(@Field("classes_id") String classes_id);
    /**
     * 体验课列表
     */
    @GET("experiencelist")
    Call<ExperienceListResult> getExperienceList();

    /**
     * This is the second of three getExperienceList overloads, and Java picks among them by
     * argument list. Two numbers select this one, a single number selects the subjectshowlistnew
     * one, and no arguments select experiencelist. The coordinates go out as lat and lot,
     * formatted with String.valueOf, so 31.2304 and 121.4737 become lat=31.2304&lot=121.4737.
     * Magnitudes below 0.001 switch to exponent form, for example 1.0E-4. getExperienceListDefult
     * reaches the same gymsubjectshowlist path with an open map.
     */
    @GET("gymsubjectshowlist")
    Call<GymShowlistResult> getExperienceList(@Query("lat") double lat, @Query("lot") double lot);

    /**
     * The third getExperienceList overload sends gym_id to subjectshowlistnew and parses
     * SubjectShowListNewResult. A single int argument widens to long and lands here, since no
     * other one-argument overload exists. Two int arguments widen to double and select the
     * coordinate overload instead. Because the parameter is a primitive long, gym_id is always
     * present in the URL; unlike a null reference, it cannot be omitted.
     */
    @GET("subjectshowlistnew")
    Call<SubjectShowListNewResult> getExperienceList(@Query("gym_id") long gym_id);

    /**
     * Requests courseclasseslist with both identifiers as primitive longs, so every call carries
     * both keys, for example gym_id=12&subject_show_id=3. The gym_id key is the same one
     * getExperienceList(long) sends, so a gym identifier from one flow can be passed straight into
     * the other. The reply is parsed into IntelligentCourseListResult.
     */
    @GET("courseclasseslist")
    Call<IntelligentCourseListResult> getSubjecShowlistNew(@Query("gym_id") long gymID, @Query("subject_show_id") long subjectShowID);

    /**
     * Differs from runModeDataUpload only in the static is_wear=1 query written into the relative
     * path, against is_wear=0 there. Both post multipart to uploadrunreport and parse
     * UploadRunDataEntity. Retrofit keeps a query string written in the path and adds it to every
     * request, so callers choose the flag by choosing the method. Each map key becomes a part
     * name, and each RequestBody supplies that part's content and media type. A null map or null
     * value throws IllegalArgumentException. An empty map fails in OkHttp, because a multipart
     * body needs at least one part.
     */
    @Multipart
    @POST("uploadrunreport?is_wear=1")
    Call<UploadRunDataEntity> runModeDataUpload2(@PartMap Map<String, RequestBody> files);

    /**
     * Requests gymdetailv3 with every query parameter taken from the map, so the caller decides
     * which gym and which extra keys are sent. An empty map requests the bare path, and null keys
     * or values throw in Retrofit before sending. ResponseGymDetailEntity is a separate type from
     * ResponseGymListEntity and ResponseALlGymEntity, so detail and list replies are handled
     * through different classes.
     */
    @GET("gymdetailv3")
    Call<ResponseGymDetailEntity> getGymDetail(@QueryMap Map<String, String> params);

    /**
     * Reaches the same gymsubjectshowlist path and GymShowlistResult type as
     * getExperienceList(double, double), but with an open map. Callers can therefore choose the
     * coordinate key names and add extra filters. Values typed Object are turned into text by
     * Retrofit's default string conversion, which calls toString, so an Integer 5 goes out as 5
     * and a Double 0.0001 as 1.0E-4. A null key or value makes Retrofit throw
     * IllegalArgumentException.
     */
    @GET("gymsubjectshowlist")
    Call<GymShowlistResult> getExperienceListDefult(@QueryMap Map<String, Object> params);


    /**
     * Requests gymlist with no parameters. By contrast, getGymListNew filters by city, subject
     * show and coordinates, and getAllGym filters by type and city. The three calls return three
     * different entity types, so each caller has to parse with the class that matches the method
     * it called.
     */
    @GET("gymlist")
    Call<ResponseGymListEntity> getGymList();

    /**
     * 可用优惠券数量
     */
    @GET("getusablecouponcount")
    Call<ResponseProjectCouponEntity> getProjectCoupon(@Query("pos_private_price") int pos_private_price,
                                                       @Query("price_code") String price_code,
                                                       @Query("order_subject_number") int order_subject_number);

    /**
     * This overload of the coupon-count query has no pos_private_price. Java resolves the call by
     * its argument list, (String, int) here against (int, String, int) above, and the URL lacks
     * that key rather than carrying a default. For example, getProjectCoupon("A1", 2) requests
     * getusablecouponcount?price_code=A1&order_subject_number=2. A null price_code drops that key
     * too, while order_subject_number is always sent.
     */
    @GET("getusablecouponcount")
    Call<ResponseProjectCouponEntity> getProjectCoupon(@Query("price_code") String price_code,
                                                       @Query("order_subject_number") int order_subject_number);

    /**
     * 优惠券列表
     */
    @GET("getcouponlist")
    Call<ResponseProjectCouponListEntity> getProjectCouponList(@Query("pos_private_price") int pos_private_price,
                                                               @Query("price_code") String price_code,
                                                               @Query("order_subject_number") int order_subject_number);

    /**
     * Matches the two-argument getProjectCoupon: same parameters and no pos_private_price, but it
     * calls getcouponlist and parses ResponseProjectCouponListEntity. Because the count and list
     * calls take matching argument lists, a caller can pass identical values to both, so the count
     * and the list answer the same query. A null price_code is omitted from the URL;
     * order_subject_number, a primitive, is always present.
     */
    @GET("getcouponlist")
    Call<ResponseProjectCouponListEntity> getProjectCouponList(@Query("price_code") String price_code,
                                                               @Query("order_subject_number") int order_subject_number);


    /**
     * 每日签到
     */
    @GET("checkin30/index")
    Call<ResponseSignIn> getSignInInfo();
    /**
     * Shares the checkin30 prefix with getSignInInfo: index returns ResponseSignIn, and step_list
     * returns SignRecordResponse from the sign view package. That type is written fully qualified
     * here because it is not imported. No parameters are sent, so nothing in the signature says
     * whose records come back.
     */
    @GET("checkin30/step_list")
    Call<com.kk.user.presentation.sign.view.SignRecordResponse> getSignRecordInfo();

    /**
     * 留言板接口
     */
    @GET("userinboxv2")
    Call<RemindResponseEntity> getRemindBox(@QueryMap Map<String, String> params);

    /**
     * 转让优惠券
     */
    @FormUrlEncoded
    @POST("transferusercoupon")
    Call<ResponseTransferCouponEntity> postTransferCoupon(@Field("user_coupon_uuid") String user_coupon_uuid,
                                                          @Field("user_code") String user_code);

    /**
     * 教学点列表
     */
    @GET("gymListNew")
    Call<ResponseGymListNewEntity> getGymListNew(@Query("city") String city,
                                                 @Query("subject_show_id") String subject_show_id,
                                                 @Query("lat") double lat,
                                                 @Query("lon") double lon);

    /**
     * Queries usercoinsqueryv3 with no parameters and parses MyAccountRespEntity. Nothing in the
     * signature names the account, so the request can identify the user only through data added
     * outside this interface. Related endpoints such as getInviteInfo, getRewardList and
     * getWithDraw each return their own entity type, so their results are not interchangeable with
     * this one.
     */
    @GET("usercoinsqueryv3")
    Call<MyAccountRespEntity> getUserCoinsQuery();

    /**
     * 积分商城自动登录地址
     */
    @GET("duibaautologin")
    Call<ResponseDuiBaLogin> getDuiBaLoginURL();

    /*
     * 礼品首页信息
     */
    @GET("giftindex")
    Call<ResponseGiftIndexEntity> getGiftIndex();

    /*
     * 礼品兑换
     */
    @FormUrlEncoded
    @POST("giftexchange")
    Call<ResponseExchangeGiftEntity> postExchangeGift(@FieldMap Map<String, String> params);

    /*
     * 礼品详情
     */
    @GET("giftdetail")
    Call<GiftsEntity> getGoodsDetail(@Query("gift_id") String gift_id);

    /**
     * 奖金池领取
     */
    @GET("receiveBonusMoneyPage")
    Call<ResponseRewardDetailsEntity> getRewardDetails(@Query("id") int id);

    /**
     * 更新订单教学点
     */
    @FormUrlEncoded
    @POST("updateordergym")
    Call<SubmitEntity> postUpdateOrderGym(@FieldMap Map<String, String> params);

    /**
     *按体重打卡
     */
    @Multipart
    @POST("topicpublishv3")
    Call<ResponseMarkWeightEntity> postWeightRecord(@PartMap Map<String, RequestBody> params);

    /**
     * 贴纸列表
     */
    @GET("stickerlist")
    Call<PhotoStickerResponseEntity> getStickerList();

    /**
     * Requests watchdatahistory with the caller's map as the query and parses StepRecordEntity.
     * getWatchHistoryRate uses the same map form for watchheartratelist. An empty map requests the
     * bare path. Null keys or values throw IllegalArgumentException in Retrofit before anything is
     * sent.
     */
    @GET("watchdatahistory")
    Call<StepRecordEntity> getWatchDataHistory(@QueryMap Map<String, String> params);
    /**
     * Uses the same map-to-query mechanism as getWatchDataHistory, but calls watchheartratelist
     * and returns HeartRateEntity. Heart-rate values travel the other way through
     * uploadWatchHeartRate, which posts a single heart_rate form field typed String. Both
     * directions therefore expect text: a numeric reading must be formatted before upload, and
     * every query value here must already be a String.
     */
    @GET("watchheartratelist")
    Call<HeartRateEntity> getWatchHistoryRate(@QueryMap Map<String, String> params);

    /**
     * 直播上课记录
     */
    @GET("UserLiveClassList")
    Call<LiveAttendClassRecordResponseEntity> getAttendClassRecordList(@Query("page") int page, @Query("size") int size);

    /**
     * 直播课检查
     */
    @GET("liveclasscheckv2")
    Call<LiveClassCheckResponseEntity> getLiveClassCheck(@Query("class_uuid") String class_uuid);

    /**
     * 直播课结束
     */
    @GET("liveclassfinish")
    Call<SubmitEntity> getLiveClassFinish(@Query("class_uuid") String class_uuid);

    /**
     * 直播课列表
     */
    @GET("liveclasslistnormal")
    Call<LiveClassListResponseEntity> getLiveClassList();

    /**
     * 直播课开始
     */
    @GET("liveclassstart")
    Call<LiveClassStartResponseEntity> getLiveClassStart(@Query("class_uuid") String class_uuid, @Query("is_skip") String is_skip);

    /**
     * 直播课专区
     */
    @GET("liveonlinehomev3")
    Call<LiveCourseAreaResponseEntity> getLiveCourseArea();

    /**
     * 直播课购买记录
     */
    @GET("UserLiveOrderList")
    Call<LiveCourseBuyRecordResponseEntity> getLiveCourseBuyRecord();

    /**
     * 提现首页
     */
    @GET("cashouthome")
    Call<WithDrawResponseEntity> getWithDraw();

    /**
     * 提现绑定微信
     */
    @FormUrlEncoded
    @POST("cashoutcheck")
    Call<WithDrawBindWxResponseEntity> getWithDrawBindWx(@Field("code") String code);

    /**
     * 提现记录
     */
    @GET("cashoutlist")
    Call<WithDrawRecordResponseEntity> getWithDrawRecord();

    /**
     * 提现到微信
     */
    @POST("cashoutsubmit")
    Call<SubmitEntity> getWithDrawToWx();

    /**
     * Sends the same user_uuid and version query keys as getAppIndexV7 but to the AppIndexV14
     * path, and parses the reply into ResultIndexv8Entity. The method name, path and result type
     * carry different numbers, and the path string alone decides which endpoint answers. Retrofit
     * sends the path with its letter case as written. A null user_uuid leaves only version in the
     * query, and vice versa.
     */
    @GET("AppIndexV14")
    Call<ResultIndexv8Entity> getAppIndexV8(@Query("user_uuid") String user_uuid,
                                         @Query("version") String version);

}
