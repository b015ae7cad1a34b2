/*
 * Runs the sign-in screens under Robolectric while a local HTTP server answers the app's requests.
 * Each click sends its request from another thread, so the tests call TestServer.waitFor to run
 * the main looper until the screen reacts. A fresh server starts before every test and stops after
 * it. Screen changes are read one at a time from the application's queue of started intents, and
 * results from ShadowToast.
 */
package com.beltador.app;

import android.app.Activity;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.TextView;

import com.beltador.app.activity.FlashActivity;
import com.beltador.app.activity.SplashActivity;
import com.beltador.app.fx.ChangePwd2Activity;
import com.beltador.app.fx.LoginActivity;
import com.beltador.app.fx.MainActivity;
import com.beltador.app.fx.others.LocalUserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// Login, the next start and the password change, against the server stand-in.
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
	private final DemoApplication app = (DemoApplication) RuntimeEnvironment.getApplication();

	@Before
	public void startServer() throws Exception {
		TestServer.start();
	}

	@After
	public void stopServer() {
		TestServer.stop();
	}

	/**
	 * Takes the next intent off the application's started-activity queue and gives its class name,
	 * or null when nothing more was started, so successive calls check starts in the order they
	 * happened.
	 */
	private String nextStarted() {
		Intent intent = shadowOf(app).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}

	private void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/**
	 * Builds a new login screen for each attempt. Clearing toasts first means the wait ends only
	 * on this click's outcome: the screen finishing, or a fresh toast. waitFor fails the test if
	 * neither comes within 10 s.
	 */
	private void login(String phone, String password) throws InterruptedException {
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		type(login, R.id.et_usertel, phone);
		type(login, R.id.et_password, password);
		ShadowToast.reset();
		login.findViewById(R.id.btn_login).performClick();
		TestServer.waitFor(() -> login.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
	}

	@Test
	public void loginOpensMainScreenAndTheNextStartSkipsTheIntro() throws Exception {
		Robolectric.setupActivity(SplashActivity.class);
		assertEquals(LoginActivity.class.getName(), nextStarted());

		// The server answers code 3 when the phone is known but the password differs, and code 2
		// when the phone has no entry; each gives its own toast.
		login("13800000001", "wrong");
		assertEquals("密码错误！", ShadowToast.getTextOfLatestToast());
		login("13900000000", "123456");
		assertEquals("该手机号尚未注册！", ShadowToast.getTextOfLatestToast());
		assertNull(app.getUserName());

		// With the right password the server answers code 1 with the user's saved fields except
		// the password, and the app keeps the name and company.
		login("13800000001", "123456");
		assertEquals(MainActivity.class.getName(), nextStarted());
		assertEquals("u10001", app.getUserName());
		assertEquals("绿源饲料", LocalUserInfo.getInstance(app).getUserInfo("company"));

		// Rerunning the application's start with a user saved makes it send updateField, which the
		// server records under the hxid u10001.
		app.onCreate();
		TestServer.waitFor(() -> TestServer.server.lastVisit("u10001") != null);
		// The flash screen leads to splash, which now skips login.
		Robolectric.setupActivity(FlashActivity.class);
		assertEquals(SplashActivity.class.getName(), nextStarted());
		Robolectric.setupActivity(SplashActivity.class);
		assertEquals(MainActivity.class.getName(), nextStarted());
	}

	@Test
	public void failedRequestShowsServerBusy() throws Exception {
		// With the server down the request cannot connect.
		TestServer.stop();
		login("13800000001", "123456");
		assertEquals("服务器繁忙请重试...", ShadowToast.getTextOfLatestToast());
		TestServer.start();
	}

	private ChangePwd2Activity forgotPassword(String phone) {
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		type(login, R.id.et_usertel, phone);
		login.findViewById(R.id.tv_forget).performClick();
		Intent intent = shadowOf(app).getNextStartedActivity();
		return Robolectric.buildActivity(ChangePwd2Activity.class, intent).setup().get();
	}

	@Test
	public void changePasswordWithTheSmsCode() throws Exception {
		ChangePwd2Activity activity = forgotPassword("13800000001");
		// Creating the screen sends the code by SMS, which Robolectric's shadow records; the
		// six-digit run in its text is the code typed later.
		ShadowSmsManager.TextSmsParams sms = shadowOf(android.telephony.SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("13800000001", sms.getDestinationAddress());
		Matcher code = Pattern.compile("\\d{6}").matcher(sms.getText());
		assertTrue(code.find());

		TextView resend = (TextView) activity.findViewById(R.id.btn_resend);
		assertFalse(resend.isEnabled());
		TestServer.waitFor(() -> "59".equals(resend.getText().toString()));

		TextView ok = (TextView) activity.findViewById(R.id.btn_ok);
		// OK is expected enabled only for the last row. Row one has a wrong code, row two a
		// five-letter password, and row three a confirmation that differs by one letter. t ==
		// tries[3] compares references, so it is true only on the fourth pass.
		String[][] tries = { { "abcdef", "abcdef", "000000" }, { "abcde", "abcde", code.group() },
				{ "abcdef", "abcdeg", code.group() }, { "abcdef", "abcdef", code.group() } };
		for (String[] t : tries) {
			type(activity, R.id.et_newpwd, t[0]);
			type(activity, R.id.et_pwdok, t[1]);
			type(activity, R.id.et_idcode, t[2]);
			assertEquals(t == tries[3], ok.isEnabled());
		}

		int[][] eyes = { { R.id.iv_hide, R.id.iv_show, R.id.et_newpwd }, { R.id.iv_hide2, R.id.iv_show2, R.id.et_pwdok } };
		for (int[] eye : eyes) {
			EditText password = (EditText) activity.findViewById(eye[2]);
			activity.findViewById(eye[0]).performClick();
			assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
			activity.findViewById(eye[1]).performClick();
			assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
		}

		// The server stores the new password, so abcdef then signs in.
		ok.performClick();
		TestServer.waitFor(activity::isFinishing);
		assertEquals("修改密码成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class.getName(), nextStarted());
		login("13800000001", "abcdef");
		assertEquals(MainActivity.class.getName(), nextStarted());
	}

	@Test
	public void unregisteredPhoneCannotChangePassword() throws Exception {
		ChangePwd2Activity activity = forgotPassword("13900000000");
		activity.findViewById(R.id.btn_ok).performClick();
		TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("该手机号尚未注册！", ShadowToast.getTextOfLatestToast());
	}
}
