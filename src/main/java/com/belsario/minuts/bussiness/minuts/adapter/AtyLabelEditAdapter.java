/*
 * Adapter for the label editing list: one row per label in the list passed to setData, followed by
 * a final row for creating a label. Long-pressing a label that is not a default one reports its
 * current position through OnLongListener, after which the caller may call removeItem. The
 * new-label row keeps the picked color in chosenColor. On confirm it sends every user label, the
 * existing ones plus the new one, as comma-joined names and colors through SureClickListener.
 */
package com.belsario.minuts.bussiness.minuts.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belsario.minuts.bussiness.minuts.R;
import com.belsario.minuts.bussiness.minuts.data.LabelBean;
import com.belsario.minuts.bussiness.minuts.view.custom.MinutsUtil;

import java.util.ArrayList;

/**
 * 编辑标签: 各标签(长按可删除), 最后一行新建标签(名称、颜色、确定)
 */
public class AtyLabelEditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/** 新标签可选的颜色 */
	private static final String[] COLORS = {"FF3220", "1E88E5", "43A047", "FB8C00", "8E24AA", "00ACC1"};
	/** 前 5 个是默认标签, 不能删改 */
	private static final int DEFAULT_LABELS = 5;
	/**
	 * View types: an existing label row, or the trailing new-label row.
	 */
	private static final int TYPE_LABEL = 0;
	private static final int TYPE_NEW = 1;

	private final Context context;
	private ArrayList<LabelBean> labels = new ArrayList<LabelBean>();
	private SureClickListener sureClickListener;
	private OnLongListener onLongListener;
	/**
	 * Hex color picked in the new-label row. Null means nothing is picked yet, and it is reset
	 * after each confirm.
	 */
	private String chosenColor;

	public interface SureClickListener {
		void onSureClick(String name, String color);
	}

	public interface OnLongListener {
		void onLongListener(int position, View view);
	}

	public AtyLabelEditAdapter(Context context) {
		this.context = context;
	}

	public void setSureClickListener(SureClickListener listener) {
		this.sureClickListener = listener;
	}

	public void setOnLongListener(OnLongListener listener) {
		this.onLongListener = listener;
	}

	/**
	 * 持有所给的列表本身, removeItem 直接从中删除
	 */
	public void setData(ArrayList<LabelBean> labels) {
		this.labels = labels;
		notifyDataSetChanged();
	}

	public void removeItem(int position) {
		labels.remove(position);
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		// One extra row for the new-label form, so an empty list still shows it.
		return labels.size() + 1;
	}

	@Override
	public int getItemViewType(int position) {
		return position < labels.size() ? TYPE_LABEL : TYPE_NEW;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		int layout = viewType == TYPE_LABEL ? R.layout.item_label_list : R.layout.item_label_new;
		return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
		};
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
		View view = holder.itemView;
		if (getItemViewType(position) == TYPE_LABEL) {
			LabelBean label = labels.get(position);
			((TextView) view.findViewById(R.id.item_label_name_tv)).setText(label.memoCatalogName);
			MinutsUtil.getColorView(view.findViewById(R.id.item_label_view)).setColor(
					MinutsUtil.getColorValue(label.catalogColor));
			view.findViewById(R.id.check_mark_iv).setVisibility(View.INVISIBLE);
			// Default labels get no long-click. The listener is set to null explicitly, because a
			// recycled view may still carry one from a user label.
			view.setOnLongClickListener(position < DEFAULT_LABELS ? null : new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					if (onLongListener != null) {
						// getAdapterPosition gives the row's position at press time, which stays
						// correct after removals; the bind-time position may not.
						onLongListener.onLongListener(holder.getAdapterPosition(), v);
					}
					return true;
				}
			});
		} else {
			bindNewLabel(view);
		}
	}

	private void bindNewLabel(View view) {
		final EditText name = (EditText) view.findViewById(R.id.new_label_name_et);
		final LinearLayout colors = (LinearLayout) view.findViewById(R.id.new_label_colors);
		// Swatches are rebuilt on every bind, so there is always exactly one per color. Alpha
		// marks the choice: 1 for the chosen color, 0.4 for the others.
		colors.removeAllViews();
		for (final String color : COLORS) {
			final View swatch = LayoutInflater.from(context).inflate(R.layout.item_label_color, colors, false);
			MinutsUtil.getColorView(swatch).setColor(MinutsUtil.getColorValue(color));
			swatch.setAlpha(color.equals(chosenColor) ? 1f : 0.4f);
			swatch.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					chosenColor = color;
					for (int i = 0; i < colors.getChildCount(); i++) {
						// A click only changes alpha, so the row is not rebound.
						colors.getChildAt(i).setAlpha(colors.getChildAt(i) == v ? 1f : 0.4f);
					}
				}
			});
			colors.addView(swatch);
		}
		view.findViewById(R.id.new_label_sure_tv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String text = name.getText().toString().trim();
				if (TextUtils.isEmpty(text)) {
					Toast.makeText(context, "便签名不能为空", Toast.LENGTH_SHORT).show();
				} else if (chosenColor == null) {
					Toast.makeText(context, "请选择颜色!", Toast.LENGTH_SHORT).show();
				} else if (sureClickListener != null) {
					ArrayList<String> names = new ArrayList<String>();
					ArrayList<String> colors = new ArrayList<String>();
					// Every user label is sent, not only the new one. Example: labels 0-4 are
					// defaults and label 5 is "Work" with 1E88E5; a new "Home" with 43A047 gives
					// names "Work,Home" and colors "1E88E5,43A047".
					for (int i = DEFAULT_LABELS; i < labels.size(); i++) {
						names.add(labels.get(i).memoCatalogName);
						colors.add(labels.get(i).catalogColor);
					}
					names.add(text);
					colors.add(chosenColor);
					// Reset before the callback, so a later bind shows no swatch as chosen and an
					// empty name field.
					chosenColor = null;
					name.setText("");
					sureClickListener.onSureClick(TextUtils.join(",", names), TextUtils.join(",", colors));
				}
			}
		});
	}
}
