/*
 * Holds one user's data record as six string fields named in capitals; each field is public and
 * also has a getter and a setter that read and write it directly.
 */
package com.zensavex.beans;

public class UserDataBean {

	public String CUSER;
	public String CDATEPOST;
	/**
	 * Points are stored as text, so callers must parse them before doing arithmetic.
	 */
	public String CPOINTS;
	public String CPARTNERSHIP;
	public String CMISSION;
	public String CGAME;

	public String getCUSER() {
		return CUSER;
	}

	public String getCDATEPOST() {
		return CDATEPOST;
	}

	public String getCPOINTS() {
		return CPOINTS;
	}

	public String getCPARTNERSHIP() {
		return CPARTNERSHIP;
	}

	public String getCMISSION() {
		return CMISSION;
	}

	public String getCGAME() {
		return CGAME;
	}

	public void setCUSER(String CUSER) {
		this.CUSER = CUSER;
	}

	public void setCDATEPOST(String CDATEPOST) {
		this.CDATEPOST = CDATEPOST;
	}

	public void setCPOINTS(String CPOINTS) {
		this.CPOINTS = CPOINTS;
	}

	public void setCPARTNERSHIP(String CPARTNERSHIP) {
		this.CPARTNERSHIP = CPARTNERSHIP;
	}

	public void setCMISSION(String CMISSION) {
		this.CMISSION = CMISSION;
	}

	public void setCGAME(String CGAME) {
		this.CGAME = CGAME;
	}

}
