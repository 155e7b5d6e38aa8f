/*
 * Shows departments followed by people in one list, with the view type decided by position alone.
 * setData replaces each source list independently, and binding, holder creation and clicks all map
 * an adapter position back into one of the two lists. A department row shows its name with its
 * count, and the last department row can show a spacer before the people. Person rows get a round
 * drawable of the name's last two characters. A tap resolves the row to either a department or a
 * contact and passes both to the listener, with the unused one null.
 */
package com.belsario.business.mh.directories.view.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsario.R;
import com.belsario.business.mh.directories.data.Contact;
import com.belsario.business.mh.directories.data.Department;
import com.belsario.main.ui.widget.textdrawable.ColorGenerator;
import com.belsario.main.ui.widget.textdrawable.TextDrawable;

import java.util.ArrayList;

public class DepartmentAdapter extends RecyclerView.Adapter{

    /**
     * Declared final with constant initializers, so both can serve as switch case labels.
     */
    private final int officeType = 2;
    private final int personType = 1;
    private ArrayList<Department> departments = new ArrayList<>();
    private ArrayList<Contact> people= new ArrayList<>();
    private Context context;
    private ColorGenerator colorGenerator;
    private OnDepartmentClickListener listener;
    /**
     * Fixed at construction; decides whether a spacer separates the last department from the
     * people.
     */
    private boolean showDivider;

    public DepartmentAdapter(Context context, boolean showDivider){
        this.context = context;
        colorGenerator = ColorGenerator.MATERIAL;
        this.showDivider = showDivider;
    }

    /**
     * A null argument keeps that list unchanged, and an empty one clears it; setData(null, depts)
     * replaces only the departments.
     */
    public void setData(ArrayList<Contact> people, ArrayList<Department> departs) {
        if(departs != null){
            this.departments.clear();
            this.departments.addAll(departs);
        }
        if (people != null){
            this.people.clear();
            this.people.addAll(people);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return departments.size() + people.size();
    }

    // Departments come first, followed by people
    @Override
    public int getItemViewType(int position) {
        // With 3 departments and 2 people, positions 0–2 are offices and 3–4 are people.
        if(position < departments.size())
            return officeType;
        else
            return personType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDepartmentViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindDepartmentViewHolder((DepartmentViewHolder)holder, position);
    }

    public void bindDepartmentViewHolder(DepartmentViewHolder holder, int position){
        switch (getItemViewType(position)){
            case officeType:
                // Text is the name, two spaces, then the count in parentheses.
                holder.officeNameView.setText(departments.get(position).getName() + "  (" + departments.get(position).getCount() +")");
                // Visibility is set on both branches so a recycled office row never keeps the
                // spacer; it shows only on the last department when people follow and showDivider
                // is on.
                if ((position == departments.size() - 1) && showDivider && (people.size() > 0) && (departments.size() > 0)) {
                    holder.spaceView.setVisibility(View.VISIBLE);
                } else {
                    holder.spaceView.setVisibility(View.GONE);
                }
                break;
            case personType:
                // With 3 departments, position 4 gives dif 1, the second person.
                int dif = position - departments.size();
                holder.personNameView.setText(people.get(dif).name);
                // Round avatar drawn from the last two characters of the name, or the whole name
                // if it is shorter, colored from the name.
                TextDrawable drawable = TextDrawable.builder().beginConfig()
                        .fontSize(30)
                        .useFont(Typeface.DEFAULT)
                        .endConfig()
                        .buildRound(people.get(dif).name.substring(Math.max(0, people.get(dif).name.length() -2)),
                                colorGenerator.getColor(people.get(dif).name));
                holder.avatarView.setImageDrawable(drawable);
                break;
            default:
                break;
        }
    }

    public DepartmentViewHolder createDepartmentViewHolder(ViewGroup parent, int viewType){
        View itemView = null;
        switch (viewType){
            case personType:
                itemView = LayoutInflater.from(context).inflate(
                        R.layout.mitem_person,
                        parent, false);
                break;
            case officeType:
                itemView = LayoutInflater.from(context).inflate(
                        R.layout.mitem_office,
                        parent, false);
                break;
            default:
                break;
        }

        // The listener is captured here, so setListener must come before rows are created.
        return new DepartmentViewHolder(itemView, viewType, listener);
    }

    class DepartmentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        OnDepartmentClickListener listener;
        TextView officeNameView;
        View spaceView;

        ImageView avatarView;
        TextView personNameView;

        public DepartmentViewHolder(View itemView, int type, OnDepartmentClickListener listener) {
            super(itemView);
            this.listener = listener;

            // Only the current type's views are looked up and the rest stay null; RecyclerView
            // reuses holders by view type, so binding never touches the missing ones.
            if (type == officeType) {
                officeNameView = (TextView) itemView.findViewById(R.id.office_dep);
                spaceView = itemView.findViewById(R.id.office_space);
            }
            else if (type == personType) {
                avatarView = (ImageView) itemView.findViewById(R.id.mitem_person_iv);
                personNameView = (TextView) itemView.findViewById(R.id.mitem_person_tv);
            }
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                Department department = null;
                Contact contact = null;
                // Position is mapped back through the same rule as getItemViewType at tap time.
                switch (DepartmentAdapter.this.getItemViewType(getPosition())) {
                    case personType:
                        contact = people.get(getPosition() - departments.size());
                        break;
                    case officeType:
                        department = departments.get(getPosition());
                        break;
                    default:
                        break;
                }
                // Exactly one of the two arguments is non-null for an office or person row.
                listener.onItemSelected(department, contact);
            }
        }
    }

    public void setListener(OnDepartmentClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the tapped department or person; the other argument is null.
     */
    public interface OnDepartmentClickListener {
        void onItemSelected(Department office, Contact person);
    }
}
