/*
 * Screen that loads every vote record for the voteId in its bundle and lists them as plain text
 * rows. The request in initListener reads voteId and its result fills mAdapter, so handleBundle
 * and initVariables must have set both before it runs. Subclasses change only getTitleRes and
 * showRecords, and keep the layout, back button and loading.
 */
package com.belsario.main.ui.modules.personal_affairs.vote_interaction.votedetail.voteperson;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belsario.main.R;
import com.belsario.main.listener.CallBackListener;
import com.belsario.main.service.PersonalAffairsApi;
import com.belsario.main.ui.base.BaseActivity;
import com.belsario.main.ui.modules.personal_affairs.vote_interaction.bean.VoteRecordEntity;

import java.util.List;

/**
 * 投票详情: 每位投票人与所选的选项; 参数 voteId
 */
public class VotePersonDetailActivity extends BaseActivity {

    /**
     * Null if the bundle lacks "voteId". It is passed to getVoteRecords as is.
     */
    public String voteId;
    public ArrayAdapter<String> mAdapter;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_vote_records;
    }

    @Override
    public void handleBundle(@NonNull Bundle bundle) {
        voteId = bundle.getString("voteId");
    }

    @Override
    public void initVariables() {
        // Starts empty. Rows are only ever appended, by showRecords.
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_vote_records_title)).setText(getTitleRes());
        ((ListView) findViewById(R.id.lv_vote_records)).setAdapter(mAdapter);
        findViewById(R.id.iv_vote_records_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Subclasses override this to change the header text.
     */
    public int getTitleRes() {
        return R.string.vote_person_detail;
    }

    @Override
    public void setUpInject() {
    }

    @Override
    public void initListener() {
        // The API is built here from the app component because setUpInject does nothing. No view
        // is passed to the request helper, and errors appear as a short toast.
        PersonalAffairsApi api = getAppComponent().getRetrofit().create(PersonalAffairsApi.class);
        getAppComponent().getHttpHelper().request(api.getVoteRecords(voteId), compositeDisposable, null,
                new CallBackListener<List<VoteRecordEntity>>() {
                    @Override
                    public void onSuccess(List<VoteRecordEntity> data) {
                        showRecords(data);
                    }

                    @Override
                    public void onError(String errMsg) {
                        showToastMsgShort(errMsg);
                    }
                });
    }

    /**
     * 每条记录一行: 投票人、选项, 评分投票带分值
     */
    public void showRecords(List<VoteRecordEntity> records) {
        // Example: user Wang, option A and score 5 give "Wang: A 5分". A null or empty score adds
        // nothing.
        for (VoteRecordEntity record : records) {
            mAdapter.add(record.getUserName() + ": " + record.getDescription()
                    + (TextUtils.isEmpty(record.getScore()) ? "" : " " + record.getScore() + "分"));
        }
    }
}
