package com.belsario.main.service;

import com.belsario.main.entity.Email;
import com.belsario.main.entity.FoodInfo;
import com.belsario.main.entity.MyPortalItemInfo;
import com.belsario.main.entity.OrderDetailInfo;
import com.belsario.main.entity.Response;
import com.belsario.main.entity.ResponseListInfo;
import com.belsario.main.ui.modules.office_affairs.sport_evaluation.bean.SportEvaluationListBean;
import com.belsario.main.ui.modules.personal_affairs.vote_interaction.bean.VoteCountEntity;
import com.belsario.main.ui.modules.personal_affairs.vote_interaction.bean.VoteOptionEntity;
import com.belsario.main.ui.modules.personal_affairs.vote_interaction.bean.VoteRecordEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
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

	/**
	 * 办公邮件详情: method 为 getMailInfoById(收件、发件) 或 getDraftInfoById(草稿)
	 */
	@GET("zftal-mobile/email/email_getMailDetail.html")
	Observable<Response<Email>> getMailDetail(@Query("yjid") String id, @Query("method") String method);

	/**
	 * 保存草稿: yjid, fsrxm, sjrxm, sjrdm, title, content, csrxm, csrdm
	 */
	@FormUrlEncoded
	@POST("zftal-mobile/email/email_saveDraft.html")
	Observable<Response<String>> saveDraft(@FieldMap Map<String, Object> params);

	/**
	 * 发送邮件: 参数同保存草稿, 另有 type
	 */
	@FormUrlEncoded
	@POST("zftal-mobile/email/email_sendMail.html")
	Observable<Response<String>> sendOAEmail(@FieldMap Map<String, Object> params);

	/**
	 * 星标: emailid, method, type(1 加星, 0 取消)
	 */
	@FormUrlEncoded
	@POST("zftal-mobile/email/email_updateMailState.html")
	Observable<Response<String>> emailStarState(@FieldMap Map<String, Object> params);

	/**
	 * 附件的下载地址
	 */
	@GET("zftal-mobile/email/email_getAttachmentUrl.html")
	Observable<Response<String>> getAttachmentUrl(@Query("id") String id);

	/**
	 * 投票的选项, 带当前用户的选择
	 */
	@GET("zftal-mobile/vote/vote_getVoteOptionList.html")
	Observable<Response<List<VoteOptionEntity>>> getVoteOptionList(@Query("voteId") String voteId);

	/**
	 * 投票的统计结果
	 */
	@GET("zftal-mobile/vote/vote_getVoteResultCount.html")
	Observable<Response<List<VoteCountEntity>>> getVoteResultCount(@Query("voteId") String voteId);

	/**
	 * 投票: json 为 SubmitTextBean 列表
	 */
	@FormUrlEncoded
	@POST("zftal-mobile/vote/vote_participantVote.html")
	Observable<Response<String>> participantVote(@Field("json") String json, @Field("userId") String userId, @Field("voteId") String voteId);

	/**
	 * 发布草稿: isDraft 为 "0"
	 */
	@FormUrlEncoded
	@POST("zftal-mobile/vote/vote_submitDraftVote.html")
	Observable<Response<String>> submitDraftVote(@Field("voteId") String voteId, @Field("isDraft") String isDraft);

	/**
	 * 投票记录(实名投票)
	 */
	@GET("zftal-mobile/vote/vote_getVoteRecords.html")
	Observable<Response<List<VoteRecordEntity>>> getVoteRecords(@Query("voteId") String voteId);

	/**
	 * 订单详情
	 */
	@GET("zftal-mobile/eatery/eatery_getOrderDetail.html")
	Observable<Response<OrderDetailInfo>> getOrderDetail(@Query("orderid") String orderId);

	/**
	 * 餐厅的菜品
	 */
	@GET("zftal-mobile/eatery/eatery_getFoodList.html")
	Observable<Response<List<FoodInfo>>> getFoodList(@Query("canteenId") String canteenId);
}
