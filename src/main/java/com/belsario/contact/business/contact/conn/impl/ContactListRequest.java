/*
 * Sends the getAddressList SOAP call and passes the parsed contact list to a ContactListCallback.
 * The constructor encrypts the request values with token and starts the call through asyncConnect.
 * taskexecute checks the reply, parses it with UserListParser, and ends in onListLoaded or
 * onError.
 */
package com.belsario.contact.business.contact.conn.impl;

import android.content.Context;

import com.belsario.contact.business.contact.conn.ContactListCallback;
import com.belsario.contact.business.contact.model.Contact;
import com.belsario.contact.business.contact.parser.UserListParser;
import com.belsario.core.data.RequestParam;
import com.belsario.core.data.LoginManager;
import com.belsario.core.webservice.BaseWebService;
import com.belsario.core.util.DebugLog;
import com.belsario.core.util.CommonUtils;
import com.belsario.core.util.CryptoUtil;
import com.belsario.core.util.ErrorUtil;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.DocumentException;

public class ContactListRequest extends BaseWebService {
	private ContactListCallback callback;

	@SuppressWarnings("unchecked")
	public ContactListRequest(Context context,
							  ContactListCallback callback, String endPoint, String token) {
		this.callback = callback;

		List<RequestParam> paramList = new ArrayList<RequestParam>();
		try {
			// User name, update time and sign are encrypted with token, and apptoken is sent as
			// is. An encryption failure reports onError during construction and returns before any
			// call is made.
			paramList.add(new RequestParam("yhm", CryptoUtil.encrypt(LoginManager
					.getInstance().getUserName(), token)));
			// The update time is read from the shared Contact instance, so the request carries
			// whatever value was last stored there.
			paramList.add(new RequestParam("updatetime", CryptoUtil.encrypt(Contact
					.getInstance().getUpdateTime(),token)));
			paramList.add(new RequestParam("sign", CryptoUtil.encrypt(
					LoginManager.getInstance().getSign(),
					token)));
			paramList.add(new RequestParam("apptoken",
					token));
		} catch (Exception e) {
			e.printStackTrace();
			callback.onError(CommonUtils.exceptionInfo(null, false));
			return;
		}

		String soapServerNameSpace = "http://service.oa.com/";
		String interfaceName = "getAddressList";

		DebugLog.log("", "endpoint = "
				+ endPoint);

		asyncConnect(soapServerNameSpace, interfaceName,
				endPoint, paramList, context);
	}

	@Override
	public void taskexecute(String tag, boolean isError) throws Exception {
		DebugLog.log("GetContactListConn", "response = "
				+ tag);
		// An error flag or a null reply goes straight to onError with both values, and parsing is
		// skipped.
		if (isError || tag == null) {
			callback.onError(CommonUtils.exceptionInfo(tag,
					isError));
			return;
		}

		try {
			List<Contact> contacts = UserListParser.parseUserList(tag);

			// Exceptions from onListLoaded are caught below too; like a reply that does not parse,
			// they are logged and end in onError.
			callback.onListLoaded(contacts);

		} catch (DocumentException e) {
            // Both failure kinds are logged through ErrorUtil and printed, then reported with the
            // raw reply. The flag passed is false because this branch is only reached when isError
            // was false.
            ErrorUtil.handleException(e, this);
			e.printStackTrace();
			callback.onError(CommonUtils.exceptionInfo(tag, false));
		} catch (Exception e) {
            ErrorUtil.handleException(e, this);
			e.printStackTrace();
			callback.onError(CommonUtils.exceptionInfo(tag, false));
		}
	}
}
