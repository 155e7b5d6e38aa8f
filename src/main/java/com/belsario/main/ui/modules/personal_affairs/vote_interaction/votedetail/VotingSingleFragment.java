/*
 * Shows the details of one vote and lets the user cast it. newInstance packs the vote, its end
 * time and an already-voted flag into arguments, and handleBundle unpacks them. initViews asks the
 * presenter for the option list while the vote is in progress, or for result counts otherwise, and
 * then binds the header. The presenter callbacks build one row per option in the custom layout: a
 * checkbox row, a star-score row or a result row. Row listeners record choices in
 * mSingleSelectedIndex or mScoreLists, and the release button sends them as a JSON list through
 * the presenter, or publishes a draft.
 */
package com.belsario.main.ui.modules.personal_affairs.vote_interaction.votedetail;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belsario.main.R;
import com.belsario.main.common.utils.DbHelper;
import com.belsario.main.common.utils.ImageLoaderHelper;
import com.belsario.main.ui.base.BaseFragment;
import com.belsario.main.ui.modules.personal_affairs.vote_interaction.CustomAddViewLayout;
import com.belsario.main.ui.modules.personal_affairs.vote_interaction.ShowBigPictureActivity;
import com.belsario.main.ui.modules.personal_affairs.vote_interaction.bean.SubmitTextBean;
import com.belsario.main.ui.modules.personal_affairs.vote_interaction.bean.VoteBean;
import com.belsario.main.ui.modules.personal_affairs.vote_interaction.bean.VoteCountEntity;
import com.belsario.main.ui.modules.personal_affairs.vote_interaction.bean.VoteOptionEntity;
import com.belsario.main.ui.modules.personal_affairs.vote_interaction.votedetail.votegroup.VoteGroupActivity;
import com.belsario.main.ui.modules.personal_affairs.vote_interaction.votedetail.voteperson.VotePersonDetailActivity;
import com.belsario.main.ui.widget.textdrawable.ColorGenerator;
import com.belsario.main.ui.widget.textdrawable.TextDrawable;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class VotingSingleFragment extends BaseFragment<VoteDetailsPresenter> implements VoteDetailsContract.View {

    /**
     * View references, all assigned in initView; the listeners and row builders below rely on them
     * being set.
     */
    public ImageView mUserImg;
    public TextView mUserName;
    public TextView mVoteNumber;
    public TextView mVoteType;
    public TextView mVoteTime;
    public TextView mVoteTitle;
    public TextView mRelease;
    public CustomAddViewLayout mCustomAddViewLayout;
    public RelativeLayout mBackContainer;
    public TextView mHeaderTitle;
    public RelativeLayout mVoteEndDetail;
    public RelativeLayout mVoteEndPerson;

    /**
     * Source of every vote attribute copied in handleBundle and read again in initView and at
     * submit time.
     */
    public VoteBean mVoteBean;//从activity或者上一步传过来的voteBean
    /**
     * Holds the options in the order the presenter returned them, so a row's position, a selected
     * checkbox index and a slot in mScoreLists all point at the same entry.
     */
    public List<VoteOptionEntity> mOptionList;
    public ColorGenerator generator;
    /**
     * -1 means no choice yet; submitting a single-choice vote with -1 only shows a toast.
     */
    public int mSingleSelectedIndex = -1;//被选中的单选按钮下标
    /**
     * Sized to the option list for score votes only; slot i stays null until one of row i's stars
     * is tapped, and is then filled with the score as a string.
     */
    public String[] mScoreLists;//评分对象状态集合
    public String mUserId;
    public String mType;//投票类型
    public String mVoteId;//投票主键
    public String mVoteStatus;//投票的状态
    public String mVoteEndTime;
    public String mVoteMaxScore;//最大评分
    /**
     * Assigned in initView rather than handleBundle, so it is unset until the view is built.
     */
    public String mVoteIsMultiSelect;//是否多选
    public String mVoteIsAnonymous;//是否匿名
    public String mVoteIsDraft;//草稿状态(0:发布，1:草稿)
    /**
     * True once the user has voted; it hides the release button and makes option rows read-only
     * with the recorded choice shown.
     */
    public boolean isAlreadyVote = false;

    /**
     * The key names here must match the ones handleBundle reads; the whole VoteBean goes under
     * "voteId".
     */
    public static VotingSingleFragment newInstance(VoteBean voteBean,String endTime,boolean alreadyVote){
        Bundle args = new Bundle();
        args.putParcelable("voteId",voteBean);
        args.putString("voteEndTime",endTime);
        args.putBoolean("alreadyVote",alreadyVote);
        VotingSingleFragment fragment = new VotingSingleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_voting_single;
    }

    @Override
    public void handleBundle(Bundle arguments) {
        // Reads back the parcelable stored by newInstance; every mVote... field below is derived
        // from it, so a missing bean fails at the next line.
        this.mVoteBean = arguments.getParcelable("voteId");
        this.mVoteEndTime = arguments.getString("voteEndTime");
        this.isAlreadyVote = arguments.getBoolean("alreadyVote");
        this.mVoteId = mVoteBean.getVoteId();
        this.mType = mVoteBean.getVoteType();
        this.mVoteStatus = mVoteBean.getStatus();
        this.mVoteMaxScore = mVoteBean.getVoteMaxScore();
        this.mVoteIsAnonymous = mVoteBean.getVoteIsAnonymous();
        this.mVoteIsDraft = mVoteBean.getVoteIsDraft();
    }

    @Override
    public boolean immersionEnabled() {
        return true;
    }

    @Override
    public void immersionInit() {
        // The parent call is expected to create immersionBar; when it does not, the status bar is
        // left unstyled.
        super.immersionInit();
        if (immersionBar == null)
            return;
        immersionBar.statusBarDarkFont(true);
        immersionBar.statusBarColor(R.color.vote_toolbar)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    public void initListener() {
        // Back only closes the host activity; nothing from this screen is saved.
        mBackContainer.setOnClickListener(v -> getActivity().finish());
        mVoteEndDetail.setOnClickListener(v -> {
            // Opens a per-person breakdown keyed by the vote id; the row is visible only for
            // ended, non-anonymous, non-draft votes.
            Intent intent = new Intent(getActivity(),VotePersonDetailActivity.class);
            intent.putExtra("voteId",mVoteId);
            startActivity(intent);
        });
        mVoteEndPerson.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(),VoteGroupActivity.class);
            intent.putExtra("voteId",mVoteId);
            startActivity(intent);
        });
        /*
           投票提交
         */
        mRelease.setOnClickListener(v -> {
            // A draft ignores any selections and only asks the presenter to change the draft flag
            // to "0" (published).
            if ("1".equals(mVoteIsDraft)) {//草稿状态
                presenter.submitDraftVote(mVoteId,"0");
            } else {
                List<SubmitTextBean> submitList = new ArrayList<>();
                String json;
                // Type "0" and type "2" share the choice logic; type "2" also sends the picture
                // name, which getSubmitBean adds.
                if ("0".equals(mType) || "2".equals(mType)) {//文本投票和图文投票多选和单选的不同的处理
                    if ("1".equals(mVoteIsMultiSelect)) {//多选 -- 需要进行多选的限制
                        String voteMaxChoice = mVoteBean.getVoteMaxChoice();//最多选择几项
                        // Integer.valueOf throws NumberFormatException if the maximum choice count
                        // is null or not numeric.
                        int maxChoice = Integer.valueOf(voteMaxChoice);
                        // Indexes are read from the layout at submit time; plain checkbox toggling
                        // in multi-select rows keeps no state of its own in this class.
                        List<Integer> selectedIndex = mCustomAddViewLayout.getAllSelectedCheckBoxIndex();
                        //1.进行正确性判断  2.提交判断
                        if (selectedIndex.size() > maxChoice) {
                            showToastMsgShort("最多可以选择" + voteMaxChoice + "项！");
                        } else if (selectedIndex.size() == 0) {
                            showToastMsgShort("这是多选，请至少选择1项!");
                        } else {
                            for (int j = 0; j < selectedIndex.size(); j++) {
                                int selectIndex = selectedIndex.get(j);
                                SubmitTextBean invest = getSubmitBean(mOptionList, selectIndex, mUserId);
                                submitList.add(invest);
                            }
                            json = dataToJsonStr(submitList);
                            presenter.participantVote(json, mUserId, mVoteId);
                        }
                    } else {//单选
                        // mSingleSelectedIndex is set only by the single-choice click listener in
                        // setCustomTextAddLayout.
                        if (mSingleSelectedIndex == -1) {
                            showToastMsgShort("这是单选，请选择其中的某一项!");
                        } else {
                            SubmitTextBean invest = getSubmitBean(mOptionList, mSingleSelectedIndex, mUserId);
                            submitList.add(invest);
                            json = dataToJsonStr(submitList);
                            presenter.participantVote(json, mUserId, mVoteId);
                        }
                    }
                } else if ("1".equals(mType)) {//评分投票
                    // Sends one entry per option in list order, with the score from the matching
                    // mScoreLists slot; unscored options go out with a null score. A vote type
                    // other than "0", "1" or "2" sends nothing.
                    for (int i = 0; i < mOptionList.size(); i++) {
                        VoteOptionEntity scoreList = mOptionList.get(i);
                        String votedScore = mScoreLists[i];
                        SubmitTextBean invest = new SubmitTextBean();
                        invest.setVoteUserId(mUserId);
                        invest.setVoteOptionId(scoreList.getVoteOptionId());
                        invest.setVoteOptionScore(votedScore);
                        invest.setPictureName(scoreList.getPictureName());
                        submitList.add(invest);
                    }
                    json = dataToJsonStr(submitList);
                    presenter.participantVote(json,mUserId,mVoteId);
                }
            }
        });
    }

    @Override
    public void initVariables() {
        // The current user's id goes into every submitted entry and into participantVote.
        mUserId = DbHelper.getUserId(context);
        // Created empty here so showVoteOptionList can clear and refill it.
        this.mOptionList = new ArrayList<>();
        generator = ColorGenerator.MATERIAL;
    }

    @Override
    public void initViews(View view) {
        // Only the status string "进行中" (in progress) fetches options; any other status, including
        // null, fetches result counts instead.
        if ("进行中".equals(mVoteStatus)) {
            presenter.getVoteOptionList(mVoteId);
        } else {
            presenter.getVoteResultCount(mVoteId);
        }
        // The presenter callbacks add rows to mCustomAddViewLayout and read mVoteIsMultiSelect,
        // both of which are assigned in initView.
        initView(view);
    }

    private void initView(View view) {
        mUserImg = view.findViewById(R.id.iv_user);
        mCustomAddViewLayout = view.findViewById(R.id.cvl_voting);
        mBackContainer = view.findViewById(R.id.rl_back_container);
        mHeaderTitle = view.findViewById(R.id.tv_vote_header);
        mUserName = view.findViewById(R.id.tv_name);
        mVoteNumber = view.findViewById(R.id.tv_already_vote_number);
        mVoteType = view.findViewById(R.id.tv_voting_type);
        mVoteTime = view.findViewById(R.id.tv_end_time);
        mVoteTitle = view.findViewById(R.id.tv_voting_title);
        mRelease = view.findViewById(R.id.btn_voting_release);
        mVoteEndDetail = view.findViewById(R.id.rl_vote_end_detail);
        mVoteEndPerson = view.findViewById(R.id.rl_vote_end_person);

        mUserName.setText(mVoteBean.getVoteOrganiserName());
        mVoteNumber.setText(mVoteBean.getVoteTotalPersonsCount());
        mVoteTitle.setText(mVoteBean.getVoteTitle());
        // The visibility rules run in this order so later rules win. Already voted hides release;
        // ended hides release and shows the two detail rows when the vote is not anonymous; a
        // draft shows release and hides both rows. So an ended draft still shows the release
        // button.
        if (isAlreadyVote) {
            mRelease.setVisibility(View.GONE);
        }
        if ("已结束".equals(mVoteStatus)) {
            mHeaderTitle.setText(R.string.vote_detail);
            mRelease.setVisibility(View.GONE);
            if ("0".equals(mVoteIsAnonymous)) {
                mVoteEndDetail.setVisibility(View.VISIBLE);
                mVoteEndPerson.setVisibility(View.VISIBLE);
            }
        }
        if ("1".equals(mVoteIsDraft)) {//草稿状态
            mRelease.setVisibility(View.VISIBLE);
            mVoteEndDetail.setVisibility(View.GONE);
            mVoteEndPerson.setVisibility(View.GONE);
        }
        //处理显示类型
        String voteIsAnonymous = mVoteBean.getVoteIsAnonymous();
        mVoteIsMultiSelect = mVoteBean.getVoteIsMultiSelect();
        // Anonymous and multi-select combine into four labels; any other pair of values, including
        // null, falls to the plain single-choice label.
        if ("1".equals(voteIsAnonymous) && "1".equals(mVoteIsMultiSelect)) {
            mVoteType.setText(R.string.vote_type_anonymous_double);
        } else if ("1".equals(voteIsAnonymous) && "0".equals(mVoteIsMultiSelect)) {
            mVoteType.setText(R.string.vote_type_anonymous);
        } else if ("0".equals(voteIsAnonymous) && "1".equals(mVoteIsMultiSelect)) {
            mVoteType.setText(R.string.vote_type_double);
        } else {
            mVoteType.setText(R.string.vote_type);
        }
        mVoteTime.setText(mVoteEndTime);
        //生成单个人名图标
        String voteOrganiserName = mVoteBean.getVoteOrganiserName();
        // The avatar is a round text drawable of the organiser name's first character, coloured by
        // the generator using the full name as its key; with no name, the image keeps its layout
        // default.
        if (voteOrganiserName != null && !"".equals(voteOrganiserName)) {
            TextDrawable drawable = TextDrawable.builder().beginConfig()
                    .fontSize(30)
                    .useFont(Typeface.DEFAULT)
                    .endConfig()
                    .buildRound(voteOrganiserName.substring(0, 1),
                            generator.getColor(mVoteBean.getVoteOrganiserName()));
            mUserImg.setImageDrawable(drawable);
        }

    }

    @Override
    public void showVoteOptionList(List<VoteOptionEntity> list) {
        // Clears first so a repeated callback replaces the rows' data instead of appending to it.
        mOptionList.clear();
        mOptionList.addAll(list);
        if ("1".equals(mType)) {//评分
            // Fresh array, so all scores start null and each slot matches the option at the same
            // position.
            mScoreLists = new String[list.size()];
            setCustomScoreAddLayout(mOptionList);
        } else {
            setCustomTextAddLayout(mVoteIsMultiSelect,mOptionList);
        }
    }

    @Override
    public void showVoteEndResultList(List<VoteCountEntity> list) {
        // Used for votes not in progress; each count entry becomes one result row.
        setEndVoteCustomLayout(list);
    }

    @Override
    public void showSubmitDraftVoteResult(String s) {
        showToastMsgShort(s);
        getActivity().finish();
    }

    @Override
    public void showVotePartResult(String s) {
        showToastMsgShort(s);
        getActivity().finish();
    }

    @Override
    public void showError(String error) {
        showToastMsgShort(error);
    }

    /**
     * Gson serializes the list of SubmitTextBean as a JSON array; this string is the payload
     * passed to participantVote.
     */
    private <T> String dataToJsonStr(T data){
        Gson gson = new Gson();
        return gson.toJson(data);
    }

    /**
     * 获取准备好的提交数据
     */
    private SubmitTextBean getSubmitBean(List<VoteOptionEntity> mOptionList,int position,String userId){
        // position must be a valid index into the option list; the callers pass layout indexes
        // that are expected to line up with it.
        VoteOptionEntity data = mOptionList.get(position);
        String voteOptionId = data.getVoteOptionId();
        SubmitTextBean invest = new SubmitTextBean();
        invest.setVoteUserId(userId);
        invest.setVoteOptionId(voteOptionId);
        if ("2".equals(mType)) {
            invest.setPictureName(data.getPictureName());
        }
        return invest;
    }

    /**
     * 设置评分类型的布局
     */
    private void setCustomScoreAddLayout(List<VoteOptionEntity> mOptionList){
        for (int i = 0; i < mOptionList.size(); i++) {
            VoteOptionEntity data = mOptionList.get(i);
            View view = LayoutInflater.from(context).inflate(R.layout.item_vote_score,null);
            ImageView ivScore = view.findViewById(R.id.iv_vote_score_img);
            // The image is loaded and made tappable only when a path is present; otherwise the row
            // shows the layout's default image.
            if (data.getPicturePath() != null && !data.getPicturePath().isEmpty()) {
                final String picturePath = data.getPicturePath();
                ImageLoaderHelper.loadImage(getContext(),ivScore,picturePath);
                //图片点击事件
                ivScore.setOnClickListener(v -> translateView(v,picturePath));
            }
            TextView tvTitle = view.findViewById(R.id.tv_score_title);
            tvTitle.setText(data.getVoteOptionDescription());
            TextView tvIndex = view.findViewById(R.id.tv_score_index);
            tvIndex.setText(String.valueOf(i + 1));
            LinearLayout llContainer = view.findViewById(R.id.ll_star_container);
            //tvShow:显示评分
            TextView tvShow = view.findViewById(R.id.tv_show_score);
            // For an already-cast vote, the stored score must be numeric or parseInt throws. When
            // it is null, setStarLight is never called, so that row gets no star listeners at all.
            if (isAlreadyVote) {
                String votedOption = data.getVotedOption();
                if (votedOption != null) {
                    setStarLight(llContainer,tvShow, i, Integer.parseInt(votedOption));
                }
            } else {
                // -1 skips the display branch in setStarLight and only installs the star click
                // handlers.
                setStarLight(llContainer,tvShow, i, -1);
            }
            // Full width and a fixed height of 101, in pixels because LayoutParams takes raw pixel
            // sizes.
            ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    101);
            view.setLayoutParams(p);
            mCustomAddViewLayout.addItemView(view);
        }
    }

    /**
     * 设置文本投票的布局
     * @param isMultiSelect (判断是多选还是单选)
     */
    private void setCustomTextAddLayout(String isMultiSelect,List<VoteOptionEntity> mOptionList){
        for (int i = 0; i < mOptionList.size(); i++) {
            VoteOptionEntity data = mOptionList.get(i);
            View view = LayoutInflater.from(context).inflate(R.layout.item_check_box,null);
            ImageView ivImg = view.findViewById(R.id.iv_vote_img);
            // Only type "0" hides the image; every other type loads the option picture when a path
            // is present.
            if (mType.equals("0")) {//文本投票
                ivImg.setVisibility(View.GONE);
            } else {//图文投票，加载选项图片
                if (data.getPicturePath() != null && !data.getPicturePath().isEmpty()) {
                    final String picturePath = data.getPicturePath();
                    ImageLoaderHelper.loadImage(getContext(),ivImg,picturePath);
                    //图片点击事件
                    ivImg.setOnClickListener(v -> translateView(v,picturePath));
                }
            }
            // Single choice is emulated with checkboxes: a click unchecks every row and then
            // re-checks this one. The selected index is read back from the layout, not taken from
            // i. Multi-select rows get no listener and keep normal checkbox toggling.
            if ("0".equals(isMultiSelect)) {//单选--需要进行单选的控制
                final CheckBox checkBox = view.findViewById(R.id.radio_button);
                checkBox.setOnClickListener(v -> {
                    //将所有的单选按钮变成未选中的状态
                    mCustomAddViewLayout.setAllRadioButtonUnchecked();
                    checkBox.setChecked(true);
                    mSingleSelectedIndex = mCustomAddViewLayout.getSelectedCheckBoxIndex();
                });
            }
            // Only the literal "voted" marks an option as chosen; disabling the checkbox also
            // blocks clicks and the single-choice listener above.
            if (isAlreadyVote) {//已投票：显示已选项并禁止修改
                String votedOption = data.getVotedOption();
                CheckBox check = view.findViewById(R.id.radio_button);
                if (votedOption != null) {
                    if (votedOption.equals("voted")) {
                        check.setChecked(true);
                    }
                }
                check.setClickable(false);
                check.setEnabled(false);
            }
            TextView textView = view.findViewById(R.id.radio_text);
            textView.setText((i + 1) + " " + data.getVoteOptionDescription());
            ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    100);
            view.setLayoutParams(p);
            mCustomAddViewLayout.addItemView(view);
        }
    }

    /**
     * 投票结束后的布局
     */
    private void setEndVoteCustomLayout(List<VoteCountEntity> voteEndList) {
        for (int i = 0; i < voteEndList.size(); i++) {
            VoteCountEntity data = voteEndList.get(i);
            View view = LayoutInflater.from(context).inflate(R.layout.item_vote_end, null);
            ImageView ivEnd = view.findViewById(R.id.iv_vote_end);
            if (data.getPicturePath() != null && !data.getPicturePath().isEmpty()) {
                final String picturePath = data.getPicturePath();
                ImageLoaderHelper.loadImage(getContext(),ivEnd,picturePath);
                //图片点击事件
                ivEnd.setOnClickListener(v -> translateView(v,picturePath));
            }
            TextView tvHead = view.findViewById(R.id.tv_vote_end_head);
            TextView tvTitle = view.findViewById(R.id.tv_vote_end_title);
            TextView tvNumber = view.findViewById(R.id.tv_vote_end_number);
            TextView tvPercent = view.findViewById(R.id.tv_vote_end_percent);
            tvHead.setText(String.valueOf(i + 1));
            tvTitle.setText(data.getDescription());
            // The amount is concatenated as-is with "票" (votes), so a null amount shows as
            // "null票".
            tvNumber.setText(data.getAmount()+"票");
            if ("1".equals(mType)) {//评分投票类型
                tvPercent.setText(data.getScore()+"分");
            } else {//图文和文本投票类型
                // "0.00" always keeps two decimals and a leading zero. A share of 0.256 shows
                // "25.60%", and 0.005 shows "0.50%". Double.valueOf throws if the percentage
                // is null or not numeric.
                DecimalFormat dff = new DecimalFormat("0.00");
                double percentage = Double.valueOf(data.getPercentage()) * 100;
                String newPercentage = dff.format(percentage);
                tvPercent.setText(newPercentage+"%");
            }
            ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    100);
            view.setLayoutParams(p);
            mCustomAddViewLayout.addItemView(view);
        }

    }

    /**
     * 设置点击之后的评分
     * @param ll：当前的视图
     * @param tvShowStar:最后评分的显示视图
     * @param index 评分选项的下标
     * @param votedScore 评分分值
     */
    private void setStarLight(LinearLayout ll, TextView tvShowStar, int index, int votedScore){
        // The five stars are looked up inside this row's container, so the handlers only affect
        // this row.
        ImageView ivStarOne = ll.findViewById(R.id.iv_star_one);
        ImageView ivStarTwo = ll.findViewById(R.id.iv_star_two);
        ImageView ivStarThree = ll.findViewById(R.id.iv_star_three);
        ImageView ivStarFour = ll.findViewById(R.id.iv_star_four);
        ImageView ivStarFive = ll.findViewById(R.id.iv_star_five);
        //动态调整界面显示数据
        if (votedScore != -1) {
            // Disables the stars before drawing a stored score; a disabled view does not deliver
            // clicks, so the handlers attached below stay inert for already-scored rows.
            setImageUnClickable(ivStarOne,ivStarTwo,ivStarThree,ivStarFour,ivStarFive);
            int changeScore = votedScore;
            boolean isHalf = false;
            // On a ten-point vote an even score is halved to a star count and flagged so the label
            // shows the doubled value. So 8 lights four stars and shows 8, while an odd 3, or any
            // score of a five-point vote, lights that many stars. A result outside 1 to 5 matches
            // no case and leaves the stars as they were.
            if (!"5".equals(mVoteMaxScore) && changeScore % 2 == 0) {//10分制的偶数分值折算成星数
                changeScore = changeScore / 2;
                isHalf = true;
            }
            switch (changeScore) {
                case 1:
                    ivStarOne.setImageResource(R.mipmap.ic_score_checked);
                    ivStarTwo.setImageResource(R.mipmap.ic_score_unchecked);
                    ivStarThree.setImageResource(R.mipmap.ic_score_unchecked);
                    ivStarFour.setImageResource(R.mipmap.ic_score_unchecked);
                    ivStarFive.setImageResource(R.mipmap.ic_score_unchecked);

                    if (isHalf) {//显示为2分
                        tvShowStar.setText(R.string.vote_score_two);
                    } else {//显示为1分
                        tvShowStar.setText(R.string.vote_score_one);
                    }
                    break;
                case 2:
                    ivStarOne.setImageResource(R.mipmap.ic_score_checked);
                    ivStarTwo.setImageResource(R.mipmap.ic_score_checked);
                    ivStarThree.setImageResource(R.mipmap.ic_score_unchecked);
                    ivStarFour.setImageResource(R.mipmap.ic_score_unchecked);
                    ivStarFive.setImageResource(R.mipmap.ic_score_unchecked);

                    if (isHalf) {//显示为4分
                        tvShowStar.setText(R.string.vote_score_four);
                    } else {//显示为2分
                        tvShowStar.setText(R.string.vote_score_two);
                    }
                    break;
                case 3:
                    ivStarOne.setImageResource(R.mipmap.ic_score_checked);
                    ivStarTwo.setImageResource(R.mipmap.ic_score_checked);
                    ivStarThree.setImageResource(R.mipmap.ic_score_checked);
                    ivStarFour.setImageResource(R.mipmap.ic_score_unchecked);
                    ivStarFive.setImageResource(R.mipmap.ic_score_unchecked);

                    if (isHalf) {//显示为6分
                        tvShowStar.setText(R.string.vote_score_six);
                    } else {//显示为3分
                        tvShowStar.setText(R.string.vote_score_three);
                    }
                    break;
                case 4:
                    ivStarOne.setImageResource(R.mipmap.ic_score_checked);
                    ivStarTwo.setImageResource(R.mipmap.ic_score_checked);
                    ivStarThree.setImageResource(R.mipmap.ic_score_checked);
                    ivStarFour.setImageResource(R.mipmap.ic_score_checked);
                    ivStarFive.setImageResource(R.mipmap.ic_score_unchecked);

                    if (isHalf) {//显示为8分
                        tvShowStar.setText(R.string.vote_score_eight);
                    } else {//显示为4分
                        tvShowStar.setText(R.string.vote_score_four);
                    }
                    break;
                case 5:
                    ivStarOne.setImageResource(R.mipmap.ic_score_checked);
                    ivStarTwo.setImageResource(R.mipmap.ic_score_checked);
                    ivStarThree.setImageResource(R.mipmap.ic_score_checked);
                    ivStarFour.setImageResource(R.mipmap.ic_score_checked);
                    ivStarFive.setImageResource(R.mipmap.ic_score_checked);

                    if (isHalf) {//显示为10分
                        tvShowStar.setText(R.string.vote_score_ten);
                    } else {//显示为5分
                        tvShowStar.setText(R.string.vote_score_five);
                    }
                    break;
            }
        }
        // Each star click lights stars up to and including the tapped one and stores the score. A
        // five-point vote stores the star count; any other maximum stores double it, so star 3
        // stores "3" or "6".
        ivStarOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivStarOne.setImageResource(R.mipmap.ic_score_checked);
                ivStarTwo.setImageResource(R.mipmap.ic_score_unchecked);
                ivStarThree.setImageResource(R.mipmap.ic_score_unchecked);
                ivStarFour.setImageResource(R.mipmap.ic_score_unchecked);
                ivStarFive.setImageResource(R.mipmap.ic_score_unchecked);

                // Any maximum other than the literal "5", including null, is handled as the
                // ten-point scale.
                if ("5".equals(mVoteMaxScore)) {//5分制
                    tvShowStar.setText(R.string.vote_score_one);
                    mScoreLists[index] = "1";
                } else {//10分制
                    tvShowStar.setText(R.string.vote_score_two);
                    mScoreLists[index] = "2";
                }
            }
        });
        ivStarTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivStarOne.setImageResource(R.mipmap.ic_score_checked);
                ivStarTwo.setImageResource(R.mipmap.ic_score_checked);
                ivStarThree.setImageResource(R.mipmap.ic_score_unchecked);
                ivStarFour.setImageResource(R.mipmap.ic_score_unchecked);
                ivStarFive.setImageResource(R.mipmap.ic_score_unchecked);

                if ("5".equals(mVoteMaxScore)) {//5分制
                    tvShowStar.setText(R.string.vote_score_two);
                    mScoreLists[index] = "2";
                } else {//10分制
                    tvShowStar.setText(R.string.vote_score_four);
                    mScoreLists[index] = "4";
                }
            }
        });
        ivStarThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivStarOne.setImageResource(R.mipmap.ic_score_checked);
                ivStarTwo.setImageResource(R.mipmap.ic_score_checked);
                ivStarThree.setImageResource(R.mipmap.ic_score_checked);
                ivStarFour.setImageResource(R.mipmap.ic_score_unchecked);
                ivStarFive.setImageResource(R.mipmap.ic_score_unchecked);

                if ("5".equals(mVoteMaxScore)) {//5分制
                    tvShowStar.setText(R.string.vote_score_three);
                    mScoreLists[index] = "3";
                } else {//10分制
                    tvShowStar.setText(R.string.vote_score_six);
                    mScoreLists[index] = "6";
                }
            }
        });
        ivStarFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivStarOne.setImageResource(R.mipmap.ic_score_checked);
                ivStarTwo.setImageResource(R.mipmap.ic_score_checked);
                ivStarThree.setImageResource(R.mipmap.ic_score_checked);
                ivStarFour.setImageResource(R.mipmap.ic_score_checked);
                ivStarFive.setImageResource(R.mipmap.ic_score_unchecked);

                if ("5".equals(mVoteMaxScore)) {//5分制
                    tvShowStar.setText(R.string.vote_score_four);
                    mScoreLists[index] = "4";
                } else {//10分制
                    tvShowStar.setText(R.string.vote_score_eight);
                    mScoreLists[index] = "8";
                }
            }
        });
        ivStarFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivStarOne.setImageResource(R.mipmap.ic_score_checked);
                ivStarTwo.setImageResource(R.mipmap.ic_score_checked);
                ivStarThree.setImageResource(R.mipmap.ic_score_checked);
                ivStarFour.setImageResource(R.mipmap.ic_score_checked);
                ivStarFive.setImageResource(R.mipmap.ic_score_checked);

                if ("5".equals(mVoteMaxScore)) {//5分制
                    tvShowStar.setText(R.string.vote_score_five);
                    mScoreLists[index] = "5";
                } else {//10分制
                    tvShowStar.setText(R.string.vote_score_ten);
                    mScoreLists[index] = "10";
                }
            }
        });
    }

    /**
     * 选项进行评分后不在开放选项
     */
    private void setImageUnClickable(ImageView ivStarOne,ImageView ivStarTwo,ImageView ivStarThree,
                                     ImageView ivStarFour,ImageView ivStarFive){
        ivStarOne.setEnabled(false);
        ivStarTwo.setEnabled(false);
        ivStarThree.setEnabled(false);
        ivStarFour.setEnabled(false);
        ivStarFive.setEnabled(false);

        ivStarOne.setFocusable(false);
        ivStarTwo.setFocusable(false);
        ivStarThree.setFocusable(false);
        ivStarFour.setFocusable(false);
        ivStarFive.setFocusable(false);
    }

    /**
     * 进入大图模式
     */
    private void translateView(View view,String picturePath) {
        if (Build.VERSION.SDK_INT < 21) {
            Intent intent = new Intent(getActivity(), ShowBigPictureActivity.class);
            // The path is passed as the "imgPath" extra in both branches.
            intent.putExtra("imgPath", picturePath);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), ShowBigPictureActivity.class);
            intent.putExtra("imgPath", picturePath);
            startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), view, getString(R.string.transition_test)).toBundle());
        }
    }

}
