/*
 * Full-screen WebView that loads the intent's "url" with JavaScript on; the bridge is added before
 * loadUrl so the first page already sees it.
 */
package com.beltador.app.fx;

import android.os.Bundle;
import android.webkit.WebView;

import com.beltador.app.activity.BaseActivity;
import com.beltador.app.html5.JavaScriptNative;

// 打开网页，页面通过nativeInterface调用原生功能
public class WebViewActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		setContentView(webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.addJavascriptInterface(new JavaScriptNative(this, webView), "nativeInterface");
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
