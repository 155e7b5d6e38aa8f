/*
 * Shows the contact list with search, a letter index bar and two loading displays. initViews binds
 * views and calls the inherited loadContacts. The inherited load flow then calls showLoading,
 * showContent, showError, showEmpty and refreshLetterIndex to switch between the in-page loading
 * panel and the list, while the title-bar spinner shows progress and the last update time.
 * refreshLetterIndex sets the full adapter and builds the index letters. Typing in the search box
 * swaps in a filtered adapter, and filterContacts hides the index while filtered results show.
 * Leaving before loadFinished asks for confirmation through noticeDialog, and the OK button
 * cancels the load before going back.
 */
package com.belsario.contact.business.contact.view;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.belsario.contact.R;
import com.belsario.contact.business.contact.controller.ContactListFun;
import com.belsario.contact.business.contact.view.adapter.ContactListAdapter;
import com.belsario.core.view.NoticeDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

/**
 * loadFinished, imm, searchContacts, loadContacts, retryLoad, refreshContacts, cancelLoad,
 * openContactDetail, isLetter and back are inherited; the overridden callbacks here turn load
 * results into view state.
 */
public class ContactListPage extends ContactListFun implements View.OnClickListener,
        View.OnTouchListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener,
        NoticeDialog.OnNoticeDialogOnClickListener {
    private final String TAG = "ContactListPage";

    /** 搜索文本框 */
    private EditText searchEdit;
    /** 列表 */
    ListView contactListView;
    /** 文本列表控件 */
    private TextView titleText;
    TextView noDataText;
    /** 删除搜索内容按钮 */
    ImageButton searchDeleteButton;
    /** 返回按钮 */
    private ImageButton backButton;
    /** 标题上的字母索引文本框 */
    TextView titleIndexText, coverIndexText;
    /** 字母索引控制器 */
    LetterIndexListView letterIndexView;
    /** 联系人列表适配器 */
    ContactListAdapter contactAdapter;
    /** 处理器 */
    private Handler handler;
    /** 隐藏索引文本框任务 */
    private HideCoverTask hideCoverTask;
    /**
     * There are two loading displays: the in-page panel (loadingLayout, loadingImage,
     * loadingAnimation, loadingText) that covers the list, and the title-bar spinner
     * (loadingSpinner, loadingWordText, loadWordText) that turns into a last-updated line.
     */
    private LinearLayout loadingLayout = null, listLayout = null;
    private ImageView loadingImage = null, loadingSpinner = null,
            flashButton = null;
    /** 设置提示文本 */
    private TextView loadingText = null, loadingWordText = null,
            loadWordText = null;
    /** data正在加载提示 */
    private AnimationDrawable loadingAnimation = null,
            loadingSpinnerAnimation = null;
    /** 返回提示 */
    private NoticeDialog noticeDialog = null;
    private RelativeLayout titleBar;

    /**
     * 初始化
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The feature request must come before setContentView or Android rejects it.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.page_contact_list);
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ContactListPage");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ContactListPage");
        MobclickAgent.onPause(this);
    }

    /**
     * 初始化界面元素
     */
    private void initViews() {
        noDataText = (TextView) findViewById(R.id._nodata);
        flashButton = (ImageView) findViewById(R.id.iv_flash);
        flashButton.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.tv_contact_title);
        titleText.setText(getResources().getString(R.string.str_tv_contactlist_title));
        titleBar = (RelativeLayout) findViewById(R.id.rl_contact_title_bar);
        titleBar.setOnClickListener(this);
        listLayout = (LinearLayout) findViewById(R.id.ll_contact_list);
        searchEdit = (EditText) findViewById(R.id.et_contact_list_search);
        searchDeleteButton = (ImageButton) findViewById(R.id.ib_contact_list_search_delete);
        searchDeleteButton.setOnClickListener(this);
        backButton = (ImageButton) findViewById(R.id.btn_common_back);
        backButton.setOnClickListener(this);

        coverIndexText = (TextView) findViewById(R.id.tv_cover_index);
        coverIndexText.setVisibility(View.GONE);
        titleIndexText = (TextView) findViewById(R.id.tv_titleindex);
        // "A" is only a placeholder; onScroll replaces the text before the strip is first shown.
        titleIndexText.setText("A");
        titleIndexText.setVisibility(View.GONE);

        contactListView = (ListView) findViewById(R.id.lv_contact);
        contactListView.setDivider(null);
        contactListView.setOnScrollListener(this);
        contactListView.setOnItemClickListener(this);
        contactListView.setOnTouchListener(this);

        RelativeLayout title = (RelativeLayout) findViewById(R.id.rl_contact_title_bar);
        RelativeLayout searchLayout = (RelativeLayout) findViewById(R.id.rl_contact_list_search);
        letterIndexView = (LetterIndexListView) findViewById(R.id.lv_contact_index);
        letterIndexView.setOnTouchingLetterChangedListener(new LetterTouchListener());

        searchEdit.addTextChangedListener(new SearchTextWatcher(this));

        loadingLayout = (LinearLayout) findViewById(R.id.ll_page_inner_loading);
        loadingLayout.setOnClickListener(this);
        loadingImage = (ImageView) loadingLayout.findViewById(R.id.iv_page_inner_loading);
        loadingImage.measure(0, 0);
        int viewHeight = loadingImage.getMeasuredHeight();
        loadingText = (TextView) findViewById(R.id.tv_page_inner_loading_text);
        loadingText.setHeight(viewHeight);
        loadingAnimation = (AnimationDrawable) loadingImage.getBackground();

        loadingSpinner = (ImageView) findViewById(R.id.iv_loading);
        loadingSpinnerAnimation = (AnimationDrawable) loadingSpinner.getBackground();
        loadingWordText = (TextView) findViewById(R.id.tv_loadingword);
        loadWordText = (TextView) findViewById(R.id.tv_loadword);

        // The Handler is created on the main thread, so HideCoverTask runs on the UI thread.
        // Keeping one task instance lets removeCallbacks cancel a pending hide.
        handler = new Handler();
        hideCoverTask = new HideCoverTask();
        // Loading starts last because the load callbacks use the views bound above.
        loadContacts();
    }

    /**
     * 按搜索框内容过滤联系人
     */
    final void filterContacts() {
        titleIndexText.setVisibility(View.GONE);
        letterIndexView.setVisibility(View.GONE);
        // The old adapter is detached first so that an empty result leaves the list blank behind
        // noDataText. contactAdapter keeps the full list for the letter index.
        contactListView.setAdapter(null);

        String search = searchEdit.getText().toString();
        ContactListAdapter adapter = searchContacts(search);

        // searchContacts must return an adapter, even for an empty query, since its item list is
        // read without a null check.
        if (adapter.getItems().size() > 0) {
            noDataText.setVisibility(View.GONE);
            contactListView.setAdapter(adapter);
        } else {
            noDataText.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 显示字母索引
     */
    @Override
    public void showLetterIndex() {
        titleIndexText.setVisibility(View.GONE);
        letterIndexView.setVisibility(View.VISIBLE);
    }

    /**
     * 滚动状态改变时调用
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * 列表滚动时，根据第一个可见项更新标题上的字母索引
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        // onScroll also fires when an adapter is set or cleared, so it must cope with the null
        // adapter left by filterContacts and with an empty key list.
        ContactListAdapter adapter = (ContactListAdapter) contactListView
                .getAdapter();
        if (adapter == null || adapter.getSortKeys().size() == 0) {
            return;
        }
        titleIndexText.setVisibility(View.GONE);
        // This indexes the sort keys by list position, so keys must match rows one to one and be
        // non-empty. For example, a first visible key "Wang" gives "W".
        String letter = adapter.getSortKeys().get(firstVisibleItem).substring(0, 1)
                .toUpperCase();
        String title = letter;
        if (isLetter(letter)) {
            coverIndexText.setText(letter);
            // A key stored as the text "null" becomes "N" above; if isLetter accepts it, the strip
            // shows "#" while the cover still shows "N".
            if ("null".equals(adapter.getSortKeys().get(firstVisibleItem))) {
                title = "#";
            }
            titleIndexText.setText(title);
        }
        String search = searchEdit.getText().toString();
        // The strip was hidden above and reappears only when the search box is empty, so it stays
        // hidden while filtered results show.
        if (search.equals(""))
            titleIndexText.setVisibility(View.VISIBLE);
    }

    /**
     * list点击
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        ContactListAdapter adapter = (ContactListAdapter) contactListView
                .getAdapter();
        openContactDetail(position, adapter);
    }

    /**
     * 按钮点击
     */
    @Override
    public void onClick(View v) {
        if (v.equals(backButton)) {
            // During loading, back opens a confirmation instead of leaving; OnNoticeDialogOkClick
            // does the actual exit.
            if (!loadFinished) {
                if (noticeDialog == null) {
                    noticeDialog = new NoticeDialog(this, R.style.MyDialog, getResources().getString(R.string.str_tv_contactList_Dialog));
                }
                noticeDialog.setOnNoticeDialogOnClickListener(this);
                noticeDialog.show();
            } else {
                back();
            }
        } else if (v.equals(loadingLayout)) {
            // A hidden image means the panel is showing an error or empty message, so a tap
            // retries; during loading the tap is ignored.
            if (!loadingImage.isShown()) {
                retryLoad();
            }
        } else if (v.getId() == R.id.ib_contact_list_search_delete) {
            // Setting the text notifies the SearchTextWatcher registered in initViews.
            searchEdit.setText("");
        } else if (v.equals(flashButton)) {
            // isShown is also false when the whole panel is GONE after showContent, so refresh
            // works while the list is visible and is blocked only while the spinner shows.
            if (!loadingImage.isShown()) {
                searchEdit.setText("");
                refreshContacts();
            }
        }
    }

    @Override
    public void OnNoticeDialogOkClick() {
        if (noticeDialog.isShowing()) {
            // The isShowing guard turns a second click after dismissal into a no-op. The load is
            // cancelled before back() so it does not continue for a closed page.
            cancelLoad();
            noticeDialog.dismiss();
            back();
        }
    }

    @Override
    public void OnNoticeDialogCancelClick() {
        if (noticeDialog.isShowing()) {
            noticeDialog.dismiss();
        }
    }

    /**
     * 关闭返回提示
     */
    @Override
    public void dismissNoticeDialog() {
        if (noticeDialog != null && noticeDialog.isShowing()) {
            noticeDialog.dismiss();
        }
    }

    /**
     * 刷新字母索引
     */
    @Override
    public void refreshLetterIndex(ContactListAdapter adapter) {
        // The null check turns calls after onDestroy into no-ops. The first character of each sort
        // key becomes a section.
        if (contactListView != null) {
            contactAdapter = adapter;
            contactListView.setAdapter(adapter);
            String[] mSections = new String[adapter.getCount()];
            for (int i = 0; i < mSections.length; i++) {
                mSections[i] = adapter.getSortKeys().get(i).substring(0, 1);
            }
            List<String> tempList = new ArrayList<String>();
            for (String str : mSections) {
                tempList.add(str);
            }
            // java提供了过滤重复数据的类：集合TreeSet，它不允许集合中存在重复的数据
            Set<String> set = new TreeSet<String>();
            set.addAll(tempList);
            // The TreeSet also sorts the letters in String order, keeping each key's own case. For
            // example, keys "Li", "An", "Lu" and "#x" give sections L, A, L, # and letters [#, A,
            // L], because '#' sorts before capital letters.
            String[] letters = set.toArray(new String[set.size()]);
            letterIndexView.setLetters(letters);
        }
    }

    /**
     * 获取联系人数据出错时，刷新按钮可点击 刷新获取联系人数据状态界面显示
     */
    @Override
    public void showError() {
        // The panel stays visible with its image hidden, which makes it the retry button handled
        // in onClick.
        stopLoadingAnimation();
        if (loadingLayout != null) {
            loadingImage.setVisibility(View.GONE);
            loadingText.setText(this.getResources().getString(
                    R.string.str_tv_get_data_err_text));
        }
    }

    /**
     * 获取联系人数据为空时，界面显示
     */
    @Override
    public void showEmpty() {
        // The list is hidden and the panel keeps its text visible without the image, so a tap on
        // it calls retryLoad.
        stopLoadingAnimation();
        listLayout.setVisibility(View.GONE);
        loadingImage.setVisibility(View.GONE);
        loadingText.setText(this.getResources().getString(
                R.string.str_tv_no_contact_data_text));
    }

    /**
     * 加载中及提示加载中的页面显示
     */
    @Override
    public void showLoading() {
        startLoadingAnimation();
        if (loadingLayout != null && listLayout != null) {
            listLayout.setVisibility(View.GONE);
            // showContent hid the loading area and showError its image; a reload shows both again.
            loadingLayout.setVisibility(View.VISIBLE);
            loadingImage.setVisibility(View.VISIBLE);
            loadingText.setText(this.getResources().getString(
                    R.string.str_tv_loading_text));
            loadingAnimation.start();
        }
    }

    /**
     * 获取联系人数据正确时界面显示
     */
    @Override
    public void showContent() {
        // The title-bar spinner becomes the last-updated line, and the in-page panel is hidden
        // along with its animation.
        stopLoadingAnimation();
        if (listLayout != null && loadingLayout != null) {
            listLayout.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
            loadingAnimation.stop();
        }
    }

    /**
     * 当界面可见时，执行动画
     */
    @Override
    public void onWindowFocusChanged(boolean can) {
        super.onWindowFocusChanged(can);
        // Both animations are restarted when the window gains focus while the panel shows, because
        // starting them before the window is visible may not animate.
        if (can && loadingLayout.isShown()) {
            startLoadingAnimation();
            if (loadingAnimation.isRunning()) {
                loadingAnimation.stop();
                loadingAnimation.start();
            } else {
                loadingAnimation.start();
            }
        }
    }

    public void startLoadingAnimation() {
        // A running spinner is stopped and started again so it restarts from its first frame.
        // loadWordText is made INVISIBLE rather than GONE so the title bar keeps its layout.
        if (loadingSpinnerAnimation != null
                && loadingSpinnerAnimation.isRunning()) {
            loadingSpinnerAnimation.stop();
            loadingSpinnerAnimation.start();
        } else {
            loadingSpinnerAnimation.start();
        }
        loadingSpinner.setVisibility(View.VISIBLE);
        loadingWordText.setVisibility(View.VISIBLE);
        loadWordText.setVisibility(View.INVISIBLE);
    }

    public void stopLoadingAnimation() {
        if (loadingSpinnerAnimation != null) {
            loadingSpinnerAnimation.stop();
            // The pattern gives a 12-hour time with an AM/PM marker. The English locale fixes that
            // marker regardless of device language.
            SimpleDateFormat sDateFormat = new SimpleDateFormat(
                    "MM/dd/yy hh:mm aa", Locale.ENGLISH);
            String date = sDateFormat.format(new Date());
            loadWordText.setText(this.getResources().getString(
                    R.string.str_tv_email_loadword)
                    + " " + date);
            loadingSpinner.setVisibility(View.INVISIBLE);
            loadingWordText.setVisibility(View.INVISIBLE);
            loadWordText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 点击返回按钮时弹出提示
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key either leaves at once after loading or opens the same confirmation dialog
        // as the back button.
        boolean res = false;

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (loadFinished) {
                res = true;
                this.back();
            } else {
                if (noticeDialog == null) {
                    noticeDialog = new NoticeDialog(this, R.style.MyDialog, getResources().getString(R.string.str_tv_contactList_Dialog));
                }
                noticeDialog.setOnNoticeDialogOnClickListener(this);
                noticeDialog.show();
            }
        } else {
            // All other keys keep the default Activity handling.
            res = super.onKeyDown(keyCode, event);
        }
        return res;
    }

    /**
     * 任意位置点击，关闭虚拟键盘
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        hideKeyboard();
        // Returning false leaves the event to the list, so scrolling and item clicks still work
        // after the keyboard is hidden.
        return false;
    }

    /**
     * 关闭虚拟键盘
     */
    private void hideKeyboard() {
        // Nothing happens until imm is available; the token from the search box lets the keyboard
        // be closed from any touch on the list.
        if (letterIndexView != null && imm != null) {
            imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
            if (letterIndexView.getVisibility() != View.VISIBLE) {

                letterIndexView.invalidate();
            }
        }
    }

    /**
     * 隐藏标题索引的TextView
     */
    private class HideCoverTask implements Runnable {

        @Override
        public void run() {
            // Posted 1000 ms after a letter touch to hide the overlay again.
            coverIndexText.setVisibility(View.GONE);
        }

    }

    /**
     * 触摸索引条监听
     */
    private class LetterTouchListener implements LetterIndexListView.OnTouchingLetterChangedListener {
        @Override
        public void onLetterTouched(String str) {
            // The scan jumps to the first row whose key starts with the upper-cased touched
            // letter. The overlay's text comes from onScroll, which fires as setSelection moves
            // the list. contactAdapter must already be set by refreshLetterIndex.
            coverIndexText.setVisibility(View.VISIBLE);
            for (int i = 0; i < contactAdapter.getCount(); i++) {
                if (contactAdapter.getSortKeys().get(i).substring(0, 1)
                        .equals(str.toUpperCase())) {
                    contactListView.setSelection(i);
                    // Removing the pending task first makes each matching touch restart the
                    // countdown. For example, touches at 0 ms and 600 ms hide the overlay at 1600
                    // ms, not 1000 ms.
                    handler.removeCallbacks(hideCoverTask);
                    handler.postDelayed(hideCoverTask, 1000L);
                    break;
                }
            }
        }
    }

    /**
     * 回收资源
     */
    @Override
    protected void onDestroy() {
        // These are cleared before super.onDestroy, so a later refreshLetterIndex sees a null list
        // and does nothing.
        contactAdapter = null;
        contactListView = null;
        super.onDestroy();
    }
}
