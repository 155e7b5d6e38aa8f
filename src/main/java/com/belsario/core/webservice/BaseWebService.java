/*
 * Sends one SOAP call per asyncConnect on a new background thread, through one shared OkHttp
 * client, and hands the outcome to taskexecute on the main thread. envelope builds the request
 * body, parse reads the reply, and deliver posts the result through a Handler on the main looper.
 * The varargs overload turns name and value pairs into encrypted parameters plus the plain
 * apptoken, then delegates. Every call ends in exactly one taskexecute: the return text, the fault
 * text with isError true, or NET_ERROR when anything throws.
 */
package com.belsario.core.webservice;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Xml;

import com.belsario.core.data.RequestParam;
import com.belsario.core.util.CryptoUtil;
import com.belsario.main.common.utils.DbHelper;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * SOAP 1.1 web service 调用: 后台线程发送, 主线程回调 taskexecute(返回内容, 是否出错)。
 * 请求体 soap:Envelope/soap:Body/ns:方法名 下每个参数一个元素; 返回 ns:方法名Response/return 的文本,
 * soap:Fault 时为 faultstring 且 isError 为 true
 */
public abstract class BaseWebService {

	private static final String TAG = "BaseWebService";
	private static final String SOAP_ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	public static final String NET_ERROR = "网络连接失败";

	/**
	 * One client is shared by all subclasses and calls, so connections can be reused.
	 */
	private static final OkHttpClient CLIENT = new OkHttpClient();
	/**
	 * The Handler is bound to the main looper whatever thread creates the service.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	public abstract void taskexecute(String result, boolean isError) throws Exception;

	public void asyncConnect(final String namespace, final String method, final String url,
			final List<? extends RequestParam> params, Context context) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String result;
				boolean isError;
				try {
					Request request = new Request.Builder().url(url)
							.header("SOAPAction", namespace + method)
							.post(RequestBody.create(MediaType.parse("text/xml; charset=utf-8"), envelope(namespace, method, params)))
							.build();
					try (Response response = CLIENT.newCall(request).execute()) {
						// The body is read whatever the HTTP status, so a SOAP fault sent with an
						// error status still reaches parse.
						String[] reply = parse(response.body().string());
						result = reply[0];
						// When a faultstring is present it takes priority over any return text.
						isError = reply[1] != null;
						if (isError) {
							result = reply[1];
						}
					}
				} catch (Exception e) {
					Log.e(TAG, method + " failed", e);
					result = NET_ERROR;
					isError = true;
				}
				deliver(result, isError);
			}
		}).start();
	}

	/**
	 * 参数为名称、值交替: 每个值用登录用户的令牌加密, 最后加上不加密的 apptoken
	 */
	public void asyncConnect(String namespace, String method, String url, Context context,
			String... namesAndValues) {
		// This is an empty string when no user is stored (see DbHelper.getAppToken).
		String apptoken = DbHelper.getAppToken(context.getApplicationContext());
		List<RequestParam> params = new ArrayList<RequestParam>();
		try {
			// Pairs are taken two at a time, and a trailing name with no value is ignored; (a, 1,
			// b) sends only a.
			for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
				params.add(new RequestParam(namesAndValues[i], CryptoUtil.encrypt(namesAndValues[i + 1], apptoken)));
			}
		} catch (Exception e) {
			Log.e(TAG, method + " not encrypted", e);
		}
		// Added last, so it is the final element in the body, and it is sent as plain text.
		params.add(new RequestParam("apptoken", apptoken));
		asyncConnect(namespace, method, url, params, context);
	}

	private void deliver(final String result, final boolean isError) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				try {
					// Exceptions from taskexecute are logged and swallowed so they do not leave
					// the Handler callback on the main thread.
					taskexecute(result, isError);
				} catch (Exception e) {
					Log.e(TAG, "taskexecute failed", e);
				}
			}
		});
	}

	private static String envelope(String namespace, String method, List<? extends RequestParam> params) {
		StringBuilder body = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
				.append("<soap:Envelope xmlns:soap=\"").append(SOAP_ENV).append("\"><soap:Body>")
				.append("<ns:").append(method).append(" xmlns:ns=\"").append(namespace).append("\">");
		for (RequestParam param : params) {
			body.append('<').append(param.getName()).append('>').append(escape(param.getValue()))
					.append("</").append(param.getName()).append('>');
		}
		return body.append("</ns:").append(method).append("></soap:Body></soap:Envelope>").toString();
	}

	private static String escape(String value) {
		// A null value becomes an empty element. & is replaced first so that the entities added
		// afterwards are not escaped twice.
		return value == null ? "" : value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/**
	 * @return {return 的文本, faultstring(无错误时为 null)}
	 */
	private static String[] parse(String xml) throws Exception {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new StringReader(xml));
		String[] reply = new String[2];
		// Elements are matched by the name the parser reports; if several match, the last one
		// wins.
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if (event == XmlPullParser.START_TAG) {
				if ("return".equals(parser.getName())) {
					reply[0] = parser.nextText();
				} else if ("faultstring".equals(parser.getName())) {
					reply[1] = parser.nextText();
				}
			}
		}
		// A reply with neither element gives empty text and no error, so taskexecute receives it
		// with isError false.
		if (reply[0] == null && reply[1] == null) {
			reply[0] = "";
		}
		return reply;
	}
}
