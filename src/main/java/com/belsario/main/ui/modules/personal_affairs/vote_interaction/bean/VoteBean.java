/*
 * Parcelable vote summary passed between screens. Every field is a string, including the type,
 * counts and yes/no flags, so callers compare text such as "1" rather than numbers. The Parcel
 * constructor reads fields in exactly the order that writeToParcel writes them. A new field must
 * go into both at the same position, or every later field shifts.
 */
package com.belsario.main.ui.modules.personal_affairs.vote_interaction.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一个投票: voteType 0 文字 / 1 评分 / 2 图文, status 进行中 / 已结束, voteIsDraft 1 为草稿; 标记 "1" 为是
 */
public class VoteBean implements Parcelable {
	public String voteId;
	public String voteTitle;
	public String voteType;
	public String status;
	public String voteMaxScore;
	public String voteMaxChoice;
	public String voteIsMultiSelect;
	public String voteIsAnonymous;
	public String voteIsDraft;
	public String voteOrganiserName;
	public String voteTotalPersonsCount;

	public VoteBean() {
	}

	/**
	 * Each readString fills the next field, and a null that was written comes back as null.
	 */
	protected VoteBean(Parcel in) {
		voteId = in.readString();
		voteTitle = in.readString();
		voteType = in.readString();
		status = in.readString();
		voteMaxScore = in.readString();
		voteMaxChoice = in.readString();
		voteIsMultiSelect = in.readString();
		voteIsAnonymous = in.readString();
		voteIsDraft = in.readString();
		voteOrganiserName = in.readString();
		voteTotalPersonsCount = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(voteId);
		dest.writeString(voteTitle);
		dest.writeString(voteType);
		dest.writeString(status);
		dest.writeString(voteMaxScore);
		dest.writeString(voteMaxChoice);
		dest.writeString(voteIsMultiSelect);
		dest.writeString(voteIsAnonymous);
		dest.writeString(voteIsDraft);
		dest.writeString(voteOrganiserName);
		dest.writeString(voteTotalPersonsCount);
	}

	/**
	 * No file descriptors are written, so 0 is returned.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * getParcelable uses CREATOR to rebuild the object, as VoteDetailsActivity does for its
	 * "voteId" key.
	 */
	public static final Creator<VoteBean> CREATOR = new Creator<VoteBean>() {
		@Override
		public VoteBean createFromParcel(Parcel in) {
			return new VoteBean(in);
		}

		@Override
		public VoteBean[] newArray(int size) {
			// Lets the platform allocate typed arrays when it unparcels lists of votes.
			return new VoteBean[size];
		}
	};

	public String getVoteId() {
		return voteId;
	}

	public String getVoteTitle() {
		return voteTitle;
	}

	public String getVoteType() {
		return voteType;
	}

	public String getStatus() {
		return status;
	}

	public String getVoteMaxScore() {
		return voteMaxScore;
	}

	public String getVoteMaxChoice() {
		return voteMaxChoice;
	}

	public String getVoteIsMultiSelect() {
		return voteIsMultiSelect;
	}

	public String getVoteIsAnonymous() {
		return voteIsAnonymous;
	}

	public String getVoteIsDraft() {
		return voteIsDraft;
	}

	public String getVoteOrganiserName() {
		return voteOrganiserName;
	}

	public String getVoteTotalPersonsCount() {
		return voteTotalPersonsCount;
	}
}
