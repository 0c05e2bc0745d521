/*
 * Declares, through Retrofit annotations, every HTTP call the app makes to its server: live rooms
 * and their JSON feeds, login and SMS codes, tutors and courses, wallet and payments, a community
 * board, and a shop with cart, orders, addresses and comments. Retrofit builds the implementation
 * at run time. Each method maps its parameters to a path segment, form fields, multipart parts or
 * a body, and returns an RxJava Observable that sends the request only when subscribed, once per
 * subscription. Every reply except the six JSON GETs at the top and the search call is parsed into
 * an HttpResult wrapper around the typed payload. The interface keeps no state; paths starting
 * with a slash resolve from the host root, while the others resolve against the base URL's own
 * path.
 */
package com.selreren.tv.http;

import com.selreren.tv.bean.AppStart;
import com.selreren.tv.bean.BBsDetailsBean;
import com.selreren.tv.bean.BBsHomeBean;
import com.selreren.tv.bean.BBsModulePostBean;
import com.selreren.tv.bean.BBsPostModuleBean;
import com.selreren.tv.bean.BannerBean;
import com.selreren.tv.bean.BlackListBean;
import com.selreren.tv.bean.CheckStockBean;
import com.selreren.tv.bean.CityListBean;
import com.selreren.tv.bean.CollectVideoBean;
import com.selreren.tv.bean.ConfirCorderBean;
import com.selreren.tv.bean.ContributionBean;
import com.selreren.tv.bean.EndLiveBean;
import com.selreren.tv.bean.FansReultBean;
import com.selreren.tv.bean.GETMONEYBean;
import com.selreren.tv.bean.GenerateOrderBean;
import com.selreren.tv.bean.GiftBeans;
import com.selreren.tv.bean.GoodsClassificationBean;
import com.selreren.tv.bean.GoodsCollectionBean;
import com.selreren.tv.bean.GoodsCommentsListBean;
import com.selreren.tv.bean.GoodsDetailsBean;
import com.selreren.tv.bean.GoodsListBean;
import com.selreren.tv.bean.HXGetUserInfoBean;
import com.selreren.tv.bean.HeadImageBean;
import com.selreren.tv.bean.IntoBean;
import com.selreren.tv.bean.KeFuXinXiBean;
import com.selreren.tv.bean.LearningBean;
import com.selreren.tv.bean.LiveCategory;
import com.selreren.tv.bean.LiveListResult;
import com.selreren.tv.bean.LiveResultBean;
import com.selreren.tv.bean.LiveStoreBean;
import com.selreren.tv.bean.MallHomeBean;
import com.selreren.tv.bean.MembershipUpgradeBean;
import com.selreren.tv.bean.MyAccountBean;
import com.selreren.tv.bean.MyOrderBean;
import com.selreren.tv.bean.MyStudentsBean;
import com.selreren.tv.bean.OrderDateilsBean;
import com.selreren.tv.bean.OtherFansBean;
import com.selreren.tv.bean.OtherFollowBean;
import com.selreren.tv.bean.OverBean;
import com.selreren.tv.bean.ParticipateSceneBean;
import com.selreren.tv.bean.ReceiveAddressBean;
import com.selreren.tv.bean.RechargeRecordBean;
import com.selreren.tv.bean.Recommend;
import com.selreren.tv.bean.ReportWhyBean;
import com.selreren.tv.bean.Room;
import com.selreren.tv.bean.SearchGoodsBean;
import com.selreren.tv.bean.SearchRequestBody;
import com.selreren.tv.bean.SearchResult;
import com.selreren.tv.bean.ShoppingAddoreMinusBean;
import com.selreren.tv.bean.ShoppingCartBean;
import com.selreren.tv.bean.StartLiveBean;
import com.selreren.tv.bean.StudioCenterBean;
import com.selreren.tv.bean.SystemMessageBean;
import com.selreren.tv.bean.TeachListBean;
import com.selreren.tv.bean.TeachingBenefitsBean;
import com.selreren.tv.bean.TopUpAlipayBean;
import com.selreren.tv.bean.TracesByJsonBean;
import com.selreren.tv.bean.TutorSceneBean;
import com.selreren.tv.bean.TutorSceneDetailBean;
import com.selreren.tv.bean.TutorTeachBean;
import com.selreren.tv.bean.TutorTuiBean;
import com.selreren.tv.bean.TutorVideoBean;
import com.selreren.tv.bean.UpgradeShowBean;
import com.selreren.tv.bean.UploadCommentPictureBean;
import com.selreren.tv.bean.UploadVideoBean;
import com.selreren.tv.bean.UserBean;
import com.selreren.tv.bean.UserCenterBean;
import com.selreren.tv.bean.VersionBean;
import com.selreren.tv.bean.VideoDetailsBean;
import com.selreren.tv.bean.VideoResultBean;
import com.selreren.tv.bean.WithdrawBean;
import com.selreren.tv.bean.WithdrawRecordBean;
import com.selreren.tv.newbusiness.bean.CourseBean;
import com.selreren.tv.newbusiness.bean.NewVideoResultBean;
import com.selreren.tv.newbusiness.bean.TeacherClassBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;

/**
 * 接口
 */
public interface APIService {

    //直播部分
    @GET("json/page/app-data/info.json?v=3.0.1&os=1&ver=4")
    Observable<AppStart> getAppStartInfo();

    /**
     * Like the other GETs in this first group, this call carries its query string inside the path
     * literal, so the same fixed parameters go out on every call and cannot be changed per
     * request. The reply is not wrapped in HttpResult: the converter parses the JSON array
     * straight into a list of LiveCategory. There is therefore no status field to check, and a
     * body that fails to parse reaches the subscriber as an error through onError rather than as a
     * failed result code.
     */
    @GET("json/app/index/category/info-android.json?v=3.0.1&os=1&ver=4")
    Observable<List<LiveCategory>> getAllCategories();

    @GET("json/app/index/recommend/list-android.json?v=3.0.1&os=1&ver=4")
    Observable<Recommend> getRecommend();

    /**
     * Fetches the play list with no filter. getLiveListResultByCategories below returns the same
     * LiveListResult type for one category, so a caller can handle either reply with one code
     * path. The path has no leading slash, so it is appended to whatever path the base URL
     * carries, and Retrofit requires that base URL to end with a slash.
     */
    @GET("json/play/list.json?v=3.0.1&os=1&ver=4")
    Observable<LiveListResult> getLiveListResult();

    /**
     * Retrofit substitutes slug into the {slug} segment and percent-encodes it. A slug containing
     * a slash therefore becomes %2F and stays one path segment instead of adding a directory
     * level. A null slug makes the call fail with IllegalArgumentException before any request is
     * sent. Example: slug "game" yields json/categories/game/list.json followed by the fixed query
     * string.
     */
    @GET("json/categories/{slug}/list.json?v=3.0.1&os=1&ver=4")
    Observable<LiveListResult> getLiveListResultByCategories(@Path("slug") String slug);

    /**
     * Follows the same path rules as the category call: uid is percent-encoded into {uid}, and a
     * null uid fails the call before sending. The reply is parsed straight into a Room without the
     * HttpResult wrapper. This method only issues a GET with no body. The form-encoded
     * getEnter_live_room call, which posts to api/Index/into_live and returns an IntoBean, is a
     * separate request.
     */
    @GET("json/rooms/{uid}/info.json?v=3.0.1&os=1&ver=4")
    Observable<Room> enterRoom(@Path("uid") String uid);


    /*****获取版本号*****/
    @POST("api/public/version")
    Observable<HttpResult<VersionBean>> version();


    /*****手机号登录请求*****/
    @FormUrlEncoded
    @POST("api/Login/login")
    Observable<HttpResult<UserBean>> login(@Field("phone") String phone, @Field("verify") String verify);


    /*****手机获取验证码*****/
    @POST("/api/Public/sendSMS")
    @FormUrlEncoded
    Observable<HttpResult<String>> getSMS(@Field("mobile") String mobile, @Field("type") String type, @Field("state") String state);


    /*****获取七牛云上传图片的token*****/
    @POST("/api/Tools/get_qiniu_token")
    Observable<HttpResult<String>> getQiniuToken();

    /*****上传图片*****/
    @POST("/api/Tools/upload_picture")
    @Multipart
    Observable<HttpResult<List<String>>> getUploadPicture(@Part List<MultipartBody.Part> parts);

    /*****认证发布信息*****/
    @FormUrlEncoded
    @POST("/api/home/tutor_class_ask")
    Observable<HttpResult<String>> getTutorClassAsk(@FieldMap Map<String, String> map);

    /*****参与的讲师投放信息*****/
    @FormUrlEncoded
    @POST("/api/Member/tutor_class_list")
    Observable<HttpResult<ParticipateSceneBean>> getParticipateScene(@Field("uid") String uid, @Field("token") String token);

    /*****判断是否是别人的注册码*****/
    @FormUrlEncoded
    @POST("/api/Member/show_referee")
    Observable<HttpResult<String>> getShowReferee(@Field("uid") String uid, @Field("token") String token);

    /*****注册码认证*****/
    @FormUrlEncoded
    @POST("/api/Member/referee")
    Observable<HttpResult<String>> getReferee(@Field("uid") String uid, @Field("token") String token, @Field("phone") String phone);

    /*****会员升级*****/
    @FormUrlEncoded
    @POST("/api/Member/user_upgrade_record")
    Observable<HttpResult<MembershipUpgradeBean>> getUpgradeVip(@Field("uid") String uid, @Field("token") String token,
                                                                @Field("p") int page,
                                                                @Field("pagesize") int pagesize);

    /*****会员升级付款*****/
    @FormUrlEncoded
    @POST("/api/Pingxx/ping3")
    Observable<HttpResult<TopUpAlipayBean>> getMembershipUpgradeAlipay(@FieldMap Map<String, String> map);

    /*****获取当前等级*****/
    @FormUrlEncoded
    @POST("/api/Home/upgrade_show")
    Observable<HttpResult<UpgradeShowBean>> getUpgradeShow(@Field("uid") String uid, @Field("token") String token, @Field("user_id") String user_id);

    /*****打赏*****/
    @FormUrlEncoded
    @POST("api/Index/give_gift")
    Observable<HttpResult<String>> songli(@FieldMap Map<String, String> params);

    /*****获取用户积分*****/
    @FormUrlEncoded
    @POST("api/Member/price_list")
    Observable<HttpResult<MyAccountBean>> getMyAccount(@Field("uid") String uid, @Field("token") String token);

    /*****账号充值*****/
    @FormUrlEncoded
    @POST("/api/pingxx/ping")
    Observable<HttpResult<TopUpAlipayBean>> getTopUpAccount(@FieldMap Map<String, String> params);

    /*****讲师所在地点*****/
    @GET("/api/Home/city_list")
    Observable<HttpResult<List<CityListBean>>> getCityList();

    @FormUrlEncoded
    @POST("/api/Home/tutor_mark")
    Observable<HttpResult<String>> getToutorMark(@FieldMap Map<String, String> params);

    /**
     * Follows the same FieldMap rules as getToutorMark: no null keys or values. The leading slash
     * in /api/Home/tutor_returns makes Retrofit resolve the path from the host root, so any path
     * segment in the base URL is dropped. The unslashed api/... paths elsewhere in this interface
     * keep that segment. If the base URL has no extra path, both forms reach the same address.
     */
    @FormUrlEncoded
    @POST("/api/Home/tutor_returns")
    Observable<HttpResult<String>> getToutorReturns(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/api/Home/kefu")
    Observable<HttpResult<KeFuXinXiBean>> getkefuxinxi(@FieldMap Map<String, String> params);

    /**
     * Posts to ping1, one of five Pingxx endpoints here (ping, ping1, ping2, ping3, ping4) that
     * all return TopUpAlipayBean. Their replies can therefore be handled by one code path
     * whichever flow started them: account top-up, mall orders, one-to-one fees, membership
     * upgrade or class orders. Each takes a free-form field map, so the fields each endpoint
     * expects are chosen by the caller and are not enforced by this interface.
     */
    @FormUrlEncoded
    @POST("/api/Pingxx/ping1")
    Observable<HttpResult<TopUpAlipayBean>> getMallOrdersAlipay(@FieldMap Map<String, String> map);

    /*****讲师端获取老师在我这约的课程*****/
    @FormUrlEncoded
    @POST("/api/Home/setup_teach_order")
    Observable<HttpResult<String>> getsetupTeachOrder(@FieldMap Map<String, String> params);

    /*****讲师投放信息*****/
    @FormUrlEncoded
    @POST("/api/Home/tutor_scene")
    Observable<HttpResult<TutorSceneBean>> getTutorScene(@Field("p") int page,
                                                         @Field("pagesize") int pagesize,
                                                         @Field("city") String city);

    /*****讲师投放信息详情*****/
    @FormUrlEncoded
    @POST("/api/Home/tutor_scene_detail")
    Observable<HttpResult<TutorSceneDetailBean>> getTutorSceneDetail(@Field("uid") String uid, @Field("token") String token,
                                                                     @Field("id") String id);

    /*****讲师投放信息报名*****/
    @FormUrlEncoded
    @POST("/api/Home/setup_upgrade_order")
    Observable<HttpResult<String>> getUpgradeOrder(@Field("uid") String uid, @Field("token") String token,
                                                   @Field("user_id") String user_id,
                                                   @Field("amount") String amount, @Field("status") String status);

    /*****提现记录*****/
    @FormUrlEncoded
    @POST("/api/Member/withdraw_record")
    Observable<HttpResult<WithdrawRecordBean>> getWithdrawRecord(@Field("uid") String uid, @Field("token") String token,
                                                                 @Field("p") int p, @Field("pagesize") int pagesize);

    /*****充值记录*****/
    @FormUrlEncoded
    @POST("/api/Member/recharge_record")
    Observable<HttpResult<RechargeRecordBean>> getRechargeRecord(@FieldMap Map<String, String> map);

    /*****获取我的课程*****/
    @FormUrlEncoded
    @POST("api/Home/video")
    Observable<HttpResult<VideoResultBean>> getVideoResult(@Field("uid") String uid, @Field("token") String token,
                                                           @Field("p") String p);

    /*****获取收益列表*****/
    @FormUrlEncoded
    @POST("/api/Member/earnings_list")
    Observable<HttpResult<TeachingBenefitsBean>> getearningsList(@Field("uid") String uid, @Field("token") String token,
                                                                 @Field("p") int p, @Field("pagesize") int pagesize);

    /*****我的学生*****/
    @FormUrlEncoded
    @POST("/api/Member/my_students")
    Observable<HttpResult<MyStudentsBean>> getMyStudents(@Field("uid") String uid, @Field("token") String token,
                                                         @Field("p") int p, @Field("pagesize") int pagesize);

    /*****关注*****/
    @FormUrlEncoded
    @POST("/api/Member/follow_user")
    Observable<HttpResult<String>> getGUAN_ZHU(@FieldMap Map<String, String> params);

    /*****屏蔽列表*****/
    @FormUrlEncoded
    @POST("/api/Index/shield_list")
    Observable<HttpResult<BlackListBean>> getShieldList(@Field("uid") String uid, @Field("token") String token,
                                                        @Field("p") int page,
                                                        @Field("pagesize") int pagesize);

    /*****屏蔽*****/
    @FormUrlEncoded
    @POST("/api/Index/shield")
    Observable<HttpResult<String>> getShield(@FieldMap Map<String, String> params);

    /*****首席关注*****/
    @FormUrlEncoded
    @POST("/api/Member/user_follow")
    Observable<HttpResult<OtherFollowBean>> getFollowList(@Field("uid") String uid, @Field("token") String token,
                                                          @Field("user_id") String user_id,
                                                          @Field("p") int page,
                                                          @Field("pagesize") int pagesize);

    /*****首席粉丝*****/
    @FormUrlEncoded
    @POST("/api/Member/user_fans")
    Observable<HttpResult<OtherFansBean>> getFansList(@Field("uid") String uid, @Field("token") String token,
                                                      @Field("user_id") String user_id,
                                                      @Field("p") int page,
                                                      @Field("pagesize") int pagesize);

    /*****我的粉丝*****/
    @FormUrlEncoded
    @POST("api/Member/my_fans")
    Observable<HttpResult<FansReultBean>> getFansResult(@Field("uid") String uid, @Field("token") String token,
                                                        @Field("p") int page);

    /*****我的关注*****/
    @FormUrlEncoded
    @POST("api/Member/my_follow")
    Observable<HttpResult<FansReultBean>> getFollowResult(@Field("uid") String uid, @Field("token") String token,
                                                          @Field("p") int page);

    /*****贡献榜*****/
    @FormUrlEncoded
    @POST("api/Home/top")
    Observable<HttpResult<ContributionBean>> getGXBResult(@Field("uid") String uid, @Field("token") String token,
                                                          @Field("user_id") String user_id);

    /*****获取转播间个人信息*****/
    @FormUrlEncoded
    @POST("api/Index/show_viewer")
    Observable<HttpResult<HeadImageBean>> getHeadImg(@FieldMap Map<String, String> params);

    /*****我的学习*****/
    @FormUrlEncoded
    @POST("api/Member/learn_list")
    Observable<HttpResult<LearningBean>> getLearningResult(@FieldMap Map<String, String> params);

    /*****直播间*****/
    @FormUrlEncoded
    @POST("/api/Home/live_list")
    Observable<HttpResult<LiveResultBean>> getLiveResult(@Field("uid") String uid, @Field("token") String token,
                                                         @Field("type") String type,
                                                         @Field("p") String p);

    /*****关注直播*****/
    @FormUrlEncoded
    @POST("/api/Home/live_store")
    Observable<HttpResult<LiveStoreBean>> getLiveStore(@Field("uid") String uid, @Field("token") String token,
                                                       @Field("user_id") String user_id,
                                                       @Field("p") int page,
                                                       @Field("pagesize") int pagesize);

    /*****设置*****/
    @FormUrlEncoded
    @POST("/api/Member/withdraw_info")
    Observable<HttpResult<WithdrawBean>> getWithdrawInfo(@Field("uid") String uid, @Field("token") String token);

    /*****心跳*****/
    @FormUrlEncoded
    @POST("/api/Index/live_end")
    Observable<HttpResult<EndLiveBean>> getLiveEnd(@FieldMap Map<String, String> params);

    /*****用户中心*****/
    @FormUrlEncoded
    @POST("api/Member/index")
    Observable<HttpResult<UserCenterBean>> getUserCenter(@Field("uid") String uid, @Field("token") String token);

    /*****他人用户中心*****/
    @FormUrlEncoded
    @POST("/api/Index/other_center")
    Observable<HttpResult<UserCenterBean>> getOtherUser(@FieldMap Map<String, String> map);

    /*****修改用户中心*****/
    @FormUrlEncoded
    @POST("api/Member/change_user")
    Observable<HttpResult<String>> SaveUserCenter(@FieldMap Map<String, String> params);

    /*****提现*****/
    @FormUrlEncoded
    @POST("/api/Member/withdraw")
    Observable<HttpResult<String>> getWithdraw(@Field("uid") String uid, @Field("token") String token,
                                               @Field("card_id") String card_id,
                                               @Field("money") String money);

    /*****通过用户中心获取我的课程*****/
    @FormUrlEncoded
    @POST("api/Home/video")
    Observable<HttpResult<VideoResultBean>> getVideoResult(@FieldMap Map<String, String> map);


    /*****修改用户中心(请求体上传)*****/
    @POST("api/Member/change_user")
    Observable<HttpResult<String>> upLoad(@Body RequestBody requestBody);


    /*****加入直播间*****/
    @FormUrlEncoded
    @POST("api/Index/into_live")
    Observable<HttpResult<IntoBean>> getEnter_live_room(@FieldMap Map<String, String> map);

    /********************
     * 兑换币
     ********************/
    @FormUrlEncoded
    @POST("api/Index/get_get_money")
    Observable<HttpResult<String>> get_get_money(@FieldMap Map<String, String> map);

    /********************
     * 获取收益币金额
     ********************/
    @FormUrlEncoded
    @POST("api/Index/get_money")
    Observable<HttpResult<GETMONEYBean>> get_money(@FieldMap Map<String, String> map);

    /********************
     * 举报
     ********************/
    @FormUrlEncoded
    @POST("/api/Index/report")
    Observable<HttpResult<String>> getReport(@FieldMap Map<String, String> map);

    /********************
     * 举报 理由
     ********************/
    @FormUrlEncoded
    @POST("/api/Index/report_why")
    Observable<HttpResult<List<ReportWhyBean>>> getReportWhy(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/api/Home/check_teach")
    Observable<HttpResult<String>> getCheckTeach(@FieldMap Map<String, String> map);


    /********************
     * 获取礼物列表
     ********************/
    @FormUrlEncoded
    @POST("api/Index/gift_list")
    Observable<HttpResult<ArrayList<GiftBeans>>> getGiftlist(@FieldMap Map<String, String> map);


    /********************
     * 结束一对一
     ********************/
    @FormUrlEncoded
    @POST("/api/Home/teach_end")
    Observable<HttpResult<String>> getTeachEnd(@FieldMap Map<String, String> map);


    /********************
     * 结束直播
     ********************/
    @FormUrlEncoded
    @POST("api/Index/end_live")
    Observable<HttpResult<OverBean>> EndLive(@FieldMap Map<String, String> map);


    /********************
     * 退出直播间
     ********************/
    @FormUrlEncoded
    @POST("api/Index/out_live")
    Observable<HttpResult<String>> getOut_live(@FieldMap Map<String, String> map);

    /********************
     * 退出直播间
     ********************/
    @FormUrlEncoded
    @POST("api/Index/out_live")
    Observable<HttpResult<String>> getEnd_live_room(@FieldMap Map<String, String> map);


    /********************
     * 判断进入房间是否是观众
     ********************/
    @FormUrlEncoded
    @POST("/api/index/check_into_live")
    Observable<HttpResult<String>> getCheckIntoLive(@FieldMap Map<String, String> map);

    /********************
     * 教学记录
     ********************/
    @FormUrlEncoded
    @POST("/api/member/teach_list")
    Observable<HttpResult<TeachListBean>> teach_list(@FieldMap Map<String, String> map);

    /********************
     * 删除教学记录
     ********************/
    @FormUrlEncoded
    @POST("/api/member/teach_list_del")
    Observable<HttpResult<String>> teach_list_del(@FieldMap Map<String, String> map);

    /********************
     * 删除教学记录
     ********************/
    @FormUrlEncoded
    @POST("api/Member/teach_list_del_student")
    Observable<HttpResult<String>> teach_list_del_student(@FieldMap Map<String, String> map);

    /********************
     * 一对一支付门票
     ********************/
    @FormUrlEncoded
    @POST("/api/Home/teach_fee")
    Observable<HttpResult<String>> getTeacFee(@FieldMap Map<String, String> map);

    /********************
     * 一对一话费
     ********************/
    @FormUrlEncoded
    @POST("/api/Pingxx/ping2")
    Observable<HttpResult<TopUpAlipayBean>> getTeacZhifuAlipay(@FieldMap Map<String, String> map);

    /********************
     * 讲师设置保存信息
     ********************/
    @FormUrlEncoded
    @POST("/api/Member/set_default_withdraw_card")
    Observable<HttpResult<String>> postBindPay(@FieldMap Map<String, String> map);

    /********************
     * 观看直播
     ********************/
    @FormUrlEncoded
    @POST("api/Index/home_live")
    Observable<HttpResult<String>> getHome_live(@FieldMap Map<String, String> map);

    /********************
     * 获取用户信息
     ********************/
    @FormUrlEncoded
    @POST("/api/index/get_user_info")
    Observable<HttpResult<HXGetUserInfoBean>> getUserInfo(@FieldMap Map<String, String> map);


    /********************
     * APP开启
     ********************/
    @FormUrlEncoded
    @POST("/api/login/is_exist_member")
    Observable<HttpResult<UserBean>> is_exist_member(@FieldMap Map<String, String> map);

    /********************
     * APP Banner
     ********************/
    @GET("/api/Home/banner_list")
    Observable<HttpResult<List<BannerBean>>> getBanner();

    /********************
     * 授课详情 搜索
     ********************/
    @FormUrlEncoded
    @POST("api/Home/search")
    Observable<HttpResult<TutorTeachBean>> getSearch(@Field("name") String name,
                                                     @Field("p") int page,
                                                     @Field("pagesize") int pagesize);

    /********************
     * 获取授课详情
     ********************/
    @FormUrlEncoded
    @POST("api/Home/tutor_teach")
    Observable<HttpResult<TutorTeachBean>> getTutorTeachResult(@FieldMap Map<String, String> map);


    /********************
     * 获取三方登录
     ********************/
    @FormUrlEncoded
    @POST("/api/login/third_login")
    Observable<HttpResult<UserBean>> third_login(@FieldMap Map<String, String> map);


    /********************
     * APP上传视频
     ********************/
    @POST("/api/Tools/upload_video")
    Observable<HttpResult<UploadVideoBean>> updataVolid(@Body RequestBody requestBody);


    /********************
     * 推荐到你
     ********************/
    @FormUrlEncoded
    @POST("/api/Home/tutor_tui")
    Observable<HttpResult<TutorTuiBean>> getTutorTui(@Field("p") int page, @Field("pagesize") int pagesize, @Field("name") String name, @Field("uid") String uid);


    /********************
     * 视频详情
     ********************/
    @FormUrlEncoded
    @POST("api/Home/video_detail")
    Observable<HttpResult<VideoDetailsBean>> getVideoDetails(@FieldMap Map<String, String> params);


    /**
     * 开始直播
     */
    @POST("api/Index/start_live")
    Observable<HttpResult<StartLiveBean>> upLoadStartLive(@Body RequestBody requestBody);

    /**
     * 开始直播
     */

    @FormUrlEncoded
    @POST("api/Index/start_live")
    Observable<HttpResult<StartLiveBean>> StartLive(@Field("uid") String uid, @Field("token") String token,
                                                    @Field("title") String title,
                                                    @Field("is_free") String is_free);

    /**
     * 获取讲师主页
     */
    @FormUrlEncoded
    @POST("/api/Home/tutor_detail")
    Observable<HttpResult<StudioCenterBean>> getTutorDetail(@FieldMap Map<String, String> map);

    /**
     * 获取讲师视频
     */
    @FormUrlEncoded
    @POST("/api/Home/tutor_video")
    Observable<HttpResult<TutorVideoBean>> getTutorVideo(@Field("uid") String uid, @Field("token") String token,
                                                         @Field("user_id") String user_id,
                                                         @Field("p") int page,
                                                         @Field("pagesize") int pagesize);

    /**
     * 收藏视频
     */
    @FormUrlEncoded
    @POST("api/Member/collect_video")
    Observable<HttpResult<CollectVideoBean>> getCollectVideo(@FieldMap Map<String, String> params);

    /**
     * 收藏视频
     */
    @FormUrlEncoded
    @POST("api/Home/collect_video")
    Observable<HttpResult<String>> CollectResult(@FieldMap Map<String, String> params);

    /**
     * Unlike the form calls, this one serializes the SearchRequestBody object into the request
     * body with the converter registered on the Retrofit instance. It parses the reply straight
     * into SearchResult with no HttpResult wrapper. A null body argument makes Retrofit fail the
     * call with IllegalArgumentException. The path site/search has no leading slash, so it
     * resolves against the base URL's path.
     */
    @POST("site/search")
    Observable<SearchResult> search(@Body SearchRequestBody body);

    /**
     * 获取课程
     */
    @FormUrlEncoded
    @POST("api/Videobytype/getVideoByType")
    Observable<HttpResult<NewVideoResultBean>> getVideoByType(@FieldMap Map<String, String> params);

    /**
     * Posts to the same getVideoByType endpoint as the method above but parses the reply into
     * CourseBean instead of NewVideoResultBean. The request itself is identical, so which view of
     * the data a caller receives depends only on which of the two methods it calls. Both take a
     * free-form map, so the fields sent are chosen entirely by the caller.
     */
    @FormUrlEncoded
    @POST("api/Videobytype/getVideoByType")
    Observable<HttpResult<CourseBean>> getVideoAndTypeResult(@FieldMap Map<String, String> params);


    /**
     * Calls videoWithType, which sits beside getVideoByType under the same api/Videobytype path,
     * and returns a TeacherClassBean. All parameters come from the caller's map, so this interface
     * fixes only the path and the response type, and no field name is checked at compile time.
     */
    @FormUrlEncoded
    @POST("api/Videobytype/videoWithType")
    Observable<HttpResult<TeacherClassBean>> getTeacherClassByType(@FieldMap Map<String, String> params);

    /**
     * 获取商城首页
     */
    @GET("api/Mall/index")
    Observable<HttpResult<MallHomeBean>> MallHomeData();

    /**
     * 获取社区首页
     */
    @FormUrlEncoded
    @POST("api/Topical/index")
    Observable<HttpResult<BBsHomeBean>> BBSHomepageData(@Field("uid") String uid,
                                                        @Field("token") String token,
                                                        @Field("p") int p,
                                                        @Field("pagesize") int pagesize);

    /**
     * 社区发布板块
     */
    @GET("api/Topical/topical_module")
    Observable<HttpResult<List<BBsPostModuleBean>>> getPostModule();

    /**
     * 社区板块下的帖子
     */
    @FormUrlEncoded
    @POST("api/Topical/module_posts")
    Observable<HttpResult<BBsModulePostBean>> getModulePosts(@Field("uid") String uid,
                                                             @Field("token") String token,
                                                             @Field("module_id") String module_id,
                                                             @Field("p") int p,
                                                             @Field("pagesize") int pagesize);

    /**
     * 我的帖子
     */
    @FormUrlEncoded
    @POST("/api/Topical/my_posts")
    Observable<HttpResult<BBsHomeBean>> getMyPosts(@FieldMap Map<String, String> map);

    /**
     * 删除帖子
     */
    @FormUrlEncoded
    @POST("/api/Topical/del_posts")
    Observable<HttpResult<String>> delPosts(@FieldMap Map<String, String> map);


    /**
     * 商城首页猜您喜欢
     */
    @FormUrlEncoded
    @POST("/api/mall/maybe_enjoy")
    Observable<HttpResult<List<MallHomeBean.GoodsBean>>> getMaybeEnjoyGoode(@FieldMap Map<String, String> map);

    /**
     * 社区详情
     */
    @FormUrlEncoded
    @POST("api/Topical/posts_view")
    Observable<HttpResult<BBsDetailsBean>> BBSDetailsData(@Field("uid") String uid,
                                                          @Field("token") String token,
                                                          @Field("post_id") String post_id);
    //帖子id

    /**
     * 评论/回复
     */
    @FormUrlEncoded
    @POST("api/Topical/comment_posts")
    Observable<HttpResult<String>> CommentsResult(@FieldMap Map<String, String> params);

    /**
     * 获取商城的分类
     */
    @FormUrlEncoded
    @POST("api/Mall/second_category")
    Observable<HttpResult<GoodsClassificationBean>> getGoodsClass(@Field("id") String id);

    /**
     * 商品列表
     */
    @FormUrlEncoded
    @POST("/api/Mall/goods_list")
    Observable<HttpResult<GoodsListBean>> getGoodsList(@FieldMap Map<String, String> map);


    /**
     * 商品详情
     */
    @FormUrlEncoded
    @POST("api/Mall/goods_info")
    Observable<HttpResult<GoodsDetailsBean>> getGoodsData(@Field("uid") String uid,
                                                          @Field("token") String token,
                                                          @Field("goods_id") String goods_id);

    /**
     * 检查库存
     */
    @FormUrlEncoded
    @POST("/api/Mall/check_stock")
    Observable<HttpResult<CheckStockBean>> getCheckStock(@FieldMap Map<String, String> map);

    /**
     * 购物车列表
     */
    @FormUrlEncoded
    @POST("api/Mall/goods_cart")
    Observable<HttpResult<ShoppingCartBean>> getShoppingCart(@Field("uid") String uid,
                                                             @Field("token") String token);

    /**
     * 取消全选/全选
     */
    @FormUrlEncoded
    @POST("api/Mall/choose_all_goods")
    Observable<HttpResult<ShoppingAddoreMinusBean>> chooseAllGoods(@Field("uid") String uid,
                                                                   @Field("token") String token,
                                                                   @Field("is_check") int is_check);

    /**
     * 取消选中/选中商品
     */
    @FormUrlEncoded
    @POST("api/Mall/set_default_goods")
    Observable<HttpResult<ShoppingAddoreMinusBean>> setDefaultGoods(@Field("uid") String uid,
                                                                    @Field("token") String token,
                                                                    @Field("id") String id);

    /**
     * 加商品数量
     */
    @FormUrlEncoded
    @POST("api/Mall/plus_goods")
    Observable<HttpResult<ShoppingAddoreMinusBean>> addGoodsOne(@Field("uid") String uid,
                                                                @Field("token") String token,
                                                                @Field("id") String id);

    /**
     * 减商品数量
     */
    @FormUrlEncoded
    @POST("api/Mall/minus_goods")
    Observable<HttpResult<ShoppingAddoreMinusBean>> minusGoodsOne(@Field("uid") String uid,
                                                                  @Field("token") String token,
                                                                  @Field("id") String id);

    /**
     * 商品收藏
     */
    @FormUrlEncoded
    @POST("api/Mall/collect_goods")
    Observable<HttpResult<String>> collect(@Field("uid") String uid,
                                           @Field("token") String token,
                                           @Field("goods_id") String goods_id);

    /**
     * 商品收藏列表
     */
    @FormUrlEncoded
    @POST("api/Mall/collect")
    Observable<HttpResult<GoodsCollectionBean>> getGoodsCollect(@Field("uid") String uid,
                                                                @Field("token") String token,
                                                                @Field("p") int p,
                                                                @Field("pagesize") int pagesize);

    /**
     * 商品加入购物车
     */
    @FormUrlEncoded
    @POST("api/Mall/to_goods_cart")
    Observable<HttpResult<String>> addShoppingCart(@Field("uid") String uid,
                                                   @Field("token") String token,
                                                   @Field("goods_id") String goods_id,
                                                   @Field("number") int number,
                                                   @Field("kinds_id") String kinds_id);

    /**
     * 我的订单
     */

    @FormUrlEncoded
    @POST("api/mall/mall_order")
    Observable<HttpResult<MyOrderBean>> myOrder(@Field("uid") String uid,
                                                @Field("token") String token,
                                                @Field("state") String state,
                                                @Field("p") int p,
                                                @Field("pagesize") int pagesize);

    /**
     * 订单详情
     */

    @FormUrlEncoded
    @POST("api/mall/order_detail")
    Observable<HttpResult<OrderDateilsBean>> getOrderDateiles(@Field("uid") String uid,
                                                              @Field("token") String token,
                                                              @Field("order_no") String order_no);

    /**
     * 购物车确认订单-选择地址
     */

    @FormUrlEncoded
    @POST("api/mall/confirm_info")
    Observable<HttpResult<ConfirCorderBean>> confirmOrder(@Field("uid") String uid,
                                                          @Field("token") String token,
                                                          @Field("address_id") String address_id);

    /**
     * 评价商品
     */

    @FormUrlEncoded
    @POST("/api/mall/comment_goods")
    Observable<HttpResult<String>> getDataState(@FieldMap Map<String, String> map);

    /**
     * 取消订单
     */

    @FormUrlEncoded
    @POST("api/mall/cancel_order")
    Observable<HttpResult<String>> cancelOrder(@Field("uid") String uid,
                                               @Field("token") String token,
                                               @Field("order_no") String order_no);

    /**
     * 删除订单
     */

    @FormUrlEncoded
    @POST("api/mall/del_order")
    Observable<HttpResult<String>> delOrder(@Field("uid") String uid,
                                            @Field("token") String token,
                                            @Field("order_no") String order_no);


    @Multipart
    @POST("/api/Tools/upload_comment_picture")
    Observable<HttpResult<UploadCommentPictureBean>> getUploadCommentPicture(@Part List<MultipartBody.Part> parts);

    /**
     * 订单物流查询
     */

    @FormUrlEncoded
    @POST("/api/KdApi/getTracesByJson")
    Observable<HttpResult<TracesByJsonBean>> getTracesByJson(@FieldMap Map<String, String> map);


    // 确认收货
    @FormUrlEncoded
    @POST("api/mall/receive_order")
    Observable<HttpResult<String>> receiveOrder(@Field("uid") String uid,
                                                @Field("token") String token,
                                                @Field("order_no") String order_no);


    /**
     * Overloads the earlier confirmOrder that takes an address_id. Java picks this version by its
     * ten String parameters; it posts to set_confirm_order instead of confirm_info and returns a
     * GenerateOrderBean. Each argument becomes one form field. A null argument is left out of the
     * body rather than failing the call, so passing null for remark or bill_name sends no such
     * key. has_postage and postage are sent as text, so the caller formats the amount string
     * itself.
     */
    @FormUrlEncoded
    @POST("api/Mall/set_confirm_order")
    Observable<HttpResult<GenerateOrderBean>> confirmOrder(@Field("uid") String uid,
                                                           @Field("token") String token,
                                                           @Field("name") String name,
                                                           @Field("phone") String phone,
                                                           @Field("address") String address,
                                                           @Field("remark") String remark,
                                                           @Field("send_bill") String send_bill,
                                                           @Field("bill_name") String bill_name,
                                                           @Field("has_postage") String has_postage,
                                                           @Field("postage") String postage);

    /**
     * Posts one item to set_goods_order and takes number as a String. addShoppingCart instead
     * sends number as an int, which Retrofit turns into text with toString; here the caller
     * supplies the text directly, for example "2" for two units. A null goods_id, number or
     * kinds_id is omitted from the form instead of failing. The reply is only a string payload
     * inside HttpResult.
     */
    @FormUrlEncoded
    @POST("api/mall/set_goods_order")
    Observable<HttpResult<String>> singlePiece(@Field("uid") String uid,
                                               @Field("token") String token,
                                               @Field("goods_id") String goods_id,
                                               @Field("number") String number,
                                               @Field("kinds_id") String kinds_id);

    /**
     * Sends only the address id along with uid and token, and the reply carries just a string
     * payload with no address list. A screen that shows addresses has to fetch them again, for
     * example with receiveAddress, to reflect the change.
     */
    @FormUrlEncoded
    @POST("api/Mall/set_default_address")
    Observable<HttpResult<String>> setDefaultAddress(@Field("uid") String uid,
                                                     @Field("token") String token,
                                                     @Field("id") String id);

    /**
     * 获取收货地址
     */

    @FormUrlEncoded
    @POST("api/Mall/receive_address")
    Observable<HttpResult<List<ReceiveAddressBean>>> receiveAddress(@Field("uid") String uid,
                                                                    @Field("token") String token);

    /**
     * 新增收货地址
     */

    @FormUrlEncoded
    @POST("api/Mall/add_receive_address")
    Observable<HttpResult<String>> addAddress(@FieldMap Map<String, String> map);

    /**
     * 编辑地址
     */

    @FormUrlEncoded
    @POST("api/Mall/edit_receive_address")
    Observable<HttpResult<String>> editAddress(@FieldMap Map<String, String> map);

    /**
     * 删除地址
     */

    @FormUrlEncoded
    @POST("api/Mall/del_address")
    Observable<HttpResult<String>> delAddress(@Field("uid") String uid,
                                              @Field("token") String token,
                                              @Field("id") String id);


    /**
     * 删除购物车数据
     */

    @FormUrlEncoded
    @POST("api/Mall/del_goods_cart")
    Observable<HttpResult<String>> delGoodsCart(@Field("uid") String uid,
                                                @Field("token") String token);

    /**
     * 搜索商品
     */

    @FormUrlEncoded
    @POST("api/Mall/search_goods")
    Observable<HttpResult<SearchGoodsBean>> getSearchGoods(@Field("name") String name);


    /**
     * 商品评论列表
     */

    @FormUrlEncoded
    @POST("api/Mall/goods_comment")
    Observable<HttpResult<GoodsCommentsListBean>> getGoodsCommentsListData(@Field("uid") String uid,
                                                                           @Field("token") String token,
                                                                           @Field("goods_id") String goods_id);

    /*****评论点赞*****/
    @FormUrlEncoded
    @POST("api/Topical/zan_posts")
    Observable<HttpResult> postZan(@FieldMap Map<String, String> params);

    /*****评论*****/
    @FormUrlEncoded
    @POST("api/Topical/comment_posts")
    Observable<HttpResult> postComments(@Field("uid") String uid, @Field("token") String token,
                                        @Field("post_id") String post_id, @Field("content") String content);

    /*****评论(带回复)*****/
    @FormUrlEncoded
    @POST("api/Topical/comment_posts")
    Observable<HttpResult> postReplyComments(@Field("uid") String uid, @Field("token") String token,
                                             @Field("post_id") String post_id, @Field("content") String content, @Field("response_id") String response_id);

    /*****评论多张图片*****/
    @Multipart
    @POST("api/Topical/set_topical_post")
    Observable<HttpResult<String>> uploadFiles(@Part("uid") String uid, @Part("token") String token, @Part("module_id") String module_id
            , @Part("state") String state, @Part("content") String content, @Part List<MultipartBody.Part> parts);

    /**
     * Overloads uploadFiles for the same set_topical_post endpoint. Instead of five named String
     * parts, the text fields come from the map: each key becomes a form-data part name, and each
     * RequestBody is sent unchanged with its own content type. The other overload's String parts
     * pass through the converter, so this form leaves the encoding of each value to the caller.
     * Retrofit rejects a null map or a null value inside it. Parameters are applied in declaration
     * order, so the map parts precede the file parts in the body.
     */
    @Multipart
    @POST("api/Topical/set_topical_post")
    Observable<HttpResult<String>> uploadFiles(@PartMap Map<String, RequestBody> args, @Part List<MultipartBody.Part> parts);

    /*****评论一张图片*****/
    @FormUrlEncoded
    @POST("api/Topical/set_topical_post")
    Observable<HttpResult<String>> uploadFiles1(@FieldMap Map<String, String> header);


    /*****检查是否同步关注同步失败重新请求*****/
    @FormUrlEncoded
    @POST("api/Index/check_anchor_state")
    Observable<HttpResult<String>> getIS_no_live(@FieldMap Map<String, String> map);


    /*****生成订单*****/
    @FormUrlEncoded
    @POST("/api/Home/add_class_order")
    Observable<HttpResult<String>> getAddClassOrder(@FieldMap Map<String, String> map);


    /*****一键搞定-生成订单并付款*****/
    @FormUrlEncoded
    @POST("/api/Pingxx/ping4")
    Observable<HttpResult<TopUpAlipayBean>> getAddClassOrderAlipay(@FieldMap Map<String, String> map);


    /*****系统消息*****/
    @FormUrlEncoded
    @POST("/api/member/notice")
    Observable<HttpResult<SystemMessageBean>> getMyMessage(@FieldMap Map<String, String> map);

    /*****系统消息详情*****/
    @FormUrlEncoded
    @POST("/api/member/notice_detail")
    Observable<HttpResult<SystemMessageBean.DataBean>> getMyMessageDetail(@FieldMap Map<String, String> map);

    /*****消息已读*****/
    @FormUrlEncoded
    @POST("/api/member/has_read_message")
    Observable<HttpResult<String>> getHasReadMessage(@FieldMap Map<String, String> map);

    /*****发送通知*****/
    @FormUrlEncoded
    @POST("/api/Member/send_notice")
    Observable<HttpResult<String>> sendNotice(@Field("uid") String uid, @Field("token") String token,
                                              @Field("content") String content);

}
