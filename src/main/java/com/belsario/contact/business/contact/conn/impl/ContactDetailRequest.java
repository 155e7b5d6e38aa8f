package com.belsario.contact.business.contact.conn.impl;

import android.content.Context;

import com.belsario.contact.business.contact.conn.ContactDetailCallback;
import com.belsario.contact.business.contact.model.Contact;
import com.belsario.contact.business.contact.parser.AddressParser;
import com.belsario.core.data.KeyValuePair;
import com.belsario.core.data.LoginManager;
import com.belsario.core.net.WebServiceConnection;
import com.belsario.core.util.DebugLog;
import com.belsario.core.util.EncryptUtil;
import com.belsario.core.util.ErrorUtil;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.DocumentException;

/**
 * Sends the detail request for one user id and passes the parsed contact to the callback.
 */
public class ContactDetailRequest extends WebServiceConnection {
	private ContactDetailCallback callback;

	@SuppressWarnings("unchecked")
	public ContactDetailRequest(Context context, ContactDetailCallback callback, String yhid,
								String address, String token) {
		this.callback = callback;
		List<KeyValuePair> paramList = new ArrayList<KeyValuePair>();

		// Every parameter except apptoken is encrypted with the same token, which is also sent
		// unencrypted as apptoken.
		try {
			paramList.add(new KeyValuePair("yhm", EncryptUtil.encrypt(LoginManager
					.getInstance().getUserName(), token)));
			paramList.add(new KeyValuePair("yhid", EncryptUtil.encrypt(yhid,
					token)));
			paramList.add(new KeyValuePair("sign", EncryptUtil.encrypt(
					LoginManager.getInstance().getSign(),
					token)));
			paramList.add(new KeyValuePair("apptoken",
					token));

		} catch (Exception e) {
			e.printStackTrace();
		}

		String soapServerNameSpace = "http://service.oa.com/";
		String interfaceName = "getAddressInfo";

		asyncConnect(soapServerNameSpace, interfaceName, address,
				paramList, context);
	}

	@Override
	public void taskexecute(String tag, boolean isError) throws Exception {
		DebugLog.log("", "GetContactDetail response = " + tag);
		// Only a response that is not an error and not null gets parsed; anything else goes to
		// onError with a message built from tag and isError.
		if (!isError && tag != null) {
			try {
				Contact contact = AddressParser.parseAddress(tag);

				// An exception thrown by onDetailLoaded is caught below as well, so it goes to
				// ErrorUtil and not to onError.
				callback.onDetailLoaded(contact);
			} catch (DocumentException e) {
				ErrorUtil.handleException(e, this);
			} catch (Exception e) {
				ErrorUtil.handleException(e, this);
			}
		} else {
			callback.onError(ErrorUtil.getErrorMessage(tag, isError));
		}
	}
}
