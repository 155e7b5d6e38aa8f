/*
 * Connects the schedule view to CourseServiceImpl: a request shows a progress dialog, and the
 * reply callback hides it before passing the course details or the failure message back to the
 * view.
 */
package com.belsario.business.jw.myschedule_module.myschedule;

import android.content.Context;

import com.belsario.business.jw.myschedule_module.entitiy.CourseDetailInfo;
import com.belsario.business.jw.myschedule_module.listener.CallBackListener;
import com.belsario.business.jw.myschedule_module.serviceimpl.CourseServiceImpl;

public class MySchedulePresenter implements MyScheduleContract.Presenter{
	MyScheduleContract.View<MySchedulePresenter> view;
	
	private CourseServiceImpl courseServiceImpl;
	
	
	
	public MySchedulePresenter( MyScheduleContract.View<MySchedulePresenter> view) {
		this.view = view;
		// Registering with the view here means that creating the presenter is enough to wire the
		// two, so the caller need not keep the reference.
		view.setPresenter(this);
		courseServiceImpl = new CourseServiceImpl();
	}

	@Override
	public void getSchoolCourse(Context context, String userName, String date) {
		view.showProgressDialog();
		courseServiceImpl.getSchoolCourse(context, userName, date, new CallBackListener<CourseDetailInfo>() {
			@Override
			public void onSuccess(CourseDetailInfo courseDetailInfo) {
				view.hideProgressDialog();
				view.showData(courseDetailInfo);
			}
			
			@Override
			public void onFailure(String failMessage) {
				view.hideProgressDialog();
				view.showErrorMessage(failMessage);
			}
		});
	}
	
}
