/*
 * Declares the HTTP endpoints the app calls for services, login, live broadcast rooms, feedback,
 * repair reports, install counting and version checks, as a Retrofit interface. Each method
 * returns an RxJava Observable of a Response wrapper, so a request is only made once something
 * subscribes. Relative paths resolve against the base URL of the Retrofit instance that builds it.
 * The feedback and version endpoints carry absolute URLs and go to their own hosts instead.
 * Uploads send a part map plus file parts, and both login calls send form-encoded fields.
 */
package com.belsario.main.service;

import com.belsario.main.entity.ApplicationInfo;
import com.belsario.main.entity.LiveRoomInfo;
import com.belsario.main.entity.Response;
import com.belsario.main.entity.ResponseListInfo;
import com.belsario.main.entity.User;
import com.belsario.main.entity.VersionInfo;
import com.belsario.main.entity.WebCastInfo;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import okhttp3.RequestBody;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface CommonApi {
	/**
	 * 获取公共服务与 banner图
	 */
	@GET("zftal-mobile/commonHttp/commonHttp_application.html")
	Observable<Response<ApplicationInfo>> application(@Query("appreason") String appreason);

	/**
	 * 用户登录
	 */
	@FormUrlEncoded
	@POST("zftal-mobile/commonHttp/commonHttp_login.html")
	Observable<Response<User>> login(@Field("username") String username, @Field("password") String password,
							   @Field("strKey") String strKey, @Field("status") String status);

	/**
	 * 获取直播列表
	 */
	@GET("zftal-mobile/commonHttp/commonHttp_getWebcastsList.html")
	Observable<Response<ResponseListInfo<WebCastInfo>>> getWebcastsList(@Query("start") String start,
																  @Query("size") String size, @Query("anchorname") String anchorname);

	/**
	 * 创建直播间
	 */
	@Multipart
	@POST("zftal-mobile/commonHttp/commonHttp_submitWebcastForUser.html")
	Observable<Response<LiveRoomInfo>> createRoom(@PartMap Map<String, RequestBody> submitForm,
											@Part MultipartBody.Part avatar);

	/**
	 * 用户登录后创建过Webcast 获取Webcast基本信息
	 */
	@GET("zftal-mobile/commonHttp/commonHttp_getWebcastsByUserid.html")
	Observable<Response<LiveRoomInfo>> getWebcastsByUserid(@QueryMap Map<String, String> params);

	/**
	 * 更新直播间
	 */
	@Multipart
	@POST("zftal-mobile/commonHttp/commonHttp_updateWebcastForUser.html")
	Observable<Response<LiveRoomInfo>> updateRoom(@PartMap Map<String, RequestBody> submitForm,
											@Part MultipartBody.Part avatar);

	/**
	 * 修改直播间状态
	 */
	@GET("zftal-mobile/commonHttp/commonHttp_updateWebcastStatusForUser.html")
	Observable<Response<LiveRoomInfo>> updateLiveState(@Query("status") String status,@Query("screenmode") String screenmode,
											 @Query("webcastid") String webcastid);


	/**
	 * 根据直播id获取直播信息
	 */
	@GET("zftal-mobile/commonHttp/commonHttp_findWebCastById.html")
	Observable<Response<LiveRoomInfo>> getWebCastInfo(@Query("webcastid") String webcastid);

	/**
	 * 获取初始化插件状态
	 */
	@GET("zftal-mobile/commonHttp/commonHttp_getResultByUserid.html")
	Observable<Response<ApplicationInfo>> getResultByUserid();


	/**
	 * 提交反馈意见
	 * */
	@Multipart
	@POST("http://campus.example:8081/zftal-mobile/commonHttp/commonHttp_submitSuggest.html")
	Observable<Response<String>> upLoadFeedBack(@PartMap Map<String, RequestBody> mBody,
										  @Part List<MultipartBody.Part> mParts);

	/**
	 * Repair reports use the same multipart shape as feedback: each map entry becomes a named text
	 * part and each list element is added as its own part, but the path is relative, so it goes to
	 * the base URL.
	 */
	@Multipart
	@POST("zftal-mobile/reportFix/reportFix_insertReportFix.html")
	Observable<Response<String>> upLoadRepairBack(@PartMap Map<String, RequestBody> mBody,
									  @Part List<MultipartBody.Part> mParts);



	/**
	 * 第三方登陆
	 */
	@FormUrlEncoded
	@POST("zftal-mobile/secureCenter/secureCenterHttp_getTicketByOpenid.html")
	Observable<Response<User>> thirdPartyLogin(@Field("openid") String openid,
										 @Field("strKey") String strKey);

	/**
	 * Takes no arguments and reads the body as a plain String inside the Response wrapper.
	 */
	@GET("zftal-mobile/commonHttp/commonHttp_installsCount.html")
	Observable<Response<String>> install();

	/**
	 * The absolute URL overrides the base URL, and every map entry is sent as a query parameter.
	 */
	@GET("http://version.example:8088/zfmobile_versionMB/verify/versionCompare")
	Observable<Response<VersionInfo>> checkVersion(@QueryMap Map<String, String> params);
}
