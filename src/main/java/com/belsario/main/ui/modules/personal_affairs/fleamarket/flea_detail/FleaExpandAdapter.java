/*
 * Shows a two-level comment thread as an expandable list. The groups are the FleaDiscussDadInfo
 * entries in lists, and the children are each entry's getComments() replies. Group and child rows
 * inflate their layout once, keep their views in a holder stored as the view's tag, and refill
 * every field on each bind. Both row kinds load the head picture through Glide with a
 * rounded-corner crop and fall back to fixed texts when name, content or time is empty.
 */
package com.belsario.main.ui.modules.personal_affairs.fleamarket.flea_detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.belsario.main.R;
import com.belsario.main.common.utils.TimeUtils;
import com.belsario.main.entity.FleaDiscussDadInfo;
import com.belsario.main.ui.modules.personal_affairs.vote_interaction.time_picker.TextUtil;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class FleaExpandAdapter extends BaseExpandableListAdapter{
    /**
     * Read by position on every call and never copied, so changes to this list show up at the next
     * refresh of the list view.
     */
    public List<FleaDiscussDadInfo> lists;
    public Context mContext;

    public FleaExpandAdapter(List<FleaDiscussDadInfo> lists,Context mContext){
        this.lists = lists;
        this.mContext = mContext;
    }

    @Override
    public int getGroupCount() {
        return lists.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null reply list counts as zero children, so the group still shows but has nothing to
        // expand.
        if (lists.get(groupPosition).getComments() == null){
            return 0;
        }
        // Gives the reply count; an empty list gives 0.
        return lists.get(groupPosition).getComments().size() > 0
                ? lists.get(groupPosition).getComments().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return lists.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Reached only for child positions the list view got from getChildrenCount, which is 0
        // when the reply list is null.
        return lists.get(groupPosition).getComments().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Packs the group and child positions into one long id through the base adapter's helper.
        return getCombinedChildId(groupPosition,childPosition);
    }

    @Override
    public boolean hasStableIds() {
        // The ids are positions, which move when a comment is added or removed.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        // A null convertView means a fresh row: inflate it and cache its views in a holder.
        // Otherwise reuse the holder from the tag and skip the findViewById lookups.
        if (convertView == null){
            convertView = LayoutInflater.from(mContext)
                    .inflate(R.layout.flea_expand_group_item,parent,false);
            groupViewHolder = new GroupViewHolder(convertView);
            convertView.setTag(groupViewHolder);
        }else {
            groupViewHolder = (GroupViewHolder)convertView.getTag();
        }

        // Corner radius in pixels, taken from the five_padding dimension.
        int five = mContext.getResources().getDimensionPixelOffset(R.dimen.five_padding);

        String img = lists.get(groupPosition).getHeadPic();
        String name = lists.get(groupPosition).getUserName();
        String content = lists.get(groupPosition).getContent();
        String time = lists.get(groupPosition).getCreateTime();

        // The head picture URL is loaded as given, with no host prefix. It is center-cropped, all
        // corners are rounded, it cross-fades over 500 ms, shows a placeholder while loading, and
        // the transformed result is cached on disk.
        Glide.with(mContext)
                .load(img)
                .bitmapTransform(new CenterCrop(mContext),
                        new RoundedCornersTransformation(mContext,five,0,
                                RoundedCornersTransformation.CornerType.ALL))
                .crossFade(500)
                .placeholder(R.mipmap.iv_default)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(groupViewHolder.mIvGroupPic);

        // Each field is set in both branches, so a recycled row never keeps text from the entry it
        // showed before.
        if (!TextUtil.isEmpty(name)){
            groupViewHolder.mTvGroupName.setText(name);
        }else {
            groupViewHolder.mTvGroupName.setText("暂未获取到该用户姓名o(╯□╰)o");
        }

        if (!TextUtil.isEmpty(content)){
            groupViewHolder.mTvGroupContent.setText(content);
        }else {
            groupViewHolder.mTvGroupContent.setText("评论内容丢失了o(╯□╰)o");
        }

        if (!TextUtil.isEmpty(time)){
            // The raw createTime string is passed to TimeUtils.formatCurrentTime for display.
            groupViewHolder.mTvGroupTime.setText(TimeUtils.formatCurrentTime(time));
        }else {
            groupViewHolder.mTvGroupTime.setText("时间都去哪了o(╯□╰)o");
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;

        if (convertView == null){
            convertView = LayoutInflater.from(mContext)
                    .inflate(R.layout.flea_expand_child_item,parent,false);
            childViewHolder = new ChildViewHolder(convertView);
            convertView.setTag(childViewHolder);
        }else {
            childViewHolder = (ChildViewHolder)convertView.getTag();
        }
        int five = mContext.getResources().getDimensionPixelOffset(R.dimen.five_padding);

        // The reply at childPosition inside the group's comments supplies the child row's picture
        // and texts.
        String img = lists.get(groupPosition).getComments().get(childPosition).getHeadPic();
        String name = lists.get(groupPosition).getComments().get(childPosition).getUserName();
        String comment = lists.get(groupPosition).getComments().get(childPosition).getContent();
        String time = lists.get(groupPosition).getComments().get(childPosition).getCreateTime();

        Glide.with(mContext)
                .load(img)
                .bitmapTransform(new CenterCrop(mContext),
                        new RoundedCornersTransformation(mContext,five,0,
                                RoundedCornersTransformation.CornerType.ALL))
                .crossFade(500)
                .placeholder(R.mipmap.iv_default)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(childViewHolder.mIvChildPic);

        // The same empty-value fallbacks as the group row, so recycled child rows are fully
        // overwritten too.
        if (!TextUtil.isEmpty(name)){
            childViewHolder.mTvChildName.setText(name);
        }else {
            childViewHolder.mTvChildName.setText("暂未获取到该用户姓名o(╯□╰)o");
        }

        if (!TextUtil.isEmpty(comment)){
            childViewHolder.mTvChildContent.setText(comment);
        }else {
            childViewHolder.mTvChildContent.setText("评论内容丢失了o(╯□╰)o");
        }

        if (!TextUtil.isEmpty(time)){
            childViewHolder.mTvChildTime.setText(TimeUtils.formatCurrentTime(time));
        }else {
            childViewHolder.mTvChildTime.setText("时间都去哪了o(╯□╰)o");
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the list view deliver click events for reply rows.
        return true;
    }

    /**
     * Holds the four views of flea_expand_group_item, found once per inflated row.
     */
    public class GroupViewHolder{
        public ImageView mIvGroupPic;
        public TextView mTvGroupName;
        public TextView mTvGroupContent;
        public TextView mTvGroupTime;

        public GroupViewHolder(View convertView) {
            mIvGroupPic = (ImageView) convertView.findViewById(R.id.iv_group_img);
            mTvGroupName = (TextView)convertView.findViewById(R.id.tv_group_name);
            mTvGroupContent = (TextView)convertView.findViewById(R.id.tv_group_content);
            mTvGroupTime = (TextView) convertView.findViewById(R.id.tv_group_time);
        }
    }

    /**
     * Holds the four views of flea_expand_child_item, found once per inflated row.
     */
    public class ChildViewHolder{
        public ImageView mIvChildPic;
        public TextView mTvChildName;
        public TextView mTvChildContent;
        public TextView mTvChildTime;

        public ChildViewHolder(View convertView) {
            mIvChildPic = (ImageView) convertView.findViewById(R.id.iv_child_img);
            mTvChildName = (TextView) convertView.findViewById(R.id.tv_child_name);
            mTvChildContent = (TextView)convertView.findViewById(R.id.tv_child_content);
            mTvChildTime = (TextView)convertView.findViewById(R.id.tv_child_time);
        }
    }
}
