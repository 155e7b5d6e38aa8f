/*
 * Shows the confession wall as a paged list with a search header, a type filter popup, a toolbar
 * that fades in as the list scrolls, and buttons to post or go back. The header is built lazily by
 * the adapter and holds the search box and the filter label. Both of these feed search, which
 * stores keyword and mSexType and reloads, and loadData reads those two fields for every page the
 * presenter fetches. Results come back through getDataSuccess, and tapping a row opens the
 * discussion screen with that entry's text and pictures. initselectPop reads tv_sex_switch, so it
 * can run only after the header view exists.
 */
package com.belsario.main.ui.modules.office_affairs.confession_wall.confession_list;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.belsario.main.R;
import com.belsario.main.common.utils.LoggerHelper;
import com.belsario.main.common.utils.PhoneUtils;
import com.belsario.main.entity.ExpressEntity;
import com.belsario.main.entity.ExpressPicEntity;
import com.belsario.main.entity.ResponseListInfo;
import com.belsario.main.ui.base.BaseListFragment;
import com.belsario.main.ui.modules.office_affairs.confession_wall.confession_discuss_detail.DiscussActivity;
import com.belsario.main.ui.modules.office_affairs.confession_wall.release_confession.ReleaseConfessionActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 表白墙
 */

public class ConfessionFragment extends BaseListFragment<ConfessionPresenter, ExpressEntity>
        implements ConfessionContract.View, View.OnClickListener {

    public FloatingActionButton mFloatingActionButton;
    public ListView mSexListView;
    public ImageView iv_back, iv_top_img_bg;
    public TextView mTitle, tv_sex_switch;
    public ArrayAdapter<String> sexAdapter;
    public List<String> data;
    public PopupWindow sexSelectPopup;
    public SearchView searchView;
    public View mHeadView;
    public LinearLayout confession_toolbar_bg;

    public ConfessionListAdapter adapter;
    /**
     * Type filter sent to the presenter: empty means no filter, and "0" and "1" are the two types,
     * picked in the popup or derived from the label text.
     */
    public String mSexType = "";
    /**
     * Search keyword kept across pages; empty asks for the list without a keyword.
     */
    public String keyword = "";
    /**
     * Back-button mode: getDataSuccess sets 0 when a page comes back empty, and onClick then
     * refreshes the adapter and resets it to 1 instead of closing the screen.
     */
    public int listState = 1;
    /**
     * 滑动达到一定高度,更换TITLE样式的基准高度
     */
    public int baseHeight = 450;

    /**
     * RecyclerView的整体滑动距离.
     */
    public int overallYScroll = 0;

    @Override
    public boolean immersionEnabled() {
        return true;
    }

    /**
     * 沉浸式适配
     */
    @Override
    public void immersionInit() {
        super.immersionInit();
        // Returns early when there is no immersion bar, since every call below goes through it.
        if (null == immersionBar) return;
        // Phone models whose name starts with this prefix get their status bar icons set through
        // setLightStatusBarIcon, and all others use the bar's dark-font option; both get a white,
        // fitting status bar.
        if (PhoneUtils.getPhoneModel().startsWith("OPPO")){
            immersionBar.statusBarColor(R.color.colorPrimaryWhite).fitsSystemWindows(true).init();
            setLightStatusBarIcon(true);
        }else {
            immersionBar.statusBarDarkFont(true);
            immersionBar.statusBarColor(R.color.colorPrimaryWhite).fitsSystemWindows(true).init();
        }
    }

  /**
     * 初始化PopWindowsView
     */
    private void initselectPop() {
        // A fresh list and popup are built on every call, so the options and listeners are
        // recreated each time the label is tapped.
        mSexListView = new ListView(context);

        data = new ArrayList<String>();
        // Option order matters: the first clears the filter, the second maps to "0" and the third
        // to "1" in the click handler below.
        data.add("不选择");
        data.add("帅锅");
        data.add("小仙女");

        sexAdapter = new ArrayAdapter<String>(context, R.layout.sex_item_show, data);
        mSexListView.setAdapter(sexAdapter);
        // The popup is as wide as the label's current width, so tv_sex_switch must already be laid
        // out; the height wraps the three rows, and true makes the popup focusable.
        sexSelectPopup = new PopupWindow(mSexListView, tv_sex_switch.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT
                , true);

        Drawable drawable = getResources().getDrawable(R.drawable.popwindowmenu_bg);

        sexSelectPopup.setBackgroundDrawable(drawable);
        // A background drawable together with focusable and outside-touchable lets a tap outside
        // the popup, or the back key, dismiss it.
        sexSelectPopup.setFocusable(true);
        sexSelectPopup.setOutsideTouchable(true);
        //监听popwindow窗口消失事件
        sexSelectPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                sexSelectPopup.dismiss();
            }
        });

        //选项点击关闭popWindow
        mSexListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String value = data.get(position);
                tv_sex_switch.setText(value);
                // The first option resets the filter; otherwise the type comes from the text just
                // written to the label, so picking the second row gives "0".
                if ("不选择".equals(value)) {
                    mSexType = "";
                } else {
                    mSexType = "帅锅".equals(tv_sex_switch.getText().toString().trim()) ? "0" : "1";
                }
                // Picking a type drops any typed keyword and reloads from the start.
                search("", mSexType);
                sexSelectPopup.dismiss();

            }
        });

    }

    public static ConfessionFragment newInstance() {
        return new ConfessionFragment();
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void handleBundle(Bundle bundle) {

    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_confession_item;
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        iv_back = (ImageView) view.findViewById(R.id.iv_back);
        mTitle = (TextView) view.findViewById(R.id.common_title);
        confession_toolbar_bg = (LinearLayout) view.findViewById(R.id.confession_toolbar_bg);
        mFloatingActionButton = (FloatingActionButton) view.findViewById(R.id.fab);
        // 设置FAB 图标
        mFloatingActionButton.setImageResource(R.mipmap.iv_release_confession);
    }

    @Override
    public void initListener() {
        super.initListener();
        iv_back.setOnClickListener(this);
        mFloatingActionButton.setOnClickListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Signed deltas accumulate, so scrolling back up lowers the total that drives the
                // fade below.
                overallYScroll = overallYScroll + dy;
                // Past baseHeight the title and the bar are fully opaque, also after a fast fling
                // that skips the middle branch.
                if (overallYScroll > baseHeight) {
                    mTitle.setVisibility(View.VISIBLE);
                    mTitle.setTextColor(Color.argb(255, 0, 158, 237));
                    confession_toolbar_bg.setBackgroundColor(Color.argb(255, 255, 255, 255));
                } else if (overallYScroll <= 0) {
                    confession_toolbar_bg.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    mTitle.setVisibility(View.GONE);
                } else {
                    // Linear fade between 0 and baseHeight: after scrolling 225, 225 / 450 * 255 =
                    // 127.5, and the int cast gives 127, about half opaque.
                    float alpha = (float) overallYScroll / (float) baseHeight * 255;
                    // 设置标题字体颜色透明度渐变
                    mTitle.setTextColor(Color.argb((int) alpha, 0, 158, 237));
                    // 设置ToolBar背景颜色渐变白色
                    confession_toolbar_bg.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * 设置HeadView
     */
    @Override
    public RecyclerArrayAdapter getAdapter() {
        // The header is only declared here; its views, and so tv_sex_switch and searchView, exist
        // only once the adapter calls onCreateView.
        adapter = new ConfessionListAdapter(context, getUserId());
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                // The header is inflated with no parent, so the root layout params in its XML are
                // not applied.
                mHeadView = LayoutInflater.from(context).inflate(R.layout.item_search_and_img, null);
                iv_top_img_bg = (ImageView) mHeadView.findViewById(R.id.iv_top_img);
                searchView = (SearchView) mHeadView.findViewById(R.id.sv_confess_search);
                tv_sex_switch = (TextView) mHeadView.findViewById(R.id.tv_sex);
                // The label starts on the no-filter string resource, and the submit handler
                // compares the label text with the first option, so the two must read the same.
                tv_sex_switch.setText(getResources().getString(R.string.confess_sex_no_choices));//设置默认不选择
                tv_sex_switch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //弹出和消失
                        initselectPop();
                        // Shows the new popup below the label, 10 pixels down, unless it is
                        // already showing.
                        if (sexSelectPopup != null && !sexSelectPopup.isShowing()) {
                            sexSelectPopup.showAsDropDown(tv_sex_switch, 0, 10);
                        }
                    }
                });
                // Keeps the search field expanded instead of collapsing it to an icon.
                searchView.setIconifiedByDefault(false);
                searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        String searchEd = query;
                        //检验可行性：不为空
                        if (TextUtils.isEmpty(searchEd)) {//如果等于true or searchEd.length()==0
                            showToastMsgShort(getResources().getString(R.string.please_input_search_content));
                            return false;
                        }
                        // The type is read back from the label, not from mSexType, with the same
                        // "", "0" or "1" mapping the popup uses.
                        if ("不选择".equals(tv_sex_switch.getText().toString().trim())) {
                            //选择不选择时，不需要传情感类型参数
                            search(searchEd, "");
                        } else {
                            String emotionType;
                            emotionType = "帅锅".equals(tv_sex_switch.getText().toString().trim()) ? "0" : "1";
                            search(searchEd, emotionType);
                        }
                        adapter.notifyDataSetChanged();
                        return true;
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {
                        // Clearing the box reloads the list for the current type; other edits wait
                        // for submit, and returning false leaves the view's default handling in
                        // place.
                        if (newText == null || newText.length() == 0) {
                            search("", mSexType);
                            adapter.notifyDataSetChanged();
                        }
                        LoggerHelper.d("newText", "  " + newText);
                        return false;
                    }
                });
                return mHeadView;
            }

            @Override
            public void onBindView(View headerView) {
            }
        });
        return adapter;
    }

    /**
     * The page size is fixed at 10, and start_page is the base class's page counter.
     */
    @Override
    public void loadData() {
        // The keyword and type last chosen, so paging on and the reload on return keep them.
        presenter.loadData(keyword, mSexType, start_page, 10);
    }

    /**
     * 新的搜索或筛选: 记下关键字与类型, 从第 1 页加载
     */
    private void search(String keyword, String emotionType) {
        // Both fields are set before reloadData because loadData reads them for the first page and
        // for every later one.
        this.keyword = keyword;
        mSexType = emotionType;
        reloadData();
    }

    @Override
    public void getDataSuccess(ResponseListInfo<ExpressEntity> info) {
        loadSuccess(info);
        // An empty page switches the back button into refresh mode; a non-empty page leaves
        // listState as it was.
        if (info.getItemList().size() == 0) {
            listState = 0;
        }
        Log.d("datalist", info.getItemList().size() + "");
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The FAB opens the posting screen; the back icon either refreshes once after an empty
        // result or closes the host activity.
        if (id == R.id.fab) {
            startActivity(new Intent(getActivity(), ReleaseConfessionActivity.class));
        } else if (id == R.id.iv_back) {
            if (listState == 0) {
                adapter.notifyDataSetChanged();
                listState = 1;
            } else if (listState == 1) {
                getActivity().finish();
            }
        }
    }

    /**
     * IRecyclerView ItemClick 点击方法
     *
     * @param position
     */
    @Override
    public void onItemClick(int position) {
        // Guards a missing list and a position past its end; for example, position 5 with 5 items
        // returns without opening anything.
        if (adapter.getAllData() == null || adapter.getAllData().size() <= position) {
            return;
        }
        // Null entries are skipped; each field is read from the same entry and passed under fixed
        // key strings, which the receiving screen has to use unchanged.
        if (adapter.getAllData().get(position) != null) {
            List<ExpressPicEntity> picList = adapter.getAllData().get(position).getPicList();
            String title = adapter.getAllData().get(position).getTitle();
            String textContent = adapter.getAllData().get(position).getTextContent();
            String expressId = adapter.getAllData().get(position).getExpressId();
            Intent intent = new Intent(getActivity(), DiscussActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("textContent", textContent);
            bundle.putString("expressId", expressId);
            bundle.putSerializable("picuturesInfo",(Serializable) picList);
            intent.putExtras(bundle);
            openActivity(intent);
        }
    }
}
