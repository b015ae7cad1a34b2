/*
 * Lets a page in a WebView call native actions: each bridge method packs its arguments into a map
 * and hands them to an Executor. The Executor's exec() runs on a new worker thread through
 * start(), or on the UI thread when passed to runOnUiThread. If a CallBack is given, the result is
 * posted to the main looper and passed to it. The callback answers the page by loading a
 * javascript: URL that calls the function named in jsCall with the result as a quoted string.
 * Chats open ChatActivity with chatType 1 for one-to-one and 2 for groups.
 */
package com.beltador.app.html5;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;
import com.beltador.app.activity.BaiduMapActivity;
import com.beltador.app.domain.User;
import com.beltador.app.fx.ChatActivity;
import com.beltador.app.fx.others.LocalUserInfo;
import com.beltador.app.utils.AndroidShare;
import com.beltador.server.model.Order;

import java.util.HashMap;
import java.util.Map;

public class JavaScriptNative implements NativeInterface {
	/**
	 * Must be an Activity, because msgbox, confirm, baiduMap, finish and sendMessage cast it to
	 * one.
	 */
	private Context context;

	/**
	 * Callbacks answer the page by loading javascript: URLs into this view.
	 */
	private WebView webView;

	public JavaScriptNative(Context context, WebView webView) {
		this.context = context;
		this.webView = webView;
	}

	/**
	 * The Executor is used here only as a Runnable for runOnUiThread, so exec() and the toast run
	 * on the UI thread; there is no callback, so the message run() posts does nothing.
	 */
	@JavascriptInterface
	public void msgbox(String msg) {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("message", msg);
		((Activity) context).runOnUiThread(new Executor(param, null) {

			@Override
			public Object exec() {
				Toast.makeText(context, (String) param.get("message"), Toast.LENGTH_SHORT)
						.show();

				return null;
			}
		});
	}

	/**
	 * Shows a two-button dialog on the UI thread and reports the button to the script function
	 * jsCall: "1" for the positive button, "0" for the negative, e.g. jsCall onOk gives
	 * javascript:onOk("1").
	 */
	@JavascriptInterface
	public void confirm(String text, String jsCall) {
		final Map<String, Object> param = new HashMap<String, Object>();
		param.put("text", text);
		param.put("jsCall", jsCall);
		((Activity) context).runOnUiThread(new Executor(param, null) {

			@Override
			public Object exec() {
				DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String jsCall = (String) param.get("jsCall");
						String ok = which == DialogInterface.BUTTON_POSITIVE ? "1" : "0";
						webView.loadUrl("javascript:" + jsCall + "(" + jsString(ok) + ")");
					}
				};
				new AlertDialog.Builder(context).setMessage((String) param.get("text"))
						.setPositiveButton("确定", answer).setNegativeButton("取消", answer).show();
				return null;
			}
		});
	}

	/**
	 * x and y must parse as doubles, or Double.parseDouble throws before any activity starts; x is
	 * stored as longitude and y as latitude.
	 */
	@JavascriptInterface
	public void baiduMap(String x, String y, String address) {

		Intent intent = new Intent(context, BaiduMapActivity.class);

		double longitude = Double.parseDouble(x);
		double latitude = Double.parseDouble(y);
		intent.putExtra("longitude", longitude);
		intent.putExtra("latitude", latitude);
		intent.putExtra("address", address);
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("intent", intent);
		// Started on a worker thread; request code 4 is the code that comes back with the map
		// activity's result.
		new Executor(param, null) {

			@Override
			public Object exec() {
				Intent intent = (Intent) param.get("intent");

				((Activity) context).startActivityForResult(intent, 4);
				return null;
			}
		}.start();
	}

	@JavascriptInterface
	public void finish() {
		((Activity) context).finish();
	}

	/**
	 * Opens a one-to-one chat with hxid and the text preset as textMessage, then finishes the
	 * current activity.
	 */
	@Override
	@JavascriptInterface
	public void sendMessage(String hxid, String nick, String avatar,
			String message) {

		Map<String, Object> param = new HashMap<String, Object>();
		param.put("message", message);
		param.put("hxid", hxid);
		param.put("nick", nick);
		param.put("avatar", avatar);

		System.out.println("==============sendMessage" + param);

		new Executor(param, null) {

			@Override
			public Object exec() {
				String message = (String) param.get("message");

				Intent intent = new Intent(context, ChatActivity.class);
				// it is single chat
				intent.putExtra("userId", (String) param.get("hxid"));
				intent.putExtra("userNick", (String) param.get("nick"));
				intent.putExtra("userAvatar", (String) param.get("avatar"));
				intent.putExtra("chatType", 1);
				intent.putExtra("textMessage", message);
				context.startActivity(intent);
				((Activity) context).finish();

				return null;
			}
		}.start();

	}

	/**
	 * Stores the pair in LocalUserInfo, the same store JsBroker reads hxid from.
	 */
	@Override
	@JavascriptInterface
	public void setGloablParam(String key, String value) {
		LocalUserInfo.getInstance(context).setUserInfo(key, value);
	}

	/**
	 * ACTION_DIAL opens the dialer with the number filled in but does not place the call; e.g.
	 * "123" becomes tel:123.
	 */
	@Override
	@JavascriptInterface
	public void telCall(String tel) {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("tel", tel);

		new Executor(param, null) {

			@Override
			public Object exec() {
				String tel = (String) param.get("tel");

				System.out.println("====================telCall:" + tel);
				Intent intent = new Intent(Intent.ACTION_DIAL,
						Uri.parse("tel:" + tel));
				context.startActivity(intent);
				return null;
			}
		}.start();
	}

	/**
	 * Same chat intent as sendMessage but with no preset text, and the current activity stays
	 * open.
	 */
	@Override
	@JavascriptInterface
	public void chatSingle(String hxid, String nick, String avatar) {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("hxid", hxid);
		param.put("nick", nick);
		param.put("avatar", avatar);

		new Executor(param, null) {

			@Override
			public Object exec() {
				String hxid = (String) param.get("hxid");
				Intent intent = new Intent(context, ChatActivity.class);
				// it is single chat
				intent.putExtra("userId", hxid);
				intent.putExtra("userNick", (String) param.get("nick"));
				intent.putExtra("userAvatar", (String) param.get("avatar"));
				intent.putExtra("chatType", 1);
				context.startActivity(intent);
				return null;
			}
		}.start();
	}

	/**
	 * Rebuilds an Order from the JSON field by field: missing numbers become 0 through getIntValue
	 * and getFloatValue, and missing strings and dates stay null. src, buyer and seller are
	 * converted only when present. The order then goes to sendOrderMessage on a worker thread,
	 * which chooses the chat partner.
	 */
	@Override
	@JavascriptInterface
	public void chat(String jsonOrder) {
		System.out.println("===============chat:" + jsonOrder);

		Order order = new Order();
		JSONObject json = JSONObject.parseObject(jsonOrder);
		order.setId(json.getIntValue("id"));
		order.setOrderNo(json.getString("orderNo"));
		order.setChangeTime(json.getDate("changeTime"));
		order.setCreateTime(json.getDate("createTime"));
		order.setEnbuyer(json.getString("enbuyer"));
		order.setEnseller(json.getString("enseller"));

		order.setSendway(json.getString("sendway"));

		order.setTitle(json.getString("title"));
		order.setMoney(json.getFloatValue("money"));
		order.setPrice(json.getFloatValue("price"));
		order.setNumber(json.getFloatValue("number"));
		order.setProdName(json.getString("prodName"));
		order.setImgUrl(json.getString("imgUrl"));
		order.setUnit(json.getString("unit"));

		order.setStatus(json.getIntValue("status"));
		order.setStatusDesc(json.getString("statusDesc"));

		JSONObject src = json.getJSONObject("src");
		if (src != null) {
			order.setSrc(transOfJson(src));
		}
		JSONObject buyer = json.getJSONObject("buyer");
		if (buyer != null) {
			order.setBuyer(transOfJson(buyer));
		}
		JSONObject seller = json.getJSONObject("seller");
		if (seller != null) {
			order.setSeller(transOfJson(seller));
		}
		System.out.println("===============chat order:" + order);

		Map<String, Object> param = new HashMap<String, Object>();
		param.put("order", order);
		new Executor(param, null) {
			@Override
			public Object exec() {
				Order order = (Order) param.get("order");

				Broker.jsBroker.sendOrderMessage(context, order);
				return null;
			}
		}.start();
	}

	/**
	 * The script's hxid key becomes the User's username.
	 */
	private User transOfJson(JSONObject juser) {
		User user = new User();
		user.setUsername(juser.getString("hxid"));
		user.setAvatar(juser.getString("avatar"));
		user.setNick(juser.getString("nick"));
		user.setFxid(juser.getString("fxid"));
		user.setTel(juser.getString("tel"));

		return user;
	}

	/**
	 * Creates a private group on a worker thread and sends jsCall, on the main thread, either the
	 * new group id or "0:" followed by the exception text.
	 */
	@Override
	@JavascriptInterface
	public void createGroup(String name, String jsonMember, String members,
			int maxUser, String jsCall) {
		final Map<String, Object> param = new HashMap<String, Object>();
		param.put("name", name);
		param.put("jsonMember", jsonMember);
		param.put("members", members);
		param.put("maxUser", maxUser);
		param.put("jsCall", jsCall);

		new Executor(param, new CallBack(param) {

			@Override
			public void call(Object obj) {
				String jsCall = (String) param.get("jsCall");
				webView.loadUrl("javascript:" + jsCall + "(" + jsString(obj) + ")");
			}

		}) {
			@Override
			public Object exec() {
				String name = (String) param.get("name");
				String jsonMember = (String) param.get("jsonMember");
				String members = (String) param.get("members");
				int maxUser = (Integer) param.get("maxUser");

				// members is a comma-separated id list, e.g. "a,b" gives {"a","b"}; null leaves an
				// empty array.
				String ar[] = new String[0];
				if (members != null) {
					ar = members.split(",");
				}
				String groupId = null;
				try {
					// The group name is itself JSON, {"groupname": name, "jsonArray": [member]},
					// seeded with the jsonMember object; addGroupUser later appends to this array.
					JSONObject jmem = JSONObject.parseObject(jsonMember);
					JSONObject jgroup = new JSONObject();
					jgroup.put("groupname", name);

					JSONArray jmemArray = new JSONArray();
					jmemArray.add(jmem);

					jgroup.put("jsonArray", jmemArray);

					EMGroup group = EMGroupManager.getInstance()
							.createPrivateGroup(jgroup.toJSONString(), name, ar,
									true, maxUser);
					groupId = group.getGroupId();

				} catch (Exception e) {
					System.out
							.println("======================EaseMobException:"
									+ e);
					e.printStackTrace();
					// Failure results start with "0:", e.g. "0:" plus the exception's toString
					// text.
					groupId = "0:" + e;
				}
				return groupId;
			}

		}.start();

	}

	/**
	 * The intent is built on the calling thread and only started on the worker; chatType 2 marks a
	 * group chat.
	 */
	@Override
	@JavascriptInterface
	public void chatGroup(String groupId, String groupName) {
		System.out.println("======================chatGroup:" + groupId);
		Intent intent = new Intent(context, ChatActivity.class).putExtra(
				"groupId", groupId).putExtra("chatType", 2)
				.putExtra("groupName", groupName);
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("intent", intent);
		new Executor(param, null) {
			@Override
			public Object exec() {
				Intent intent = (Intent) param.get("intent");
				context.startActivity(intent);
				return null;
			}

		}.start();
	}

	/**
	 * Adds hxid to the group, appends jsonMember to the JSON list kept in the group name and
	 * renames the group with the result; jsCall gets "1", or "0" if any step throws.
	 */
	@Override
	@JavascriptInterface
	public void addGroupUser(String groupId, String hxid, String jsonMember,
			String jsCall) {
		final Map<String, Object> param = new HashMap<String, Object>();
		param.put("groupId", groupId);
		param.put("hxid", hxid);
		param.put("jsonMember", jsonMember);
		param.put("jsCall", jsCall);

		new Executor(param, new CallBack(param) {

			@Override
			public void call(Object obj) {
				String jsCall = (String) param.get("jsCall");
				webView.loadUrl("javascript:" + jsCall + "(" + jsString(obj) + ")");
			}

		}) {
			@Override
			public Object exec() {
				String groupId = (String) param.get("groupId");
				String hxid = (String) param.get("hxid");
				String jsonMember = (String) param.get("jsonMember");
				String[] ar = { hxid };
				System.out
						.println("======================addGroupUser:"
								+ jsonMember);
				String s;
				try {
					EMGroupManager.getInstance().addUsersToGroup(groupId, ar);
					EMGroup group = EMGroupManager.getInstance().getGroup(
							groupId);
					// Asks the server when the group is not cached locally; if it is still
					// missing, only the member add happens and the result is still "1".
					if (group == null) {
						group = EMGroupManager.getInstance().getGroupFromServer(
								groupId);
					}
					if (group != null) {

						String groupName = group.getGroupName();
						// Expects the name in the JSON form createGroup writes; a name without a
						// jsonArray key throws, giving "0" after the user has already been added.
						JSONObject jgroup = JSONObject.parseObject(groupName);

						JSONObject jmem = JSONObject.parseObject(jsonMember);
						jgroup.getJSONArray("jsonArray").add(jmem);

						EMGroupManager.getInstance().changeGroupName(groupId,
								jgroup.toJSONString());
					}
					s = "1";
				} catch (Exception e) {
					System.out.println("======================addGroupUser EaseMobException:"
							+ e);
					e.printStackTrace();
					s = "0";
				}
				return s;
			}

		}.start();
	}

	/**
	 * Leaves and deletes the group on a worker thread; no callback is given, so the "1" or "0"
	 * result reaches no script.
	 */
	@Override
	@JavascriptInterface
	public void deleteGroup(String groupId) {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("groupId", groupId);
		new Executor(param, null) {

			@Override
			public Object exec() {
				String groupId = (String) param.get("groupId");
				String s;
				try {

					System.out.println("===============deleteGroup: " + groupId);

					EMGroupManager.getInstance().exitAndDeleteGroup(groupId);
					s = "1";
				} catch (EaseMobException e) {
					e.printStackTrace();
					s = "0";
				}
				return s;
			}

		}.start();
	}

	/**
	 * The arguments are captured as final values, so the parameter map stays empty.
	 */
	@Override
	@JavascriptInterface
	public void share(final String title, final String text, final String img,
			final String url) {
		Map<String, Object> param = new HashMap<String, Object>();
		new Executor(param, null) {

			@Override
			public Object exec() {

				AndroidShare.share(context, title, url, text, img, url, "",
						"\u9972\u804a", url);
				return "1";
			}

		}.start();
	}

	/**
	 * Same effect as setGloablParam with the fixed key "company".
	 */
	@Override
	@JavascriptInterface
	public void setCompany(String company) {
		LocalUserInfo.getInstance(context).setUserInfo("company", company);
	}

	/**
	 * Turns any value into a quoted, escaped JSON string literal that can sit inside a javascript:
	 * URL, e.g. 42 gives "42" with quotes and null gives "null" with quotes.
	 */
	private static String jsString(Object obj) {
		return JSON.toJSONString(String.valueOf(obj));
	}

	/**
	 * Receives an Executor's result on the main thread; param is the same map the Executor reads.
	 */
	private abstract class CallBack {
		protected Map<String, Object> param;

		public CallBack(Map<String, Object> param) {
			this.param = param;
		}

		public abstract void call(Object obj);
	}

	// Runs exec() and hands its result to the callback on the main thread
	private abstract class Executor extends Thread {
		/**
		 * Bound to the main looper when the Executor is built, so handleMessage and the callback
		 * run on the UI thread whatever thread calls run().
		 */
		private Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				int what = msg.what;
				// 111 is the only code run() sends.
				if (what == 111) {
					if (call != null) {
						call.call(msg.obj);
					}
				}
			}
		};

		protected Map<String, Object> param;

		protected CallBack call;

		public Executor(Map<String, Object> param, CallBack call) {
			this.param = param;
			this.call = call;
		}

		@Override
		public void run() {
			// A message is posted even when there is no callback; the handler then does nothing.
			Object obj = exec();
			Message msg = new Message();
			msg.what = 111;
			msg.obj = obj;
			handler.sendMessage(msg);
		}

		/**
		 * Does the work; its return value becomes the callback's argument.
		 */
		public abstract Object exec();

	}
}
