/*
 * Shows four question-type options and forwards the user's pick to the host activity. Each click
 * maps the tapped view to a type code (8, 16, 12 or 24) and passes it under "q_type" in a fresh
 * bundle to SkipFragment with the second argument 4.
 */
package com.belsario.questionnaire.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belsario.questionnaire.R;
import com.belsario.questionnaire.view.custom.FmgSkipListener;
import com.belsario.questionnaire.view.custom.RightTopTVInterface;

public class QtSelectFragment extends Fragment implements View.OnClickListener {

	private TextView tv_dx, tv_dxt, tv_tk, tv_df;
	private RightTopTVInterface rightTopTV;
	private FmgSkipListener skipListener;

	public static QtSelectFragment newInstance() {
		QtSelectFragment fragment = new QtSelectFragment();
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement both interfaces, or these casts throw at attach time.
		rightTopTV = (RightTopTVInterface) activity;
		skipListener = (FmgSkipListener) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rightTopTV.setRightTopTV(3);
		View view = inflater.inflate(R.layout.fmg_qtselect, container, false);
		tv_dx = (TextView) view.findViewById(R.id.qts_tv_dx);
		tv_dxt = (TextView) view.findViewById(R.id.qts_tv_dxt);
		tv_tk = (TextView) view.findViewById(R.id.qts_tv_tk);
		tv_df = (TextView) view.findViewById(R.id.qts_tv_df);

		tv_dx.setOnClickListener(this);
		tv_dxt.setOnClickListener(this);
		tv_tk.setOnClickListener(this);
		tv_df.setOnClickListener(this);

		return view;
	}

	@Override
	public void onClick(View v) {
		// A click from any other view keeps -1 and still calls SkipFragment with that value.
		int q_type = -1;
		if (v.getId() == R.id.qts_tv_dx) {
			// The choice editor's own field comment gives 8 as single choice and 16 as multiple
			// choice.
			q_type = 8;
		} else if (v.getId() == R.id.qts_tv_dxt) {
			q_type = 16;
		} else if (v.getId() == R.id.qts_tv_tk) {
			q_type = 12;
		} else if (v.getId() == R.id.qts_tv_df) {
			q_type = 24;
		}
		Bundle mBundle = new Bundle();
		mBundle.putInt("q_type", q_type);
		skipListener.SkipFragment(mBundle,4);
		
		
	}
}
