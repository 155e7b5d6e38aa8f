/*
 * Holds one voting record: the voter's name, the chosen option's description, and a score used by
 * scored votes.
 */
package com.belsario.main.ui.modules.personal_affairs.vote_interaction.bean;

/**
 * 一条投票记录: 投票人与所选选项(评分投票另有分值)
 */
public class VoteRecordEntity {
	public String userName;
	public String description;
	public String score;

	public String getUserName() {
		return userName;
	}

	public String getDescription() {
		return description;
	}

	public String getScore() {
		return score;
	}
}
