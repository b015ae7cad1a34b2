// Stand-in for the chat SDK (com.easemob), which no registry serves: a group with its id, name and members.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EMGroup {
	private final String groupId;
	String groupName;
	final List<String> members;

	EMGroup(String groupId, String groupName, String[] members) {
		this.groupId = groupId;
		this.groupName = groupName;
		this.members = new ArrayList<String>(Arrays.asList(members));
	}

	public String getGroupId() {
		return groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public List<String> getMembers() {
		return members;
	}
}
