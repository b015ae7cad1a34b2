/*
 * Stores the signed-in user's fields as strings in the private "local_userinfo" file. getInstance
 * builds a new wrapper on each call, but all wrappers share that file. Writes commit
 * synchronously, and a missing key reads null.
 */
package com.beltador.app.fx.others;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 当前登录用户的资料，保存在SharedPreferences中
 */
public class LocalUserInfo {
	private final SharedPreferences preferences;

	private LocalUserInfo(Context context) {
		preferences = context.getSharedPreferences("local_userinfo", Context.MODE_PRIVATE);
	}

	public static LocalUserInfo getInstance(Context context) {
		return new LocalUserInfo(context);
	}

	public String getUserInfo(String key) {
		return preferences.getString(key, null);
	}

	public void setUserInfo(String key, String value) {
		preferences.edit().putString(key, value).commit();
	}
}
