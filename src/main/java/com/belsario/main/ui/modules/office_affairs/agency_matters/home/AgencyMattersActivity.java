/*
 * Lists office matters by tab. handleBundle reads the app-center entry for the title and the tab
 * to open, initViews adds the tabs unselected, and initListener selects the requested tab, which
 * triggers the first load. Each tab change cancels the previous request, empties the list and
 * fetches that tab's matters.
 */
package com.belsario.main.ui.modules.office_affairs.agency_matters.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belsario.main.R;
import com.belsario.main.entity.AgencyMatterInfo;
import com.belsario.main.entity.AppCenterItemInfo;
import com.belsario.main.listener.CallBackListener;
import com.belsario.main.service.OfficeAffairsApi;
import com.belsario.main.ui.base.BaseActivity;

import java.util.List;

/**
 * 待办事宜: 待办、已办、我的申请三个分页, 打开参数 currentItem 指定的分页
 */
public class AgencyMattersActivity extends BaseActivity {

    public AppCenterItemInfo info;
    public int currentItem;
    public TextView mTvTitle;
    public TabLayout mTabLayout;
    public ListView mListView;
    public ArrayAdapter<String> mAdapter;
    public OfficeAffairsApi officeAffairsApi;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_agency_matters;
    }

    @Override
    public void handleBundle(@NonNull Bundle bundle) {
        // May be missing; initViews then keeps the title from the layout.
        info = bundle.getParcelable("info");
        // Defaults to 0, the first tab, when the key is absent.
        currentItem = bundle.getInt("currentItem");
    }

    @Override
    public void initVariables() {
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mTvTitle = (TextView) findViewById(R.id.tv_agency_title);
        mTabLayout = (TabLayout) findViewById(R.id.tl_agency_matters);
        mListView = (ListView) findViewById(R.id.lv_agency_matters);
        // Shown whenever the adapter has no rows, including while a load is running and after a
        // failure.
        mListView.setEmptyView(findViewById(R.id.tv_agency_empty));
        mListView.setAdapter(mAdapter);
        if (info != null) {
            mTvTitle.setText(info.getName());
        }
        for (String tab : getResources().getStringArray(R.array.agency_matters_tabs)) {
            // Tabs are added without selection, so none is selected before the listener exists.
            mTabLayout.addTab(mTabLayout.newTab().setText(tab), false);
        }
    }

    @Override
    public void setUpInject() {
        // The API is built from the shared Retrofit instance, not injected.
        officeAffairsApi = getAppComponent().getRetrofit().create(OfficeAffairsApi.class);
    }

    @Override
    public void initListener() {
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                loadMatters(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Since no tab is selected yet, this fires onTabSelected and so the first load.
        // currentItem must be a valid index, because getTabAt returns null otherwise.
        mTabLayout.getTabAt(currentItem).select();
    }

    public void loadMatters(int type) {
        // Drops the previous tab's request so its late result cannot mix into this tab's rows.
        compositeDisposable.clear();
        mAdapter.clear();
        // The tab position is the type value sent: 0 for the first tab, 1 for the second, and so
        // on.
        getAppComponent().getHttpHelper().request(officeAffairsApi.getAgencyMatters(type), compositeDisposable, null, new CallBackListener<List<AgencyMatterInfo>>() {
            @Override
            public void onSuccess(List<AgencyMatterInfo> data) {
                for (AgencyMatterInfo matter : data) {
                    // Each row is the title, two spaces, then the time, for example "Report
                    // 09:30".
                    mAdapter.add(matter.getTitle() + "  " + matter.getTime());
                }
            }

            @Override
            public void onError(String errMsg) {
                showToastMsgShort(errMsg);
            }
        });
    }
}
