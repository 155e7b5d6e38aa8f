/*
 * Supplies discussion rows to the detail view. The constructor stores the view and HttpManager,
 * creates a disposable container, and registers itself with the view through setPresenter.
 * loadData builds fifteen rows in memory and hands them over in one response. It subscribes to
 * nothing, so cancelRequest clears an empty container.
 */
package com.belsario.main.ui.modules.school_circle.hobbydetail;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.entity.HobbyDiscussInfo;
import com.belsario.main.entity.ResponseListInfo;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class HobbyDetailPresenter implements HobbyDetailContract.Presenter {

    public CompositeDisposable mCompositeDisposable;
    public HttpManager httpManager;
    public HobbyDetailContract.View view;

    public HobbyDetailPresenter(HobbyDetailContract.View view,HttpManager httpManager) {
        this.view = view;
        this.httpManager = httpManager;
        // Rx生命周期管理
        mCompositeDisposable = new CompositeDisposable();
        // The view receives this presenter before the constructor returns.
        view.setPresenter(this);
    }

    @Override
    public void cancelRequest() {
        // clear disposes held subscriptions but leaves the container usable for new ones.
        mCompositeDisposable.clear();
    }

    @Override
    public void loadData() {
        List<HobbyDiscussInfo> discussList = new ArrayList<>();
        // Index runs 0 to 14; for example, index 3 yields the time text "3分钟前".
        for (int index = 0; index < 15; index++) {
            HobbyDiscussInfo discussEntity = new HobbyDiscussInfo();
            discussEntity.setDiscussUserName("名字" + index + "号");
            discussEntity.setDiscussTime(index + "分钟前");
            discussEntity.setDiscussContent("第" + index + "位写下的评论呢，哈哈哈");
            discussEntity.setDiscussUserPic("https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/" +
                    "it/u=1378648704,2924181561&fm=27&gp=0.jpg");
            discussList.add(discussEntity);
        }

        ResponseListInfo<HobbyDiscussInfo> listInfo = new ResponseListInfo<HobbyDiscussInfo>();
        // The single response sets setOvered(true) alongside all fifteen items.
        listInfo.setOvered(true);
        listInfo.setItemList(discussList);
        view.loadSuccess(listInfo);
    }
}
