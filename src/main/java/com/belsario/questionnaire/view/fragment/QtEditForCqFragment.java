/*
 * Lets the user build or edit a choice question: a title field, one EditText per option inside
 * qc_ll, a single/multiple toggle and, for multiple choice, a pickable upper limit on selections.
 * Everything arrives in the arguments bundle. newInstance adds the type and mode, and in edit mode
 * the caller also supplies the question id, the title, the option text joined by "\r\n" and the
 * stored limit, which onCreateView turns back into views. The confirm button validates the input,
 * joins the option texts again, writes one row through QnDbUtil (an update in edit mode, an insert
 * otherwise) and hands control back to the host activity through SkipFragment.
 */
package com.belsario.questionnaire.view.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belsario.questionnaire.R;
import com.belsario.questionnaire.data.db.QnDbUtil;
import com.belsario.questionnaire.view.custom.FmgSkipListener;
import com.belsario.questionnaire.view.custom.NsListView;
import com.belsario.questionnaire.view.custom.RightTopTVInterface;

public class QtEditForCqFragment extends Fragment implements View.OnClickListener {


	private EditText et_title;
	private TextView tv_sqc, tv_dqc, btn_ms, tv_addqs;
	LinearLayout qc_ll;
	private RightTopTVInterface rightTopTV;
	private FmgSkipListener skipListener;

	/**
	 * Starts at 8, but onCreateView overwrites it from "sqc_type" (-1 when that key is absent).
	 * The toggle clicks later switch it between 8 and 16, and whatever it holds at confirm time is
	 * stored as qt_type.
	 */
	private int _type = 8;// 当前题目类型 8单选 16多选
	private Boolean editMode = false;// 判断是不是编辑模式
	/**
	 * Only read in edit mode, where it selects the row that updateQT overwrites.
	 */
	private int modifyqtid;// 编辑模式下被修改题目的id

	/**
	 * Writes "sqc_type" and "mode" into the caller's own bundle, so any keys the caller already
	 * put there (qnid, and in edit mode modifyqtid, content, selection and maxsel) also reach the
	 * fragment as arguments.
	 */
	public static QtEditForCqFragment newInstance(Bundle bundle, int type,
			boolean mode) {
		QtEditForCqFragment fragment = new QtEditForCqFragment();
		bundle.putInt("sqc_type", type);
		bundle.putBoolean("mode", mode);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Both casts throw ClassCastException at attach time unless the host activity implements
		// RightTopTVInterface and FmgSkipListener.
		rightTopTV = (RightTopTVInterface) activity;
		skipListener = (FmgSkipListener) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		editMode = getArguments().getBoolean("mode");
		_type = getArguments().getInt("sqc_type", -1);
		rightTopTV.setRightTopTV(4);
		View view = inflater.inflate(R.layout.fmg_qtcq, container, false);
		et_title = (EditText) view.findViewById(R.id.q_title);
		tv_sqc = (TextView) view.findViewById(R.id.q_sqc);
		tv_dqc = (TextView) view.findViewById(R.id.q_dqc);
		btn_ms = (TextView) view.findViewById(R.id.q_btn_makesure);
		tv_addqs = (TextView) view.findViewById(R.id.q_addqs);
		qc_ll = (LinearLayout) view.findViewById(R.id.q_qclinear);
		zdxz_contain = (LinearLayout) view.findViewById(R.id.zdxz_contain);
		zdxz = (LinearLayout) view.findViewById(R.id.zdxz);
		tvSelCount = (TextView) view.findViewById(R.id.tvselcount);
		zdxz.setOnClickListener(this);
		tv_sqc.setOnClickListener(this);
		tv_dqc.setOnClickListener(this);
		btn_ms.setOnClickListener(this);
		tv_addqs.setOnClickListener(this);
		// For multiple choice the toggle is set to highlight tv_dqc and the limit row is shown,
		// the same state that a q_dqc click produces.
		if (_type == 16) {// 多选题
			tv_sqc.setBackgroundColor(getResources().getColor(
					R.color.white));
			tv_sqc.setTextColor(getResources()
					.getColor(R.color.color_topbar));
			tv_dqc.setBackgroundColor(getResources().getColor(R.color.color_topbar));
			tv_dqc.setTextColor(getResources().getColor(R.color.white));
			zdxz_contain.setVisibility(View.VISIBLE);

		}
		// 判断是编辑模式还是新建模式，编辑模式提供已存数据
		if (editMode) {
			modifyqtid = getArguments().getInt("modifyqtid");
			et_title.setText(getArguments().getString("content"));
			// Splitting on "\r\n" reverses the join done on confirm. For example,
			// "Red\r\nBlue\r\nGreen" yields three prefilled EditTexts in that order, which replace
			// whatever option views the layout contained.
			String[] selections = getArguments().getString("selection")
					.split("\\r\\n");
			int selectLimit = getArguments().getInt("maxsel");
			// Seeding maxSelect from the stored limit means that saving without opening the limit
			// dialog keeps that limit.
			maxSelect = selectLimit;
			qc_ll.removeAllViews();
			for (int i = 0; i < selections.length; i++) {
				EditText edt = new EditText(getActivity());
				edt.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				edt.setTextSize(13);
				edt.setHint("修改选项");
				edt.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
						20) });
				edt.setTextColor(getActivity().getResources().getColor(
						R.color.color_black));
				edt.setBackgroundResource(R.drawable.qnet_squarebotton);
				edt.setText(selections[i]);
				qc_ll.addView(edt);
			}
			// A limit equal to the option count is shown as "不限" (unlimited). With three options,
			// maxsel 3 displays "不限" while maxsel 2 displays "2".
			if (selectLimit == qc_ll.getChildCount()) {
				tvSelCount.setText("不限");
			} else {
				tvSelCount.setText(String.valueOf(selectLimit));
			}
		}
		return view;
	}

	/**
	 * Created on the first limit-picker click and reused afterwards.
	 */
	AlertDialog dialog;
	/**
	 * Stays 1 for single choice. For multiple choice it is either picked in the dialog or, if it
	 * is still 1 at confirm, widened to the option count.
	 */
	int maxSelect=1;//选中最大上限默认为1
	TextView tvSelCount;
	private LinearLayout zdxz;
	private LinearLayout zdxz_contain;

	@Override
	public void onClick(View view) {
		// Each toggle branch swaps the two tabs' colors, shows or hides the limit row and sets
		// _type, which is only read when confirm is pressed.
		if (view.getId() == R.id.q_sqc)// 点击单选
		{
			tv_sqc.setBackgroundColor(getResources().getColor(
					R.color.color_topbar));
			tv_sqc.setTextColor(getResources().getColor(R.color.white));
			tv_dqc.setBackgroundColor(getResources().getColor(R.color.white));
			tv_dqc.setTextColor(getResources().getColor(R.color.color_topbar));
			zdxz_contain.setVisibility(View.GONE);
			_type = 8;
		} else if (view.getId() == R.id.q_dqc)// 点击多选
		{
			tv_sqc.setBackgroundColor(getResources().getColor(R.color.white));
			tv_sqc.setTextColor(getResources()
					.getColor(R.color.color_topbar));
			tv_dqc.setBackgroundColor(getResources().getColor(R.color.color_topbar));
			tv_dqc.setTextColor(getResources().getColor(R.color.white));
			zdxz_contain.setVisibility(View.VISIBLE);
			_type = 16;
		} else if (view.getId() == R.id.q_btn_makesure)// 点击确定
		{
			// Only an exactly empty title is rejected; a title made of spaces passes.
			if ("".equals(et_title.getText().toString()))// 输入的题目内容为空
			{
				Toast.makeText(getActivity(), "您还没有输入题目名称", Toast.LENGTH_SHORT)
						.show();
			} else if ("".equals(((EditText) qc_ll.getChildAt(0)).getText()
					.toString())
					|| "".equals(((EditText) qc_ll.getChildAt(1)).getText()
							.toString()))// 判断选项个数
			{
				Toast.makeText(getActivity(), "至少两个选项", Toast.LENGTH_SHORT).show();
			} else// 覆盖更新
			{

				String select = "";// 选项以\r\n分割
				// The separator goes between items and not after the last one, so A, B, C becomes
				// "A\r\nB\r\nC".
				for (int i = 0; i < qc_ll.getChildCount(); i++) {
					if (i == qc_ll.getChildCount() - 1) {
						select += ((EditText) qc_ll.getChildAt(i)).getText()
								.toString();
					} else {
						select += ((EditText) qc_ll.getChildAt(i)).getText()
								.toString() + "\r\n";
					}
				}
				// A multiple-choice question still at the default limit of 1 is saved with a limit
				// equal to the option count. For example, four options give 4, which onCreateView
				// later shows as "不限".
				if (_type == 16&&maxSelect==1) {
					maxSelect = qc_ll.getChildCount();// 多选题则选中的选项上限默认为全选
				}
				// 封装题目数据往数据库添加或更新
				ContentValues values = new ContentValues();
				values.put("qt_name", et_title.getText().toString());
				// "qnid" has to be in the bundle from the caller; if the key is missing,
				// Bundle.getInt yields 0.
				values.put("qn_id", getArguments().getInt("qnid"));
				values.put("qt_maxsel", maxSelect);
				values.put("qt_selection", select);
				values.put("qt_type", _type);
				if (editMode) {
					QnDbUtil.updateQT(getActivity(), values, modifyqtid);
				} else
					QnDbUtil.intertQT(getActivity(), values);

				// 题目添加成功跳至设计界面
				skipListener.SkipFragment(null,2);
				
			}
		} else if (view.getId() == R.id.q_addqs)// 点击添加选项
		{
			// Added options get the same 20-character limit and styling as the views built in edit
			// mode, so confirm can cast every child of qc_ll to EditText.
			EditText edt = new EditText(getActivity());
			edt.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			edt.setTextSize(13);
			edt.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20) });
			edt.setTextColor(getActivity().getResources().getColor(
					R.color.color_black));
			edt.setHint("添加新选项");
			edt.setBackgroundResource(R.drawable.qnet_squarebotton);
			qc_ll.addView(edt);
			edt.requestFocus();
		} else if (view.getId() == R.id.zdxz) {
			// The picker only offers limits from 2 up to the option count, so with two or fewer
			// options the click does nothing.
			if (qc_ll.getChildCount()<=2) {
				return;
			}
			// With four options, numStr is {"2","3","4"}: its length is the option count minus
			// one, and entry i holds i+2.
			String[] numStr = new String[qc_ll.getChildCount()-1];
			for (int i = 0; i < numStr.length; i++) {
				numStr[i] = i + 2 + "";
			}
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(
					getActivity(), R.layout.dialog, numStr);
			// The dialog is built only once. Later clicks reshow it and replace only the adapter,
			// so the list tracks the current option count.
			if (dialog == null) {
				dialog = new AlertDialog.Builder(getActivity()).create();
				dialog.show();
				dialog.setContentView(R.layout.item_preview_sele);
				dialog.setTitle("设置选择上限");
				NsListView nslv = (NsListView) dialog.findViewById(R.id.nslv_qt);
				nslv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View itemView,
							int position, long id) {
						// The tapped row's tv_qum text is parsed back into maxSelect and also
						// shown in tvSelCount, so a dialog pick overrides the value seeded in edit
						// mode.
						maxSelect= Integer.parseInt(((TextView) itemView.findViewById(R.id.tv_qum)).getText().toString());
						tvSelCount.setText(((TextView) itemView.findViewById(R.id.tv_qum)).getText().toString());
						dialog.dismiss();
						
					}
				});
				dialog.findViewById(R.id.tv_qtname).setVisibility(View.GONE);
				nslv.setAdapter(adapter);
			} else {
				dialog.show();
				NsListView nslv = (NsListView)dialog.findViewById(R.id.nslv_qt);
				nslv.setAdapter(adapter);
			}
		}
	}
}
