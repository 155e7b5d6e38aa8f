package com.belsario.main.service;

import com.belsario.main.entity.AgencyMatterInfo;
import com.belsario.main.entity.DiscussEntity;
import com.belsario.main.entity.ExpressEntity;
import com.belsario.main.entity.LostAndFoundItemInfo;
import com.belsario.main.entity.NewsInfo;
import com.belsario.main.entity.NewsTabInfo;
import com.belsario.main.entity.Response;
import com.belsario.main.entity.ResponseListInfo;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 办公事务接口
 */
public interface OfficeAffairsApi {
	/**
	 * 待办事宜: type 0 待办, 1 已办, 2 我的申请
	 */
	@GET("zftal-mobile/affairs/affairs_getAgencyMatters.html")
	Observable<Response<List<AgencyMatterInfo>>> getAgencyMatters(@Query("type") int type);

	/**
	 * 失物招领列表: isover 0 未找回, 1 已找回
	 */
	@GET("zftal-mobile/lossObject/lossObject_getLossObjectList.html")
	Observable<Response<ResponseListInfo<LostAndFoundItemInfo>>> getLossObjectList(@Query("start") int start, @Query("size") int size,
			@Query("isover") int isover, @Query("apptoken") String appToken);

	/**
	 * 按标题搜索失物招领, userid 为空时搜索所有人的
	 */
	@GET("zftal-mobile/lossObject/lossObject_searchLossObject.html")
	Observable<Response<ResponseListInfo<LostAndFoundItemInfo>>> searchLossObject(@Query("start") int start, @Query("size") int size,
			@Query("title") String title, @Query("isover") int isover, @Query("userid") String userId, @Query("apptoken") String appToken);

	/**
	 * 我的发布
	 */
	@GET("zftal-mobile/lossObject/lossObject_getMyLossObjectList.html")
	Observable<Response<ResponseListInfo<LostAndFoundItemInfo>>> getMyLossObjectList(@Query("start") int start, @Query("size") int size);

	/**
	 * 记录领取人(拾取人), 信息变为已找回
	 */
	@FormUrlEncoded
	@POST("zftal-mobile/lossObject/lossObject_submitLosser.html")
	Observable<Response<String>> submitLosser(@Field("id") String id, @Field("lossuser") String lossuser);

	/**
	 * 表白墙列表: 按关键字与情感类型(空为不限, 0 帅锅, 1 小仙女)筛选
	 */
	@GET("zftal-mobile/express/express_getExpressList.html")
	Observable<Response<ResponseListInfo<ExpressEntity>>> getExpressList(@Query("keyword") String keyword, @Query("emotionType") String emotionType,
			@Query("start") int start, @Query("size") int size);

	/**
	 * 发布表白
	 */
	@FormUrlEncoded
	@POST("zftal-mobile/express/express_releaseExpress.html")
	Observable<Response<String>> releaseExpress(@Field("title") String title, @Field("textContent") String textContent,
			@Field("emotionType") String emotionType);

	/**
	 * 一条表白的评论
	 */
	@GET("zftal-mobile/express/express_getDiscussList.html")
	Observable<Response<List<DiscussEntity>>> getDiscussList(@Query("expressId") String expressId);

	/**
	 * 评论表白
	 */
	@FormUrlEncoded
	@POST("zftal-mobile/express/express_addDiscuss.html")
	Observable<Response<String>> addDiscuss(@Field("expressId") String expressId, @Field("content") String content);

	/**
	 * 新闻栏目
	 */
	@GET("zftal-mobile/news/news_getNewsTab.html")
	Observable<Response<List<NewsTabInfo>>> getNewsTab(@Query("appKey") String appKey);

	/**
	 * 一个栏目的新闻
	 */
	@GET("zftal-mobile/news/news_getNewsList.html")
	Observable<Response<ResponseListInfo<NewsInfo>>> getNewsList(@Query("catalogCode") String catalogCode, @Query("start") int start,
			@Query("size") int size);
}
