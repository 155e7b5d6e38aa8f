/*
 * Fragment that shows one canteen order. It reads the eatery and order id from its arguments, asks
 * the presenter to load the order, and fills its text fields and food list when the presenter
 * calls back with getDetailSucess. newsInstance creates it with the required arguments; the load
 * in initViews depends on orderid having been read in initVariables. Two buttons either open the
 * eatery page again or open the phone dialer with the eatery's number.
 */
package com.belsario.main.ui.modules.personal_affairs.school_eatery.orderform.orderdetail;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belsario.main.R;
import com.belsario.main.common.utils.CaculationUtils;
import com.belsario.main.entity.EateryInfo;
import com.belsario.main.entity.FoodInfo;
import com.belsario.main.entity.OrderDetailInfo;
import com.belsario.main.ui.base.BaseFragment;
import com.belsario.main.ui.modules.personal_affairs.school_eatery.mine.eaterydetail.EateryDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailFragment extends BaseFragment<OrderDetailPresenter> implements OrderDetailContract.View {
    public TextView tv_fullcount;
    public RecyclerView recyclerView;
    public TextView tv_sumfee;
    public TextView tv_state;
    public TextView tv_onemore;
    public TextView tv_contact;
    public TextView tv_boxfee;
    public TextView tv_realfee;
    public TextView tv_time_send;
    public TextView tv_address;
    public TextView tv_remark;
    public TextView tv_people;
    public TextView tv_number;
    public TextView tv_time_create;

    public EateryInfo info;
    public String orderid;

    /**
     * The keys put here must match the ones read in initVariables. Arguments kept in a Bundle
     * survive the fragment being recreated.
     */
    public static OrderDetailFragment newsInstance(EateryInfo info, String orderid) {
        OrderDetailFragment orderDetailFragment = new OrderDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("eateryInfo", info);
        args.putString("orderid", orderid);
        orderDetailFragment.setArguments(args);
        return orderDetailFragment;
    }

    @Override
    public void handleBundle(Bundle arguments) {

    }

    @Override
    public void initVariables() {
        Bundle arguments = getArguments();
        // getArguments() returns null when the fragment was not given arguments, for example when
        // it is created without newsInstance, and this line would then throw.
        info = arguments.getParcelable("eateryInfo");
        orderid = arguments.getString("orderid");
    }

    @Override
    public void initViews(View mRootView) {

        tv_boxfee = (TextView) mRootView.findViewById(R.id.orderdetail_bottom_boxfee);
        tv_fullcount = (TextView) mRootView.findViewById(R.id.orderdetail_bottom_fullcount);
        tv_sumfee = (TextView) mRootView.findViewById(R.id.orderdetail_bottom_sumfee);
        tv_realfee = (TextView) mRootView.findViewById(R.id.orderdetail_bottom_realfee);
        tv_state = (TextView) mRootView.findViewById(R.id.tv_order_state);
        tv_onemore = (TextView) mRootView.findViewById(R.id.tv_order_onemore);
        tv_contact = (TextView) mRootView.findViewById(R.id.orderdetail_bottom_contact);
        tv_time_send = (TextView) mRootView.findViewById(R.id.orderdetail_bottom_time);
        tv_address = (TextView) mRootView.findViewById(R.id.orderdetail_bottom_address);
        tv_remark = (TextView) mRootView.findViewById(R.id.orderdetail_bottom_other);
        tv_people = (TextView) mRootView.findViewById(R.id.orderdetail_bottom_people);
        tv_number = (TextView) mRootView.findViewById(R.id.orderdetail_bottom_number);
        tv_time_create = (TextView) mRootView.findViewById(R.id.orderdetail_bottom_times);

        recyclerView = (RecyclerView) mRootView.findViewById(R.id.rv_order_list);
        // Nested scrolling is turned off so the list does not scroll on its own inside the page,
        // and making it unfocusable keeps it from taking focus.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setFocusable(false);
        // Without an order id, no request is made and the fields keep their layout defaults.
        if (orderid != null) {
            presenter.loaddata(orderid);
        }

    }


    @Override
    public int getLayoutResID() {
        return R.layout.fragment_orderdetail;
    }

    @Override
    public void initListener() {
        tv_onemore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), EateryDetailActivity.class);
                // The eatery goes under the key "eatery", which the detail screen has to read with
                // the same key.
                intent.putExtra("eatery", info);
                startActivity(intent);
            }
        });

        tv_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no number set, tapping contact does nothing.
                if (info.getTelephone() != null) {
                    call(info.getTelephone());
                }

            }
        });


    }

    private void call(String phoneNum) {
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call,
        // so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

    }

    // Builds a list of placeholder food items; not used by the screen
    private void getData() {

        List<FoodInfo> foodInfoList = new ArrayList<>();
        for (int i = 0; i < 88; i++) {
            FoodInfo foodInfo = new FoodInfo();
            foodInfo.setCount(i);
            int price = i * 2;
            foodInfo.setPrice("" + price);
            foodInfo.setFoodName("我是食物" + i + "号");

            foodInfoList.add(foodInfo);
        }
    }

    @Override
    public void getDetailSucess(OrderDetailInfo orderDetailInfo) {

        // The box fee comes from the eatery passed in, while the totals come from the loaded
        // order; both the total and the paid field show the same summation.
        tv_boxfee.setText(info.getLunchBox());
        tv_sumfee.setText(String.format("总计%s", orderDetailInfo.getSummation()));
        tv_realfee.setText(String.format("实付%s", orderDetailInfo.getSummation()));
        tv_time_send.setText(String.format("期望时间：%s", orderDetailInfo.getDeliverytimeStr()));
        // The address joins the name, a space, the phone followed by a newline and padding, then
        // the school and the specific address. A null address object would throw here.
        tv_address.setText(String.format("配送地址：%s%s%s%s%s", orderDetailInfo.getAddress().getName(), " ", orderDetailInfo.getAddress().getMobilePhone() + "\n                     ", orderDetailInfo.getAddress().getSchoolName(),
                orderDetailInfo.getAddress().getSpecificAddress()));
        tv_remark.setText(String.format("备注：%s", orderDetailInfo.getDescription()));
        tv_people.setText(String.format("几人用餐：%s", orderDetailInfo.getPersonnum()));
        tv_number.setText(String.format("订单编号：%s", orderDetailInfo.getOrderId()));
        tv_time_create.setText(String.format("订单时间：%s", orderDetailInfo.getCreatetimeStr()));

        // The full-count text is computed from the food list, the summation and the box fee
        // together.
        tv_fullcount.setText(CaculationUtils.caculationSumPrice(orderDetailInfo.getFoodlist(), orderDetailInfo.getSummation(), info.getLunchBox()));
        String flag = orderDetailInfo.getFlag();
        // Flag "0" shows the order as not yet accepted by the merchant, "1" as accepted, and any
        // other value as refused. A null flag throws.
        if (flag.equals("0")) {
            tv_state.setText("商家未接单");
        } else if (flag.equals("1")) {
            tv_state.setText("商家已接单");
        } else {
            tv_state.setText("商家拒单");
        }
        // A new adapter is set on each successful load and replaces the previous list.
        recyclerView.setAdapter(new OrderDetailAdapter(getContext(), orderDetailInfo, info));
    }

    /**
     * Errors are ignored, so a failed load leaves the fields at their defaults.
     */
    @Override
    public void getDetailErr(String error) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
