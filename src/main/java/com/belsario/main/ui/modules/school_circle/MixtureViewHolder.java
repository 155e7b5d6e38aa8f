/*
 * Binds one row of the school live list. Each row shows a name, an institute name and a fixed
 * image for a SportEvaluationListBean, and the row's adapter position decides whether the section
 * header and the join button are visible. The holder is its own click listener, so onClick tells
 * clicks apart by view id: the join button and the header's right text each show a toast, and the
 * row itself opens HobbyCircleActivity.
 */
package com.belsario.main.ui.modules.school_circle;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.belsario.main.R;
import com.belsario.main.ui.modules.office_affairs.sport_evaluation.bean.SportEvaluationListBean;
import com.belsario.main.ui.modules.school_circle.interestcircle.HobbyCircleActivity;

import com.bumptech.glide.Glide;

public class MixtureViewHolder extends BaseViewHolder<SportEvaluationListBean> implements View.OnClickListener {
    public ImageView iv_pic;
    public TextView tv_interest_name;
    public TextView tv_interest_describe;
    public TextView tv_join;
    public RelativeLayout rl_out;

    public RelativeLayout rl_text;
    public TextView tv_circle_type;
    public TextView tv_circlr_join;

    public MixtureViewHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.school_live_mix_item);
        iv_pic = $(R.id.iv_interest);
        tv_interest_name = $(R.id.tv_interest_name);
        tv_interest_describe = $(R.id.tv_interest_describe);
        tv_join = $(R.id.tv_join);
        rl_out = $(R.id.rl_mix_out);
        rl_text = $(R.id.rl_text_type);
        tv_circle_type = (TextView) $(R.id.tv_school_live_title_left);
        tv_circlr_join = (TextView) $(R.id.tv_school_live_right);

    }

    /**
     * Listeners are attached only in setData, so a view reaches this method only after it has been
     * bound; ids with no branch are ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_join) {
            Toast.makeText(getContext(), "加入该兴趣圈", Toast.LENGTH_SHORT).show();
        } else if (id == R.id.tv_school_live_right) {
            Toast.makeText(getContext(), "更多", Toast.LENGTH_SHORT).show();
        } else if (id == R.id.rl_mix_out) {
            Intent intent = new Intent(getContext(), HobbyCircleActivity.class);
            getContext().startActivity(intent);
        }
    }

    @Override
    public void setData(SportEvaluationListBean info) {
        super.setData(info);
        // The position decides the layout. Rows 0 and 3 start a section with a header, rows 0 to 2
        // hide the join button, and rows 3 and later show it. For example, row 3 gets the second
        // header text, hides the right text and shows the join button, while row 1 shows neither a
        // header nor a button. Each visibility is set in both branches, so a recycled holder does
        // not carry over the previous row's state.
        int adapterPosition = getAdapterPosition();
        if (adapterPosition == 0||adapterPosition==3){
            rl_text.setVisibility(View.VISIBLE);
            // The header is made non-clickable so it does not take clicks itself.
            rl_text.setClickable(false);
            if (adapterPosition==0){
                tv_circle_type.setText("我的圈子");
                tv_circlr_join.setVisibility(View.VISIBLE);
                tv_circlr_join.setOnClickListener(this);
            }
            else{
                tv_circle_type.setText("你可能会感兴趣");
                tv_circlr_join.setVisibility(View.GONE);
            }
        }
        else{
            rl_text.setVisibility(View.GONE);
        }
        if (adapterPosition<3){
            tv_join.setVisibility(View.GONE);
        }else{
            tv_join.setVisibility(View.VISIBLE);
            tv_join.setOnClickListener(this);
        }
        rl_out.setOnClickListener(this);
        // Every row loads the same image address, because the bean supplies no image.
        Glide.with(getContext()).load("http://cdn.example/57172236_p0.jpg").into(iv_pic);
        tv_interest_name.setText(info.getName());
        tv_interest_describe.setText(info.getInstituteName());
    }
}
