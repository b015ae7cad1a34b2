/*
 * Interface that turns script commands into native page, activity and order-chat actions; the
 * constant is one shared JsBroker used by every caller.
 */
package com.beltador.app.html5;

import android.content.Context;

import com.beltador.server.model.Order;

import java.util.Map;

/**
 * js指令转换为原生指令
 */

public interface Broker {
	public static final Broker jsBroker = new JsBroker();

	// 打开某个frame
	public void openPage(Context context, String url,
			Map<String, String> params);

	// 打开某个Activity
	public void openActivity(Context context, String activity,
			Map<String, String> params);

	public void sendOrderMessage(Context context, Order message);
}
