/*
 * Chat contact record whose username holds the chat account id. It must stay Serializable: Order
 * keeps Users as fields and travels through getSerializableExtra, which fails on any
 * non-serializable field.
 */
package com.beltador.app.domain;

import java.io.Serializable;

public class User implements Serializable {
	private String username;// 即hxid
	private String nick;
	private String avatar;
	private String fxid;
	private String tel;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setFxid(String fxid) {
		this.fxid = fxid;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}
}
