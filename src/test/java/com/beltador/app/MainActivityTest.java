/*
 * Checks MainActivity's badges against TestServer's unread counts for user u10001. Setup starts
 * the server, saves the hxid and waits for the order badge to read 6, which means the counts have
 * arrived. Each step taps an entry and expects a WebViewActivity on that section's URL carrying
 * hxid and from=app. It then checks the listed badges: opening a counted section clears its badge
 * and lowers the tab total.
 */
package com.beltador.app;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.beltador.app.fx.MainActivity;
import com.beltador.app.fx.WebViewActivity;
import com.beltador.app.fx.others.LocalUserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// The two tabs with their unread badges, and the pages that their entries open.
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private MainActivity activity;

	@Before
	public void signIn() throws Exception {
		TestServer.start();
		LocalUserInfo.getInstance(RuntimeEnvironment.getApplication()).setUserInfo("hxid", "u10001");
		activity = Robolectric.setupActivity(MainActivity.class);
		TestServer.waitFor(() -> badge(R.id.unread_order_number).equals("6"));
	}

	@After
	public void stopServer() {
		TestServer.stop();
	}

	// the badge's count, or "" while it is hidden
	private String badge(int id) {
		TextView label = (TextView) activity.findViewById(id);
		return label.getVisibility() == View.VISIBLE ? label.getText().toString() : "";
	}

	// taps the entry and checks the page it opens, then the badges named with what they show now
	private void open(int entry, String url, Object... badges) {
		activity.findViewById(entry).performClick();
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
		String opened = intent.getStringExtra("url");
		assertEquals(url, opened.substring(0, opened.indexOf('?')));
		// Each parameter must be followed by '&', so neither hxid nor from may be last in the
		// query.
		assertTrue(opened, opened.contains("hxid=u10001&") && opened.contains("from=app&"));
		// The badges arguments alternate view id and expected text, with "" meaning hidden.
		for (int i = 0; i < badges.length; i += 2) {
			assertEquals(badges[i + 1], badge((Integer) badges[i]));
		}
	}

	@Test
	public void badgesCountDownAsTheirEntriesOpen() {
		assertEquals("9", badge(R.id.unread_find_number));
		// QTZ is outside the order total, so 6 = GZZ 2 + back 3 + evaluation 1 stays unchanged.
		open(R.id.re_qtz, Constant.SILIAO_URL_ORDER_QTZ, R.id.unread_gzz_number, "2", R.id.unread_order_number, "6");
		open(R.id.re_eval, Constant.SILIAO_URL_ORDER_EVAL, R.id.unread_eval_number, "", R.id.unread_back_number, "3",
				R.id.unread_order_number, "5");
		open(R.id.re_back, Constant.SILIAO_URL_ORDER_BACK, R.id.unread_back_number, "", R.id.unread_order_number, "2");
		open(R.id.re_gzz, Constant.SILIAO_URL_ORDER_GZZ, R.id.unread_gzz_number, "", R.id.unread_order_number, "");
		open(R.id.re_his, Constant.SILIAO_URL_ORDER_HIS);

		// Switching tabs replaces the fragment; idling the main looper lets it attach before its
		// badge is read.
		activity.findViewById(R.id.btn_find).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("4", badge(R.id.unread_active_number));
		// The find total 9 = active 4 + demand 5, dropping to 5 and then hidden.
		open(R.id.re_active, Constant.SILIAO_URL_ACTIVE, R.id.unread_active_number, "", R.id.unread_demand_number, "5",
				R.id.unread_find_number, "5");
		open(R.id.re_circle, Constant.SILIAO_URL_CIRCLE, R.id.unread_demand_number, "", R.id.unread_find_number, "");
		open(R.id.re_formula, Constant.SILIAO_URL_FORMULA);
		open(R.id.re_market, Constant.SILIAO_URL_MARKET);
		open(R.id.re_gpbuy, Constant.SILIAO_URL_GPBUY);
		open(R.id.re_once, Constant.SILIAO_URL_FLASH);
	}
}
