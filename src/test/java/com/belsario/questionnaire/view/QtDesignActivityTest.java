/*
 * Exercises the question designer over its local database, without a server. `save` inserts
 * questions through `QnDbUtil` under a questionnaire id. The activity, opened with that id in the
 * "qnid" extra, lists only that questionnaire's questions. The right button puts a type picker in
 * the frame, and picking a type swaps in that type's editor; confirming writes to the database and
 * relists. `saved` renders the stored rows for comparison, and the exact lists it is checked
 * against assume each test starts with an empty table.
 */
package com.belsario.questionnaire.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belsario.questionnaire.R;
import com.belsario.questionnaire.data.Topic;
import com.belsario.questionnaire.data.db.QnDbUtil;
import com.belsario.questionnaire.view.fragment.QtEditForCqFragment;
import com.belsario.questionnaire.view.fragment.QtEditForMarkingFmg;
import com.belsario.questionnaire.view.fragment.QtSelectFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QtDesignActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Writes one question row. Options are a single string separated by CRLF, and `qt_maxsel` is
     * the selection limit.
     */
    private static void save(Context context, int qnId, String name, int type, String selection, int maxSel) {
        ContentValues values = new ContentValues();
        values.put("qt_name", name);
        values.put("qn_id", qnId);
        values.put("qt_type", type);
        values.put("qt_selection", selection);
        values.put("qt_maxsel", maxSel);
        QnDbUtil.intertQT(context, values);
    }

    private static QtDesignActivity open(int qnId) {
        return Robolectric.buildActivity(QtDesignActivity.class, new Intent().putExtra("qnid", qnId)).setup().get();
    }

    /**
     * Idles the main looper first, so pending adapter updates have laid out rows before any
     * lookup.
     */
    private static RecyclerView list(QtDesignActivity activity) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.qt_design_list);
        ShadowLooper.idleMainLooper();
        return list;
    }

    private static View row(QtDesignActivity activity, int position) {
        return list(activity).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Fragment shown(QtDesignActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.qt_design_frame);
    }

    /**
     * Opens the type picker, clicks the given type, and returns the root view of the editor that
     * has replaced the picker in the frame.
     */
    private static View pickType(QtDesignActivity activity, int typeId) {
        activity.findViewById(R.id.qt_design_right).performClick();
        shown(activity).getView().findViewById(typeId).performClick();
        return shown(activity).getView();
    }

    private List<String> saved(int qnId) {
        List<String> topics = new ArrayList<>();
        for (Topic topic : QnDbUtil.qtQuery(context, qnId)) {
            // Each row becomes name|type|options|limit, with CRLF turned into "/". For example, a
            // choice question reads "喜欢的运动|16|跑步/游泳/篮球|2".
            topics.add(topic.getQt_name() + "|" + topic.qt_type + "|" + topic.qt_selection.replace("\r\n", "/") + "|" + topic.qt_maxsel);
        }
        return topics;
    }

    /**
     * Questionnaire 7 has two questions, so the question saved for questionnaire 3 is not listed.
     * Type 8 and type 12 rows show different type labels. While the picker is shown the right
     * button is invisible, and back brings the list back.
     */
    @Test
    public void listShowsSavedQuestionsAndTheRightButtonStartsANewOne() {
        save(context, 7, "你的年级", 8, "大一\r\n大二", 1);
        save(context, 7, "建议", 12, "", 0);
        save(context, 3, "别的问卷", 8, "是\r\n否", 1);
        QtDesignActivity activity = open(7);
        assertEquals(2, list(activity).getAdapter().getItemCount());
        assertEquals("你的年级", text(row(activity, 0), R.id.qt_title));
        assertEquals("(单选题)", text(row(activity, 0), R.id.qt_type));
        assertEquals("(填空题)", text(row(activity, 1), R.id.qt_type));

        activity.findViewById(R.id.qt_design_right).performClick();
        assertTrue(shown(activity) instanceof QtSelectFragment);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.qt_design_right).getVisibility());
        activity.onBackPressed();
        assertEquals(View.VISIBLE, list(activity).getVisibility());
    }

    /**
     * The `qts_tv_dxt` editor shows the selection-limit row. The `qts_tv_df` entry opens the
     * marking editor.
     */
    @Test
    public void eachTypeOpensItsEditor() {
        QtDesignActivity activity = open(7);
        pickType(activity, R.id.qts_tv_dxt);
        assertTrue(shown(activity) instanceof QtEditForCqFragment);
        assertEquals(View.VISIBLE, shown(activity).getView().findViewById(R.id.zdxz_contain).getVisibility());
        activity.onBackPressed();
        pickType(activity, R.id.qts_tv_df);
        assertTrue(shown(activity) instanceof QtEditForMarkingFmg);
    }

    /**
     * Confirming checks the title first, then requires two filled options. With three options, the
     * limit dialog offers two entries, and the first sets the limit to 2. The question is stored
     * as type 16 with its options joined and limit 2, and it appears at the top of the list.
     */
    @Test
    public void choiceQuestionIsCheckedSavedAndListed() {
        QtDesignActivity activity = open(7);
        View editor = pickType(activity, R.id.qts_tv_dxt);
        editor.findViewById(R.id.q_btn_makesure).performClick();
        assertEquals("您还没有输入题目名称", ShadowToast.getTextOfLatestToast());
        ((EditText) editor.findViewById(R.id.q_title)).setText("喜欢的运动");
        ViewGroup options = (ViewGroup) editor.findViewById(R.id.q_qclinear);
        ((EditText) options.getChildAt(0)).setText("跑步");
        editor.findViewById(R.id.q_btn_makesure).performClick();
        assertEquals("至少两个选项", ShadowToast.getTextOfLatestToast());

        ((EditText) options.getChildAt(1)).setText("游泳");
        editor.findViewById(R.id.q_addqs).performClick();
        ((EditText) options.getChildAt(2)).setText("篮球");
        editor.findViewById(R.id.zdxz).performClick();
        Dialog limits = ShadowDialog.getLatestDialog();
        ListView choices = (ListView) limits.findViewById(R.id.nslv_qt);
        assertEquals(2, choices.getAdapter().getCount());
        // `performItemClick` is given the adapter's own view for entry 0, so the click listener
        // receives a real row.
        choices.performItemClick(choices.getAdapter().getView(0, null, choices), 0, 0);
        assertEquals("2", text(editor, R.id.tvselcount));
        editor.findViewById(R.id.q_btn_makesure).performClick();

        assertEquals("[喜欢的运动|16|跑步/游泳/篮球|2]", saved(7).toString());
        assertEquals("喜欢的运动", text(row(activity, 0), R.id.qt_title));
    }

    /**
     * The fill-in editor refuses an empty title. It stores type 12 with no options and a limit of
     * 0.
     */
    @Test
    public void fillInQuestionIsSaved() {
        QtDesignActivity activity = open(7);
        View editor = pickType(activity, R.id.qts_tv_tk);
        editor.findViewById(R.id.btn_marking_mas).performClick();
        assertEquals("题目不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) editor.findViewById(R.id.marking_et)).setText("你的建议");
        editor.findViewById(R.id.btn_marking_mas).performClick();
        assertEquals("[你的建议|12||0]", saved(7).toString());
        assertEquals("(填空题)", text(row(activity, 0), R.id.qt_type));
    }

    /**
     * Opening row 0's panel and taking the first tab loads the editor with the stored title, three
     * option fields and a limit of 2. Changing only the title keeps the type, options and limit,
     * and the first stored row carries the new title. The second tab deletes the question. The
     * list then shows only the other question of questionnaire 2, and questionnaire 1's question
     * is untouched.
     */
    @Test
    public void modifyKeepsTheLimitAndDeleteRequeriesThisQuestionnaire() {
        save(context, 1, "一号问卷的题", 8, "是\r\n否", 1);
        save(context, 2, "喜欢的运动", 16, "跑步\r\n游泳\r\n篮球", 2);
        save(context, 2, "年级", 8, "大一\r\n大二", 1);
        QtDesignActivity activity = open(2);
        row(activity, 0).findViewById(R.id.qtlist_cll).performClick();
        row(activity, 0).findViewById(R.id.qtlist_tab1).performClick();
        View editor = shown(activity).getView();
        assertEquals("喜欢的运动", text(editor, R.id.q_title));
        assertEquals(3, ((ViewGroup) editor.findViewById(R.id.q_qclinear)).getChildCount());
        assertEquals("2", text(editor, R.id.tvselcount));
        ((EditText) editor.findViewById(R.id.q_title)).setText("最喜欢的运动");
        editor.findViewById(R.id.q_btn_makesure).performClick();
        assertEquals("最喜欢的运动|16|跑步/游泳/篮球|2", saved(2).get(0));

        row(activity, 0).findViewById(R.id.qtlist_cll).performClick();
        row(activity, 0).findViewById(R.id.qtlist_tab2).performClick();
        assertEquals(1, list(activity).getAdapter().getItemCount());
        assertEquals("年级", text(row(activity, 0), R.id.qt_title));
        assertEquals(1, saved(1).size());
    }
}
