/*
 * Publishes a new lost-or-found notice built from a PublishData object. The constructor encrypts
 * the publisher, title, place, content and flag with the app token and starts the call through
 * asyncConnect. The base class then calls taskexecute, which always reports back a string through
 * the callback. On success that string is the parsed reply; otherwise it is an error text from
 * CommonUtils.
 */
package com.belsario.business.lostandfound.protocol;

import android.content.Context;

import com.belsario.business.lostandfound.data.PublishData;
import com.belsario.core.data.RequestParam;
import com.belsario.core.webservice.BaseWebService;
import com.belsario.core.util.AppUtil;
import com.belsario.core.util.CommonUtils;
import com.belsario.core.util.CryptoUtil;
import com.belsario.main.common.utils.DbHelper;

import java.util.ArrayList;
import java.util.List;

public class SubmitLostFoundConn extends BaseWebService {

	private ConnResultInterface<String> iconInterface;

	public SubmitLostFoundConn(Context context,
			PublishData pub, ConnResultInterface<String> pInterface) {
		// Set first so the callback exists before the asynchronous request can finish.
		iconInterface = pInterface;
		String apptoken = DbHelper.getAppToken(context
				.getApplicationContext());
		String url = new StringBuilder(String.valueOf(AppUtil.getServerUrl(context)))
				.append("/zftal-mobile/webservice/newmobile/MobileLoginXMLService")
				.toString();

		List<RequestParam> paramsNew = new ArrayList<RequestParam>();

		try {
			// The parameter name is spelled "pulishuser" and must stay as the server expects it.
			paramsNew.add(new RequestParam("pulishuser", CryptoUtil.encrypt(pub
					.getPulishuser(), apptoken)));
			paramsNew
					.add(new RequestParam("title", CryptoUtil.encrypt(pub.getTitle(), apptoken)));
			paramsNew.add(new RequestParam("place", CryptoUtil.encrypt(pub.getPlace(), apptoken)));
			paramsNew
					.add(new RequestParam("content", CryptoUtil.encrypt(pub.getContent(), apptoken)));
			paramsNew.add(new RequestParam("flag", CryptoUtil.encrypt(pub.getFlag(), apptoken)));
			// The token is sent as is, after the encrypted fields.
			paramsNew.add(new RequestParam("apptoken", apptoken));

		} catch (Exception e) {
			e.printStackTrace();
		}

		asyncConnect("http://ws.campus.example/",
				"publishLossObject", url, paramsNew, context);
	}

	@Override
	public void taskexecute(String result, boolean isError) throws Exception {

		if (result != null && !isError) {

			// Whatever PublishData.parser extracts from the reply is passed to the callback
			// unchanged.
			String s = PublishData.parser(result);

			iconInterface.onConnResponse(s);

		} else {
			// For a null reply or an error, the callback still runs with a message built from the
			// result and the error flag, so the caller always hears back.
			iconInterface.onConnResponse(CommonUtils.exceptionInfo(result,
					isError));
		}

	}

}
