/*
 * Lists a questionnaire's topics in RecyclerView rows through BaseRecyclerAdapter's onCreate and
 * onBind hooks, each row having a collapsible action bar. Tapping a row's content area opens its
 * bar and closes the one held in lastView, which onBind clears when that holder is rebound. The
 * first tab hands the topic id to a TopicModifyListener, and the second deletes the topic through
 * QnDbUtil and sets the data to a fresh query for the same questionnaire.
 */
package com.belsario.questionnaire.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsario.questionnaire.R;
import com.belsario.questionnaire.data.Topic;
import com.belsario.questionnaire.data.db.QnDbUtil;

public class QtListAdapter extends BaseRecyclerAdapter<Topic> {
	private Context mContext;
	private TopicModifyListener modifyListener;
	/**
	 * The bar currently open, or null; shared by all holders so opening one bar closes the
	 * previous.
	 */
	private View lastView = null;
	public QtListAdapter(Context context, TopicModifyListener modifyListener){
		this.mContext = context;
		this.modifyListener = modifyListener;
	}
	public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qtlist, parent, false);
		return new MyHolder(view);
	}

	class MyHolder extends BaseRecyclerAdapter.Holder implements View.OnClickListener
	{
		TextView tv_qtTitle;
		TextView tv_qtType;
		TextView tv_tab1;
		TextView tv_tab2;
		LinearLayout ll;
		LinearLayout cll;

		public MyHolder(View view){
			super(view);
			tv_qtTitle = (TextView) view.findViewById(R.id.qt_title);
			tv_qtType = (TextView) view.findViewById(R.id.qt_type);
			tv_tab1 = (TextView) view.findViewById(R.id.qtlist_tab1);
			tv_tab2 = (TextView) view.findViewById(R.id.qtlist_tab2);
			ll = (LinearLayout) view.findViewById(R.id.qtlist_linear);
			cll = (LinearLayout) view.findViewById(R.id.qtlist_cll);
			tv_tab1.setOnClickListener(this);
			tv_tab2.setOnClickListener(this);
			cll.setOnClickListener(this);
		}

		@Override
		public void onClick(View view) {
			if(view.getId() == R.id.qtlist_tab1){			
				// The topic comes from the tag that onBind puts on the bar holding this tab.
				LinearLayout ll = (LinearLayout)view.getParent();
				Topic topic = (Topic) ll.getTag();
				int id = topic.getQt_id();
				modifyListener.modifyTopic(id);
			}else if(view.getId() == R.id.qtlist_tab2){			
				LinearLayout ll = (LinearLayout)view.getParent();
				Topic topic = (Topic) ll.getTag();
				int id = topic.getQt_id();
				int qnId = topic.getQn_id();
				QnDbUtil.delateQtByID(mContext, id);
				// Reloads by the deleted topic's questionnaire id, so the remaining topics of that
				// questionnaire are shown.
				QtListAdapter.this.setDatas(QnDbUtil.qtQuery(mContext,qnId));
			}else if(view.getId() == R.id.qtlist_cll){
				//简单的单选设计
				if(lastView != null)
					lastView.setVisibility(View.GONE);					
				// Tapping the row whose bar is open closes it and clears lastView; tapping another
				// row opens its bar instead.
				if(lastView == ll){
					ll.setVisibility(View.GONE);
					lastView = null;
				}else{
					ll.setVisibility(View.VISIBLE);
					lastView = ll;
				}
			}
		}
		
	}

	@Override
	public void onBind(RecyclerView.ViewHolder hld, int pos, Topic item) {
		if(hld instanceof MyHolder){
			((MyHolder)hld).tv_qtTitle.setText(item.getQt_name());
			((MyHolder)hld).tv_qtType.setText("("+item.getQt_type()+")");
			((MyHolder)hld).ll.setTag(item);
			// A bound row starts with its bar closed, also when its holder showed another topic.
			((MyHolder)hld).ll.setVisibility(View.GONE);
			// This holder's bar was the open one but is now closed and shows another topic, so it
			// is forgotten.
			if(((MyHolder)hld).ll == lastView)
				lastView = null;
		}
		
	}
	
    /**
     * Receives the topic id when a row's first tab is tapped.
     */
    public interface TopicModifyListener {
        public void modifyTopic(int topicId);
    }

}
