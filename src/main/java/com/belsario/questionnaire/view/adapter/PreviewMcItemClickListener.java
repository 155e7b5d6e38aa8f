/*
 * Works directly on the PreviewMcAdapter's fields: each row's McItem in mDataList holds the
 * selected flag, selList holds the chosen positions, iMaxSel caps their number and
 * mResultInterface receives the list. The holder's iv_selection shows the state with a blank or a
 * red circle.
 */
package com.belsario.questionnaire.view.adapter;

import android.view.View;

import com.belsario.questionnaire.R;

/**
 * Click handler for one multiple-choice row. It toggles the row's selection and reports the whole
 * selection list.
 */
class PreviewMcItemClickListener implements View.OnClickListener
{
    final PreviewMcAdapter adapter; 
    private final int position;
    /**
     * position and holder are fixed when the listener is created, so a rebound row needs a new
     * listener.
     */
    private final PreviewMcAdapter.IHolder holder;
    
    PreviewMcItemClickListener(PreviewMcAdapter adapter, int position, PreviewMcAdapter.IHolder holder)
    {
    	this.adapter = adapter;
    	this.position = position;
    	this.holder = holder;
    }

    public void onClick(View view)
    {
        if(((PreviewMcAdapter.McItem)this.adapter.mDataList.get(this.position)).isItemSelected())
        {
        	this.holder.iv_selection.setBackgroundResource(R.drawable.qnblankyuan);
            ((PreviewMcAdapter.McItem)this.adapter.mDataList.get(this.position)).setItemSelected(false);
            // selList holds 1-based positions as strings, so row 0 is stored as "1". Removal must
            // use that same form.
            this.adapter.selList.remove(String.valueOf(this.position + 1));
        } else
        if(this.adapter.iMaxSel > this.adapter.selList.size() && this.adapter.iMaxSel != -1)
        {
        	// A row is added only while fewer than iMaxSel rows are chosen: with iMaxSel 2 and two
        	// picks, a third tap changes nothing, and iMaxSel -1 allows no additions.
        	this.holder.iv_selection.setBackgroundResource(R.drawable.qnredyuan);
            ((PreviewMcAdapter.McItem)this.adapter.mDataList.get(this.position)).setItemSelected(true);
            this.adapter.selList.add(String.valueOf(this.position + 1));
        }
        // Fires on every click, including one the limit blocked, with -1 as the index because the
        // answer is the list.
        if(this.adapter.mResultInterface != null)
            this.adapter.mResultInterface.onResult(-1, this.adapter.selList);
    }
}
