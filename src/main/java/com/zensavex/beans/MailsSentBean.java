/*
 * Holds one sent mail as plain strings: the same fields as the received-mail holder but with no
 * read marker. Fields are public and also reachable through getters and setters.
 */
package com.zensavex.beans;

public class MailsSentBean {

	public String fecha;
	public String de;
	public String para;
	public String avatarDe;
	public String avatarPara;
	public String asunto;
	public String body;

	public String getFecha() {
		return fecha;
	}

	public String getDe() {
		return de;
	}

	public String getPara() {
		return para;
	}

	/**
	 * The getter is named getavatarDe, with a lower-case "a", while the setter is setAvatarDe.
	 */
	public String getavatarDe() {
		return avatarDe;
	}

	public String getavatarPara() {
		return avatarPara;
	}

	public String getAsunto() {
		return asunto;
	}

	public String getBody() {
		return body;
	}

	public void setFecha(String fecha) {
		this.fecha = fecha;
	}

	public void setDe(String de) {
		this.de = de;
	}

	public void setPara(String para) {
		this.para = para;
	}

	public void setAvatarDe(String avatarDe) {
		this.avatarDe = avatarDe;
	}

	public void setAvatarPara(String avatarPara) {
		this.avatarPara = avatarPara;
	}

	public void setAsunto(String asunto) {
		this.asunto = asunto;
	}

	public void setBody(String body) {
		this.body = body;
	}

}
