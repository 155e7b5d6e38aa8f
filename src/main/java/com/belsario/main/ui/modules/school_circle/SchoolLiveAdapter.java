/*
 * Supplies the list adapter for the school live fragment. Every view type yields a
 * MixtureViewHolder, and that holder chooses its look from the row position rather than the view
 * type. The infos field keeps the list the fragment passes in at construction.
 */
package com.belsario.main.ui.modules.school_circle;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.belsario.main.ui.modules.office_affairs.sport_evaluation.bean.SportEvaluationListBean;

import java.util.ArrayList;

public class SchoolLiveAdapter extends RecyclerArrayAdapter<SportEvaluationListBean> {
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_IMAGE = 1;
    public Context mContext;
    public ArrayList<SportEvaluationListBean> infos;

    public SchoolLiveAdapter(Context context, ArrayList<SportEvaluationListBean> infos) {
        super(context);
        this.mContext = context;
        this.infos = infos;
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MixtureViewHolder(parent);
    }
}
