/*
 * Holds one submitted vote item: voter id, chosen option id, score and picture name, all stored as
 * strings and set through setters, with no getters.
 */
package com.belsario.main.ui.modules.personal_affairs.vote_interaction.bean;

/**
 * 提交的一项投票
 */
public class SubmitTextBean {
	public String voteUserId;
	public String voteOptionId;
	public String voteOptionScore;
	public String pictureName;

	public void setVoteUserId(String voteUserId) {
		this.voteUserId = voteUserId;
	}

	public void setVoteOptionId(String voteOptionId) {
		this.voteOptionId = voteOptionId;
	}

	public void setVoteOptionScore(String voteOptionScore) {
		this.voteOptionScore = voteOptionScore;
	}

	public void setPictureName(String pictureName) {
		this.pictureName = pictureName;
	}
}
