package com.belsario.main.service;

import com.belsario.main.entity.AppCenterItemInfo;
import com.belsario.main.entity.BannerInfo;
import com.belsario.main.entity.MyPortalItemInfo;
import com.belsario.main.entity.NewsTabInfo;
import com.belsario.main.entity.Response;
import com.belsario.main.entity.ResponseListInfo;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 门户接口
 */
public interface SchoolPortalApi {
	/**
	 * 首页轮播图
	 */
	@GET("zftal-mobile/portal/portal_getBanner.html")
	Observable<Response<List<BannerInfo>>> getBanner(@Query("bannerType") int bannerType);

	/**
	 * 登录用户的首页服务
	 */
	@GET("zftal-mobile/portal/portal_getHomeService.html")
	Observable<Response<ArrayList<AppCenterItemInfo>>> getHomeServiceInfoWithLogin();

	/**
	 * 未登录时的首页服务
	 */
	@GET("zftal-mobile/portal/portal_getHomeServiceNoLogin.html")
	Observable<Response<ArrayList<AppCenterItemInfo>>> getHomeServiceInfoWithNoLogin();

	/**
	 * 新闻栏目
	 */
	@GET("zftal-mobile/portal/portal_getNewsTab.html")
	Observable<Response<List<NewsTabInfo>>> getNewsTab(@Query("appKey") String appKey);

	/**
	 * 未读消息数
	 */
	@GET("zftal-mobile/portal/portal_getUnReadCount.html")
	Observable<Response<String>> getUnReadCount(@Query("studentId") String studentId);

	/**
	 * 上传功能点击记录
	 */
	@FormUrlEncoded
	@POST("zftal-mobile/portal/portal_uploadFunctionInfo.html")
	Observable<Response<String>> upLoadFunctionInformation(@Field("functionId") String functionId, @Field("functionInfo") String functionInfo);

	/**
	 * 发现页面的门户条目
	 */
	@GET("zftal-mobile/portal/portal_getFindList.html")
	Observable<Response<ResponseListInfo<MyPortalItemInfo>>> getFindPortalList(@Query("start") int start, @Query("size") int size);
}
