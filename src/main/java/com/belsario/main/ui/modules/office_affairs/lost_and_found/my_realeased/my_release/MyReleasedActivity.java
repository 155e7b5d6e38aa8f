/*
 * Lists the logged-in user's lost-and-found posts and opens MyReleasedDetailActivity for a tapped
 * row. onResume fetches the list every time the screen comes back, keeps the items in mList and
 * shows one text line per item in mAdapter. Item clicks map the list position back to mList, so
 * both must stay in the same order.
 */
package com.belsario.main.ui.modules.office_affairs.lost_and_found.my_realeased.my_release;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.belsario.main.R;
import com.belsario.main.common.config.Config;
import com.belsario.main.entity.LostAndFoundItemInfo;
import com.belsario.main.entity.ResponseListInfo;
import com.belsario.main.listener.CallBackListener;
import com.belsario.main.service.OfficeAffairsApi;
import com.belsario.main.ui.base.BaseActivity;
import com.belsario.main.ui.modules.office_affairs.lost_and_found.my_realeased.my_released_detail.MyReleasedDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的发布: 登录用户发布的失物招领信息, 点击打开详情
 */
public class MyReleasedActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    public ListView mListView;
    /**
     * Holds display strings only. The items themselves live in mList at the same positions.
     */
    public ArrayAdapter<String> mAdapter;
    /**
     * Empty until the first response arrives, so no row can be clicked before data exists.
     */
    public List<LostAndFoundItemInfo> mList = new ArrayList<>();

    @Override
    public int getLayoutResID() {
        return R.layout.activity_my_released;
    }

    @Override
    public void handleBundle(@NonNull Bundle bundle) {
    }

    @Override
    public void initVariables() {
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mListView = (ListView) findViewById(R.id.lv_my_released);
        mListView.setAdapter(mAdapter);
        findViewById(R.id.iv_my_released_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void setUpInject() {
    }

    @Override
    public void initListener() {
        mListView.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears whatever earlier resumes added to the inherited compositeDisposable before the
        // new request is handed it.
        compositeDisposable.clear();
        // A new API object is made on every resume, because nothing here is injected.
        OfficeAffairsApi api = getAppComponent().getRetrofit().create(OfficeAffairsApi.class);
        // Fetches page 1 with size 100, so items past the first 100 are not shown. The view
        // argument is null, so request gets no view to work with.
        getAppComponent().getHttpHelper().request(api.getMyLossObjectList(1, 100), compositeDisposable, null,
                new CallBackListener<ResponseListInfo<LostAndFoundItemInfo>>() {
                    @Override
                    public void onSuccess(ResponseListInfo<LostAndFoundItemInfo> data) {
                        // Replacing mList and rebuilding the adapter together keeps position i in
                        // both pointing at the same item.
                        mList = data.getItemList();
                        mAdapter.clear();
                        for (LostAndFoundItemInfo info : mList) {
                            // isover "1" appends the found text, and anything else, null included,
                            // appends lost_not_found. Example: title "Keys" with isover "1" shows
                            // "Keys" and two spaces, followed by the found text.
                            mAdapter.add(info.getTitle() + "  " + getString("1".equals(info.getIsover()) ? R.string.found : R.string.lost_not_found));
                        }
                    }

                    @Override
                    public void onError(String errMsg) {
                        showToastMsgShort(errMsg);
                    }
                });
    }

    /**
     * position indexes mList directly. This works because the adapter was filled from mList in the
     * same order.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LostAndFoundItemInfo info = mList.get(position);
        // Besides the keys the detail fragments read, this intent also sends lossuser, id and
        // isover.
        Intent intent = new Intent(this, MyReleasedDetailActivity.class);
        intent.putExtra("title", info.getTitle());
        intent.putExtra(Config.WEB.NAME, info.getName());
        intent.putExtra(Config.WEB.TIME, info.getTimecreatestr());
        intent.putExtra(Config.WEB.CONTENT, info.getContent());
        intent.putExtra("type", info.getFlag());
        intent.putExtra(Config.WEB.PLACE, info.getPlace());
        intent.putExtra(Config.WEB.USER_NAME, info.getUsername());
        intent.putExtra("lossuser", info.getLossuser());
        intent.putExtra("id", info.getId());
        intent.putExtra("isover", info.getIsover());
        intent.putExtra(Config.WEB.QQ_NUMBER, info.getQq());
        intent.putExtra(Config.WEB.PHONE_NUMBER, info.getTelephone());
        intent.putExtra("picturesinfo", info.getPictures());
        openActivity(intent);
    }
}
