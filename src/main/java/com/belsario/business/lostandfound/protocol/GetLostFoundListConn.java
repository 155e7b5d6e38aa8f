/*
 * Asks the server for one page of lost-and-found records and hands the parsed list to a callback.
 * The constructor encrypts each request value with the app token read from DbHelper and starts the
 * call through asyncConnect. The base class later passes the reply to taskexecute, which parses it
 * with LostFoundMsg.parser and calls the callback. The callback is only reached on success, so a
 * caller gets no signal when the request fails.
 */
package com.belsario.business.lostandfound.protocol;

import android.content.Context;

import com.belsario.business.lostandfound.data.LostFoundMsg;
import com.belsario.core.data.RequestParam;
import com.belsario.core.webservice.BaseWebService;
import com.belsario.core.util.AppUtil;
import com.belsario.core.util.DebugLog;
import com.belsario.core.util.CryptoUtil;
import com.belsario.main.common.utils.DbHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 获取失物列表
 * 
 * 
 */
public class GetLostFoundListConn extends BaseWebService {

	/**
	 * Receives the parsed list; it is set before asyncConnect so it is ready when taskexecute
	 * runs.
	 */
	private ConnResultInterface<ArrayList<LostFoundMsg>> iconInterface;

	public GetLostFoundListConn(Context context,
			String ownedUserId, int start, String type, String title,
			ConnResultInterface<ArrayList<LostFoundMsg>> pInterface) {
		// 加密密钥
		String apptoken = DbHelper.getAppToken(context
				.getApplicationContext());

		String url = new StringBuilder(String.valueOf(AppUtil.getServerUrl(context)))
				.append("/zftal-mobile/webservice/newmobile/MobileLoginXMLService")
				.toString();
		iconInterface = pInterface;

		List<RequestParam> paramsNew = new ArrayList<RequestParam>();

		try {
			// Each value is encrypted with the app token as the key; the token itself goes last
			// and unencrypted.
			paramsNew.add(new RequestParam("userid", CryptoUtil.encrypt(ownedUserId,
					apptoken)));
			paramsNew.add(new RequestParam("title", CryptoUtil.encrypt(title, apptoken)));
			paramsNew.add(new RequestParam("isover", CryptoUtil.encrypt(type, apptoken)));
			// start is sent as its decimal text (20 becomes "20"), and the page size is fixed at
			// "10".
			paramsNew.add(new RequestParam("start", CryptoUtil.encrypt(start + "", apptoken)));
			paramsNew.add(new RequestParam("size", CryptoUtil.encrypt("10", apptoken)));
			paramsNew.add(new RequestParam("apptoken", apptoken));

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Namespace, method name, endpoint and parameters for the list request.
		asyncConnect("http://ws.campus.example/",
				"getLossObjectList", url, paramsNew, context);

	}

	@Override
	public void taskexecute(String result, boolean isError) throws Exception {

		// On a null reply, an error flag or JSON that fails to parse, the callback is not called
		// at all; a parse failure is only logged.
		if (result != null && !isError) {
			try {
				ArrayList<LostFoundMsg> list = LostFoundMsg.parser(result);

				iconInterface.onConnResponse(list);
			} catch (JSONException e) {
				DebugLog.log("GetLostFoundList", e.toString());
			}
		}
	}
}
