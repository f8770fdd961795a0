/*
 * Holds a partnership's name and its vote count, both kept as strings.
 */
package com.zensavex.beans;

public class PartnershipBean {

	public String name;
	public String votes;

	public String getName() {
		return name;
	}

	public String getVotes() {
		return votes;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setVotes(String votes) {
		this.votes = votes;
	}

}
