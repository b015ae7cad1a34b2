/*
 * Drives a page's native bridge without running JavaScript. Each test opens WebViewActivity on the
 * order-detail URL for user u10001, takes the JavaScriptNative registered as nativeInterface from
 * the shadow WebView, and calls it as a page would. Results are read from what the bridge leaves
 * behind: toasts and dialogs, activity starts, LocalUserInfo values, EMChatManager conversations,
 * EMGroupManager groups, and the javascript: URLs it loads to answer page callbacks. Several
 * results arrive asynchronously, so checks wait through TestServer.waitFor.
 */
package com.beltador.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.beltador.app.activity.BaiduMapActivity;
import com.beltador.app.fx.ChatActivity;
import com.beltador.app.fx.WebViewActivity;
import com.beltador.app.fx.others.LocalUserInfo;
import com.beltador.app.html5.Broker;
import com.beltador.app.html5.JavaScriptNative;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// What a page in WebViewActivity does through the interface that the activity hands it.
@RunWith(RobolectricTestRunner.class)
public class JavaScriptNativeTest {
	private WebViewActivity activity;
	private WebView view;
	private ShadowWebView webView;
	private JavaScriptNative page;

	@Before
	public void openPage() {
		LocalUserInfo.getInstance(RuntimeEnvironment.getApplication()).setUserInfo("hxid", "u10001");
		Intent intent = new Intent().putExtra("url", Constant.SILIAO_URL_ORDER_DETAIL + "?id=1");
		activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
		// WebViewActivity sets the WebView itself as content, so it is the content frame's only
		// child.
		view = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		webView = shadowOf(view);
		page = (JavaScriptNative) webView.getJavascriptInterface("nativeInterface");
	}

	private Intent started() throws InterruptedException {
		// Polls until a start is queued, then consumes it, so each call returns the next new start
		// in order.
		TestServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		return shadowOf(activity).getNextStartedActivity();
	}

	// what the page's callback is handed
	private String answer(Runnable call) throws InterruptedException {
		// Resetting first lets the wait see only the javascript: URL produced by this call, not
		// one left over.
		view.loadUrl("about:blank");
		call.run();
		TestServer.waitFor(() -> webView.getLastLoadedUrl().startsWith("javascript:"));
		return webView.getLastLoadedUrl();
	}

	private List<String> messages(Intent intent) {
		ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
		ListView list = (ListView) chat.findViewById(R.id.list);
		List<String> shown = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			shown.add((String) list.getItemAtPosition(i));
		}
		// The title goes first, so a chat without messages yields just its title.
		shown.add(0, ((TextView) chat.findViewById(R.id.tv_name)).getText().toString());
		return shown;
	}

	@Test
	public void pageTalksToTheApp() throws Exception {
		assertEquals(Constant.SILIAO_URL_ORDER_DETAIL + "?id=1", webView.getLastLoadedUrl());
		page.msgbox("你好");
		// Idling runs what the bridge posted to the main thread before the toast is read.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("你好", ShadowToast.getTextOfLatestToast());

		int[] buttons = { DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE };
		// Negative, then positive: the callback named "ok" receives the button's index as a quoted
		// string, "0" then "1".
		for (int answer = 0; answer < 2; answer++) {
			page.confirm("确定吗？", "ok");
			shadowOf(android.os.Looper.getMainLooper()).idle();
			((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(buttons[answer]).performClick();
			shadowOf(android.os.Looper.getMainLooper()).idle();
			assertEquals("javascript:ok(\"" + answer + "\")", webView.getLastLoadedUrl());
		}

		page.setCompany("绿源饲料");
		page.setGloablParam("city", "杭州");
		LocalUserInfo userInfo = LocalUserInfo.getInstance(activity);
		assertEquals("绿源饲料", userInfo.getUserInfo("company"));
		assertEquals("杭州", userInfo.getUserInfo("city"));

		// Coordinates go in as strings and appear on the map screen as doubles, longitude first.
		page.baiduMap("120.5", "30.25", "杭州西湖");
		Intent map = started();
		BaiduMapActivity mapScreen = Robolectric.buildActivity(BaiduMapActivity.class, map).setup().get();
		TextView shown = (TextView) ((ViewGroup) mapScreen.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("杭州西湖\n120.5, 30.25", shown.getText().toString());

		page.telCall("13800000002");
		Intent dial = started();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13800000002", dial.getDataString());

		// The empty third argument does not appear in the text; the send is wrapped in an
		// ACTION_CHOOSER.
		page.share("玉米行情", "今日玉米", "", "http://127.0.0.1/p");
		Intent chooser = started();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("今日玉米 http://127.0.0.1/p", send.getStringExtra(Intent.EXTRA_TEXT));

		// Broker opens a class by name and copies the map's entries into extras.
		Broker.jsBroker.openActivity(activity, BaiduMapActivity.class.getName(), Collections.singletonMap("address", "上海"));
		Intent opened = started();
		assertEquals(BaiduMapActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("上海", opened.getStringExtra("address"));

		page.finish();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void chatsWithPeopleAndAboutOrders() throws Exception {
		page.chatSingle("u10002", "李四", "");
		Intent chat = started();
		assertEquals(List.of("李四"), messages(chat));

		// The chat opens with the text already sent, and the web screen finishes.
		page.sendMessage("u10003", "王五", "", "在吗");
		assertEquals(List.of("王五", "在吗"), messages(started()));
		assertTrue(activity.isFinishing());

		String order = "{\"id\":7,\"orderNo\":\"D007\",\"title\":\"玉米\",\"createTime\":\"2026-12-01\","
				+ "\"buyer\":{\"hxid\":\"u10001\",\"nick\":\"张三\"},\"seller\":{\"hxid\":\"u10004\",\"nick\":\"赵六\"}}";
		// The signed-in user is the buyer, so the chat goes to the seller, titled with the
		// seller's nick and holding the flagged order line.
		page.chat(order);
		assertEquals(List.of("赵六", "玉米 订单号：D007"), messages(started()));
		EMMessage sent = EMChatManager.getInstance().getConversation("u10004").get(0);
		assertEquals(true, sent.getAttribute(Constant.MESSAGE_ATTR_IS_ORDER_CALL));

		// With src and seller both the signed-in user nothing opens; the 200 ms sleep gives a late
		// start time to appear.
		page.chat("{\"id\":8,\"src\":{\"hxid\":\"u10001\"},\"seller\":{\"hxid\":\"u10001\"}}");
		Thread.sleep(200);
		assertNull(shadowOf(activity).peekNextStartedActivity());

		// A rebuilt chat shows the typed message because every list is refilled from
		// EMChatManager's stored conversation.
		ChatActivity typing = Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
		((TextView) typing.findViewById(R.id.et_sendmessage)).setText("你好");
		typing.findViewById(R.id.btn_send).performClick();
		assertEquals(List.of("李四", "你好"), messages(chat));
	}

	@Test
	public void groupsAreCreatedJoinedAndDeleted() throws Exception {
		String created = answer(() -> page.createGroup("饲料群", "{\"hxid\":\"u10001\"}", "u10002", 200, "made"));
		// The callback made receives the new group id as a JSON string; the prefix and closing
		// parenthesis are cut off and the rest decoded.
		String groupId = JSON.parseObject(created.substring("javascript:made(".length(), created.length() - 1), String.class);

		// Adding to a bridge-made group answers "1". Its stored name is JSON with groupname and a
		// jsonArray of member objects, with the new member at index 1.
		assertEquals("javascript:added(\"1\")",
				answer(() -> page.addGroupUser(groupId, "u10003", "{\"hxid\":\"u10003\"}", "added")));
		String name = EMGroupManager.getInstance().getGroup(groupId).getGroupName();
		assertEquals("饲料群", JSON.parseObject(name).getString("groupname"));
		assertEquals("u10003", JSON.parseObject(name).getJSONArray("jsonArray").getJSONObject(1).getString("hxid"));
		assertTrue(EMGroupManager.getInstance().getGroup(groupId).getMembers().contains("u10003"));
		// An unknown id answers "0", as does a group whose name is not that JSON, like one made
		// directly through EMGroupManager.
		assertEquals("javascript:added(\"0\")", answer(() -> page.addGroupUser("none", "u10003", "{}", "added")));
		String plain = EMGroupManager.getInstance().createPrivateGroup("饲料群", "", new String[0], true, 200).getGroupId();
		assertEquals("javascript:added(\"0\")", answer(() -> page.addGroupUser(plain, "u10003", "{}", "added")));
		// the page's calls come in on a thread of their own
		assertTrue(answer(() -> new Thread(() -> page.createGroup("群", "{}", null, 9, "made")).start()).startsWith("javascript:made("));

		// The chat carries the group id and shows the plain name passed in as its title.
		page.chatGroup(groupId, "饲料群");
		Intent chat = started();
		assertEquals(groupId, chat.getStringExtra("groupId"));
		assertEquals(List.of("饲料群"), messages(chat));

		page.deleteGroup(groupId);
		// Deletion completes later, so the test waits until the group is gone.
		TestServer.waitFor(() -> EMGroupManager.getInstance().getGroup(groupId) == null);
	}
}
