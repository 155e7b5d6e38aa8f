/*
 * Fills the attachment list of an email, one row per attachment, with an icon chosen from the file
 * name, the name and the size. While hide is true only the first two attachments are counted. A
 * click goes to the listener in one of two forms: office mail (emailType 0) passes the attachment
 * id, name and size, and other mail passes the local file path.
 */
package com.belsario.main.ui.modules.personal_affairs.email.emaildetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsario.main.R;
import com.belsario.main.common.utils.FileManager;
import com.belsario.main.entity.Attachment;

import java.util.List;

/**
 * 邮件附件列表: 收起时只显示前两个; 办公邮件(类型 0)的附件从服务端下载, 其他邮件的附件在本地
 */
public class EmailDetailAttachmentAdapter extends BaseAdapter {

    public interface OnItemClickListener {
        void onItemClick(String filePath);

        void onItemClick(String attachId, String fileName, String totalSize);
    }

    public Context context;
    public List<Attachment> list;
    public int emailType;
    /**
     * Starts collapsed. setHide does not notify the list view, so the caller must refresh it for a
     * change to show.
     */
    public boolean hide = true;
    public OnItemClickListener listener;

    public EmailDetailAttachmentAdapter(Context context, List<Attachment> list) {
        this.context = context;
        this.list = list;
    }

    public void setEmailType(int emailType) {
        this.emailType = emailType;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // For example, with hide true, 5 attachments show 2, 1 shows 1, and an empty list shows
        // none. With hide false, all 5 show.
        return hide ? Math.min(2, list.size()) : list.size();
    }

    @Override
    public Attachment getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when the list supplies one. Because every field and the click
        // listener are set again below, the recycled row never keeps data from its old position.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_email_attachment, parent, false);
        final Attachment attachment = getItem(position);
        ((ImageView) view.findViewById(R.id.iv_attachment_icon)).setImageResource(FileManager.getPostfixIcon(context, attachment.getFileName()));
        ((TextView) view.findViewById(R.id.tv_attachment_name)).setText(attachment.getFileName());
        ((TextView) view.findViewById(R.id.tv_attachment_size)).setText(attachment.getTotalSize());
        // The listener and emailType are read at click time, so a listener set or a type changed
        // after the row was drawn still applies. With no listener, the click is ignored.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                // emailType is 0 until setEmailType is called, so rows take the server path unless
                // told otherwise.
                if (emailType == 0) {
                    listener.onItemClick(attachment.getAttachId(), attachment.getFileName(), attachment.getTotalSize());
                } else {
                    listener.onItemClick(attachment.getFilePath());
                }
            }
        });
        return view;
    }
}
