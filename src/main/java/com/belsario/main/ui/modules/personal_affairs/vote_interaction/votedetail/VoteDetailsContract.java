/*
 * Pairs the vote detail view and presenter. The presenter loads options or final counts for a vote
 * id, submits a participant's answers as a JSON string, and submits a draft vote. Each result, or
 * any error, comes back through the matching view callback.
 */
package com.belsario.main.ui.modules.personal_affairs.vote_interaction.votedetail;

import com.belsario.main.ui.base.BasePresenter;
import com.belsario.main.ui.base.BaseView;
import com.belsario.main.ui.modules.personal_affairs.vote_interaction.bean.VoteCountEntity;
import com.belsario.main.ui.modules.personal_affairs.vote_interaction.bean.VoteOptionEntity;

import java.util.List;

/**
 * 投票详情
 */
public interface VoteDetailsContract {

    interface View extends BaseView<VoteDetailsPresenter> {
        void showVoteOptionList(List<VoteOptionEntity> list);

        void showVoteEndResultList(List<VoteCountEntity> list);

        void showSubmitDraftVoteResult(String s);

        void showVotePartResult(String s);

        void showError(String error);
    }

    interface Presenter extends BasePresenter {
        void getVoteOptionList(String voteId);

        void getVoteResultCount(String voteId);

        void participantVote(String json, String userId, String voteId);

        /**
         * isDraft is a string flag like VoteBean's voteIsDraft, where "1" marks a draft.
         */
        void submitDraftVote(String voteId, String isDraft);
    }
}
