/*
 * Holds per-option result statistics as strings: the option description, the vote amount, the
 * percentage as a fraction from 0 to 1, the average score and the picture path for picture
 * options.
 */
package com.belsario.main.ui.modules.personal_affairs.vote_interaction.bean;

/**
 * 选项的统计: 票数, 所占比例(0~1), 平均分
 */
public class VoteCountEntity {
	public String description;
	public String amount;
	public String percentage;
	public String score;
	public String picturePath;

	public String getDescription() {
		return description;
	}

	public String getAmount() {
		return amount;
	}

	public String getPercentage() {
		return percentage;
	}

	public String getScore() {
		return score;
	}

	public String getPicturePath() {
		return picturePath;
	}
}
