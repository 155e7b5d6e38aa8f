/*
 * Declares the contract between the schedule-management screen and its presenter. The view is
 * driven by year, month and day values for refreshing, selecting, formatting and fetching
 * ScheduleManagementInfo lists, while the presenter adds nothing beyond BasePresenter.
 */
package com.belsario.main.ui.modules.office_affairs.schedule_management;

import com.belsario.main.entity.ScheduleManagementInfo;
import com.belsario.main.ui.base.BasePresenter;
import com.belsario.main.ui.base.BaseView;

import java.util.List;

public interface ScheduleManagementContract {

    interface View extends BaseView<ScheduleManagementPresenter> {
        void refreshUI(int year, int month, int day);

        void onTitleChanged(String title);

        void setCurrentItem(int year, int month, int day);

        List<ScheduleManagementInfo> getDataSource(int year, int month, int day);

        String parseTime(int year, int month, int day);

        void refreshData(List<ScheduleManagementInfo> dataList);
    }

    interface Presenter extends BasePresenter {

    }

}
