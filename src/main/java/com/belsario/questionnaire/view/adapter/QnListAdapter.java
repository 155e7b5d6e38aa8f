/*
 * Binds questionnaire items to expandable RecyclerView rows in one of two modes chosen by _type:
 * mode 1 offers join and view tabs whose visibility follows each item's state, and mode 2 offers
 * four action tabs including delete. The item list is shared state: clicks in QnListHolder set
 * each item's showDown flag, remember the expanded row in lastPos and rebind every row, and
 * onBindViewHolder reads those flags to show or hide the bottom bar. Tab actions go to a
 * skpiAtywithFmg callback, except delete, which goes through QnDbUtil and reloads the list here.
 */
package com.belsario.questionnaire.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belsario.questionnaire.R;
import com.belsario.questionnaire.data.QnItem;
import com.belsario.questionnaire.data.db.QnDbUtil;

import java.util.ArrayList;

public class QnListAdapter
  extends RecyclerView.Adapter<QnListAdapter.QnListHolder>
{
  private ArrayList<QnItem> dataList;
  private Context mContext;
  private skpiAtywithFmg skipInterface;
  /**
   * Mode selector; 1 and 2 are the values the holder and click code handle, and with any other
   * value clicks do nothing and tabs keep their layout visibility.
   */
  private int _type = 1;
  
  private int black;
  private int red;

  /**
   * Position of the row last clicked for expansion, or -1 when none; that row is collapsed before
   * another is expanded.
   */
  private int lastPos = -1;
  
  public QnListAdapter(Context context, ArrayList<QnItem> list, int type, skpiAtywithFmg skipListener)
  {
    this.mContext = context;
    this.dataList = list;
    this._type = type;
    this.skipInterface = skipListener;
    
    // Label colours: red for an ended questionnaire, black for an ongoing one.
    red = Color.parseColor("#ff0101");
	black = Color.parseColor("#000000");
  }
  
  /**
   * Holders already created keep the tab setup of the mode they were built in, because that setup
   * runs only in the QnListHolder constructor.
   */
  public void changeData(ArrayList<QnItem> list, int type)
  {
    this.dataList = list;
    this._type = type;
    notifyDataSetChanged();
  }
  
  /**
   * Returns the list the adapter binds, so changes made to it show on the next rebind.
   */
  public ArrayList<QnItem> getData()
  {
    return this.dataList;
  }
  
  public int getItemCount()
  {
    // A null list counts as empty.
    if (this.dataList != null) {
      return this.dataList.size();
    }
    return 0;
  }
  
  public void onBindViewHolder(QnListHolder holder, int position)
  {
    QnItem item = (QnItem)this.dataList.get(position);
    holder.tv_QnName.setText(item.getQnName());
    holder.tv_QnTime.setText(item.getQnTime());
    holder.tv_QnContent.setText(item.getQnContext());
    // State "0" is treated as ongoing; any other value takes the ended branch.
    if(item.getQnState().equals("0")){
		holder.tv_QnState.setText(R.string._working);
		holder.tv_QnState.setTextColor(black);
		
		// Reset to visible because holders are reused; the mode-1 branch below may hide it again.
		holder.tv_QnTab2.setVisibility(View.VISIBLE);
		
		if(item.isShowDown()){
			holder.qn_LinearBotton.setVisibility(View.VISIBLE);
			if(_type == 1){
				// In mode 1 an ongoing item offers join only if joinable, and view unless
				// canNotWatch is true.
				if(!this.dataList.get(position).isJoinable()){
					// 隐藏参与问卷
					holder.tv_QnTab2.setVisibility(View.INVISIBLE);
				}else{
					holder.tv_QnTab2.setVisibility(View.VISIBLE);
				}
				
				if(this.dataList.get(position).canNotWatch()){
					holder.tv_QnTab3.setVisibility(View.INVISIBLE);
				}else{
					holder.tv_QnTab3.setVisibility(View.VISIBLE);
				}
			}
		}else{
			holder.qn_LinearBotton.setVisibility(View.GONE);
		}
	}else{
		holder.tv_QnState.setText("已结束");
		holder.tv_QnState.setTextColor(red);
		
		// Ended items never offer join in mode 1, expanded or not.
		if(_type == 1){
			holder.tv_QnTab2.setVisibility(View.INVISIBLE);
		}
		
		if(item.isShowDown()){
			holder.qn_LinearBotton.setVisibility(View.VISIBLE);
			if(_type == 1){
				holder.tv_QnTab2.setVisibility(View.INVISIBLE);
				holder.tv_QnTab3.setVisibility(View.VISIBLE);
			}
		}else{
			holder.qn_LinearBotton.setVisibility(View.GONE);
		}
	}
    // Mode-2 tab clicks read the item back from the tag of the clicked tab's parent LinearLayout.
    holder.qn_LinearBotton.setTag(item);
  }
  
  public QnListHolder onCreateViewHolder(ViewGroup viewGroup, int i)
  {
    return new QnListHolder(LayoutInflater.from(this.mContext).inflate(R.layout.item_qnlist, null));
  }
  
  /**
   * Returns true when l_time, compared as epoch milliseconds, is before now; l_time equal to now
   * counts as not timed out.
   */
  private boolean checkState(long l_time){
    boolean b_timeout = true;
    try{
        long l_currentTime = System.currentTimeMillis();
        if(l_time >= l_currentTime)
            b_timeout = false;
    }catch(Exception e){
        e.printStackTrace();
    }
    return b_timeout;
  }

  /**
   * Looks up the row views once and sets tab visibility and labels from _type when the holder is
   * built; one listener serves the top area and all four tabs.
   */
  class QnListHolder
	  extends RecyclerView.ViewHolder
	  implements View.OnClickListener
	{
		TextView tv_QnName;
		TextView tv_QnTime;
		TextView tv_QnContent;
		TextView tv_QnState;
		TextView tv_QnTab1;
		TextView tv_QnTab2;
		TextView tv_QnTab3;
		TextView tv_QnTab4;
		LinearLayout qn_LinearTop;
		LinearLayout qn_LinearBotton;
	
		public QnListHolder(View view)
		{
		super(view);
		this.tv_QnName = ((TextView)view.findViewById(R.id.qnlist_name));
		this.tv_QnTime = ((TextView)view.findViewById(R.id.qnlist_time));
		this.tv_QnContent = ((TextView)view.findViewById(R.id.qnlist_context));
		this.tv_QnState = ((TextView)view.findViewById(R.id.qnlist_state));
		this.tv_QnTab1 = ((TextView)view.findViewById(R.id.qnlist_tab1));
		this.tv_QnTab2 = ((TextView)view.findViewById(R.id.qnlist_tab2));
		this.tv_QnTab3 = ((TextView)view.findViewById(R.id.qnlist_tab3));
		this.tv_QnTab4 = ((TextView)view.findViewById(R.id.qnlist_tab4));
		this.qn_LinearTop = ((LinearLayout)view.findViewById(R.id.qnlist_linear_top));
		this.qn_LinearBotton = ((LinearLayout)view.findViewById(R.id.qnlist_linear_botton));
		this.qn_LinearTop.setOnClickListener(this);
		this.tv_QnTab1.setOnClickListener(this);
		this.tv_QnTab2.setOnClickListener(this);
		this.tv_QnTab3.setOnClickListener(this);
		this.tv_QnTab4.setOnClickListener(this);
		
		if(QnListAdapter.this._type == 1)
		{
			this.tv_QnTab1.setVisibility(View.INVISIBLE);
			this.tv_QnTab2.setVisibility(View.VISIBLE);
			this.tv_QnTab2.setText(R.string._str_coming);
			this.tv_QnTab3.setVisibility(View.VISIBLE);
			this.tv_QnTab4.setVisibility(View.INVISIBLE);
		}else if(QnListAdapter.this._type == 2){
			this.tv_QnState.setVisibility(View.INVISIBLE);
			this.tv_QnTab1.setVisibility(View.VISIBLE);
			this.tv_QnTab2.setVisibility(View.VISIBLE);
			this.tv_QnTab2.setText(R.string._str_issue);
			this.tv_QnTab3.setVisibility(View.VISIBLE);
			this.tv_QnTab4.setVisibility(View.VISIBLE);
		}
	}
	
	public void onClick(View view)
	{
		
		String str;
		// In mode 1 every click, on the top area or any tab, runs the expand logic below; tab2 and
		// tab3 first notify the callback.
		if(QnListAdapter.this._type == 1)
		{
			if (view.getId() == R.id.qnlist_tab2)
			{
				// A join on an item whose end time has passed asks the host to reload and returns,
				// leaving expansion untouched.
				boolean b_timeout = checkState(((QnItem)QnListAdapter.this.dataList.get(getPosition())).getEndTime());
				if(b_timeout){
					Toast.makeText(mContext, "已过期,正在刷新数据", Toast.LENGTH_SHORT).show();
					QnListAdapter.this.skipInterface.reloadData();
                    return;
				}
				QnListAdapter.this.skipInterface.change(2, getPosition());
			}else if (view.getId() == R.id.qnlist_tab3){
				QnListAdapter.this.skipInterface.change(3, getPosition());
			}


			// Collapse the previously expanded row; if it is this row, the steps below set its
			// flag again.
			if(lastPos != -1)				
				QnListAdapter.this.dataList.get(lastPos).setShowDown(false);
			// Message for a row that cannot expand: "already took part" when ongoing, "no
			// permission to view" when ended.
			if(QnListAdapter.this.dataList.get(getPosition()).getQnState().equals("0")){
				str = "您已参与调查";
			}else{
				str = "您没有查看权限";
			}
			
			// A row that can neither be joined nor viewed stays collapsed and shows the message;
			// e.g. ongoing, not joinable and canNotWatch true gives the toast and no bottom bar.
			if(!QnListAdapter.this.dataList.get(getPosition()).isJoinable() && QnListAdapter.this.dataList.get(getPosition()).canNotWatch()){
				QnListAdapter.this.dataList.get(getPosition()).setShowDown(false);
				Toast.makeText(mContext, str, Toast.LENGTH_SHORT).show();
			}else{
				QnListAdapter.this.dataList.get(getPosition()).setShowDown(true);
			}
			// Recorded even when the row stayed collapsed.
			lastPos = this.getPosition();
			QnListAdapter.this.notifyDataSetChanged();
		}else if(QnListAdapter.this._type == 2){
			// Clicking the top of the row already expanded keeps it open, since it is collapsed
			// and then set again.
			if(view.getId() == R.id.qnlist_linear_top){
				
				if(lastPos != -1)				
					QnListAdapter.this.dataList.get(lastPos).setShowDown(false);
				QnListAdapter.this.dataList.get(getPosition()).setShowDown(true);
				lastPos = this.getPosition();
				QnListAdapter.this.notifyDataSetChanged();
				
			}else if(view.getId() == R.id.qnlist_tab1){
				
				LinearLayout ll = (LinearLayout)view.getParent();
				str = ((QnItem)ll.getTag()).getQnId();
				// The id string is parsed to an int; a non-numeric id throws
				// NumberFormatException.
				QnListAdapter.this.skipInterface.skip(1, Integer.valueOf(str));
				
			}else if(view.getId() == R.id.qnlist_tab2){
				
				LinearLayout ll = (LinearLayout)view.getParent();
				str = ((QnItem)ll.getTag()).getQnId();
				QnListAdapter.this.skipInterface.skip(2, Integer.valueOf(str));
				
			}else if(view.getId() == R.id.qnlist_tab3){
				
				LinearLayout ll = (LinearLayout)view.getParent();
				str = ((QnItem)ll.getTag()).getQnId();
				QnListAdapter.this.skipInterface.skip(3, Integer.valueOf(str));
				
			}else if(view.getId() == R.id.qnlist_tab4){
				
				LinearLayout ll = (LinearLayout)view.getParent();
				str = ((QnItem)ll.getTag()).getQnId();
				// After the delete the list is reloaded from the database. The row now at this
				// position, the one after the deleted item, or the new last row, is expanded.
				QnDbUtil.delateQnById(mContext, Integer.valueOf(str));
				QnListAdapter.this.changeData(QnDbUtil.qnQuery(mContext), _type);
				// E.g. deleting position 4 of 5 rows leaves 4 rows, so pos = min(4, 3) = 3.
				int pos = Math.min(this.getPosition(), QnListAdapter.this.dataList.size() - 1);
				if(QnListAdapter.this.dataList.size() != 0){
					// lastPos may now lie past the shorter list, so it is bounds-checked first.
					if(lastPos != -1 && lastPos < QnListAdapter.this.dataList.size())
						QnListAdapter.this.dataList.get(lastPos).setShowDown(false);
					QnListAdapter.this.dataList.get(pos).setShowDown(true);
					lastPos = pos;
					QnListAdapter.this.notifyDataSetChanged();
				}else{
					// Nothing is left to expand; changeData has already refreshed the empty list.
					lastPos = -1;
				}
			}
		}
		
	}
}

/**
 * Host callback: skip gets a mode-2 tab number and questionnaire id, change gets a mode-1 tab
 * number and row position, and reloadData runs when a join is tried after the end time.
 */
public interface skpiAtywithFmg{
	public void skip(int i, int requese);
	public void change(int i, int position);
	public void reloadData();
}

}
