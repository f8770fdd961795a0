/*
 * Groups ranking data: two raw lists with no fixed element type, plus mission text, users in
 * mission and prize as strings.
 */
package com.zensavex.beans;

import java.util.ArrayList;

public class RankingBean {

	/**
	 * Raw list, so readers must cast each element themselves.
	 */
	public ArrayList partnerShip;
	public ArrayList users;
	public String usersinmission;
	public String mission;
	public String premio;

	public String getUsersinmission() {
		return usersinmission;
	}

	public String getMission() {
		return mission;
	}

	public String getPremio() {
		return premio;
	}

	public ArrayList getPartnerShip() {
		return partnerShip;
	}

	public ArrayList getUsers() {
		return users;
	}

	public void setUsersinmission(String usersinmission) {
		this.usersinmission = usersinmission;
	}

	public void setMission(String mission) {
		this.mission = mission;
	}

	public void setPremio(String premio) {
		this.premio = premio;
	}

	/**
	 * Stores the caller's list reference, and the getter returns that same reference, so changes
	 * through either are shared.
	 */
	public void setPartnerShip(ArrayList partnerShip) {
		this.partnerShip = partnerShip;
	}

	public void setUsers(ArrayList users) {
		this.users = users;
	}

}
