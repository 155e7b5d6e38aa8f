/*
 * Feeds the hobby-circle list to its view. The constructor stores the view and HttpManager and
 * registers itself through view.setPresenter. loadData builds the whole list in memory and passes
 * it to view.loadSuccess on the calling thread. cancelRequest empties the shared
 * CompositeDisposable, although nothing in loadData adds to it or uses httpManager.
 */
package com.belsario.main.ui.modules.school_circle.interestcircle;

import com.belsario.main.common.utils.HttpManager;
import com.belsario.main.entity.HobbyCircleNormalItemInfo;
import com.belsario.main.entity.HobbyPicInfo;
import com.belsario.main.entity.ResponseListInfo;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 兴趣圈
 */

public class HobbyCirclePresenter implements HobbyCircleContract.Presenter {
    public HobbyCircleContract.View view;
    public HttpManager httpManager;

    /**
     * Collects request subscriptions so that cancelRequest can drop all of them with one call.
     */
    public CompositeDisposable mCompositeDisposable;

    public HobbyCirclePresenter(HobbyCircleContract.View view, HttpManager manager) {
        this.view = view;
        this.httpManager = manager;
        mCompositeDisposable = new CompositeDisposable();
        // Registering here hands the presenter to the view as soon as it is built, so the view
        // must already be able to accept setPresenter when this constructor runs.
        view.setPresenter(this);
    }

    @Override
    public void cancelRequest() {
        // clear() disposes the held subscriptions but keeps the container usable, so later
        // requests can still be added; dispose() would refuse any further additions.
        mCompositeDisposable.clear();
    }

    @Override
    public void loadData() {
        List<HobbyCircleNormalItemInfo> itemInfoList = new ArrayList<>();
        // Produces 20 items that share the same header, name, time, text and counts, with a start
        // number of 100 and a discuss number of 28.
        for (int i = 0; i < 20; i++) {
            HobbyCircleNormalItemInfo itemInfo = new HobbyCircleNormalItemInfo();
            itemInfo.setHeaderPicPath("http://www.baidu.com/link?url=OFNrpG4pFKfRX5Ig7Lq4wGzdtiBMds3Myi8Z71Vugv6PsuCOJ1ezgVhCkNEI6abVs3ZnNPHNtAyqrre6TwYifER-ayMXfrrZmkzv53vPCZR4ufqGhX-3drVgHrOKE2Dhapf1hB9VORb8vBRN7jbV00GFyGiqC32esCQoLG-joreFkYCaObgST3xgJO_J251D-pCpfL9suB123_SFNkHn1O_UJbr2rbm5ss-VaoVU8QnZUQbY1Kde_qjwibgSn2MXwxqa-i3a-W2A10d1GOL9rolpcISV0DPPseKOemwY7bKuyW7WtqkbHmSDjR7sXMtlJ5mqtH1CflfADE-cfB6LIWDpevVy4J-DEvwyBYIeNb_1j375Lc8md0L-CqwZArWeTN1EuqBGUvGEuGXqd_jATe297ttQNGA_IzoT8eiQKV3JzjZJ7lUw8UDwQTsz2g8x506FvJg_oSICHuKGo30V9fxqLb-fuAWmWR_32KnBGKCbUSh7X3ynsVQdZ3bTEQBtpy5qLG0-hn2aef7Z51tlaL93GP5bLDKbWSJPeQ--g5PBtYhUTF_Kv9QvBGJENvWsUuJYE16knxqiEztkI8TmkBexejVxfPolxnUMYoz_VS6f1dT8UxOnDgvvYhSSZ4mrpIkMupsx67wRxWgpdecVlK&timg=https%3A%2F%2Fss0.bdstatic.com%2F94oJfD_bAAcT8t7mm9GUKT-xh_%2Ftimg%3Fimage%26quality%3D100%26size%3Db4000_4000%26sec%3D1526631432%26di%3D813d38541de993112f747f5477adcec4%26src%3Dhttp%3A%2F%2Fpic5.photophoto.cn%2F20071221%2F0042040377755194_b.jpg&click_t=1526631662198&s_info=1903_923&wd=&eqid=c7f18e4a00010542000000045afe8c08");
            itemInfo.setName("张小明");
            itemInfo.setTime("5分钟前");
            itemInfo.setDescribe("曾经有一份爱情摆在我的面前，我没有好好珍惜，要是老天再给我一个机会的话，我一定会抱着她");
            itemInfo.setStartNumber(100);
            itemInfo.setDiscussNumber(28);

            // Each item gets its own new list of 4 pictures that all point at one path, so
            // changing one item's list does not affect another item.
            ArrayList<HobbyPicInfo> hobbyPicInfoList = new ArrayList<>();
            for (int j = 0; j < 4; j++) {
                HobbyPicInfo hobbyPicInfo = new HobbyPicInfo();
                hobbyPicInfo.setPhotoPath("https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=1517591864,1379074907&fm=27&gp=0.jpg");

                hobbyPicInfoList.add(hobbyPicInfo);
            }

            itemInfo.setPhotoList(hobbyPicInfoList);
            itemInfoList.add(itemInfo);
        }

        ResponseListInfo<HobbyCircleNormalItemInfo> dataSource = new ResponseListInfo<>();
        // The response is marked overed and carries all 20 items at once, so the view gets the
        // whole set in a single loadSuccess call.
        dataSource.setOvered(true);
        dataSource.setItemList(itemInfoList);

        // Called synchronously, so the view is updated before loadData returns.
        view.loadSuccess(dataSource);
    }

    @Override
    public void loadSerachData() {

    }
}
