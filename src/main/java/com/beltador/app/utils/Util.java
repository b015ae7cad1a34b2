/*
 * Builds SMS verification messages: getRandomCode gives 100000 to 999999 and getCodeNo counts from
 * 1 per process. transValidCode puts both into the text, and smsValidCode sends it through the
 * default SmsManager without sent or delivery reports.
 */
package com.beltador.app.utils;

import android.telephony.SmsManager;

import java.util.Random;

public class Util {
	private static final Random random = new Random();
	private static int codeNo = 0;

	// 6位验证码
	public static int getRandomCode() {
		return 100000 + random.nextInt(900000);
	}

	// 短信编号，区分前后两条验证码短信
	public static synchronized int getCodeNo() {
		return ++codeNo;
	}

	public static String transValidCode(int code, int no) {
		return "您的验证码是" + code + "（编号" + no + "），请勿告诉他人。";
	}

	public static void smsValidCode(String tel, String text) {
		SmsManager.getDefault().sendTextMessage(tel, null, text, null, null);
	}
}
