package com.belsario.main.service;

import com.belsario.main.entity.AgencyMatterInfo;
import com.belsario.main.entity.Response;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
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
}
