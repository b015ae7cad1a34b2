// Stand-in for the chat SDK (com.easemob), which no registry serves: keeps the groups in memory.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class EMGroupManager {
	private static final EMGroupManager instance = new EMGroupManager();
	private final Map<String, EMGroup> groups = new HashMap<String, EMGroup>();
	private int lastId;

	public static EMGroupManager getInstance() {
		return instance;
	}

	/**
	 * desc, allowInvites and maxUsers are ignored and ids count up from 1, where the SDK creates
	 * the group on its server.
	 */
	public synchronized EMGroup createPrivateGroup(String groupName, String desc, String[] members,
			boolean allowInvites, int maxUsers) {
		EMGroup group = new EMGroup(String.valueOf(++lastId), groupName, members);
		groups.put(group.getGroupId(), group);
		return group;
	}

	public synchronized void addUsersToGroup(String groupId, String[] newMembers) throws EaseMobException {
		getGroupFromServer(groupId).members.addAll(Arrays.asList(newMembers));
	}

	public synchronized EMGroup getGroup(String groupId) {
		return groups.get(groupId);
	}

	public synchronized EMGroup getGroupFromServer(String groupId) throws EaseMobException {
		EMGroup group = groups.get(groupId);
		if (group == null) {
			throw new EaseMobException("group not found: " + groupId);
		}
		return group;
	}

	public synchronized void changeGroupName(String groupId, String groupName) throws EaseMobException {
		getGroupFromServer(groupId).groupName = groupName;
	}

	public synchronized void exitAndDeleteGroup(String groupId) throws EaseMobException {
		groups.remove(getGroupFromServer(groupId).getGroupId());
	}
}
