/*
 * Marks the tapped row of a single-choice preview and reports its position. The adapter's lastView
 * and sItem are shared by the listeners of all rows, which is how one pick clears the previous
 * one.
 */
package com.belsario.questionnaire.view.adapter;

import android.view.View;

import com.belsario.questionnaire.R;

/**
 * Click handler for a single-choice row. Only one indicator is red at a time.
 */
class PreviewSgItemClickListener implements View.OnClickListener
{
    final PreviewSgAdapter adapter; 
    private final PreviewSgAdapter.IHolder holder;
    private final int position;

    PreviewSgItemClickListener(PreviewSgAdapter adapter, PreviewSgAdapter.IHolder holder, int position)
    {
    	this.adapter = adapter;
    	this.holder = holder;
    	this.position = position;
    }

    public void onClick(View view)
    {
        // The previous pick is reset before this one is marked. lastView is null before the first
        // pick.
        if(this.adapter.lastView != null)
        {
        	// Tapping the same row again resets it and marks it again, so it stays red and is
        	// reported again.
        	this.adapter.lastView.setBackgroundResource(R.drawable.qnblankyuan);
        }
        this.holder.iv_selection.setBackgroundResource(R.drawable.qnredyuan);
        this.adapter.lastView = this.holder.iv_selection;
        // sItem is the 0-based position, reported with no list.
        this.adapter.sItem = this.position;
        if(this.adapter.mResultInterface != null)
            this.adapter.mResultInterface.onResult(this.adapter.sItem, null);
    }
}
