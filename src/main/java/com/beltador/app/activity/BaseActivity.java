/*
 * Base activity whose back(View) handler finishes the current screen when a view is clicked.
 */
package com.beltador.app.activity;

import android.app.Activity;
import android.view.View;

public class BaseActivity extends Activity {

	// 返回
	public void back(View v) {
		finish();
	}
}
