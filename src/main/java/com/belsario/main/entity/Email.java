/*
 * Models one mail message with its flags, recipient lists, attachments and counters, and carries
 * it between Android components as a Parcelable. writeToParcel writes the values and the Parcel
 * constructor restores them in one shared positional order, storing each boolean as a single byte.
 * CREATOR is how the framework reaches that constructor. Getters and setters store and return the
 * caller's list references directly, so a list changed after it is set also changes inside the
 * Email.
 */
package com.belsario.main.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * @description 邮件实体类
 */

public class Email implements Parcelable {

    /**
     * String value parcelled first, ahead of the int messageNumber; the two are kept separately
     * and nothing here links them.
     */
    public String messageID;
    public int messageNumber; // 邮件id
    public String senderName; // 发件人名称
    public String sendId; // 发件人id
    public String sendderAddress; // 发件人邮箱地址
    /**
     * The three recipient lists are separate ArrayLists; nothing in this class keeps their sizes
     * or order in step, and any of them may be null.
     */
    public ArrayList<String> toAddress; // 收件人邮箱地址
    public ArrayList<String> toName; // 收件人名字
    public ArrayList<String> toId; // 收件人id
    public String subject; // 邮件标题
    public String sentdata; // 发送时间
    public boolean news; // 是否阅读
    public boolean isFlaged; // 是否收藏
    public String content; // 内容
    public boolean replysign; // 是否已回复
    public boolean html; // 邮件是否是html格式
    public String charset; // 编码格式
    /**
     * Elements must be Parcelable Attachment objects, because the list is written with
     * writeTypedList and rebuilt with Attachment.CREATOR.
     */
    public ArrayList<Attachment> attachments; // 附件集合
    /**
     * Holds strings, not stream objects, and is parcelled with writeStringList like the recipient
     * lists.
     */
    public ArrayList<String> attachmentsInputStreams;
    public boolean isHasAttachment; // 是否有附件
    /**
     * Stored as text, not a number; nothing here parses or formats it.
     */
    public String totalSize; // 邮件大小
    /**
     * An int rather than a boolean, and parcelled with writeInt, so any value such as 2 survives a
     * round trip, not just 0 and 1.
     */
    public int selected; // 是否选中
    /**
     * This counter and totalEmailCount are stored on each Email and parcelled as plain ints right
     * after selected.
     */
    public int unReadMessageCount; //未读邮件数量
    public int totalEmailCount;
    /**
     * Plain int; this class defines no constants for its values, so callers decide what each
     * number means.
     */
    public int inbox_type; //收件箱or发件箱

    /**
     * Leaves object fields null, booleans false and ints 0 until they are set.
     */
    public Email() {

    }

    public ArrayList<Attachment> getAttachments() {
        return attachments;
    }

    public ArrayList<String> getAttachmentsInputStreams() {
        return attachmentsInputStreams;
    }

    public String getCharset() {
        return charset;
    }

    public String getContent() {
        return content;
    }

    public int getInbox_type() {
        return inbox_type;
    }

    public String getMessageID() {
        return messageID;
    }

    public int getMessageNumber() {
        return messageNumber;
    }

    public int getSelected() {
        return selected;
    }

    public String getSendId() {
        return sendId;
    }

    public String getSendderAddress() {
        return sendderAddress;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getSentdata() {
        return sentdata;
    }

    public String getSubject() {
        return subject;
    }

    public ArrayList<String> getToAddress() {
        return toAddress;
    }

    public ArrayList<String> getToId() {
        return toId;
    }

    public ArrayList<String> getToName() {
        return toName;
    }

    public int getTotalEmailCount() {
        return totalEmailCount;
    }

    public String getTotalSize() {
        return totalSize;
    }

    public int getUnReadMessageCount() {
        return unReadMessageCount;
    }

    public boolean isFlaged() {
        return isFlaged;
    }

    public boolean isHasAttachment() {
        return isHasAttachment;
    }

    public boolean isHtml() {
        return html;
    }

    public boolean isNews() {
        return news;
    }

    public boolean isReplysign() {
        return replysign;
    }

    public void setAttachments(ArrayList<Attachment> attachments) {
        this.attachments = attachments;
    }

    public void setAttachmentsInputStreams(
            ArrayList<String> attachmentsInputStreams) {
        this.attachmentsInputStreams = attachmentsInputStreams;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFlaged(boolean isFlaged) {
        this.isFlaged = isFlaged;
    }

    public void setHasAttachment(boolean isHasAttachment) {
        this.isHasAttachment = isHasAttachment;
    }

    public void setHtml(boolean html) {
        this.html = html;
    }

    public void setInbox_type(int inbox_type) {
        this.inbox_type = inbox_type;
    }

    public void setMessageID(String messageID) {
        this.messageID = messageID;
    }

    public void setMessageNumber(int messageNumber) {
        this.messageNumber = messageNumber;
    }

    public void setNews(boolean news) {
        this.news = news;
    }

    public void setReplysign(boolean replysign) {
        this.replysign = replysign;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public void setSendderAddress(String sendderAddress) {
        this.sendderAddress = sendderAddress;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setSentdata(String sentdata) {
        this.sentdata = sentdata;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setToAddress(ArrayList<String> toAddress) {
        this.toAddress = toAddress;
    }

    public void setToId(ArrayList<String> toId) {
        this.toId = toId;
    }

    public void setToName(ArrayList<String> toName) {
        this.toName = toName;
    }

    public void setTotalEmailCount(int totalEmailCount) {
        this.totalEmailCount = totalEmailCount;
    }

    public void setTotalSize(String totalSize) {
        this.totalSize = totalSize;
    }

    public void setUnReadMessageCount(int unReadMessageCount) {
        this.unReadMessageCount = unReadMessageCount;
    }

    /**
     * Builds a debug string of every field, quoting the string values and printing each list
     * through its own toString. A null value prints as null, for example subject='null'. The
     * content is included in full, so the text can be long.
     */
    @Override
    public String toString() {
        return "Email{" +
                "messageID='" + messageID + '\'' +
                ", messageNumber=" + messageNumber +
                ", senderName='" + senderName + '\'' +
                ", sendId='" + sendId + '\'' +
                ", sendderAddress='" + sendderAddress + '\'' +
                ", toAddress=" + toAddress +
                ", toName=" + toName +
                ", toId=" + toId +
                ", subject='" + subject + '\'' +
                ", sentdata='" + sentdata + '\'' +
                ", news=" + news +
                ", isFlaged=" + isFlaged +
                ", content='" + content + '\'' +
                ", replysign=" + replysign +
                ", html=" + html +
                ", charset='" + charset + '\'' +
                ", attachments=" + attachments +
                ", attachmentsInputStreams=" + attachmentsInputStreams +
                ", isHasAttachment=" + isHasAttachment +
                ", totalSize='" + totalSize + '\'' +
                ", selected=" + selected +
                ", unReadMessageCount=" + unReadMessageCount +
                ", totalEmailCount=" + totalEmailCount +
                ", inbox_type=" + inbox_type +
                '}';
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.messageID);
        dest.writeInt(this.messageNumber);
        dest.writeString(this.senderName);
        dest.writeString(this.sendId);
        dest.writeString(this.sendderAddress);
        dest.writeStringList(this.toAddress);
        dest.writeStringList(this.toName);
        dest.writeStringList(this.toId);
        dest.writeString(this.subject);
        dest.writeString(this.sentdata);
        dest.writeByte(this.news ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFlaged ? (byte) 1 : (byte) 0);
        dest.writeString(this.content);
        dest.writeByte(this.replysign ? (byte) 1 : (byte) 0);
        dest.writeByte(this.html ? (byte) 1 : (byte) 0);
        dest.writeString(this.charset);
        dest.writeTypedList(this.attachments);
        dest.writeStringList(this.attachmentsInputStreams);
        dest.writeByte(this.isHasAttachment ? (byte) 1 : (byte) 0);
        dest.writeString(this.totalSize);
        dest.writeInt(this.selected);
        dest.writeInt(this.unReadMessageCount);
        dest.writeInt(this.totalEmailCount);
        dest.writeInt(this.inbox_type);
    }

    /**
     * Reads back in exactly the order writeToParcel writes. Any byte other than 0 decodes as true,
     * so a written 1 gives true. Adding a field means adding one write and one read at the same
     * position; otherwise every later field shifts and picks up the wrong value.
     */
    public Email(Parcel in) {
        this.messageID = in.readString();
        this.messageNumber = in.readInt();
        this.senderName = in.readString();
        this.sendId = in.readString();
        this.sendderAddress = in.readString();
        this.toAddress = in.createStringArrayList();
        this.toName = in.createStringArrayList();
        this.toId = in.createStringArrayList();
        this.subject = in.readString();
        this.sentdata = in.readString();
        this.news = in.readByte() != 0;
        this.isFlaged = in.readByte() != 0;
        this.content = in.readString();
        this.replysign = in.readByte() != 0;
        this.html = in.readByte() != 0;
        this.charset = in.readString();
        this.attachments = in.createTypedArrayList(Attachment.CREATOR);
        this.attachmentsInputStreams = in.createStringArrayList();
        this.isHasAttachment = in.readByte() != 0;
        this.totalSize = in.readString();
        this.selected = in.readInt();
        this.unReadMessageCount = in.readInt();
        this.totalEmailCount = in.readInt();
        this.inbox_type = in.readInt();
    }

    /**
     * Factory the Parcel framework uses to rebuild Email instances from a parcel; newArray only
     * allocates an array filled with nulls.
     */
    public static final Parcelable.Creator<Email> CREATOR = new Parcelable.Creator<Email>() {
        @Override
        public Email createFromParcel(Parcel source) {
            return new Email(source);
        }

        @Override
        public Email[] newArray(int size) {
            return new Email[size];
        }
    };
}
