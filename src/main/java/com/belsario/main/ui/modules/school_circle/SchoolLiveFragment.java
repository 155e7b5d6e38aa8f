/*
 * Shows the school live list under a search box, on top of BaseListFragment, which handles the
 * list and adapter plumbing. getAdapter builds a SchoolLiveAdapter over the lists field. loadData
 * asks the presenter for a page of ten items starting at start_page, and results come back through
 * the BaseListView methods the presenter calls. initViews restyles the search box, and
 * immersionInit sets a white status bar.
 */
package com.belsario.main.ui.modules.school_circle;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SearchView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.belsario.main.R;
import com.belsario.main.common.utils.PhoneUtils;
import com.belsario.main.ui.base.BaseListFragment;
import com.belsario.main.ui.modules.office_affairs.sport_evaluation.bean.SportEvaluationListBean;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class SchoolLiveFragment extends BaseListFragment<SchoolLivePresenter, SportEvaluationListBean>
        implements SchoolLiveContract.View {

    public SearchView mSearchView;
    public RelativeLayout rl_search_out;
    public ArrayList<SportEvaluationListBean> lists = new ArrayList<>();
    public SchoolLiveAdapter adapter;

    public static SchoolLiveFragment newInstance() {

        return new SchoolLiveFragment();
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void handleBundle(Bundle bundle) {

    }

    @Override
    public RecyclerArrayAdapter<SportEvaluationListBean> getAdapter() {
        // A new adapter is built on each call and stored in the adapter field, always over the
        // same lists instance.
        adapter = new SchoolLiveAdapter(context,lists);
        return adapter;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_school_live;
    }

    @Override
    public void getDataSuccess() {

    }

    @Override
    public void immersionInit() {
        super.immersionInit();
        if (immersionBar == null) {
            return;
        }
        // Phones whose model name starts with OPPO call setLightStatusBarIcon(true) after init.
        // Other phones ask immersionBar for a dark status bar font before init. In both cases the
        // bar is white and fits system windows.
        if (PhoneUtils.getPhoneModel().startsWith("OPPO")) {
            immersionBar.statusBarColor(R.color.colorPrimaryWhite)
                    .fitsSystemWindows(true)
                    .init();
            setLightStatusBarIcon(true);
        } else {
            immersionBar.statusBarDarkFont(true);
            immersionBar.statusBarColor(R.color.colorPrimaryWhite)
                    .fitsSystemWindows(true)
                    .init();
        }
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);

        rl_search_out = (RelativeLayout)view.findViewById(R.id.rl_school_search_parent);
        mSearchView = (SearchView)view.findViewById(R.id.sv_school_live_search);
        if (mSearchView != null) {
            // The search plate is a private field, so it is read by reflection to set its
            // background. If the field is missing, is null or is not a View, the exception is
            // printed and the default look stays.
            try {        //--拿到字节码
                Class<?> argClass = mSearchView.getClass();
                //--指定某个私有属性,//mSearchPlate是搜索框父布局的名字
                Field ownField = argClass.getDeclaredField("mSearchPlate");
                //--暴力反射,只有暴力反射才能拿到私有属性
                ownField.setAccessible(true);
                View mView = (View) ownField.get(mSearchView);
                //--设置背景
                mView.setBackgroundResource(R.drawable.school_live_search_bg);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Keeps the search field expanded instead of collapsing it to an icon.
            mSearchView.setIconifiedByDefault(false);
        }
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void loadData() {
        // The page length is fixed at ten. The presenter field is set when SchoolLivePresenter's
        // constructor calls setPresenter, so this call needs the activity's injection to have run
        // first.
        presenter.loadData(String.valueOf(start_page),String.valueOf(10));
    }
}
