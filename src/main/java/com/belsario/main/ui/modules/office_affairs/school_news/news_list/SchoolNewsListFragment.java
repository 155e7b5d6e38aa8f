/*
 * Lists the news of one column, identified by catalogCode, page by page, and opens a tapped item
 * in WebActivity with its URL and title. The list machinery lives in BaseListFragment: it asks
 * getAdapter for the adapter, calls loadData for each page, and receives results through
 * loadSuccess and loadFailure. Requests are tracked in compositeDisposable, which onDestroy
 * clears.
 */
package com.belsario.main.ui.modules.office_affairs.school_news.news_list;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belsario.main.R;
import com.belsario.main.entity.NewsInfo;
import com.belsario.main.entity.ResponseListInfo;
import com.belsario.main.listener.CallBackListener;
import com.belsario.main.service.OfficeAffairsApi;
import com.belsario.main.ui.base.BaseListFragment;
import com.belsario.main.ui.modules.web.WebActivity;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 一个栏目的新闻列表, 分页加载; 点击在网页中打开
 */
public class SchoolNewsListFragment extends BaseListFragment<Object, NewsInfo> {

    public String catalogCode;
    public RecyclerArrayAdapter<NewsInfo> adapter;
    public CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * The column code travels in the fragment arguments under catalogCode rather than in a
     * constructor, so it is still available when the system recreates the fragment. handleBundle
     * reads it back.
     */
    public static SchoolNewsListFragment newInstance(String catalogCode) {
        SchoolNewsListFragment fragment = new SchoolNewsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("catalogCode", catalogCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void handleBundle(Bundle bundle) {
        catalogCode = bundle.getString("catalogCode");
    }

    @Override
    public void initVariables() {
    }

    @Override
    public RecyclerArrayAdapter<NewsInfo> getAdapter() {
        // Keeps the adapter in a field so onItemClick can look up the tapped item by position.
        // Rows reuse the lost-and-found item layout, showing the title in the title view and the
        // time in the info view.
        adapter = new RecyclerArrayAdapter<NewsInfo>(context) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new BaseViewHolder<NewsInfo>(parent, R.layout.item_lost_and_found) {
                    @Override
                    public void setData(NewsInfo data) {
                        ((TextView) $(R.id.tv_item_lost_title)).setText(data.getTitle());
                        ((TextView) $(R.id.tv_item_lost_info)).setText(data.getTime());
                    }
                };
            }
        };
        return adapter;
    }

    @Override
    public void loadData() {
        // Builds the API from the login Retrofit instance on every load. The request asks for page
        // start_page with 10 items per page, and the result goes to the base class whether it
        // succeeds or fails.
        OfficeAffairsApi api = getAppComponent().getRetrofitForLogin().create(OfficeAffairsApi.class);
        getAppComponent().getHttpHelper().request(api.getNewsList(catalogCode, start_page, 10), compositeDisposable, this,
                new CallBackListener<ResponseListInfo<NewsInfo>>() {
                    @Override
                    public void onSuccess(ResponseListInfo<NewsInfo> data) {
                        loadSuccess(data);
                    }

                    @Override
                    public void onError(String errMsg) {
                        loadFailure(errMsg);
                    }
                });
    }

    @Override
    public void onItemClick(int position) {
        // Position indexes the adapter's current data, so the item opened is the one shown in that
        // row.
        NewsInfo news = adapter.getItem(position);
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", news.getUrl());
        intent.putExtra("title", news.getTitle());
        openActivity(intent);
    }

    @Override
    public void onDestroy() {
        // Clearing disposes any request still tracked here before the base class tears down.
        compositeDisposable.clear();
        super.onDestroy();
    }
}
