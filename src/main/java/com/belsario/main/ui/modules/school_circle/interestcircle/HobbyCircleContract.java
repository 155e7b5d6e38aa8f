/*
 * Pairs the list view and presenter roles of the hobby circle screen. HobbyCircleFragment
 * implements View over HobbyCircleNormalItemInfo items, and Presenter adds loadData and
 * loadSerachData.
 */
package com.belsario.main.ui.modules.school_circle.interestcircle;

import com.belsario.main.entity.HobbyCircleNormalItemInfo;
import com.belsario.main.ui.base.BaseListView;
import com.belsario.main.ui.base.BasePresenter;

public interface HobbyCircleContract {
    interface View extends BaseListView<HobbyCirclePresenter,HobbyCircleNormalItemInfo> {
        void getDataSuccess();
    }
    interface Presenter extends BasePresenter{
        void loadData();

        void loadSerachData();
    }
}
