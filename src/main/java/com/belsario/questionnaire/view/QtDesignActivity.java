/*
 * Runs the design steps for one questionnaire on a single screen. The topic list is a
 * RecyclerView, while the type choice and topic editing are fragments shown in a frame while the
 * list is hidden. SkipFragment switches steps, modifyTopic opens the editor for an existing topic,
 * and both the back key and the back view return from any fragment to the list.
 */
package com.belsario.questionnaire.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belsario.questionnaire.R;
import com.belsario.questionnaire.data.Topic;
import com.belsario.questionnaire.data.db.QnDbUtil;
import com.belsario.questionnaire.view.adapter.QtListAdapter;
import com.belsario.questionnaire.view.custom.FmgSkipListener;
import com.belsario.questionnaire.view.custom.RightTopTVInterface;
import com.belsario.questionnaire.view.fragment.QtEditForCqFragment;
import com.belsario.questionnaire.view.fragment.QtEditForMarkingFmg;
import com.belsario.questionnaire.view.fragment.QtSelectFragment;

/**
 * 设计一份问卷(extra "qnid"): 题目列表(步骤 2), 选择题型(3), 编辑题目(4)
 */
public class QtDesignActivity extends FragmentActivity implements FmgSkipListener, RightTopTVInterface,
		QtListAdapter.TopicModifyListener, View.OnClickListener {

	private int qnId;
	/**
	 * Changed only by setRightTopTV. SkipFragment records step 2 itself, so other steps are known
	 * only when another caller reports them.
	 */
	private int step;
	private TextView rightTop;
	private RecyclerView topicList;
	private QtListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qt_design);
		qnId = getIntent().getIntExtra("qnid", 0);
		rightTop = (TextView) findViewById(R.id.qt_design_right);
		rightTop.setOnClickListener(this);
		findViewById(R.id.qt_design_back).setOnClickListener(this);
		topicList = (RecyclerView) findViewById(R.id.qt_design_list);
		topicList.setLayoutManager(new LinearLayoutManager(this));
		adapter = new QtListAdapter(this, this);
		topicList.setAdapter(adapter);
		SkipFragment(null, 2);
	}

	@Override
	public void SkipFragment(Bundle bundle, int step) {
		if (step == 2) {
			Fragment current = getSupportFragmentManager().findFragmentById(R.id.qt_design_frame);
			if (current != null) {
				// commitNow removes the fragment at once, so the frame is empty before the list
				// reappears.
				getSupportFragmentManager().beginTransaction().remove(current).commitNow();
			}
			topicList.setVisibility(View.VISIBLE);
			// Reloading from the database shows topics that were added or changed in step 4.
			adapter.setDatas(QnDbUtil.qtQuery(this, qnId));
			setRightTopTV(2);
			return;
		}
		Fragment fragment;
		if (step == 3) {
			fragment = QtSelectFragment.newInstance();
		} else {
			// Step 4 needs a non-null bundle that holds q_type; qnid is added here for the editor.
			int type = bundle.getInt("q_type");
			bundle.putInt("qnid", qnId);
			// Types 8 and 16 use the choice editor and all others use the marking editor; false
			// opens the editor for a new topic.
			fragment = type == 8 || type == 16 ? QtEditForCqFragment.newInstance(bundle, type, false)
					: QtEditForMarkingFmg.newInstance(bundle, type, false);
		}
		show(fragment);
	}

	private void show(Fragment fragment) {
		topicList.setVisibility(View.GONE);
		getSupportFragmentManager().beginTransaction().replace(R.id.qt_design_frame, fragment).commitNow();
	}

	@Override
	public void modifyTopic(int topicId) {
		// Finds the topic by scanning this questionnaire's rows, then opens its editor with true
		// and the stored values.
		for (Topic topic : QnDbUtil.qtQuery(this, qnId)) {
			if (topic.qt_id == topicId) {
				Bundle bundle = new Bundle();
				bundle.putInt("qnid", qnId);
				bundle.putInt("modifyqtid", topicId);
				bundle.putString("content", topic.qt_name);
				bundle.putString("selection", topic.qt_selection);
				bundle.putInt("maxsel", topic.qt_maxsel);
				show(topic.qt_type == 8 || topic.qt_type == 16
						? QtEditForCqFragment.newInstance(bundle, topic.qt_type, true)
						: QtEditForMarkingFmg.newInstance(bundle, topic.qt_type, true));
			}
		}
	}

	@Override
	public void setRightTopTV(int step) {
		this.step = step;
		rightTop.setVisibility(step == 2 ? View.VISIBLE : View.INVISIBLE);
	}

	@Override
	public void onClick(View v) {
		if (v == rightTop) {
			SkipFragment(null, 3);
		} else {
			// Any other clicked view is routed to onBackPressed, so the back view follows the same
			// step logic.
			onBackPressed();
		}
	}

	@Override
	public void onBackPressed() {
		// From the list, back leaves the screen; from any other step it returns to the list.
		if (step == 2) {
			super.onBackPressed();
		} else {
			SkipFragment(null, 2);
		}
	}
}
