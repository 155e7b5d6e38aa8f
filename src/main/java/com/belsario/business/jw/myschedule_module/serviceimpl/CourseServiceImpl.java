/*
 * Requests a week's course data from the web service and turns the reply into a CourseDetailInfo.
 * getSchoolCourse stores the date and callback in fields, encrypts the user name and date with the
 * app token, and starts an asynchronous call. taskexecute parses the JSON reply with Gson, and
 * getCourseDetailInfo derives the total and current week from the term dates before the callback
 * gets success or failure. A second request on the same instance before the reply arrives replaces
 * the stored date and listener.
 */
package com.belsario.business.jw.myschedule_module.serviceimpl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.belsario.business.jw.myschedule_module.entitiy.CourseDetailInfo;
import com.belsario.business.jw.myschedule_module.entitiy.CourseInfo;
import com.belsario.business.jw.myschedule_module.listener.CallBackListener;
import com.belsario.business.jw.myschedule_module.service.ICourseService;
import com.belsario.core.data.RequestParam;
import com.belsario.core.util.AppUtil;
import com.belsario.core.util.CryptoUtil;
import com.belsario.core.webservice.BaseWebService;
import com.belsario.main.common.utils.DbHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的课表服务端交互
 */
public class CourseServiceImpl extends BaseWebService implements ICourseService {
	private static final String TAG="CourseServiceImpl";
	/**
	 * Set on each getSchoolCourse call and read when the reply is handled; failures raised while
	 * building the request are also reported here.
	 */
	private CallBackListener<CourseDetailInfo> listener;
	/**
	 * The queried date, kept so that getCurrentWeek can compare it with the term start once the
	 * reply arrives.
	 */
	private String currentDate;

	/**
	 * 查询教务系统的课表, 调用webservice
	 * 
	 * @param username
	 *            用户名
	 * @param currentDate
	 *            当前时间
	 * @param listener
	 *            回调接口
	 */
	@Override
	public void getSchoolCourse(Context context, String username, String currentDate,
			CallBackListener<CourseDetailInfo> listener) {
		this.currentDate=currentDate;
		this.listener = listener;
		// The same token is the key for encrypting both parameters and is also sent as its own
		// parameter.
		String token = DbHelper.getAppToken(context.getApplicationContext());
		String url = new StringBuilder(String.valueOf(AppUtil.getServerUrl(context)))
				.append("/zftal-mobile/webservice/newmobile/MobileLoginXMLService").append("?wsdl").toString();
		List<RequestParam> params = new ArrayList<RequestParam>();
		try {
			params.add(new RequestParam("username", CryptoUtil.encrypt(username, token)));
			params.add(new RequestParam("date", CryptoUtil.encrypt(currentDate, token)));
			params.add(new RequestParam("apptoken", token));
			asyncConnect("http://service.login.newmobile.com/", "getWeeksCourses",
					url, params, context);
		} catch (Exception e) {
			e.printStackTrace();
			Log.i(TAG, " getSchoolCourse " + e.getMessage());
			listener.onFailure("服务器异常!");
		}
	}

	@Override
	public void taskexecute(String json, boolean result) throws Exception {
		Log.i(TAG,"taskexecute response = "+json);
		// An error reply, an empty reply and a reply that yields no detail info all report the same
		// server error message.
		if (result || TextUtils.isEmpty(json)) {
			listener.onFailure("服务器异常!");
		} else {
			CourseInfo courseInfo = new Gson().fromJson(json, CourseInfo.class);
			CourseDetailInfo info = getCourseDetailInfo(courseInfo);
			if (info == null) {
				listener.onFailure("服务器异常!");
			} else {
				listener.onSuccess(info);
			}
		}
	}

	/**
	 * 由服务端课表信息生成课表详情
	 * 
	 * @param info
	 * @return info为空时返回null
	 */
	private CourseDetailInfo getCourseDetailInfo(CourseInfo info) {
		CourseDetailInfo detailInfo = new CourseDetailInfo();
		// A null course info yields a null result, which taskexecute turns into a failure.
		if (info == null) {
			detailInfo = null;
		} else {
			String startDate = info.getStartDate();
			String endDate = info.getEndDate();
			long totalWeeks = getTotalWeeks(startDate, endDate);// 获取总周数
			long currentWeek = getCurrentWeek(startDate, currentDate);// 获取当前周
			detailInfo.setTotalWeeks(totalWeeks);
			detailInfo.setCurrentWeek(currentWeek);
			detailInfo.setStartDate(startDate);
			detailInfo.setLessonList(info.getLessonList());
		}
		return detailInfo;
	}

	/**
	 * 获取总周数
	 * 
	 * @param startDate
	 *            开始时间
	 * @param endDate
	 *            结束时间
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	private long getTotalWeeks(String startDate, String endDate) {
		long time = 0;
		// Both dates must be in year/month/day form with slashes, because that is the pattern
		// parsed here.
		SimpleDateFormat mFormat = new SimpleDateFormat("yyyy/MM/dd");
		try {
			long diff = mFormat.parse(endDate).getTime()
					- mFormat.parse(startDate).getTime();
			long days = diff / (1000 * 60 * 60 * 24);
			// The day span is rounded up to whole weeks: 140 days gives 140 / 7 = 20, and 141 days
			// gives 20 + 1 = 21. Equal dates give 0, and a parse failure leaves time at 0.
			if (days % 7 == 0) {
				time = days / 7;
			} else {
				time = days / 7 + 1;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return time;
	}

	/**
	 * 获取当前周, 其实就是获取当前时间在开学至当前时间的时间距离
	 * 
	 * @param startDate
	 * @param currentDate
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	private long getCurrentWeek(String startDate, String currentDate) {
		// Whole weeks since the start, counted from 1: the start day and the 6 days after it are
		// week 1, and 7 days after the start is week 2. A parse failure gives 0.
		SimpleDateFormat mFormat = new SimpleDateFormat("yyyy/MM/dd");
		try {
			long diff = mFormat.parse(currentDate).getTime() - mFormat.parse(startDate).getTime();
			// A date 20 days after the start gives 20 / 7 = 2, plus 1 is week 3. A date one to six
			// days before the start still gives 1, because the division truncates toward zero.
			return diff / (1000 * 60 * 60 * 24) / 7 + 1;
		} catch (ParseException e) {
			e.printStackTrace();
			return 0;
		}
	}

}
