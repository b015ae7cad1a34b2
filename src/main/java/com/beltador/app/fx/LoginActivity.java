/*
 * Phone-and-password login screen. The button posts the trimmed phone and password to the login
 * URL through LoadDataFromServer, and the callback runs on the main thread, closes the dialog and
 * branches on the numeric code. On success the server's user object is copied key by key into
 * LocalUserInfo, where SplashActivity later looks for "hxid". The chat id and password then go to
 * DemoApplication before MainActivity replaces this screen. The forget-password link needs a
 * non-empty phone and passes it to ChangePwd2Activity.
 */
package com.beltador.app.fx;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.beltador.app.Constant;
import com.beltador.app.DemoApplication;
import com.beltador.app.R;
import com.beltador.app.activity.BaseActivity;
import com.beltador.app.fx.others.LoadDataFromServer;
import com.beltador.app.fx.others.LoadDataFromServer.DataCallBack;
import com.beltador.app.fx.others.LocalUserInfo;

import java.util.HashMap;
import java.util.Map;

// 登录
public class LoginActivity extends BaseActivity {

	private EditText et_usertel, et_password;
	private ProgressDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		dialog = new ProgressDialog(this);
		et_usertel = (EditText) findViewById(R.id.et_usertel);
		et_password = (EditText) findViewById(R.id.et_password);
		findViewById(R.id.btn_login).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				login(et_usertel.getText().toString().trim(), et_password.getText().toString().trim());
			}
		});
		// 忘记密码
		findViewById(R.id.tv_forget).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String usertel = et_usertel.getText().toString().trim();
				if (usertel.length() == 0) {
					Toast.makeText(LoginActivity.this, "请输入手机号！", Toast.LENGTH_SHORT).show();
					return;
				}
				Intent intent = new Intent(LoginActivity.this, ChangePwd2Activity.class);
				intent.putExtra("usertel", usertel);
				startActivity(intent);
			}
		});
	}

	private void login(String usertel, final String password) {
		dialog.setMessage("正在登录...");
		dialog.show();
		Map<String, String> params = new HashMap<String, String>();
		params.put("phone", usertel);
		params.put("password", password);
		new LoadDataFromServer(this, Constant.SILIAO_URL_Login, params).getData(new DataCallBack() {
			@Override
			public void onDataCallBack(JSONObject data) {
				dialog.dismiss();
				// 1 means success, 2 an unregistered phone and 3 a wrong password. Anything else,
				// including the 0 that LoadDataFromServer substitutes for a failed or unreadable
				// request, shows the busy message.
				int code = data.getIntValue("code");
				if (code == 1) {
					JSONObject user = data.getJSONObject("user");
					LocalUserInfo userInfo = LocalUserInfo.getInstance(LoginActivity.this);
					// Each field is saved as a string under its own key, so reads such as
					// getUserInfo("hxid") see what the server sent.
					for (String key : user.keySet()) {
						userInfo.setUserInfo(key, user.getString(key));
					}
					DemoApplication.getInstance().setUserName(user.getString("hxid"));
					DemoApplication.getInstance().setPassword(password);
					startActivity(new Intent(LoginActivity.this, MainActivity.class));
					finish();
				} else if (code == 2) {
					Toast.makeText(LoginActivity.this, "该手机号尚未注册！", Toast.LENGTH_SHORT).show();
				} else if (code == 3) {
					Toast.makeText(LoginActivity.this, "密码错误！", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(LoginActivity.this, "服务器繁忙请重试...", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
}
