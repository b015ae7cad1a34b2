/*
 * Carries out native navigation for the page bridge: opening web pages in WebViewActivity, opening
 * any activity by class name, and starting an order chat. openPage and sendOrderMessage both read
 * the current user's hxid from LocalUserInfo.
 */
package com.beltador.app.html5;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.beltador.app.domain.User;
import com.beltador.app.fx.ChatActivity;
import com.beltador.app.fx.WebViewActivity;
import com.beltador.app.fx.others.LocalUserInfo;
import com.beltador.server.model.Order;

import java.util.Map;

public class JsBroker implements Broker {
	public void openPage(Context context, String url,
			Map<String, String> params) {

		String hxid = LocalUserInfo.getInstance(context).getUserInfo("hxid");

		// Writes into the caller's map, so the map must be mutable and keeps hxid and from
		// afterwards.
		params.put("hxid", hxid);
		params.put("from", "app");
		context.startActivity(createIntent(context, WebViewActivity.class, url + "?" + parseParam(params)));

	}

	public void openActivity(Context context, String activity,
			Map<String, String> params) {
		// activity is a full class name; every entry becomes a string extra.
		Intent intent = new Intent().setClassName(context, activity);
		for (Map.Entry<String, String> e : params.entrySet()) {
			intent.putExtra(e.getKey(), e.getValue());
		}
		context.startActivity(intent);
	}

	/**
	 * Chat partner choice: src, else buyer; if that is missing or is the current user, seller.
	 * Nothing opens if no partner other than the current user remains. E.g. with hxid a, no src,
	 * buyer a and seller b, the chat opens with b. A stored hxid is assumed, since equals is
	 * called on it.
	 */
	public void sendOrderMessage(Context context, Order message) {

		String hxid = LocalUserInfo.getInstance(context).getUserInfo("hxid");

		User to = message.getSrc();
		
		if (to == null) {
			to = message.getBuyer();
		}
		if (to == null||hxid.equals(to.getUsername())) {
			to = message.getSeller();
		}

		System.out.println("===============chat:"
				+ (to != null && hxid.equals(to.getUsername())));
		
		if (to == null || hxid.equals(to.getUsername()) ) {
			return;
		}

		Intent intent = new Intent(context, ChatActivity.class);

		// it is single chat
		intent.putExtra("userId", to.getUsername());
		intent.putExtra("userNick", to.getNick());
		intent.putExtra("userAvatar", to.getAvatar());
		intent.putExtra("chatType", 1);
		
		// orderChat 1 and the OrderMessage extra mark this single chat as an order chat.
		intent.putExtra("orderChat", 1);
		intent.putExtra("OrderMessage", message);

		context.startActivity(intent);
	}

	
	private Intent createIntent(Context context, Class activity, String url){
		Intent intent = new Intent(context, activity);
		Bundle bundle = new Bundle();
		bundle.putString("url", url);
		intent.putExtras(bundle);
		return intent;
	}
	
	/**
	 * Joins entries as key=value& in map iteration order, without URL encoding and with a trailing
	 * &, e.g. {from=app} gives "from=app&".
	 */
	private String parseParam(Map<String, String> params) {

		String ret = "";

		for (Map.Entry<String, String> e : params.entrySet()) {
			ret += e.getKey() + "=" + e.getValue() + "&";
		}

		return ret;
	}

}
