/*
 * Keeps the rows in its own list and forwards creation and binding to onCreate and onBind, passing
 * onBind the item at the bound position.
 */
package com.belsario.questionnaire.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器的基类: 子类只创建行与绑定一项数据
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private final List<T> datas = new ArrayList<T>();

	public void setDatas(List<T> datas) {
		this.datas.clear();
		// Copying into the internal list means that later changes to the caller's list do not
		// reach the adapter until setDatas runs again.
		this.datas.addAll(datas);
		notifyDataSetChanged();
	}

	public abstract RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType);

	public abstract void onBind(RecyclerView.ViewHolder holder, int position, T item);

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return onCreate(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		onBind(holder, position, datas.get(position));
	}

	@Override
	public int getItemCount() {
		return datas.size();
	}

	/**
	 * An inner plain ViewHolder for subclasses that need no extra fields; being inner, it needs an
	 * adapter instance.
	 */
	public class Holder extends RecyclerView.ViewHolder {
		public Holder(View itemView) {
			super(itemView);
		}
	}
}
