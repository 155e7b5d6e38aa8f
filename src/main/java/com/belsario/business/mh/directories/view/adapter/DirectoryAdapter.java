/*
 * Lays out a directory with three fixed category rows, then a collapsible front group and a
 * collapsible back group of contacts. Each group has its own header row, taken from categories 3
 * and 4. displayItems always holds the expanded front items followed by the expanded back items.
 * setFrontItems and setBackItems toggle a group by clearing or refilling its list and rebuilding
 * displayItems. getViewType and getDataPosition convert adapter positions into row kinds and
 * displayItems indexes. A tap on a group row notifies the listener and flips that row's arrow, and
 * the next bind resets the arrow from whether the group's list is empty.
 */
package com.belsario.business.mh.directories.view.adapter;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsario.R;
import com.belsario.business.mh.directories.data.CategoryItem;
import com.belsario.business.mh.directories.data.Contact;
import com.belsario.main.ui.widget.textdrawable.ColorGenerator;
import com.belsario.main.ui.widget.textdrawable.TextDrawable;

import java.util.ArrayList;

public class DirectoryAdapter extends RecyclerView.Adapter {

    /**
     * Always frontItems followed by backItems; getDataPosition relies on this order.
     */
    private ArrayList<Contact> displayItems;
    private ArrayList<Contact> backItems;
    private ArrayList<Contact> frontItems;
    /**
     * Indexes 0 to 4 are read while binding, so fewer than five entries fails on the first bind of
     * a row that needs a missing one.
     */
    private ArrayList<CategoryItem> categories;
    private OnDirectoryClickListener listener;

    /**
     * Tags on the group-row arrow record which drawable it is showing: openTag and contact_close
     * while the group's items are hidden, closeTag and contact_open while they are shown.
     */
    private final String openTag = "open";
    private final String closeTag = "close";
    private ColorGenerator colorGenerator = ColorGenerator.MATERIAL;

    public static final int TYPE_HEADER = 1;
    public static final int TYPE_ITEM = 2;
    public static final int TYPE_FOOTER = 3;

    /**
     * Keeps the caller's list itself, so later changes to it show on the next bind.
     */
    public DirectoryAdapter(ArrayList<CategoryItem> categories) {
        backItems = new ArrayList<Contact>();
        frontItems = new ArrayList<Contact>();
        displayItems = new ArrayList<Contact>();
        this.categories = categories;
    }

    /**
     * No notify call here; the list refreshes on the next call that notifies, such as addItems.
     */
    public void clearAll() {
        displayItems.clear();
        backItems.clear();
        frontItems.clear();
    }

    /**
     * Front items go to the start of displayItems and back items to the end; after clearAll this
     * yields front followed by back.
     */
    public void addItems(ArrayList<Contact> front, ArrayList<Contact> back) {
        frontItems.addAll(front);
        displayItems.addAll(0, front);
        backItems.addAll(back);
        displayItems.addAll(displayItems.size(), back);
        notifyDataSetChanged();
    }

    /**
     * Toggles the front group: if every item in a non-empty front is already displayed, frontItems
     * is cleared (collapse), otherwise the items are appended (expand); an empty front only
     * rebuilds.
     */
    public void setFrontItems(ArrayList<Contact> front) {
        if(displayItems.containsAll(front) == true && front.size() != 0) {
            frontItems.clear();
        } else {
            frontItems.addAll(front);
        }
        displayItems.clear();
        displayItems.addAll(frontItems);
        displayItems.addAll(backItems);
        notifyDataSetChanged();
    }

    /**
     * Same toggle as setFrontItems, applied to the back group.
     */
    public void setBackItems(ArrayList<Contact> back) {
        if (displayItems.containsAll(back) == true && back.size() != 0) {
            backItems.clear();
        } else {
            backItems.addAll(back);
        }
        displayItems.clear();
        displayItems.addAll(frontItems);
        displayItems.addAll(backItems);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list rather than a copy.
     */
    public ArrayList<Contact> getDisplayItems() {
        return displayItems;
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(position);
    }

    // Rows 0-2 are categories; row 3 and the row after the front items are expandable group rows
    public int getViewType(int position) {
        // With 2 front items: rows 0–2 are categories, row 3 is the front group row, rows 4–5 are
        // front contacts, row 6 is the back group row, and rows from 7 are back contacts.
        if (position < 3) {
            return TYPE_HEADER;
        } else if ((position == 3) || (position == frontItems.size() + 4)) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public int getItemCount() {
        // The 5 extra rows are the three categories and the two group rows.
        return displayItems.size() + 5;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDirectoryViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindDirectoryViewHolder((DirectoryViewHolder)holder, position);
    }

    public void bindDirectoryViewHolder(DirectoryViewHolder holder, int position) {
        int viewType = getViewType(position);
        switch (viewType) {
            case TYPE_HEADER:
                holder.spaceView.setVisibility(View.GONE);
                // For category rows the position indexes categories directly, from 0 to 2.
                holder.iconView.setBackgroundResource(categories.get(position).iconRes);
                holder.titleView.setText(categories.get(position).title);
                break;
            case TYPE_ITEM:
                int dif = getDataPosition(position);
                holder.nameView.setText(displayItems.get(dif).name);
                // substring(start, length) is the same as substring(start): the name's last two
                // characters, or the whole name if it is shorter.
                TextDrawable drawable = TextDrawable.builder().beginConfig()
                        .fontSize(30)
                        .useFont(Typeface.DEFAULT)
                        .endConfig()
                        .buildRound(displayItems.get(dif).name.substring(Math.max(0, displayItems.get(dif).name.length() - 2), displayItems.get(dif).name.length()),
                                colorGenerator.getColor(displayItems.get(dif).name));
                holder.avatarView.setImageDrawable(drawable);
                break;
            case TYPE_FOOTER:
                holder.spaceView.setVisibility(View.VISIBLE);
                // The arrow follows the group's items: row 3 is the front group, the later row the back group.
                boolean expanded = !(position > 3 ? backItems : frontItems).isEmpty();
                holder.arrowView.setBackgroundResource(expanded ? R.drawable.contact_open : R.drawable.contact_close);
                holder.arrowView.setTag(expanded ? closeTag : openTag);
                // The back group row takes category 4, and the front group row at position 3 takes
                // category 3.
                if (position > 3) {
                    holder.iconView.setBackgroundResource(categories.get(4).iconRes);
                    holder.titleView.setText(categories.get(4).title);
                } else {
                    holder.iconView.setBackgroundResource(categories.get(position).iconRes);
                    holder.titleView.setText(categories.get(position).title);
                }
                break;
            default:
                break;
        }
    }

    // Maps an adapter position to an index in displayItems, skipping the non-contact rows
    public int getDataPosition(int position) {
        // With 2 front items, positions 4 and 5 map to 0 and 1, and position 7 maps to 2, the
        // first back item; the group row at 6 never reaches here.
        if (position > frontItems.size() + 4) {
            return position - 5;
        } else {
            return position - 4;
        }
    }

    public DirectoryViewHolder createDirectoryViewHolder(ViewGroup parent, int viewType) {
        View itemView = null;
        switch (viewType) {
            case TYPE_HEADER:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mitem_dire, parent, false);
                // Category rows hide the arrow because they do not expand.
                itemView.findViewById(R.id.dire_item_right_ic).setVisibility(View.GONE);
                break;
            case TYPE_ITEM:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mitem_person, parent, false);
                break;
            case TYPE_FOOTER:
                itemView =  LayoutInflater.from(parent.getContext()).inflate(R.layout.mitem_dire, parent, false);
                // Starts in the collapsed state; binding then sets the arrow from the group's
                // contents.
                itemView.findViewById(R.id.dire_item_right_ic).setBackgroundResource(R.drawable.contact_close);
                itemView.findViewById(R.id.dire_item_right_ic).setTag(openTag);
                break;
            default:
                break;
        }
        // One holder class serves all types; views absent from a layout stay null.
        return new DirectoryViewHolder(itemView, listener);
    }

    public void setListener(OnDirectoryClickListener listener) {
        this.listener = listener;
    }

    class DirectoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        OnDirectoryClickListener listener;

        View spaceView;
        ImageView iconView;
        TextView titleView;
        ImageView arrowView;

        ImageView avatarView;
        TextView nameView;

        public DirectoryViewHolder(View itemView, OnDirectoryClickListener listener) {
            super(itemView);
            this.listener = listener;
            spaceView = itemView.findViewById(R.id.dire_space);
            iconView = (ImageView) itemView.findViewById(R.id.item_dire_iv);
            titleView = (TextView) itemView.findViewById(R.id.item_dire_tv);
            arrowView = (ImageView) itemView.findViewById(R.id.dire_item_right_ic);

            avatarView = (ImageView) itemView.findViewById(R.id.mitem_person_iv);
            nameView = (TextView) itemView.findViewById(R.id.mitem_person_tv);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // The listener hears the tap before the arrow is flipped.
                listener.onItemClick(getPosition(), getViewType(getPosition()));
                if (getViewType(getPosition()) == DirectoryAdapter.TYPE_FOOTER) {
                    // The tag records the current arrow state; a tag matching neither value leaves
                    // the arrow unchanged.
                    if (openTag.equals(arrowView.getTag())) {
                        arrowView.setBackgroundResource(R.drawable.contact_open);
                        arrowView.setTag(closeTag);
                    } else if (closeTag.equals(arrowView.getTag())) {
                        arrowView.setBackgroundResource(R.drawable.contact_close);
                        arrowView.setTag(openTag);
                    }
                }
            }
        }
    }
}
