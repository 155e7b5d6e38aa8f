/*
 * Shows a paged list of lost-and-found items with a search box above it. loadData asks the
 * presenter for either the plain list or a keyword search, using the current start_page and a page
 * size of 10. getDataSuccess empties the adapter for the first page and then hands the response to
 * loadSuccess. Submitting a non-empty query stores it in keyword and reloads. Clearing the box
 * sets keyword back to null and reloads the unfiltered list. Tapping a row copies that item's
 * fields into a Bundle and opens FoundedDetailActivity. getDataSuccess, onItemClick and
 * onQueryTextChange all use the adapter field that getAdapter assigns.
 */
package com.belsario.main.ui.modules.office_affairs.lost_and_found.home.founded;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.util.Log;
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
import com.belsario.main.ui.modules.office_affairs.lost_and_found.home.found_detail.FoundedDetailActivity;

import java.io.Serializable;
import java.util.List;

public class LostedAndFoundedFragment extends BaseListFragment<LostedAndFoundedPresenter,LostAndFoundItemInfo>
        implements LostedAndFoundedContract.View, SearchView.OnQueryTextListener {

    /**
     * Made non-iconified in initViews so the text field shows at once; initListener registers this
     * fragment as its query listener, which relies on initViews having assigned it first.
     */
    public SearchView mSearchView;
    public RelativeLayout rl_founded_searchview_parent;
    public LostedAndFounedAdapter adapter;
    /**
     * Null or empty selects the plain list request in loadData. onQueryTextSubmit sets it only to
     * non-empty text, and onQueryTextChange clears it when the box is emptied.
     */
    public String keyword;
    /**
     * Snapshot of the adapter's items, refreshed on every item click before the tapped position is
     * read.
     */
    public List<LostAndFoundItemInfo> mList;

    public static LostedAndFoundedFragment newInstance() {
        LostedAndFoundedFragment fragment = new LostedAndFoundedFragment();
        return fragment;
    }

    @Override
    public boolean immersionEnabled() {
        return true;
    }

    @Override
    public void immersionInit() {
        super.immersionInit();
        // With no bar the status bar is left untouched, and neither branch below runs.
        if (null == immersionBar) return;
        String phone_model = PhoneUtils.getPhoneModel();
        // Both branches give a white status bar that fits system windows; models whose name starts
        // with "OPPO" get light icons through setLightStatusBarIcon, and all others get dark font
        // through statusBarDarkFont.
        if(phone_model.startsWith("OPPO")){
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
    public RecyclerArrayAdapter<LostAndFoundItemInfo> getAdapter() {
        // Each call builds a new adapter for the current user id and replaces the field, so later
        // reads use the newest adapter.
        adapter = new LostedAndFounedAdapter(context,getUserId());
        return adapter;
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
    public void loadData() {
        // Keep the page size and third argument the same as the search request, which paging on
        // and reloading repeat while a keyword is set.
        if (TextUtils.isEmpty(keyword)) {
            presenter.loadData(start_page,10,1,DbHelper.getAppToken(context));
        } else {
            presenter.loadSearchData(start_page,10,keyword,1,null,DbHelper.getAppToken(context));
        }
    }

    @Override
    public void onItemClick(int position) {
        Log.i("ZZZ","被点击了");
        mList = adapter.getAllData();
        if(mList != null){
            // Skips positions past the current data, e.g. a tap reported for position 3 while only
            // 3 items (0 to 2) remain.
            if(mList.size() > position){
                if(mList.get(position) != null){
                    List<LossObjectPictureEntity> pictures = mList.get(position).getPictures();
                    String title = mList.get(position).getTitle();
                    String timecreatestr = mList.get(position).getTimecreatestr();
                    String place = mList.get(position).getPlace();
                    String realName = mList.get(position).getUsername();
                    String lost_person = mList.get(position).getLossuser();
                    String flag = mList.get(position).getFlag();
                    String name = mList.get(position).getName();
                    String content = mList.get(position).getContent();
                    String phone = mList.get(position).getTelephone();
                    String qq = mList.get(position).getQq();
                    Intent intent = new Intent(context, FoundedDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // "title", "type" and "picturesinfo" are literal keys rather than Config.WEB
                    // constants; the detail screen must read the same strings.
                    bundle.putString("title", title);
                    bundle.putString(Config.WEB.LOST_PERSON,lost_person);
                    bundle.putString(Config.WEB.USER_NAME,realName);
                    bundle.putString(Config.WEB.PLACE,place);
                    bundle.putString(Config.WEB.PHONE_NUMBER,phone);
                    bundle.putString(Config.WEB.QQ_NUMBER,qq);
                    bundle.putString(Config.WEB.TIME,timecreatestr);
                    bundle.putString(Config.WEB.NAME,name);
                    bundle.putString(Config.WEB.CONTENT,content);
                    bundle.putString("type", flag);
                    // A null picture list passes the cast unchanged; a non-null list must be a
                    // Serializable implementation for the cast to succeed.
                    bundle.putSerializable("picturesinfo",(Serializable) pictures);
                    intent.putExtras(bundle);
                    openActivity(intent);
                }
            }
        }
    }

    @Override
    public void handleBundle(Bundle bundle) {
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_losted_and_founded;
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void initListener() {
        super.initListener();
        mSearchView.setOnQueryTextListener(this);
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        rl_founded_searchview_parent = (RelativeLayout) view.findViewById(R.id.rl_founded_searchview_parent);
        mSearchView = (SearchView) view.findViewById(R.id.lost_founded_searchView);
        mSearchView.setIconifiedByDefault(false);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // An empty submit shows a prompt and returns false, leaving keyword and the list as they
        // were.
        if(TextUtils.isEmpty(query)){
            showToastMsgShort(getResources().getString(R.string.please_input_search_content));
            return false;
        }
        keyword = query;
        reloadData();
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Reloads only when the box becomes fully empty; typing text only searches after submit.
        // Returning false leaves the SearchView's default handling in place.
        if(newText == null||newText.length() == 0){
            keyword = null;
            reloadData();
            adapter.notifyDataSetChanged();
        }
        
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The base reloads on every resume, so the list is refreshed after returning from the
        // detail screen.
        //每次重新显示当前fragment时，设置RelativeLayout为第一焦点，否则会弹出软键盘。因为searchView默认获取了焦点
        rl_founded_searchview_parent.setFocusable(true);
        rl_founded_searchview_parent.setFocusableInTouchMode(true);
        rl_founded_searchview_parent.requestFocus();
    }
}
