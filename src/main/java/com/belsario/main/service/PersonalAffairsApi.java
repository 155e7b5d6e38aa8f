package com.belsario.main.service;

import com.belsario.main.entity.MyPortalItemInfo;
import com.belsario.main.entity.Response;
import com.belsario.main.entity.ResponseListInfo;
import com.belsario.main.ui.modules.office_affairs.sport_evaluation.bean.SportEvaluationListBean;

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

	/**
	 * 班级列表(校园生活的兴趣圈)
	 */
	@GET("zftal-mobile/sportEvaluation/sportEvaluation_getClassList.html")
	Observable<Response<ResponseListInfo<SportEvaluationListBean>>> getEvaluationClassList(@Query("start") String pageStart,
			@Query("size") String pageLength);
}
