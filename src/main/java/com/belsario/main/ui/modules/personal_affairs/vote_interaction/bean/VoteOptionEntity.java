/*
 * Holds one vote option with its id, text and picture. votedOption records the current user's
 * choice as "voted" or as the given score, and stays null when the user has not voted.
 */
package com.belsario.main.ui.modules.personal_affairs.vote_interaction.bean;

/**
 * 投票选项; votedOption 为当前用户的选择: "voted" 或所评分值, 未投为 null
 */
public class VoteOptionEntity {
	public String voteOptionId;
	public String voteOptionDescription;
	public String picturePath;
	public String pictureName;
	public String votedOption;

	public String getVoteOptionId() {
		return voteOptionId;
	}

	public String getVoteOptionDescription() {
		return voteOptionDescription;
	}

	public String getPicturePath() {
		return picturePath;
	}

	public String getPictureName() {
		return pictureName;
	}

	public String getVotedOption() {
		return votedOption;
	}
}
