/*
 * Holds one ranking row, with user, finished games, avatar and partnership as strings, and derives
 * a shorter avatar name from the stored one.
 */
package com.zensavex.beans;

public class UserRankingBean {

	public String user;
	public String finishedgames;
	public String avatar;
	public String partnership;

	public String getUser() {
		return user;
	}

	public String getFinishedgames() {
		return finishedgames;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getPartnership() {
		return partnership;
	}

	/**
	 * Returns the avatar without its last seven characters: "abcdefghij" gives "abc", while seven
	 * characters or fewer give "". The avatar must be set, since length() is called on it.
	 */
	public String getAvatarResName() {
		String resName = "";
		if (getAvatar().length() > 7)
			resName = getAvatar().substring(0, getAvatar().length() - 7);
		return resName;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public void setFinishedgames(String finishedgames) {
		this.finishedgames = finishedgames;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setPartnership(String partnership) {
		this.partnership = partnership;
	}

}
