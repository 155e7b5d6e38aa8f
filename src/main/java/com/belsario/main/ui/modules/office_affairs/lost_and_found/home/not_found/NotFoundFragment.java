/*
 * Shows lost-and-found posts in a paged list, with a search box that switches the list between a
 * plain listing and a keyword search. The keyword field is the state they share: submitting a
 * query stores it and reloads, and clearing the box nulls it and reloads. loadData asks the
 * presenter for either kind of page based on that field. getDataSuccess hands each result to the
 * base list logic. A tapped item has its fields copied into a Bundle and opens the detail screen.
 */
package com.belsario.main.ui.modules.office_affairs.lost_and_found.home.not_found;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.belsario.main.R;
import com.belsario.main.common.config.Config;
import com.belsario.main.common.utils.DbHelper;
import com.belsario.main.common.utils.PhoneUtils;
import com.belsario.main.entity.LossObjectPictureEntity;
import com.belsario.main.entity.LostAndFoundItemInfo;
import com.belsario.main.entity.ResponseListInfo;
import com.belsario.main.ui.base.BaseListFragment;
import com.belsario.main.ui.modules.office_affairs.lost_and_found.home.not_found_detail.NotFoundDetailActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * des:招领fragment
 */
public class NotFoundFragment extends BaseListFragment<NotFoundPresenter, LostAndFoundItemInfo> implements NotFoundContract.View,SearchView.OnQueryTextListener {

    /**
     * Assigned only in getAdapter; onItemClick, getDataSuccess and onQueryTextChange read it, so
     * they depend on getAdapter having run first.
     */
    public NotFoundAdapter adapter;

    public static NotFoundFragment newInstance() {
        NotFoundFragment fragment = new NotFoundFragment();
        return fragment;
    }

    @Override
    public void initVariables() {
    }

    @Override
    public RecyclerArrayAdapter<LostAndFoundItemInfo> getAdapter() {
        // The adapter is built with the current user's id from the base class, so each call
        // creates a new adapter and replaces the field.
        adapter = new NotFoundAdapter(this.context,getUserId());
        return adapter;
    }

    /**
     * 绑定布局
     */
    @Override
    public int getLayoutResID() {
        return R.layout.frgament_not_found;
    }

    /**
     * 带参数绑定
     *
     * @param bundle extras
     */
    @Override
    public void handleBundle(Bundle bundle) {
    }

    @Override
    public void initViews(View v) {
        super.initViews(v);
        // super.initViews runs first so the base list views are bound; the parent layout found
        // here is the one onResume gives focus to.
        rl_search_view_parent = (RelativeLayout)v.findViewById(R.id.rl_search_view_parent);
        mSearchView = (SearchView) v.findViewById(R.id.searchView);
        // Keeps the search field expanded as a text box instead of collapsing it to an icon.
        mSearchView.setIconifiedByDefault(false);
    }

    @Override
    public void initListener() {
        super.initListener();
        mSearchView.setOnQueryTextListener(this);
    }

    @Override
    public void loadData() {
        // Page size 10 and the third argument 0 match loadSearchData, so a plain reload and a
        // search page the same way; paging on and reloading keep the search keyword.
        if (TextUtils.isEmpty(keyword)) {
            presenter.loadData(start_page, 10,0,DbHelper.getAppToken(context));
        } else {
            presenter.loadSearchData(start_page,10,keyword,0,null,DbHelper.getAppToken(context));
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // An empty submit only shows a toast and returns false, so the keyword and the shown list
        // stay as they were and SearchView keeps its default handling.
        if (TextUtils.isEmpty(query)){
            showToastMsgShort(getResources().getString(R.string.please_input_search_content));
            return false;
        }
        // The keyword is stored before the reload so that the following loadData takes the search
        // branch.
        keyword = query;
        reloadData();
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Only clearing the box acts here; typing does not search until submit. A null keyword
        // sends loadData back to the plain listing.
        if (newText == null || newText.length() == 0) {
            keyword = null;
            reloadData();
            adapter.notifyDataSetChanged();
        }
        return false;
    }



    @Override
    public void onItemClick(int position) {
        // A position past the end of the list, or a null item there, makes the tap do nothing.
        List<LostAndFoundItemInfo> list = adapter.getAllData();
        if (list != null && list.size() > position && list.get(position) != null) {
            List<LossObjectPictureEntity> picturesinfo = list.get(position).getPictures();
            String title = list.get(position).getTitle();
            String time = list.get(position).getTimecreatestr();
            String place = list.get(position).getPlace();
            String userName = list.get(position).getUsername();
            String type = list.get(position).getFlag();
            String name = list.get(position).getName();
            String content = list.get(position).getContent();
            String phoneNumber = list.get(position).getTelephone();
            String qq = list.get(position).getQq();
            Intent intent = new Intent(this.context, NotFoundDetailActivity.class);
            Bundle bundle = new Bundle();
            // "title" and "type" are literal keys and the rest come from Config.WEB; the detail
            // screen reads the same names back.
            bundle.putString("title", title);
            bundle.putString(Config.WEB.USER_NAME, userName);
            bundle.putString(Config.WEB.PLACE, place);
            bundle.putString(Config.WEB.PHONE_NUMBER, phoneNumber);
            bundle.putString(Config.WEB.QQ_NUMBER, qq);
            bundle.putString(Config.WEB.TIME, time);
            bundle.putString(Config.WEB.NAME, name);
            bundle.putString(Config.WEB.CONTENT, content);
            bundle.putString("type", type);
            // The picture list travels as a Serializable extra, so the list object returned by
            // getPictures has to be serializable itself for this cast to succeed.
            bundle.putSerializable("picturesinfo", (Serializable) picturesinfo);
            intent.putExtras(bundle);
            openActivity(intent);
        }
    }

    @Override
    public void getDataSuccess(ResponseListInfo<LostAndFoundItemInfo> data) {
        // A first page replaces what was shown; a later page is appended by loadSuccess.
        if (start_page <= 1) {
            adapter.clear();
        }
        loadSuccess(data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The base reloads on every return, for example from the detail screen. Focus then goes
        // to the parent so the SearchView does not take it and open the keyboard.
        rl_search_view_parent.setFocusable(true);
        rl_search_view_parent.setFocusableInTouchMode(true);
        rl_search_view_parent.requestFocus();
    }

    /**
     * 是否启用
     *
     * @return
     */
    @Override
    public boolean immersionEnabled() {
        return true;//启用
    }

    @Override
    public void immersionInit() {
        super.immersionInit();
        // With no immersion bar after the base setup, the status bar is left unstyled.
        if (immersionBar == null){
            return;
        }
        // Both branches give a white status bar that fits system windows; phones whose model
        // string has this prefix get light icons through setLightStatusBarIcon, all others get
        // dark font through the bar itself.
        if (PhoneUtils.getPhoneModel().startsWith("OPPO")) {
            immersionBar.statusBarColor(R.color.colorPrimaryWhite).fitsSystemWindows(true).init();
            setLightStatusBarIcon(true);
        } else {
            immersionBar.statusBarDarkFont(true);
            immersionBar.statusBarColor(R.color.colorPrimaryWhite).fitsSystemWindows(true).init();

        }
    }

    public SearchView mSearchView;
    /**
     * Null or empty means the plain listing; any other value is sent as the search keyword.
     */
    public String keyword;
    public ArrayList<LossObjectPictureEntity> pictureEntity;
    /**
     * Parent of the search view; onResume makes it focusable and focuses it.
     */
    public RelativeLayout rl_search_view_parent;
}
