/*
 * Posts a URL-encoded form on a new background thread and hands the parsed JSON to a callback on
 * the main thread. getData builds a Handler on the main looper, so it can be called from any
 * thread. It runs post() off the UI and replaces any failure with an object holding only code 0.
 * Callers therefore always receive a non-null object and read failure as a code they do not
 * otherwise expect.
 */
package com.beltador.app.fx.others;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 以表单提交参数到服务器，把返回的JSON交给回调（主线程）
 */
public class LoadDataFromServer {
	private String url;
	private Map<String, String> params;

	public LoadDataFromServer(Context context, String url, Map<String, String> params) {
		this.url = url;
		this.params = params;
	}

	public void getData(final DataCallBack dataCallBack) {
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread() {
			@Override
			public void run() {
				JSONObject data = null;
				try {
					data = JSON.parseObject(post());
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Covers thrown exceptions, such as a timeout or an HTTP error status making
				// getInputStream throw, and a parse that yields null.
				if (data == null) {// 请求失败，当作服务器繁忙
					data = new JSONObject();
					data.put("code", 0);
				}
				final JSONObject result = data;
				// With no callback the request still runs and its result is dropped.
				if (dataCallBack != null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							dataCallBack.onDataCallBack(result);
						}
					});
				}
			}
		}.start();
	}

	private String post() throws Exception {
		StringBuilder form = new StringBuilder();
		for (Map.Entry<String, String> e : params.entrySet()) {
			// Pairs join with '&' and both sides are encoded, e.g. password "a b&c" becomes
			// password=a+b%26c; pair order follows the map's iteration.
			if (form.length() > 0) {
				form.append('&');
			}
			form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				body.write(buffer, 0, n);
			}
			in.close();
			return body.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}

	public interface DataCallBack {
		void onDataCallBack(JSONObject data);
	}
}
