/*
 * Sends plain text into one conversation and lists that conversation's messages. onCreate takes
 * the target id and title from the intent and wires the send button. It may then send a starting
 * text and an order line before the list is first filled. Every message goes through send(), which
 * hands it to EMChatManager and rebuilds the list from the stored conversation. The list therefore
 * always mirrors the manager, never a local copy.
 */
package com.beltador.app.fx;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.beltador.app.Constant;
import com.beltador.app.R;
import com.beltador.app.activity.BaseActivity;
import com.beltador.server.model.Order;

// 单聊(chatType 1)或群聊(chatType 2)
public class ChatActivity extends BaseActivity {

	private String toChatId;
	private ArrayAdapter<String> adapter;
	private EditText et_sendmessage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat);
		Intent intent = getIntent();
		// A missing extra means single chat; any value other than 1, such as 2, reads groupId and
		// groupName instead.
		boolean single = intent.getIntExtra("chatType", 1) == 1;
		toChatId = intent.getStringExtra(single ? "userId" : "groupId");
		((TextView) findViewById(R.id.tv_name)).setText(intent.getStringExtra(single ? "userNick" : "groupName"));
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		((ListView) findViewById(R.id.list)).setAdapter(adapter);
		et_sendmessage = (EditText) findViewById(R.id.et_sendmessage);
		findViewById(R.id.btn_send).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				sendText(et_sendmessage.getText().toString());
				et_sendmessage.setText("");
			}
		});
		String textMessage = intent.getStringExtra("textMessage");
		if (textMessage != null) {
			sendText(textMessage);
		}
		// With orderChat 1, OrderMessage must hold an Order, e.g. title 玉米 and number D007 send
		// "玉米 订单号：D007" flagged as an order call.
		if (intent.getIntExtra("orderChat", 0) == 1) {
			Order order = (Order) intent.getSerializableExtra("OrderMessage");
			EMMessage message = new EMMessage(toChatId, order.getTitle() + " 订单号：" + order.getOrderNo());
			message.setAttribute(Constant.MESSAGE_ATTR_IS_ORDER_CALL, true);
			send(message);
		}
		// Also fills the list when nothing was sent above.
		refresh();
	}

	private void sendText(String text) {
		// Empty or whitespace-only input sends nothing.
		if (text.trim().length() > 0) {
			send(new EMMessage(toChatId, text));
		}
	}

	private void send(EMMessage message) {
		EMChatManager.getInstance().sendMessage(message);
		refresh();
	}

	// 列出会话中的消息
	private void refresh() {
		adapter.clear();
		for (EMMessage message : EMChatManager.getInstance().getConversation(toChatId)) {
			adapter.add(message.getText());
		}
	}
}
