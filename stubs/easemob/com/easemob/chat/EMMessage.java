// Stand-in for the chat SDK (com.easemob), which no registry serves: a text message with its attributes.
package com.easemob.chat;

import java.util.HashMap;
import java.util.Map;

public class EMMessage {
	private final String to;
	private final String text;
	private final Map<String, Object> attributes = new HashMap<String, Object>();

	public EMMessage(String to, String text) {
		this.to = to;
		this.text = text;
	}

	public String getTo() {
		return to;
	}

	public String getText() {
		return text;
	}

	public void setAttribute(String name, Object value) {
		attributes.put(name, value);
	}

	public Object getAttribute(String name) {
		return attributes.get(name);
	}
}
