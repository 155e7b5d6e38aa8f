/*
 * Sends the getAddressInfo SOAP call for one user and reports the result to a
 * ContactDetailCallback. The constructor builds the parameter list and hands it to asyncConnect.
 * taskexecute parses the returned text with AddressParser and ends in onDetailLoaded or onError.
 */
package com.belsario.contact.business.contact.conn.impl;

import android.content.Context;

import com.belsario.contact.business.contact.conn.ContactDetailCallback;
import com.belsario.contact.business.contact.model.Contact;
import com.belsario.contact.business.contact.parser.AddressParser;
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

public class ContactDetailRequest extends BaseWebService {
	private ContactDetailCallback callback;

	@SuppressWarnings("unchecked")
	public ContactDetailRequest(Context context, ContactDetailCallback callback, String yhid,
								String address, String token) {
		this.callback = callback;
		List<RequestParam> paramList = new ArrayList<RequestParam>();

		try {
			// User name, user id and sign are each encrypted with token, while apptoken is sent as
			// is. If any encryption throws, onError is called while the object is still being
			// constructed, and asyncConnect is never reached.
			paramList.add(new RequestParam("yhm", CryptoUtil.encrypt(LoginManager
					.getInstance().getUserName(), token)));
			paramList.add(new RequestParam("yhid", CryptoUtil.encrypt(yhid,
					token)));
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

		// The namespace and operation name select the remote method; address is the endpoint URL
		// supplied by the caller.
		String soapServerNameSpace = "http://service.oa.com/";
		String interfaceName = "getAddressInfo";

		asyncConnect(soapServerNameSpace, interfaceName, address,
				paramList, context);
	}

	@Override
	public void taskexecute(String tag, boolean isError) throws Exception {
		DebugLog.log("", "GetContactDetail response = " + tag);
		// Parsing runs only when the flag is clear and a reply exists. Otherwise the reply and the
		// flag both go to exceptionInfo for the error message.
		if (!isError && tag != null) {
			try {
				Contact contact = AddressParser.parseAddress(tag);

				// An exception thrown by onDetailLoaded is caught below as well; like a reply that
				// does not parse, it is logged and ends in onError.
				callback.onDetailLoaded(contact);
			} catch (DocumentException e) {
				ErrorUtil.handleException(e, this);
				callback.onError(CommonUtils.exceptionInfo(tag, false));
			} catch (Exception e) {
				ErrorUtil.handleException(e, this);
				callback.onError(CommonUtils.exceptionInfo(tag, false));
			}
		} else {
			callback.onError(CommonUtils.exceptionInfo(tag, isError));
		}
	}
}
