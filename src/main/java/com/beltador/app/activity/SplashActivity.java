/*
 * Routes each launch: reads the saved "hxid" from LocalUserInfo, opens MainActivity when it exists
 * and LoginActivity when it is null, then finishes so this screen leaves the back stack.
 */
package com.beltador.app.activity;

import android.content.Intent;
import android.os.Bundle;

import com.beltador.app.fx.LoginActivity;
import com.beltador.app.fx.MainActivity;
import com.beltador.app.fx.others.LocalUserInfo;

public class SplashActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String hxid = LocalUserInfo.getInstance(this).getUserInfo("hxid");
		// 已登录进主界面，否则去登录
		startActivity(new Intent(this, hxid != null ? MainActivity.class : LoginActivity.class));
		finish();
	}
}
