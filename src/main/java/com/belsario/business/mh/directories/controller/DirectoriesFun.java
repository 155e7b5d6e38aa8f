/*
 * Base for the directory pages, and subclasses reach its three kinds of work through hooks. School
 * directory web service replies come back through onDepartmentsLoaded, onDataLoaded,
 * onContactLoaded or onLoadError. Device contact loading first asks for the contacts permission
 * when needed, and the follow and recent lists are kept as JSON in shared preferences. Saved lists
 * compare contacts with Contact.equals, so name and phone decide what counts as a duplicate.
 */
package com.belsario.business.mh.directories.controller;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import com.belsario.AppBaseActivity;
import com.belsario.R;
import com.belsario.business.mh.directories.data.CategoryItem;
import com.belsario.business.mh.directories.data.Contact;
import com.belsario.business.mh.directories.data.Department;
import com.belsario.business.mh.directories.view.ContactDetailActivity;
import com.belsario.core.util.AppUtil;
import com.belsario.core.util.DebugLog;
import com.belsario.core.webservice.BaseWebService;
import com.belsario.main.common.utils.DbHelper;
import com.belsario.main.common.utils.SharedPreferenceUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 通讯录各页面的基类: 学校通讯录的 web service 请求, 手机通讯录读取, 关注与最近联系人(存于本机)
 */
public class DirectoriesFun extends AppBaseActivity {

	private static final String NAMESPACE = "http://service.login.newmobile.com/";
	private static final String SERVICE_PATH = "/zftal-mobile/webservice/newmobile/MobileLoginXMLService";
	/**
	 * Preference store name shared by the follow and recent lists.
	 */
	private static final String STORE = "directories";
	public static final String KEY_FOLLOWS = "follows";
	public static final String KEY_RECENTS = "recents";
	private static final int MAX_RECENTS = 10;
	private static final int REQUEST_CONTACTS = 1;

	/**
	 * The loader waiting on a permission answer. A second request made before the answer replaces
	 * it.
	 */
	private ContactsLoader pendingLoader;

	public void init() {
		DebugLog.log("Directories", getClass().getSimpleName());
	}

	public void showActivity(Activity activity, Class<?> cls) {
		showActivity(activity, cls, null);
	}

	public ArrayList<CategoryItem> getCategories() {
		ArrayList<CategoryItem> categories = new ArrayList<CategoryItem>();
		categories.add(new CategoryItem(R.drawable.dire_department, getString(R.string.contact_my_department)));
		categories.add(new CategoryItem(R.drawable.dire_local, getString(R.string.contact_local)));
		categories.add(new CategoryItem(R.drawable.dire_yellow_pages, getString(R.string.contact_yellow_pages)));
		categories.add(new CategoryItem(R.drawable.dire_follows, getString(R.string.contact_follows)));
		categories.add(new CategoryItem(R.drawable.dire_recents, getString(R.string.contact_recents)));
		return categories;
	}

	public void callPhone(String number) {
		// ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
		startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
	}

	public void backView() {
		finish();
	}

	/**
	 * 读取手机通讯录, 没有权限时先申请
	 */
	public void runLoader(ContactsLoader loader) {
		// Before API 23, permissions are granted at install, so the loader runs at once.
		if (Build.VERSION.SDK_INT >= 23
				&& checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
			pendingLoader = loader;
			requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_CONTACTS);
		} else {
			loader.execute();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Answers are ignored when no loader is waiting. After one answer, the pending loader is
		// cleared whether or not permission was granted.
		if (requestCode == REQUEST_CONTACTS && pendingLoader != null) {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				pendingLoader.execute();
			} else {
				onLoadError("没有读取通讯录的权限");
			}
			pendingLoader = null;
		}
	}

	/**
	 * 顶层部门, 然后是本人所在部门及其人员
	 */
	public void loadDepartments() {
		connect(this, new BaseWebService() {
			@Override
			public void taskexecute(String result, boolean isError) throws Exception {
				if (isError) {
					onLoadError(result);
					return;
				}
				onDepartmentsLoaded(departments(result));
				// The request for the user's own department starts only after the top-level reply
				// succeeded, so an error ends the chain once it is reported.
				loadMyDepartment();
			}
		}, "getDepartments", "departmentid", "-1");
	}

	private void loadMyDepartment() {
		// The username parameter is the stored user id from DbHelper.
		connect(this, new BaseWebService() {
			@Override
			public void taskexecute(String result, boolean isError) throws Exception {
				if (isError) {
					onLoadError(result);
					return;
				}
				JsonObject reply = JsonParser.parseString(result).getAsJsonObject();
				// One reply feeds all three results: the department object, its contacts array
				// re-serialized for contacts, and its departments array as the sections.
				onDataLoaded(new Gson().fromJson(reply.get("department"), Department.class),
						contacts(reply.get("contacts").toString()), departments(result));
			}
		}, "getMyDepartment", "username", DbHelper.getUserId(this));
	}

	public void loadContact(String id) {
		connect(this, new BaseWebService() {
			@Override
			public void taskexecute(String result, boolean isError) throws Exception {
				if (isError) {
					onLoadError(result);
				} else {
					onContactLoaded(new Gson().fromJson(result, Contact.class));
				}
			}
		}, "getContactInfo", "userid", id);
	}

	/**
	 * Only a non-null contact opens a detail page. The department argument is not used here.
	 */
	public void handleItemSelected(Department department, Contact contact) {
		if (contact != null) {
			showContact(this, contact);
		}
	}

	/**
	 * Empty hook, called from the web service callback with the parsed contact.
	 */
	protected void onContactLoaded(Contact contact) {
	}

	protected void onDepartmentsLoaded(ArrayList<Department> departments) {
	}

	protected void onDataLoaded(Department department, ArrayList<Contact> contacts, ArrayList<Department> sections) {
	}

	/**
	 * By default an error is shown as a short toast of the message.
	 */
	protected void onLoadError(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 学校通讯录中的人: 详情页按 userId 向服务器取电话、部门与邮箱
	 */
	public static void showContact(Activity activity, Contact contact) {
		// The detail page gets the school userId under the contactId key, with the is flag set to
		// true.
		Intent intent = new Intent(activity, ContactDetailActivity.class);
		intent.putExtra("is", true);
		intent.putExtra("contactId", contact.userId);
		intent.putExtra("name", contact.name);
		activity.startActivity(intent);
	}

	/**
	 * 调用通讯录的 web service 方法; 参数为名称、值交替
	 */
	public static void connect(Context context, BaseWebService service, String method, String... namesAndValues) {
		// The service URL is the configured server address plus SERVICE_PATH. For example,
		// connect(ctx, s, "getContactInfo", "userid", id) sends one name-value pair.
		service.asyncConnect(NAMESPACE, method, AppUtil.getServerUrl(context) + SERVICE_PATH, context, namesAndValues);
	}

	/**
	 * 回复中 "departments" 数组
	 */
	public static ArrayList<Department> departments(String result) {
		return new Gson().fromJson(JsonParser.parseString(result).getAsJsonObject().get("departments"),
				new TypeToken<ArrayList<Department>>() {}.getType());
	}

	public static ArrayList<Contact> contacts(String json) {
		// Gson yields null for empty or missing input, so callers always get a list they can add
		// to.
		ArrayList<Contact> contacts = new Gson().fromJson(json, new TypeToken<ArrayList<Contact>>() {}.getType());
		return contacts == null ? new ArrayList<Contact>() : contacts;
	}

	/**
	 * 关注或最近联系人
	 */
	public static ArrayList<Contact> getSaved(Context context, String key) {
		// The result goes through contacts, so it is never null.
		return contacts(SharedPreferenceUtils.readString(context, STORE, key));
	}

	public static boolean isFollowed(Context context, Contact contact) {
		return getSaved(context, KEY_FOLLOWS).contains(contact);
	}

	public static void setFollowed(Context context, Contact contact, boolean followed) {
		ArrayList<Contact> follows = getSaved(context, KEY_FOLLOWS);
		// Removing first keeps one entry per name and phone. Following the same contact again
		// moves it to the end.
		follows.remove(contact);
		if (followed) {
			follows.add(contact);
		}
		SharedPreferenceUtils.write(context, STORE, KEY_FOLLOWS, new Gson().toJson(follows));
	}

	/**
	 * 最近联系人: 最新的在前, 至多 MAX_RECENTS 个
	 */
	public static void addRecent(Context context, Contact contact) {
		ArrayList<Contact> recents = getSaved(context, KEY_RECENTS);
		recents.remove(contact);
		// Example: with ten recents, a new contact goes to the front and the oldest is dropped. A
		// contact already present moves to the front without being duplicated.
		recents.add(0, contact);
		while (recents.size() > MAX_RECENTS) {
			recents.remove(recents.size() - 1);
		}
		SharedPreferenceUtils.write(context, STORE, KEY_RECENTS, new Gson().toJson(recents));
	}
}
