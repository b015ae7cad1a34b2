// Stand-in for the chat SDK (com.easemob), which no registry serves: keeps each conversation's messages in memory.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EMChatManager {
	private static final EMChatManager instance = new EMChatManager();
	private final Map<String, List<EMMessage>> conversations = new HashMap<String, List<EMMessage>>();

	public static EMChatManager getInstance() {
		return instance;
	}

	// 与某人或某群的会话中的消息
	public synchronized List<EMMessage> getConversation(String id) {
		List<EMMessage> messages = conversations.get(id);
		if (messages == null) {
			messages = new ArrayList<EMMessage>();
			conversations.put(id, messages);
		}
		return messages;
	}

	/**
	 * Only appends to the recipient's in-memory list, where the SDK sends the message through its
	 * chat server.
	 */
	public synchronized void sendMessage(EMMessage message) {
		getConversation(message.getTo()).add(message);
	}
}
