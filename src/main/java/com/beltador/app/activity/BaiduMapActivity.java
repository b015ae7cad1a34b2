// Stand-in for the map screen: the map SDK is a renderer and is not rebuilt here; this plain screen
// shows the address and its coordinates.
package com.beltador.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class BaiduMapActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		TextView textView = new TextView(this);
		// Prints the address, then longitude and latitude on a second line, e.g. address 杭州西湖 at
		// 120.5, 30.25 gives "杭州西湖\n120.5, 30.25"; a missing coordinate reads 0.0 and a missing
		// address prints "null".
		textView.setText(intent.getStringExtra("address") + "\n" + intent.getDoubleExtra("longitude", 0)
				+ ", " + intent.getDoubleExtra("latitude", 0));
		setContentView(textView);
	}
}
