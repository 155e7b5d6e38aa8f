package com.belsario.business.jw.myschedule_module.myschedule;

import android.content.Context;

import com.belsario.business.jw.myschedule_module.entitiy.CourseDetailInfo;

/**
 * 约定我的课表mvp各层接口
 */
public interface MyScheduleContract {
	/**
	 * MyScheduPresenter is a type parameter here, not a class; setPresenter takes whatever
	 * presenter type the view is declared with.
	 */
	interface View<MyScheduPresenter>{
		/**
		 * 显示弹出框
		 */
		void showProgressDialog();

		/**
		 * 取消弹出框
		 */
		void hideProgressDialog();
		
		/**
		 * 绑定presenter
		 * @param presenter
		 */
		void setPresenter(MyScheduPresenter presenter);
		
		/**
		 * 获取教务系统的课表数据
		 * @param userName
		 * @param date
		 */
		void getSchoolCourse(String userName, String date); 
		
		/**
		 * 显示数据
		 * @param info
		 */
		void showData(CourseDetailInfo info); 
		
		/**
		 * 显示错误信息
		 * @param errorMessage
		 */
		void showErrorMessage(String errorMessage);
		
		/**
		 * 获取用户名
		 * @return
		 */
		String getUserName();
		
		
		/**
		 * 获取当前时间
		 * @return
		 */
		String getData();
		
	}
	
	/**
	 * Fetches the schedule for a user and date; results reach the view bound to this presenter.
	 */
	interface Presenter{
		void getSchoolCourse(Context context, String userName, String date);
	}

}
