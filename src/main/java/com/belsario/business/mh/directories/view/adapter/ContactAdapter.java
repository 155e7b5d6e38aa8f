/*
 * Shows an appendable list of contacts as rows, each with a name, an avatar and an index-letter
 * overlay. The overlay appears only on the first row of each run of equal index letters. Every
 * bind and click reads the shared contacts list by position. Rows without a photo get a round
 * drawable of the name's last two characters, and the rest load stored photo bytes through Glide.
 * Taps on a row's content area report the position and the contact to the listener, which is
 * captured when each holder is created, so setListener must be called before rows are first
 * created.
 */
package com.belsario.business.mh.directories.view.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belsario.R;
import com.belsario.business.mh.directories.controller.AvatarController;
import com.belsario.business.mh.directories.data.Contact;
import com.belsario.business.mh.directories.listener.OnContactClickListener;
import com.belsario.main.ui.widget.textdrawable.ColorGenerator;
import com.belsario.main.ui.widget.textdrawable.TextDrawable;

import java.util.ArrayList;

/**
 * 类描述：
 * 联系人分组列表适配器
 */

public class ContactAdapter extends RecyclerView.Adapter{
    /**
     * Only grows: addContacts appends and nothing removes, so contacts sharing an index letter
     * must be added next to each other or the letter's overlay appears more than once.
     */
    private ArrayList<Contact> contacts = new ArrayList<>();
    private Context context;
    private ColorGenerator colorGenerator = ColorGenerator.MATERIAL;
    /**
     * Copied into each holder at creation; a later setListener does not reach holders that already
     * exist.
     */
    private OnContactClickListener listener;

    public static final int TYPE_HEADER = 1;
    public static final int TYPE_CONTACT = 2;
    public static final int TYPE_SEPARATOR = 3;

    public ContactAdapter(Context context){
        this.context = context;
    }

    public void setListener(OnContactClickListener listener) {
        this.listener = listener;
    }

    /**
     * Appends without checking for duplicates, so a contact passed twice shows twice;
     * notifyDataSetChanged then rebinds every row.
     */
    public void addContacts(ArrayList<Contact> contacts){
        this.contacts.addAll(contacts);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType is not overridden, so viewType is always 0 and every row uses the same
        // layout.
        return createContactViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindContactViewHolder((ContactViewHolder)holder, position);
    }

    /**
     * Example with letters A, A, B: row 0 is tagged TYPE_HEADER with overlay "A", row 1 is
     * TYPE_SEPARATOR with no overlay, and row 2 is TYPE_CONTACT with overlay "B"; visibility is
     * set on both branches so recycled rows never keep a stale overlay.
     */
    public void bindContactViewHolder(ContactViewHolder holder, final int position) {
        // The sticky index is shown only where the index letter changes; the tag marks the row's role
        if (position == 0) {
            holder.stickyOverlay.setVisibility(View.VISIBLE);
            holder.stickyIndex.setText(contacts.get(position).indexLetter);
            holder.itemView.setTag(TYPE_HEADER);
        } else {
            if (TextUtils.equals(contacts.get(position).indexLetter,contacts.get(position -1).indexLetter)) {
                holder.stickyOverlay.setVisibility(View.GONE);
                holder.itemView.setTag(TYPE_SEPARATOR);
            } else {
                holder.stickyOverlay.setVisibility(View.VISIBLE);
                holder.stickyIndex.setText(contacts.get(position).indexLetter);
                holder.itemView.setTag(TYPE_CONTACT);
            }
        }

        holder.nameView.setText(contacts.get(position).name);
        // A photoId of 0 takes the initials path; for a one-character name max(0, -1) is 0, so the
        // whole name is drawn.
        if(0 == contacts.get(position).photoId){
            // No photo: draw the last two characters of the name in a colored circle
            TextDrawable drawable = TextDrawable.builder().beginConfig()
                    .fontSize(30)
                    .useFont(Typeface.DEFAULT)
                    .endConfig()
                    .buildRound(contacts.get(position).name.substring(Math.max(0, contacts.get(position).name.length() -2)),
                            colorGenerator.getColor(contacts.get(position).name));
            holder.avatarView.setImageDrawable(drawable);
        } else {
            // The photo bytes are fetched during binding, on each bind, and Glide decodes them;
            // dontAnimate stops a fade-in from replaying when a recycled row is rebound.
            byte [] buf = AvatarController.getInstance().getPhoto(context, contacts.get(position).contactId);
            Glide.with(context).load(buf).centerCrop().dontAnimate().into(holder.avatarView);
        }
        // Every row carries its index letter as content description, whether or not its overlay is
        // shown.
        holder.itemView.setContentDescription(contacts.get(position).indexLetter);
    }

    public ContactViewHolder createContactViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.mcontactslocal_item,
                parent, false);

        return new ContactViewHolder(itemView, listener);
    }

    /**
     * Inner, non-static class, so onClick can read the adapter's contacts list directly.
     */
    class ContactViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        
        OnContactClickListener listener;

        View stickyOverlay;
        TextView stickyIndex;

        TextView nameView;

        ImageView avatarView;

        public ContactViewHolder(View itemView, OnContactClickListener listener) {
            super(itemView);
            this.listener = listener;

            stickyOverlay = itemView.findViewById(R.id.mcl_sticky_overlay);
            stickyIndex = (TextView)stickyOverlay.findViewById(R.id.msticky_index);

            View content = itemView.findViewById(R.id.mcl_person_data);
            nameView = (TextView) content.findViewById(R.id.mitem_person_tv);
            avatarView = (ImageView) content.findViewById(R.id.mitem_person_iv);

            // Only the person-data area is clickable, so taps on the overlay report nothing.
            content.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (listener != null){
                // The position is read at click time, so it matches the list as it is now laid
                // out.
                listener.onContactClick(getPosition(), contacts.get(getPosition()));
            }
        }
    }
}
