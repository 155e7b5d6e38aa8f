/*
 * Shows one canteen's name and a list of its dishes fetched from the server. handleBundle must
 * supply eatery before initViews, which reads its name and would fail on a null bundle value.
 * initListener then requests getFoodList with the canteen id. The adapter is created empty in
 * initVariables and filled only when the response arrives, with one text row per dish.
 */
package com.belsario.main.ui.modules.personal_affairs.school_eatery.mine.eaterydetail;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belsario.main.R;
import com.belsario.main.entity.EateryInfo;
import com.belsario.main.entity.FoodInfo;
import com.belsario.main.listener.CallBackListener;
import com.belsario.main.service.PersonalAffairsApi;
import com.belsario.main.ui.base.BaseActivity;

import java.util.List;

/**
 * 餐厅: 名称与服务端的菜品; 参数 eatery(EateryInfo)
 */
public class EateryDetailActivity extends BaseActivity {

    public EateryInfo eatery;
    public ArrayAdapter<String> mAdapter;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_eatery_detail;
    }

    @Override
    public void handleBundle(@NonNull Bundle bundle) {
        eatery = bundle.getParcelable("eatery");
    }

    @Override
    public void initVariables() {
        // Uses the platform's single-text row layout, so each item is a plain string.
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_eatery_name)).setText(eatery.getCanteenName());
        ((ListView) findViewById(R.id.lv_eatery_foods)).setAdapter(mAdapter);
        findViewById(R.id.iv_eatery_back).setOnClickListener(new View.OnClickListener() {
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
        // The API is created here from the app component's Retrofit, because setUpInject injects
        // nothing.
        PersonalAffairsApi api = getAppComponent().getRetrofit().create(PersonalAffairsApi.class);
        getAppComponent().getHttpHelper().request(api.getFoodList(eatery.getCanteenId()), compositeDisposable, null,
                new CallBackListener<List<FoodInfo>>() {
                    @Override
                    public void onSuccess(List<FoodInfo> data) {
                        for (FoodInfo food : data) {
                            // Example: food "Rice" with price 2.5 gives "Rice  ￥2.5", with the
                            // price appended exactly as returned. ArrayAdapter.add refreshes the
                            // list by default.
                            mAdapter.add(food.getFoodName() + "  ￥" + food.getPrice());
                        }
                    }

                    @Override
                    public void onError(String errMsg) {
                        // On error the list stays empty and only a toast is shown.
                        showToastMsgShort(errMsg);
                    }
                });
    }
}
