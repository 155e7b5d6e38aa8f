/*
 * Pairs the hobby detail presenter and view: the presenter loads the discussion data, and the
 * view, a list view of HobbyDiscussInfo items, is told when loading succeeds.
 */
package com.belsario.main.ui.modules.school_circle.hobbydetail;

import com.belsario.main.entity.HobbyDiscussInfo;
import com.belsario.main.ui.base.BaseListView;
import com.belsario.main.ui.base.BasePresenter;

public interface HobbyDetailContract {
    interface Presenter extends BasePresenter{

        /**
         * @功能: 加载数据
         */
        void loadData();
    }

    interface View extends BaseListView<HobbyDetailPresenter ,HobbyDiscussInfo>{
        /**
         * @功能: 获取数据后，显示给用户
         * @methodsName: getDataSuccess
         */
        void getDataSuccess();
    }
}
