package com.beltador.app.fx;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.beltador.app.Constant;
import com.beltador.app.R;
import com.beltador.app.activity.BaseActivity;
import com.beltador.app.fx.others.LoadDataFromServer;
import com.beltador.app.fx.others.LoadDataFromServer.DataCallBack;
import com.beltador.app.utils.Util;

import java.util.HashMap;
import java.util.Map;

// 改密码
public class ChangePwd2Activity extends BaseActivity {

	private ImageView iv_hide,iv_show,iv_hide2,iv_show2;
	private Button btn_resend, btn_ok;
	private EditText et_idcode, et_newpwd, et_pwdok;
	private int vcode, codeNo;	
	private String usertel;
	private ProgressDialog dialog;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_step2);
		Bundle extras = getIntent().getExtras();
		usertel = extras.getString("usertel");
		dialog = new ProgressDialog(this);
		et_newpwd = (EditText) this.findViewById(R.id.et_newpwd);
		et_newpwd.addTextChangedListener(new TextChange());
		et_pwdok = (EditText) this.findViewById(R.id.et_pwdok);
		et_pwdok.addTextChangedListener(new TextChange());
		et_idcode = (EditText) this.findViewById(R.id.et_idcode);
		et_idcode.addTextChangedListener(new TextChange());
		
		iv_hide = (ImageView) findViewById(R.id.iv_hide);
		iv_show = (ImageView) findViewById(R.id.iv_show);
		iv_hide2 = (ImageView) findViewById(R.id.iv_hide2);
		iv_show2 = (ImageView) findViewById(R.id.iv_show2);
		
		iv_hide.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				iv_hide.setVisibility(View.GONE);
				iv_show.setVisibility(View.VISIBLE);
				et_newpwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				//此方法是为了使光标在最后一个字符处
				CharSequence charSequence = et_newpwd.getText();  
		        if (charSequence instanceof Spannable) {  
		            Spannable spanText = (Spannable) charSequence;  
		            Selection.setSelection(spanText, charSequence.length());  
		        }  
			}
		});
		
		iv_show.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				iv_show.setVisibility(View.GONE);
				iv_hide.setVisibility(View.VISIBLE);
				et_newpwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
				//此方法是为了使光标在最后一个字符处
				CharSequence charSequence = et_newpwd.getText();  
		        if (charSequence instanceof Spannable) {  
		            Spannable spanText = (Spannable) charSequence;  
		            Selection.setSelection(spanText, charSequence.length());  
		        }
			}
		});
		
		iv_hide2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				iv_hide2.setVisibility(View.GONE);
				iv_show2.setVisibility(View.VISIBLE);
				et_pwdok.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				//此方法是为了使光标在最后一个字符处
				CharSequence charSequence = et_pwdok.getText();  
		        if (charSequence instanceof Spannable) {  
		            Spannable spanText = (Spannable) charSequence;  
		            Selection.setSelection(spanText, charSequence.length());  
		        }
			}
		});
		
		iv_show2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				iv_show2.setVisibility(View.GONE);
				iv_hide2.setVisibility(View.VISIBLE);
				et_pwdok.setTransformationMethod(PasswordTransformationMethod.getInstance());
				//此方法是为了使光标在最后一个字符处
				CharSequence charSequence = et_pwdok.getText();  
		        if (charSequence instanceof Spannable) {  
		            Spannable spanText = (Spannable) charSequence;  
		            Selection.setSelection(spanText, charSequence.length());  
		        }
			}
		});
		

		btn_ok = (Button) this.findViewById(R.id.btn_ok);
		btn_resend = (Button) this.findViewById(R.id.btn_resend);
		// 按钮确定
		btn_ok.setOnClickListener(new OnClickListener() {
			@SuppressLint("SdCardPath")
			@Override
			public void onClick(View v) {				
				dialog.setMessage("正在修改密码...");
				dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				dialog.show();
				// 密码
				String password = et_newpwd.getText().toString()
						.trim();
				
				// 按钮点击 ，发送请求
				Map<String, String> params = new HashMap<String, String>();
				params.put("phone", usertel);
				params.put("password", password);
				LoadDataFromServer task = new LoadDataFromServer(ChangePwd2Activity.this,Constant.SILIAO_URL_Change_Pwd,params);
				task.getData(new DataCallBack() {
					@Override
					public void onDataCallBack(JSONObject data) {
						try {
							int code = data.getInteger("code");
							if (code == 1) {
								dialog.dismiss();
								Toast.makeText(ChangePwd2Activity.this, "修改密码成功！",Toast.LENGTH_SHORT).show();
								ChangePwd2Activity.this.finish();
								Intent intent = new Intent(ChangePwd2Activity.this, LoginActivity.class);
								startActivity(intent);
							} else if (code == 2) {
								dialog.dismiss();
								Toast.makeText(ChangePwd2Activity.this, "该手机号尚未注册！",Toast.LENGTH_SHORT).show();
							} else if (code == 3) {
								dialog.dismiss();
								Toast.makeText(ChangePwd2Activity.this, "修改密码失败！",Toast.LENGTH_SHORT).show();
							} else {
								dialog.dismiss();
								Toast.makeText(ChangePwd2Activity.this, "服务器繁忙请重试...",Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							dialog.dismiss();
							Toast.makeText(ChangePwd2Activity.this, "数据解析错误...",Toast.LENGTH_SHORT).show();
							e.printStackTrace();
						}
					}
				});
				
			}

		});
		// 重发逻辑
		btn_resend.setOnClickListener(new OnClickListener() {
			@SuppressLint("SdCardPath")
			@Override
			public void onClick(View v) {
				sendValidCode();
			}

		});

		// 验证
		sendValidCode();
	}

	// 发送验证码
	private void sendValidCode() {
		this.vcode = Util.getRandomCode();
		this.codeNo = Util.getCodeNo();
		String vCodeMsg = Util.transValidCode(vcode, codeNo);
		Util.smsValidCode(usertel, vCodeMsg);
		
		btn_resend.setEnabled(false);
		
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 0) {
					btn_resend.setText("重发");
					btn_resend.setEnabled(true);
				} else {
					btn_resend.setText(msg.what + "");
				}
			}
		};

		Thread thread = new Thread() {
			private int count = 60;

			@Override
			public void run() {
				while (count > 0) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
					}
					Message msg = new Message();
					msg.what = --count;
					handler.sendMessage(msg);
				}
			}
		};
		thread.start();
	}

	@Override
	public void back(View v) {
		this.finish();
	}
	
	class TextChange implements TextWatcher {
		@Override
		public void afterTextChanged(Editable arg0) {
		}

		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {
		}

		@Override
		public void onTextChanged(CharSequence charsequence, int start,
				int before, int count) {
			boolean t1 = et_newpwd.getText().length() >= 6;
			boolean t2 = et_newpwd.getText() != null&& et_newpwd.getText().toString().equals(et_pwdok.getText().toString());
			boolean t3 = et_idcode.getText().length() > 0&& (vcode + "").equals(et_idcode.getText().toString());

			if (t1 && t2 && t3) {
				btn_ok.setTextColor(Color.WHITE);
				btn_ok.setEnabled(true);
			} else {
				btn_ok.setTextColor(0xffd0efc6);
				btn_ok.setEnabled(false);
			}
		}
	}
}
