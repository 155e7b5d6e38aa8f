package com.belsario.main.service;

import com.belsario.main.entity.MyPortalItemInfo;
import com.belsario.main.entity.Response;
import com.belsario.main.entity.ResponseListInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 个人事务接口
 */
public interface PersonalAffairsApi {
	/**
	 * 个人页面的门户条目
	 */
	@GET("zftal-mobile/personal/personal_getMineList.html")
	Observable<Response<ResponseListInfo<MyPortalItemInfo>>> getMinePortalList(@Query("start") int start, @Query("size") int size);
}
