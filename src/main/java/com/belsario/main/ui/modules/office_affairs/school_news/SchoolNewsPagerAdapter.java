/*
 * Supplies one SchoolNewsListFragment per news tab, creating each page from the tab's catalog code
 * and titling it with the tab's catalog name. The fragment for the first page is remembered so
 * that dataReSet can ask it to reload.
 */
package com.belsario.main.ui.modules.office_affairs.school_news;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.belsario.main.entity.NewsTabInfo;
import com.belsario.main.ui.modules.office_affairs.school_news.news_list.SchoolNewsListFragment;

import java.util.List;

/***
 * 校园新闻FragmentPagerAdapter
 */
public class SchoolNewsPagerAdapter extends FragmentPagerAdapter {
    public List<NewsTabInfo> tabInfos;
    /**
     * Set only when getItem builds position 0. FragmentPagerAdapter calls getItem only for pages
     * the FragmentManager does not already hold, so after restoration this can stay null and
     * dataReSet then does nothing.
     */
    public SchoolNewsListFragment fragment;
    public FragmentManager fm;

    public SchoolNewsPagerAdapter(FragmentManager fm, List<NewsTabInfo> tabInfos) {
        super(fm);
        this.tabInfos = tabInfos;
    }

    public void dataReSet() {
        if(fragment != null) {
            fragment.reloadData();
        }
    }

    @Override
    public int getCount() {
        return tabInfos == null ? 0 : tabInfos.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabInfos.get(position).getCatalogName();
    }

    @Override
    public SchoolNewsListFragment getItem(int position) {
        if(position == 0){
            fragment = SchoolNewsListFragment.newInstance(tabInfos.get(position).getCatalogCode());
            return fragment;
        }
        return SchoolNewsListFragment.newInstance(tabInfos.get(position).getCatalogCode());
    }


}
