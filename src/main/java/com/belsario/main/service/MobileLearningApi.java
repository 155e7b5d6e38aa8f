/*
 * Retrofit endpoint that fetches the reader assignment list as reader entries wrapped in a
 * Response.
 */
package com.belsario.main.service;

import com.belsario.main.entity.ReaderInformationInfo;
import com.belsario.main.entity.Response;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;

public interface MobileLearningApi {
	
	/***
	 * 
	 * 阅读器分配信息
	 */
	@GET("zftal-mobile/webservice/newmobile/MobileHWWebService/getreader")
	Observable<Response<List<ReaderInformationInfo>>> getReaderInfo();
}
