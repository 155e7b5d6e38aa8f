/*
 * Lets the user enter or edit a question that consists of a title only. The type, the mode and, in
 * edit mode, the question id and current title come from the arguments bundle that newInstance
 * fills. The confirm button stores the title with an empty qt_selection through QnDbUtil, updating
 * in edit mode and inserting otherwise, then returns control to the host via SkipFragment.
 */
package com.belsario.questionnaire.view.fragment;

import android.app.Activity;
import android.content.ContentValues;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.belsario.questionnaire.R;
import com.belsario.questionnaire.data.db.QnDbUtil;
import com.belsario.questionnaire.view.custom.FmgSkipListener;
import com.belsario.questionnaire.view.custom.RightTopTVInterface;

public class QtEditForMarkingFmg extends Fragment implements View.OnClickListener{

	private EditText marking_et;//题目内容
	private TextView tv_ms;//完成编辑
	/**
	 * The default of 24 is replaced in onCreateView by "sqc_type", or by -1 if that key is
	 * missing.
	 */
	private int _type = 24;// 题目类型
	private boolean editMode;
	private RightTopTVInterface rightTopTV;
	private int modifyqtid;// 编辑模式下被修改题目的id
	private FmgSkipListener skipListener;
	

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement both interfaces, or these casts throw at attach time.
		rightTopTV = (RightTopTVInterface) activity;
		skipListener=(FmgSkipListener) activity;
	}
	/**
	 * Adds "sqc_type" and "mode" to the caller's own bundle, so keys such as "qnid", "content" and
	 * "modifyqtid" placed there earlier reach the fragment.
	 */
	public static QtEditForMarkingFmg newInstance(Bundle bundle, int type,
			boolean mode) {
		QtEditForMarkingFmg fmg = new QtEditForMarkingFmg();
		bundle.putInt("sqc_type", type);
		bundle.putBoolean("mode", mode);
		fmg.setArguments(bundle);
		return fmg;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		_type = getArguments().getInt("sqc_type", -1);
		rightTopTV.setRightTopTV(4);
		View view = inflater.inflate(R.layout.fmg_markingedit, container, false);
		marking_et=(EditText) view.findViewById(R.id.marking_et);
		tv_ms=(TextView) view.findViewById(R.id.btn_marking_mas);
		tv_ms.setOnClickListener(this);
		
		editMode = getArguments().getBoolean("mode");
		if (editMode) {
			marking_et.setText(getArguments().getString("content"));
			modifyqtid = getArguments().getInt("modifyqtid");
		}
		
		return view;
	}
	@Override
	public void onClick(View v) {
		if (v.getId()==R.id.btn_marking_mas) {
			// Only an exactly empty title is refused; whitespace passes.
			if ("".equals(marking_et.getText().toString()))// 输入的题目内容为空
			{
				Toast.makeText(getActivity(), "题目不能为空", Toast.LENGTH_SHORT)
						.show();
			} 
			else
			{
				// 封装题目数据往数据库添加或更新
				ContentValues values = new ContentValues();
				values.put("qt_name", marking_et.getText().toString());
				values.put("qn_id", getArguments().getInt("qnid"));
				// No qt_maxsel is written here, unlike in the choice editor.
				values.put("qt_selection", "");
				values.put("qt_type", _type);
				if (editMode) {
					QnDbUtil.updateQT(getActivity(), values, modifyqtid);
				} else
					QnDbUtil.intertQT(getActivity(), values);

				// 题目添加成功跳至设计界面
				skipListener.SkipFragment(null, 2);
			}
		}	
	}

}
