/*
 * Hosts OrderDetailFragment for one order and injects an OrderDetailPresenter through
 * OrderDetailComponent. handleBundle reads eateryInfo and orderid, and initViews finds or creates
 * the fragment. setUpInject then hands that fragment to OrderDetailModule, so fragment must
 * already be set when injection runs.
 */
package com.belsario.main.ui.modules.personal_affairs.school_eatery.orderform.orderdetail;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.belsario.main.R;
import com.belsario.main.common.utils.ActivityUtils;
import com.belsario.main.entity.EateryInfo;
import com.belsario.main.ui.base.BaseActivity;

import javax.inject.Inject;

/**
 * 订单详情: 承载 OrderDetailFragment; 参数 eateryInfo, orderid
 */
public class OrderDetailActivity extends BaseActivity {

    @Inject
    public OrderDetailPresenter presenter;
    public OrderDetailFragment fragment;
    public EateryInfo eateryInfo;
    public String orderid;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_common_content;
    }

    @Override
    public void handleBundle(@NonNull Bundle bundle) {
        eateryInfo = bundle.getParcelable("eateryInfo");
        orderid = bundle.getString("orderid");
    }

    @Override
    public void initVariables() {
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // After recreation the fragment manager restores the earlier fragment, which is reused
        // instead of adding a second one; only a newly created fragment receives eateryInfo and
        // orderid.
        fragment = (OrderDetailFragment) getSupportFragmentManager().findFragmentById(R.id.common_content);
        if (fragment == null) {
            fragment = OrderDetailFragment.newsInstance(eateryInfo, orderid);
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.common_content);
        }
    }

    @Override
    public void setUpInject() {
        // Retrofit and HttpManager come from the app component, and inject fills presenter.
        DaggerOrderDetailComponent.builder()
                .appComponent(getAppComponent())
                .orderDetailModule(new OrderDetailModule(fragment))
                .build()
                .inject(this);
    }

    @Override
    public void initListener() {
    }
}
