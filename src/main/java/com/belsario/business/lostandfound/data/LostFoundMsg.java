/*
 * Holds one lost-and-found record as public string fields and turns a JSON array reply into a list
 * of such records. Gson fills each record by matching JSON keys to field names, so these field
 * names have to match the server's keys exactly.
 */
package com.belsario.business.lostandfound.data;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class LostFoundMsg {

	public String lossuser;
	public String username;
	public String title;
	public String timecreatestr;
	public String overtimestr;
	public String place;
	public String content;
	public String flag;
	public String ispass;
	public String detaiURL;
	public String rejectreason;

	/**
	 * The parameter order differs from the field order: flag, detaiURL and rejectreason come
	 * before the two time strings, so callers must pass values in this order.
	 */
	public LostFoundMsg(String lossuser, String username, String title,
			String flag, String detaiURL, String rejectreason,
			String timecreatestr, String overtimestr, String place,
			String content, String ispass) {
		super();
		this.lossuser = lossuser;
		this.username = username;
		this.title = title;
		this.timecreatestr = timecreatestr;
		this.overtimestr = overtimestr;
		this.place = place;
		this.content = content;
		this.flag = flag;
		this.ispass = ispass;
		this.detaiURL = detaiURL;
		this.rejectreason = rejectreason;
	}

	/**
	 * Throws JSONException if res is not a JSON array; an empty array gives an empty list.
	 */
	public static ArrayList<LostFoundMsg> parser(String res)
			throws JSONException {
		Gson gson = new Gson();
		ArrayList<LostFoundMsg> list = new ArrayList<LostFoundMsg>();
		JSONArray jsonObj = new JSONArray(res);

		for (int i = 0; i < jsonObj.length(); i++) {
			// Each element's text is handed to Gson on its own; keys with no matching field are
			// ignored, and fields with no matching key stay null.
			list.add(gson.fromJson(jsonObj.getString(i), LostFoundMsg.class));
		}
		return list;
	}

}
