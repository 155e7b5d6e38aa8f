/*
 * Displays one email as a page of the detail ViewPager owned by EmailDetailActivity, and runs the
 * reply, forward, delete, star, attachment and draft actions for it. Arguments packed by
 * newInstance are read back in handleBundle; the detail is requested from the presenter whenever
 * the page is visible, and the presenter answers through showMailDetailInOA, which rewires the
 * listeners and fills the views through initData. The bottom action bar, send and edit buttons,
 * scroll-to-top button and pager are looked up in the host activity, so every page writes its
 * listeners and visibility onto the same shared views. Compose actions start
 * EmailSendOrReplyActivity with an integer action code, while delete only reports the pager
 * position back through the activity result. Attachment clicks open a file already present in the
 * app download folder, or ask the presenter to fetch it and then hand the result to
 * DownLoadFileService.
 */
package com.belsario.main.ui.modules.personal_affairs.email.emaildetail;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belsario.main.R;
import com.belsario.main.common.utils.DbHelper;
import com.belsario.main.common.utils.FileManager;
import com.belsario.main.common.utils.FileUtils;
import com.belsario.main.common.utils.KeyboardUtils;
import com.belsario.main.common.utils.SDCardUtils;
import com.belsario.main.entity.Attachment;
import com.belsario.main.entity.Email;
import com.belsario.main.entity.InnerContractsInfo;
import com.belsario.main.ui.base.BaseFragment;
import com.belsario.main.ui.modules.personal_affairs.email.emailsendorreply.EmailSendOrReplyActivity;
import com.belsario.main.ui.service.DownLoadFileService;
import com.belsario.main.ui.widget.OnceClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Description: 邮件详情界面
 * <p>
 */

public class EmailDetailFragment extends BaseFragment<EmailDetailPresenter>
        implements EmailDetailContract.View, CustomScrollView.ScrollViewListener ,
        EmailDetailAttachmentAdapter.OnItemClickListener{

    /**
     * Result code that updateData sets before finishing the host activity; the result intent
     * carries the confirmed pager position under "position".
     */
    public static final int RESULT_CODE_DETAIL_BACK_LIST = 2;
    /**
     * Starts as the email from the arguments and is replaced by the fully loaded one in
     * showMailDetailInOA. Reply and reply-all pass this object, while forward and the popup
     * actions pass the list entry at the pager's current item.
     */
    public Email email;

    /**
     * All emails the pager pages through. Every lookup compares its size with
     * viewPager.getCurrentItem() before indexing, so a null list or an out-of-range item leaves
     * the action doing nothing.
     */
    public List<Email> list;

    /**
     * Sent to the compose screen as "inbox_type". A value of 2 makes getMailDetailInOA ask for the
     * draft lookup and, for non-OA emails, hides the reply, forward and menu actions.
     */
    public int type;

    /**
     * A value of 0 selects the OA branch: receivers are rebuilt from the email before saving or
     * sending, star changes go to the presenter, and the bottom bar follows type_in_oa.
     */
    public int email_type;

    /**
     * Read only when email_type is 0. With 6 the whole bar is hidden, with 2 or 3 the reply,
     * forward and menu actions are hidden, and 2 also shows the send and edit buttons.
     */
    public int type_in_oa;

    /**
     * Restored from the arguments; updateData uses its own parameter, which is taken from the
     * pager's current item.
     */
    public int position;

    /**
     * Id and name pairs that getReceiverNameInOA and getReceiverIdInOA join into the OA save and
     * send parameters; initListReceiver replaces it from the email's parallel lists.
     */
    public List<InnerContractsInfo> listReceiver = new ArrayList<>();

    /**
     * The views from here down to sv_scroll come from this page's own layout; detail_bottom_line
     * and the views from ll_delete onward are found in the host activity by initViews.
     */
    public TextView tv_getter;
    public EditText tv_subject;
    public TextView tv_time;
    public LinearLayout ll_attachment;
    public TextView tv_attachment_number;
    public TextView tv_attachment_size;
    public ImageView iv_attachment_arrow;
    public ListView rv_recycler;
    public TextView tv_other_attachment;
    public EditText tv_attachment_content;
    public View detail_bottom_line;
    public LinearLayout ll_delete;
    public LinearLayout ll_reply;
    public LinearLayout ll_reply_all;
    public LinearLayout ll_forward;
    public LinearLayout ll_menu;
    public View viewLine;
    public View viewLine_attachment;
    public ViewPager viewPager;
    public ImageView iv_scroll_to_top;
    public WebView wv_attachment_content;
    public CustomScrollView sv_scroll;
    /**
     * Built anew by initPopupWindow on every menu open. It is only dismissed from click branches
     * that run after it has been shown.
     */
    public PopupWindow popupWindow;
    public LinearLayout mSendLayout;
    public LinearLayout mEditLayout;
    /**
     * Its text also holds the edit state. "编辑" means the subject is not being edited; any other
     * text means editing, and the click handlers compare against that exact string.
     */
    public TextView mEditText;

    /**
     * Recreated by every initAttachment call; showOrHideList switches its hide flag and refreshes
     * it.
     */
    public EmailDetailAttachmentAdapter adapter;

    /**
     * Name from the most recent attachment click, kept until the presenter reports the download
     * finished so downLoadFileSucess can pass it to the service; a later click overwrites it.
     */
    public String downloadName;

    /**
     * Injected by the component built in initVariables, so no presenter call can run before that
     * method.
     */
    @Inject
    public EmailDetailPresenter presenter;

    /**
     * Keys used here must match those read in handleBundle. The list is cast to ArrayList to store
     * it as parcelables, so any other List implementation throws ClassCastException at this point.
     */
    public static EmailDetailFragment newInstance(Email email, List<Email> list, int type, int email_type,
                                                  int type_in_oa, int position) {
        EmailDetailFragment emailDetailFragment = new EmailDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("email", email);
        bundle.putParcelableArrayList("list", (ArrayList<? extends Parcelable>) list);
        bundle.putInt("type", type);
        bundle.putInt("email_type", email_type);
        bundle.putInt("type_in_oa", type_in_oa);
        bundle.putInt("position", position);
        emailDetailFragment.setArguments(bundle);
        return emailDetailFragment;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_email_detail;
    }

    /**
     * getMailDetailInOA does nothing while email is null, so if the page was already visible
     * before the arguments were read, this call is what starts the detail load.
     */
    @Override
    public void handleBundle(Bundle bundle) {
        if (null != bundle) {
            email = bundle.getParcelable("email");
            list = bundle.getParcelableArrayList("list");
            type = bundle.getInt("type");
            email_type = bundle.getInt("email_type");
            type_in_oa = bundle.getInt("type_in_oa");
            position = bundle.getInt("position");
            Log.e("handle", "handle");
            if (getUserVisibleHint()) {
                getMailDetailInOA();
                Log.e("getoa", "handleBundle getoa");
            }

        }
    }

    /**
     * Builds the Dagger component with a module wrapping this fragment as the contract view, then
     * fills the injected presenter field.
     */
    @Override
    public void initVariables() {
        DaggerEmailDetailComponent.builder().appComponent(getAppComponent()).emailDetailPresenterModule
                (new EmailDetailPresenterModule(this))
                .build().inject(this);
    }

    /**
     * The cast of context requires the fragment to be hosted by EmailDetailActivity; any other
     * host throws ClassCastException here. mEditText is looked up inside mEditLayout rather than
     * the whole window.
     */
    @Override
    public void initViews(View rootView) {
        tv_getter = (TextView) rootView.findViewById(R.id.email_detail_getter);
        tv_subject = (EditText) rootView.findViewById(R.id.email_detail_subject);
        tv_time = (TextView) rootView.findViewById(R.id.email_detail_time);
        ll_attachment = (LinearLayout) rootView.findViewById(R.id.email_detail_attachments);
        tv_attachment_number = (TextView) rootView.findViewById(R.id.email_detail_attachment_number);
        tv_attachment_size = (TextView) rootView.findViewById(R.id.email_detail_attachment_size);
        iv_attachment_arrow = (ImageView) rootView.findViewById(R.id.email_detail_attachment_arrow);
        rv_recycler = (ListView) rootView.findViewById(R.id.email_detail_recycler_view);
        tv_other_attachment = (TextView) rootView.findViewById(R.id.email_detail_other_attachment);
        tv_attachment_content = (EditText) rootView.findViewById(R.id.email_detail_content);
        viewLine = rootView.findViewById(R.id.email_detail_view_line);
        viewLine_attachment = rootView.findViewById(R.id.email_detail_view_attachment);
        wv_attachment_content = (WebView) rootView.findViewById(R.id.email_detail_content_webview);
        sv_scroll = (CustomScrollView) rootView.findViewById(R.id.email_detail_scroll);

        detail_bottom_line = ((EmailDetailActivity)context).findViewById(R.id.detail_bottom_line);
        ll_delete = (LinearLayout) ((EmailDetailActivity)context).findViewById(R.id.detail_mail_delete_linear);
        ll_reply = (LinearLayout) ((EmailDetailActivity)context).findViewById(R.id.detail_mail_replay_linear);
        ll_reply_all = (LinearLayout) ((EmailDetailActivity)context).findViewById(R.id.detail_mail_replay_all_linear);
        ll_forward = (LinearLayout) ((EmailDetailActivity)context).findViewById(R.id.detail_mail_forward_linear);
        viewPager = (ViewPager) ((EmailDetailActivity)context).findViewById(R.id.detail_email_view_pager);
        iv_scroll_to_top = (ImageView) ((EmailDetailActivity)context).findViewById(R.id.detail_image_scroll);
        ll_menu = (LinearLayout) ((EmailDetailActivity)context).findViewById(R.id.detail_mail_menu_linear);
        mSendLayout = (LinearLayout) ((EmailDetailActivity) context).
                findViewById(R.id.ll_detail_mail_send);
        mEditLayout = (LinearLayout) ((EmailDetailActivity) context).
                findViewById(R.id.ll_detail_mail_edit);
        mEditText = (TextView) mEditLayout.findViewById(R.id.tv_detail_mail_edit);
        // Leaves the editable subject unfocused when the page opens; the edit button is what gives
        // it focus.
        tv_subject.clearFocus();
    }

    /**
     * Runs each time a detail arrives. Because the bar views are shared, each call replaces the
     * listeners another page set, so the bar acts on the page that loaded last.
     */
    @Override
    public void initListener() {
        sv_scroll.setScrollViewListener(this);
        ll_delete.setOnClickListener(onceClickListener);
        ll_reply.setOnClickListener(onceClickListener);
        ll_reply_all.setOnClickListener(onceClickListener);
        ll_forward.setOnClickListener(onceClickListener);
        ll_menu.setOnClickListener(onceClickListener);
        iv_scroll_to_top.setOnClickListener(onceClickListener);
        // Toggles edit mode. From "编辑" it switches the label to "保存" and makes the subject
        // focusable with a visible cursor; from any other label it ends editing, restores "编辑" and
        // saves the draft.
        mEditLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String type = mEditText.getText().toString();
                if ("编辑".equals(type)) {
                    mEditText.setText("保存");
                    tv_subject.setFocusable(true);
                    tv_subject.setFocusableInTouchMode(true);
                    tv_subject.requestFocus();
                    tv_subject.requestFocusFromTouch();
                    tv_subject.setCursorVisible(true);


                } else {
                    tv_subject.setCursorVisible(false);
                    tv_subject.clearFocus();
                    mEditText.setText("编辑");
                    // For OA emails the receivers are rebuilt from the email's id and name lists
                    // first; if those lists are null or differ in size, the earlier receiver list
                    // is reused.
                    if (email_type == 0) {
                        ArrayList<String> listToId = email.getToId();
                        ArrayList<String> listToName = email.getToName();
                        initListReceiver(listToId, listToName);
                    }
                    // A null type makes getSendEmail leave out the "type" key, which is the only
                    // difference from the send call. The fsrxm slot receives the user id from
                    // DbHelper.
                    presenter.saveDraft(getSendEmail(null, email.getMessageID(), DbHelper.getUserId(getContext()),
                            getReceiverNameInOA(), getReceiverIdInOA()));
                }
            }
        });
        mSendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (email_type == 0) {
                    ArrayList<String> listToId = email.getToId();
                    ArrayList<String> listToName = email.getToName();
                    initListReceiver(listToId, listToName);
                }
                // "1" becomes Integer 1 under "type" in getSendEmail.
                presenter.sendOAEmail(getSendEmail("1", email.getMessageID(), DbHelper.getUserId(getContext()),
                        getReceiverNameInOA(), getReceiverIdInOA()));
            }
        });
        // While the label reads "编辑" a click on the subject hides the soft keyboard; during
        // editing it shows the keyboard for the subject.
        tv_subject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String type = mEditText.getText().toString();
                if ("编辑".equals(type)) {
                    KeyboardUtils.hideSoftInput(getActivity());
                } else {
                    KeyboardUtils.showSoftInput(tv_subject, getContext());
                }
            }
        });
        // Same rule as the subject: the keyboard opens for the body only while in edit mode.
        tv_attachment_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String type = mEditText.getText().toString();
                if ("编辑".equals(type)) {
                    KeyboardUtils.hideSoftInput(getActivity());
                } else {
                    KeyboardUtils.showSoftInput(tv_attachment_content, getContext());
                }
            }
        });
    }

    /**
     * Parameters come out in insertion order from the LinkedHashMap. A non-numeric type throws
     * NumberFormatException and a null id throws NullPointerException at the trim. For example,
     * type "1" and id " 42 " give type=1 and yjid="42"; the carbon-copy name and id entries are
     * always empty strings.
     */
    private Map<String, Object> getSendEmail(String type, String id, String fsrxm, String sjrxm, String sjrdm) {
        Map<String, Object> params = new LinkedHashMap<>();
        String title = tv_subject.getText().toString().trim();
        String content = tv_attachment_content.getText().toString().trim();
        if (null != type) {
            params.put("type",Integer.valueOf(type));
        }
        params.put("yjid", id.trim());
        params.put("fsrxm", fsrxm);
        params.put("sjrxm", sjrxm);
        params.put("sjrdm", sjrdm);
        params.put("title", title);
        params.put("content", content);
        params.put("csrxm", "");
        params.put("csrdm", "");
        return params;
    }
    /**
     * Joins the trimmed names with commas and removes the last comma. Null entries are skipped but
     * empty names are kept, so names "A" and "" give "A,," and then "A,". A null name inside an
     * entry throws NullPointerException. An empty list gives "".
     */
    private String getReceiverNameInOA() {
        String receiver = "";
        if (null != listReceiver && listReceiver.size() > 0) {
            int size = listReceiver.size();
            for (int index = 0; index < size; index++) {
                InnerContractsInfo contractsInfo = listReceiver.get(index);
                if (null != contractsInfo) {
                    String name = contractsInfo.getName();
                    receiver += name.trim() + ",";
                }
            }
            if (receiver.length() > 0) {
                receiver = receiver.substring(0, receiver.length() - 1);
            }
        }
        return receiver;
    }

    /**
     * Unlike the name join, entries with an empty id are skipped, so the id string can hold fewer
     * items than the name string. Ids "7", "" and " 9" give "7,9".
     */
    private String getReceiverIdInOA() {
        String receiver = "";
        if (null != listReceiver && listReceiver.size() > 0) {
            int size = listReceiver.size();
            for (int index = 0; index < size; index++) {
                InnerContractsInfo contractsInfo = listReceiver.get(index);
                if (null != contractsInfo) {
                    if (!TextUtils.isEmpty(contractsInfo.getId())) {
                        String id = contractsInfo.getId();
                        receiver += id.trim() + ",";
                    }
                }
            }
            if (receiver.length() > 0) {
                receiver = receiver.substring(0, receiver.length() - 1);
            }
        }
        return receiver;
    }

    //@集合信息
    private void initListReceiver(ArrayList<String> listToId, ArrayList<String> listToName) {
        // Nothing changes unless both lists exist and have equal length, because ids and names are
        // paired by index.
        if (null != listToId && null != listToName) {
            if (listToId.size() == listToName.size()) {
                int size = listToId.size();
                // A new list replaces the old one, so repeated saves or sends do not add the same
                // receivers twice.
                listReceiver = new ArrayList<>();
                for (int index = 0; index < size; index++) {
                    InnerContractsInfo contractsInfo = new InnerContractsInfo();
                    String id = listToId.get(index);
                    String name = listToName.get(index);
                    contractsInfo.setId(id);
                    contractsInfo.setName(name);
                    listReceiver.add(contractsInfo);
                }
            }
        }
    }
    /**
     * Does nothing while email is null. Drafts (type 2) use the draft lookup method name, all
     * other types the mail lookup. The presenter answers through showMailDetailInOA or
     * getDetailErr.
     */
    @Override
    public void getMailDetailInOA() {
        if (null != email) {
            String emailId = email.getMessageID();
            Log.e("load",email.getSubject());
            //草稿
            if (type == 2) {
                presenter.getMailDetailInOA(emailId, "getDraftInfoById");
            } else {
                presenter.getMailDetailInOA(emailId, "getMailInfoById");
            }
        }
    }

    /**
     * Body of the star update request; the star click handler passes "1" to add a star and "0" to
     * remove one.
     */
    private Map<String, Object> getEmailStateParams(String messageId, String type) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("emailid", messageId);
        params.put("method", "updateMailXbByID");
        params.put("type", type);
        return params;
    }

    /**
     * Cancelling does nothing. Confirming reads the pager's current item rather than the position
     * argument and hands it to updateData; no delete request is sent from this fragment.
     */
    @Override
    public void showDeleteDailog() {
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .setMessage("是否删除该邮件？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        int currentItem = viewPager.getCurrentItem();
                        updateData(currentItem);
                    }
                })
                .create();
        alertDialog.show();
    }

    /**
     * Closes the whole detail activity, so every page goes away together with it.
     */
    @Override
    public void updateData(int position) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        intent.putExtras(bundle);
        getActivity().setResult(RESULT_CODE_DETAIL_BACK_LIST,intent);
        getActivity().finish();
    }

    @Override
    public void showDeleteError(String msg) {
        showToastMsgShort(msg);
    }

    /**
     * Stores the loaded email and rewires the shared listeners so they act on this page. The views
     * are filled only when the pager's current item still indexes inside the list.
     */
    @Override
    public void showMailDetailInOA(Email email) {
        this.email = email;
        initListener();
        if (null != list && null != viewPager ) {
            if (list.size() > viewPager.getCurrentItem()) {
                initData(email);
            }
        }
    }

    /**
     * A null email returns at once and leaves the views as they were. initBottomSheet runs after
     * initReplyAll because it may hide reply-all again; in the reverse order, initReplyAll would
     * show it for draft or read-only pages.
     */
    private void initData(Email email) {
        if (null == email) {
            return;
        }
        // This local list of receiver names hides the field of the same name; the field is not
        // touched here.
        ArrayList<String> listReceiver = email.getToName();
        String subject = email.getSubject();
        String date = email.getSentdata();
        ArrayList<Attachment> listAttachment = email.getAttachments();
        boolean isHtml = email.isHtml();
        String content = email.getContent();

        tv_subject.setText(subject);
        tv_time.setText(date);
        initReceiver(listReceiver);
        initAttachment(listAttachment);
        initContent(isHtml, content);
        initReplyAll();
        initBottomSheet();
    }


    /**
     * Joins non-empty names, each followed by two spaces, so names "A", "" and "B" show as "A  B
     * ". If no name is usable it falls back to the email's addresses in the same format. A null
     * name list leaves the receiver text unchanged.
     */
    private void initReceiver(ArrayList<String> listReceiver) {
        if (null != listReceiver) {
            StringBuilder builder = new StringBuilder();
            for (String receiver : listReceiver) {
                if (!TextUtils.isEmpty(receiver)) {
                    builder.append(receiver + "  ");
                }
            }
            if (TextUtils.isEmpty(builder.toString())) {
                builder = new StringBuilder();
                List<String> toAddresses = email.getToAddress();
                if (null != toAddresses) {
                    for (String address : toAddresses) {
                        if (!TextUtils.isEmpty(address)) {
                            builder.append(address + "  ");
                        }
                    }
                }
            }
            tv_getter.setText(builder.toString());
        }
    }

    /**
     * With more than two attachments it shows the arrow and an "other" line that counts the rest;
     * five attachments give a count of "3". With one or two it hides those and shows the
     * attachment divider. An empty or null list hides the whole section.
     */
    private void initAttachment(List<Attachment> listAttachment) {
        if (null != listAttachment && listAttachment.size() > 0) {
            ll_attachment.setVisibility(View.VISIBLE);
            //附件大小
            String totalSize = email.getTotalSize();
            tv_attachment_size.setText(totalSize);
            int size = listAttachment.size();
            String numberOfAttachment=size+
                    getResources().getString(R.string.number_of_attachment);
            tv_attachment_number.setText(numberOfAttachment);
            if (size > 2) {
                viewLine.setVisibility(View.VISIBLE);
                tv_other_attachment.setVisibility(View.VISIBLE);
                iv_attachment_arrow.setVisibility(View.VISIBLE);
                String otherAttachment = getResources().getString(R.string.other_attachment, String.valueOf(size - 2));
                tv_other_attachment.setText(otherAttachment);
                iv_attachment_arrow.setOnClickListener(onceClickListener);
                tv_other_attachment.setOnClickListener(onceClickListener);
            } else {
                iv_attachment_arrow.setVisibility(View.GONE);
                tv_other_attachment.setVisibility(View.GONE);
                viewLine.setVisibility(View.GONE);
                viewLine_attachment.setVisibility(View.VISIBLE);
            }
            rv_recycler.setVisibility(View.VISIBLE);
            // A new adapter is created on each load so it matches this email's attachments and
            // email_type; this fragment receives its item clicks.
            adapter = new EmailDetailAttachmentAdapter(context, listAttachment);
            adapter.setEmailType(email_type);
            adapter.setOnItemClickListener(this);
            rv_recycler.setAdapter(adapter);
            // The list height is set to the sum of its rows so all of them take room inside the
            // enclosing CustomScrollView.
            setListViewHeightBasedOnChildren(rv_recycler);
        } else {
            ll_attachment.setVisibility(View.GONE);
            rv_recycler.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the body as text in the editable content field and hides the WebView.
     */
    private void initContent(boolean isHtml, String content) {
        tv_attachment_content.setVisibility(View.VISIBLE);
        wv_attachment_content.setVisibility(View.GONE);
        tv_attachment_content.setText(content);
    }

    /**
     * Checks the list entry at the pager's current item, not this.email. It returns false when the
     * list or pager is null or the index is out of range.
     */
    private boolean isHasAttachment() {
        if (null != list && null != viewPager) {
            if (list.size() > viewPager.getCurrentItem()) {
                ArrayList<Attachment> attachments = list.get(viewPager.getCurrentItem()).getAttachments();
                if (attachments == null || attachments.size() == 0) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * True only when the current list entry has more than one receiver name. Empty or null names
     * are counted too, so two blank names still enable reply-all.
     */
    private boolean isReplyAllDisplay() {
        if (null != list && null != viewPager) {
            if (list.size() > viewPager.getCurrentItem()) {
                ArrayList<String> listReceiver = list.get(viewPager.getCurrentItem()).getToName();
                if (null != listReceiver && listReceiver.size() > 1) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Gives the star flag of the entry at the pager's current item, or false when the entry can't
     * be reached.
     */
    private boolean checkEmailIsFlaged() {
        boolean isChecked = false;
        if (null != list && null != viewPager) {
            if (list.size() > viewPager.getCurrentItem()) {
                int currentItem = viewPager.getCurrentItem();
                isChecked = list.get(viewPager.getCurrentItem()).isFlaged();
            }
        }
        return isChecked;
    }

    /**
     * The tag records the reply-all state as "1" or "0" for initPopupWindow, which parses it to
     * decide whether to offer reply-all with attachments. Reply-all is shown only when the current
     * list entry has more than one receiver name; the bar is shared by all pages, so it is shown
     * again for such an entry.
     */
    private void initReplyAll() {
        if (isReplyAllDisplay()) {
            ll_reply_all.setTag("1");
            ll_reply_all.setVisibility(View.VISIBLE);
        } else {
            ll_reply_all.setTag("0");
            ll_reply_all.setVisibility(View.GONE);
        }
    }

    /**
     * The arrow's tag holds the expanded state as a number string. 0 expands the list and stores
     * 1, and 1 collapses it and stores 0. A null tag throws NullPointerException and a non-numeric
     * one throws NumberFormatException.
     */
    private void showOrHideList() {
        int tag = Integer.parseInt(iv_attachment_arrow.getTag().toString());
        if (tag == 0) {
            tv_other_attachment.setVisibility(View.GONE);
            viewLine_attachment.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.GONE);
            adapter.setHide(false);
            adapter.notifyDataSetChanged();
            iv_attachment_arrow.setTag("1");
        } else if (tag == 1) {
            tv_other_attachment.setVisibility(View.VISIBLE);
            viewLine_attachment.setVisibility(View.GONE);
            viewLine.setVisibility(View.VISIBLE);
            adapter.setHide(true);
            adapter.notifyDataSetChanged();
            iv_attachment_arrow.setTag("0");
        }
        // The height is measured again after the adapter refresh so it matches the rows the
        // adapter now returns.
        setListViewHeightBasedOnChildren(rv_recycler);
    }

    /**
     * Hides actions by mode and never shows them again, so on the shared bar a hidden action stays
     * hidden for other pages, except reply-all, which initReplyAll can bring back. In the OA
     * read-only case (type_in_oa 6) even delete and the divider go, and the method returns early.
     */
    private void initBottomSheet() {
        if (email_type == 0) {
            if (type_in_oa==6) {
                ll_reply.setVisibility(View.GONE);
                ll_reply_all.setVisibility(View.GONE);
                ll_forward.setVisibility(View.GONE);
                ll_menu.setVisibility(View.GONE);
                ll_delete.setVisibility(View.GONE);
                detail_bottom_line.setVisibility(View.GONE);
                return;
            }
            if (type_in_oa == 2 || type_in_oa == 3) {
                ll_reply.setVisibility(View.GONE);
                ll_reply_all.setVisibility(View.GONE);
                ll_forward.setVisibility(View.GONE);
                ll_menu.setVisibility(View.GONE);
            }
            if (type_in_oa == 2) {
                mSendLayout.setVisibility(View.VISIBLE);
                mEditLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (type == 2) {
                ll_reply.setVisibility(View.GONE);
                ll_reply_all.setVisibility(View.GONE);
                ll_forward.setVisibility(View.GONE);
                ll_menu.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Single listener for the bar, attachment toggle, scroll-to-top and popup rows, chosen by view
     * id. The codes put under "type" for EmailSendOrReplyActivity are 1 reply, 2 reply-all, 3
     * forward, 5 forward with attachments and 6 reply-all with attachments.
     */
    public OnceClickListener onceClickListener = new OnceClickListener() {
        @Override
        public void onOnceClick(View v) {
            int viewId = v.getId();
            if (viewId == R.id.email_detail_attachment_arrow || viewId == R.id.email_detail_other_attachment) {
                showOrHideList();

            } else if (viewId == R.id.detail_mail_delete_linear) {
                //删除邮件
                if (null != list && null != viewPager) {
                    // The dialog appears only while the current pager item indexes inside the
                    // list.
                    if (list.size() > viewPager.getCurrentItem()) {
                        showDeleteDailog();
                    }
                }
            } else if (viewId == R.id.detail_mail_replay_linear) {
                //回复邮件
                if (null != list && null != viewPager) {
                    if (list.size() > viewPager.getCurrentItem()) {
                        Intent intent = new Intent(context, EmailSendOrReplyActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 1);
                        bundle.putInt("inbox_type",type);
                        bundle.putInt("email_type",email_type);
                        bundle.putInt("type_in_oa",type_in_oa);
                        int currentItem =  viewPager.getCurrentItem();
                        bundle.putParcelable("email", email);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            } else if (viewId == R.id.detail_mail_replay_all_linear) {
                //全部回复
                if (null != list && null != viewPager) {
                    if (list.size() > viewPager.getCurrentItem()) {
                        Intent intent = new Intent(context, EmailSendOrReplyActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 2);
                        bundle.putInt("inbox_type",type);
                        bundle.putInt("email_type",email_type);
                        bundle.putInt("type_in_oa",type_in_oa);
                        bundle.putParcelable("email", email);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            } else if (viewId == R.id.detail_mail_forward_linear) {
                //转发邮件
                if (null != list && null != viewPager) {
                    if (list.size() > viewPager.getCurrentItem()) {
                        Intent intent = new Intent(context, EmailSendOrReplyActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 3);
                        bundle.putInt("inbox_type",type);
                        bundle.putInt("email_type",email_type);
                        bundle.putInt("type_in_oa",type_in_oa);
                        int currentItem = viewPager.getCurrentItem();
                        bundle.putParcelable("email", list.get(currentItem));
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            } else if (viewId == R.id.detail_image_scroll) {
                // Focus moves from the WebView to the scroll view before it scrolls back to the
                // top.
                wv_attachment_content.setFocusable(false);
                sv_scroll.setFocusable(true);
                sv_scroll.requestFocus();
                sv_scroll.scrollTo(0, 0);
                sv_scroll.smoothScrollTo(0,0);

            } else if (viewId == R.id.detail_mail_menu_linear) {
                showPopupWindow();

            } else if (viewId == R.id.popup_un_mark_star) {
                // The popup is dismissed before the action, and its dismiss listener resets the
                // window alpha. This row sends action code 4.
                popupWindow.dismiss();
                if (null != list && null != viewPager) {
                    if (list.size() > viewPager.getCurrentItem()) {
                        Intent intent = new Intent(context, EmailSendOrReplyActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 4);
                        bundle.putInt("inbox_type",type);
                        bundle.putInt("email_type",email_type);
                        bundle.putInt("type_in_oa",type_in_oa);
                        int currentItem = viewPager.getCurrentItem();
                        bundle.putParcelable("email", list.get(currentItem));
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            } else if (viewId == R.id.forward_with_attachment) {
                //带附件转发
                popupWindow.dismiss();
                if (null != list && null != viewPager) {
                    if (list.size() > viewPager.getCurrentItem()) {
                        Intent intent = new Intent(context, EmailSendOrReplyActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 5);
                        bundle.putInt("inbox_type",type);
                        bundle.putInt("email_type",email_type);
                        bundle.putInt("type_in_oa",type_in_oa);
                        int currentItem = viewPager.getCurrentItem();
                        bundle.putParcelable("email", list.get(currentItem));
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            } else if (viewId == R.id.reply_all_with_attachment) {
                //全部回复
                popupWindow.dismiss();
                if (null != list && null != viewPager) {
                    if (list.size() > viewPager.getCurrentItem()) {
                        Intent intent = new Intent(context, EmailSendOrReplyActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 6);
                        bundle.putInt("inbox_type",type);
                        bundle.putInt("email_type",email_type);
                        bundle.putInt("type_in_oa",type_in_oa);
                        int currentItem = viewPager.getCurrentItem();
                        bundle.putParcelable("email", list.get(currentItem));
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            } else if (viewId == R.id.popup_star) {
                //标记星标或取消星标
                popupWindow.dismiss();
                if (null != list && null != viewPager) {
                    if (list.size() > viewPager.getCurrentItem()) {
                        boolean isFlaged = checkEmailIsFlaged();
                        int currentItem = viewPager.getCurrentItem();
                        list.get(currentItem).getMessageNumber();
                        String messageID = list.get(currentItem).getMessageID();
                        if (isFlaged) {
                            list.get(currentItem).setFlaged(false);
                            if (email_type == 0) {
                                presenter.emailStarState(getEmailStateParams(messageID, "0"));
                            }
                        } else {
                            list.get(currentItem).setFlaged(true);
                            if (email_type == 0) {
                                presenter.emailStarState(getEmailStateParams(messageID, "1"));
                            }
                        }
                    }
                }
            }
        }
    };

    //改变布局高度
    private void setListViewHeightBasedOnChildren(ListView listView) {
        // Each row is built with getView and measured with unspecified size, then the divider
        // height is added once for each gap between rows. Three 100 px rows with a 2 px divider
        // give 300 + 2 × 2 = 304.
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        int adapterCount = listAdapter.getCount();
        for (int i = 0; i < adapterCount; i++) {
            View view = listAdapter.getView(i, null, listView);
            view.measure(0, 0);
            totalHeight += view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        int lastHeight = totalHeight + (listView.getDividerHeight() * (adapterCount - 1));
        params.height = lastHeight;
        listView.setLayoutParams(params);
    }
    /**
     * Shows the error and closes the host activity, which takes every page with it.
     */
    @Override
    public void getDetailErr(String msg) {
        showToastMsgShort(msg);
        getActivity().finish();
    }

    /**
     * Flag state 0 sets the entry starred and 1 clears the star; other values and positions
     * outside the list are ignored.
     */
    @Override
    public void markMailSuccess(int flagState, int position) {
        if (null != list) {
            if (list.size() > position) {
                if (flagState == 0) {
                    list.get(position).setFlaged(true);
                } else if (flagState == 1) {
                    list.get(position).setFlaged(false);
                }
            }
        }
    }

    @Override
    public void showErrorMessage(String msg) {
        showToastMsgLong(msg);
    }

    @Override
    public void emailStarStateSuccess(String msg) {
        showToastMsgShort(msg);
    }

    @Override
    public void createLoadingDialog(String msg) {
        showProgressDialog(msg);
    }

    @Override
    public void hideLoadingDialog() {
        hideProgressDialog();
    }

    /**
     * Forwards the id together with this page's type and email_type so the presenter can pick the
     * right lookup.
     */
    @Override
    public void searchEmailById(String id) {
        showToastMsgShort("正在下载附件...");
        presenter.searchEmailById(id,type, email_type);
    }

    /**
     * The string given here goes to the service as "download_url", paired with the name kept from
     * the last attachment click.
     */
    @Override
    public void downLoadFileSucess(String fileName) {
        Intent intent = new Intent(getActivity(), DownLoadFileService.class);
        intent.putExtra("download_url", fileName);
        intent.putExtra("file_name", downloadName);
        getActivity().startService(intent);
    }

    @Override
    public void downLoadFileErr(String errMsg) {
        showToastMsgShort(errMsg);
    }

    /**
     * Shows a fixed success text instead of msg, then closes the activity.
     */
    @Override
    public void saveDraftSuccess(String msg) {
        showToastMsgLong("保存草稿成功");
        getActivity().finish();
    }

    @Override
    public void sendOAEmailSuccess(String msg) {
        showToastMsgLong(msg);
        getActivity().finish();
    }

    /**
     * Adapter callback for an attachment that already has a local file path.
     */
    @Override
    public void onItemClick(String filePath) {
        openAttachmentFile(filePath);
    }

    private void openAttachmentFile(String filePath) {
        File file = new File(filePath);
        try {
            startActivity(FileManager.getOpenFileIntent(context, file));
        } catch (Exception e) {
            // fall back to letting the system choose any app for the file
            Intent intent = new Intent(FileManager.getOpenFileIntent(context, file));
            intent.setDataAndType(Uri.fromFile(file), "*/*");
            startActivity(intent);
        }
    }

    /**
     * Builds the app's external files download folder, for example
     * <external>/Android/data/<package>/files/Download. An existing file is opened, and a failure
     * to open shows a hint. Otherwise the download starts. When external storage is unavailable
     * nothing happens beyond remembering the name.
     */
    @Override
    public void onItemClick(String attachId, String fileName, String totalSize) {
        downloadName = fileName;
        if (SDCardUtils.isSDCardEnable()) {
            String downloadDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android"
                    + File.separator + "data" + File.separator + context.getPackageName() + File.separator
                    + "files/" + Environment.DIRECTORY_DOWNLOADS;
            String downloadPath = downloadDir + "／" + fileName;
            if (FileUtils.isFileExists(downloadDir, fileName)) {
                try {
                    FileManager.openFile(context, downloadDir, fileName);
                } catch (Exception e) {
                    e.printStackTrace();
                    showToastMsgShort("无法打开该文件，您可以在系统下载处查看该文件");
                }
            } else {
                downLoadAttachment(attachId, fileName, downloadPath, totalSize);


            }
        }

    }
    /**
     * Only the attachment id and name are passed to the presenter.
     */
    private void downLoadAttachment(final String id, final String fileName, final String downloadPath,
                                    final String totalSize) {
        presenter.downLoad(id, fileName);

    }

    /**
     * Asks for confirmation and starts the download only on the positive button.
     */
    private void showAttachmentDialog(final String id, final String fileName, final String downloadPath,
                                      final String totalSize) {
        new AlertDialog.Builder(getActivity())
                .setTitle("确认要下载附件吗?")
                .setCancelable(true)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        downLoadAttachment(id, fileName, downloadPath, totalSize);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();

    }

    /**
     * Steps the WebView back one page if it has history; it does nothing once onDestroy has
     * cleared the view.
     */
    public void goBack() {
        if (null != wv_attachment_content) {
            if (wv_attachment_content.canGoBack()) {
                wv_attachment_content.goBack();
            }
        }
    }

    /**
     * Returns false when the WebView is gone or has no back history.
     */
    public boolean webViewCanGoBack() {
        if (null != wv_attachment_content) {
            if (wv_attachment_content.canGoBack()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The star row text follows the current entry's flag. Without attachments the three attachment
     * rows are hidden. With attachments, reply-all with attachments is offered only when the
     * reply-all tag from initReplyAll is "1". A null or non-numeric tag would throw at the parse.
     */
    private void initPopupWindow() {
        popupWindow = new PopupWindow(context);
        final int width = LinearLayout.LayoutParams.MATCH_PARENT;
        final int height = LinearLayout.LayoutParams.WRAP_CONTENT;
        popupWindow.setWidth(width);
        popupWindow.setHeight(height);
        View view = LayoutInflater.from(context).inflate(R.layout.email_list_popup, null);
        TextView tv_mark_as_got_red_or_unread = (TextView) view.findViewById(R.id.popup_mark_or_not);
        LinearLayout ll_mark_as_got_red = (LinearLayout) view.findViewById(R.id.popup_un_mark_star);
        LinearLayout ll_forward_with_attachment = (LinearLayout) view.findViewById(R.id.forward_with_attachment);
        LinearLayout ll_reply_with_attachment = (LinearLayout) view.findViewById(R.id.reply_all_with_attachment);
        TextView tv_reply_with_attachment = (TextView) view.findViewById(R.id.reply_with_attachment);
        TextView tv_add_remove_mark = (TextView) view.findViewById(R.id.popup_star);
        tv_reply_with_attachment.setText(R.string.reply_with_attachment);

        popupWindow.setContentView(view);
        popupWindow.setAnimationStyle(R.style.ActionSheetDialogAnimation);
        popupWindow.setFocusable(true);
        ColorDrawable drawable = new ColorDrawable(0xb0000000);
        popupWindow.setBackgroundDrawable(drawable);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full opacity and clears the dim flag whichever way the popup closes.
                setBackgroundAlpha(1f);
            }
        });

        if (checkEmailIsFlaged()) {
            tv_add_remove_mark.setText(R.string.mark_un_star);
        } else {
            tv_add_remove_mark.setText(R.string.mark_star);
        }
        if (!isHasAttachment()) {
            ll_reply_with_attachment.setVisibility(View.GONE);
            ll_mark_as_got_red.setVisibility(View.GONE);
            ll_forward_with_attachment.setVisibility(View.GONE);
        } else {
            ll_mark_as_got_red.setVisibility(View.VISIBLE);
            ll_forward_with_attachment.setVisibility(View.VISIBLE);
            ll_mark_as_got_red.setOnClickListener(onceClickListener);
            ll_forward_with_attachment.setOnClickListener(onceClickListener);
            String tagSize = ll_reply_all.getTag().toString();
            int enableTag = Integer.parseInt(tagSize);
            if (enableTag == 0) {
                ll_reply_with_attachment.setVisibility(View.GONE);
            } else {
                ll_reply_with_attachment.setVisibility(View.VISIBLE);
                ll_reply_with_attachment.setOnClickListener(onceClickListener);
            }

        }
        // The mark text and the star row get the shared listener whether or not the email has
        // attachments.
        tv_mark_as_got_red_or_unread.setOnClickListener(onceClickListener);
        tv_add_remove_mark.setOnClickListener(onceClickListener);
    }

    /**
     * The window is dimmed to half opacity before the popup opens at the bottom of the activity's
     * frame.
     */
    private void showPopupWindow() {
        initPopupWindow();
        setBackgroundAlpha(0.5f);
        popupWindow.showAtLocation((View) ((EmailDetailActivity)context).findViewById(R.id.email_detail_frame), Gravity.BOTTOM, 0, 0);
    }
    /**
     * The changed alpha and flag take effect only when the attributes are set back on the window.
     * A value of exactly 1 removes the dim-behind flag; any other value adds it.
     */
    private void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams params = ((EmailDetailActivity)context).getWindow().getAttributes();
        params.alpha = alpha;
        if (alpha == 1f) {
            ((EmailDetailActivity)context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            ((EmailDetailActivity)context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        ((EmailDetailActivity)context).getWindow().setAttributes(params);
    }

    /**
     * Each time this page becomes the visible one, the detail is requested again, so swiping back
     * to a page reloads it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            //当前页面可见
            getMailDetailInOA();
            Log.e("get", "setUserVisibleHint getoa");
        }
    }
    /**
     * The WebView is destroyed and the field cleared, so goBack and webViewCanGoBack see null
     * afterward.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        KeyboardUtils.fixInputMethodManagerLeak(getContext());
        if (null != wv_attachment_content) {
            wv_attachment_content.destroy();
            wv_attachment_content = null;
        }
    }
    @Override
    public void onScrollChanged(int x, int y, int oldX, int oldY) {
        // A smaller y than before means the content moved toward its top, which shows the
        // scroll-to-top button; an equal or larger y hides it.
        if (y < oldY) {
            //上滑状态
            iv_scroll_to_top.setVisibility(View.VISIBLE);
        } else {
            //下滑状态
            iv_scroll_to_top.setVisibility(View.GONE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
