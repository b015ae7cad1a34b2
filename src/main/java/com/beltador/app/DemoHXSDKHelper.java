/*
 * Keeps the chat account's login id and password across app starts in the private "hxsdk"
 * SharedPreferences, and holds the contact and pinned-conversation maps in memory only. onInit
 * must run before any other call, because every preference method dereferences the field it sets.
 * logout removes both saved keys with a synchronous commit, then calls the callback's onSuccess on
 * the caller's thread.
 */
package com.beltador.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.easemob.EMCallBack;
import com.beltador.app.domain.User;
import com.beltador.app.fx.others.TopUser;

import java.util.Map;

/**
 * 环信账号助手：登录的hxid和密码跨启动保存，好友和置顶列表在内存中
 */
public class DemoHXSDKHelper {
	private SharedPreferences preferences;
	/**
	 * Null until setContactList runs; the setter stores the caller's map itself, so later changes
	 * to that map show here.
	 */
	private Map<String, User> contactList;
	private Map<String, TopUser> topUserList;

	public void onInit(Context context) {
		preferences = context.getSharedPreferences("hxsdk", Context.MODE_PRIVATE);
	}

	public String getHXId() {
		return preferences.getString("username", null);
	}

	public void setHXId(String hxid) {
		preferences.edit().putString("username", hxid).commit();
	}

	public String getPassword() {
		return preferences.getString("pwd", null);
	}

	public void setPassword(String password) {
		preferences.edit().putString("pwd", password).commit();
	}

	public Map<String, User> getContactList() {
		return contactList;
	}

	public void setContactList(Map<String, User> contactList) {
		this.contactList = contactList;
	}

	public Map<String, TopUser> getTopUserList() {
		return topUserList;
	}

	public void setTopUserList(Map<String, TopUser> topUserList) {
		this.topUserList = topUserList;
	}

	public void logout(EMCallBack callback) {
		preferences.edit().remove("username").remove("pwd").commit();
		if (callback != null) {
			callback.onSuccess();
		}
	}
}
