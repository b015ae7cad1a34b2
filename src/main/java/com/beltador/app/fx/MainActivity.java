/*
 * Home screen with two tabs, each a fragment swapped into fragment_container, and a badge over
 * each tab button. onCreate shows tab 0 at once and then asks the server for unread counts for the
 * saved hxid. The answer arrives on the main thread and is stored in ReadNumber's static fields.
 * Only after that are the current tab's fragment rebuilt and the badges redrawn. currentTabIndex
 * records which tab to rebuild.
 */
package com.beltador.app.fx;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.beltador.app.Constant;
import com.beltador.app.R;
import com.beltador.app.domain.ReadNumber;
import com.beltador.app.fx.others.LoadDataFromServer;
import com.beltador.app.fx.others.LoadDataFromServer.DataCallBack;
import com.beltador.app.fx.others.LocalUserInfo;

import java.util.HashMap;
import java.util.Map;

// 主界面：委托和发现两个页签
public class MainActivity extends FragmentActivity {

	private TextView unreadOrderLabel;
	private TextView unreadFindLabel;
	private int currentTabIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		unreadOrderLabel = (TextView) findViewById(R.id.unread_order_number);
		unreadFindLabel = (TextView) findViewById(R.id.unread_find_number);
		showTab(0);
		loadReadNumber();
	}

	public void onTabClicked(View view) {
		// Any clicked view other than btn_find selects tab 0.
		showTab(view.getId() == R.id.btn_find ? 1 : 0);
	}

	private void showTab(int index) {
		currentTabIndex = index;
		findViewById(R.id.btn_order).setSelected(index == 0);
		findViewById(R.id.btn_find).setSelected(index == 1);
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fragment_container, index == 0 ? new FragmentOrder() : new FragmentFind())
				.commitAllowingStateLoss();
	}

	// 从服务器取未读数
	private void loadReadNumber() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("hxid", LocalUserInfo.getInstance(this).getUserInfo("hxid"));
		new LoadDataFromServer(this, Constant.SILIAO_URL_READ_NUMBER, params).getData(new DataCallBack() {
			@Override
			public void onDataCallBack(JSONObject data) {
				ReadNumber.orderNumberQTZ = data.getIntValue("orderNumberQTZ");
				ReadNumber.orderNumberGZZ = data.getIntValue("orderNumberGZZ");
				ReadNumber.orderNumberEval = data.getIntValue("orderNumberEval");
				ReadNumber.orderNumberBack = data.getIntValue("orderNumberBack");
				ReadNumber.activeNumber = data.getIntValue("activeNumber");
				ReadNumber.demandNumber = data.getIntValue("demandNumber");
				// Rebuilding here makes the shown fragment one created after ReadNumber holds the
				// fresh values. A failed request carries only code 0, so every count reads 0 and
				// every badge hides.
				showTab(currentTabIndex);
				refreshReadLabel();
			}
		});
	}

	public void refreshReadLabel() {
		// QTZ is left out of the order badge, e.g. GZZ 2 + back 3 + evaluation 1 shows 6.
		showCount(unreadOrderLabel, ReadNumber.orderNumberGZZ + ReadNumber.orderNumberBack + ReadNumber.orderNumberEval);
		showCount(unreadFindLabel, ReadNumber.activeNumber + ReadNumber.demandNumber);
	}

	private void showCount(TextView label, int count) {
		label.setText(String.valueOf(count));
		// A count of 0 or less hides the badge but keeps its place in the layout.
		label.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
	}
}
