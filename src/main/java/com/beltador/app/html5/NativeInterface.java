/*
 * Methods a WebView page can call on the native side, all implemented by JavaScriptNative. Methods
 * taking jsCall answer later by calling the script function of that name with a quoted string
 * result.
 */
package com.beltador.app.html5;

public interface NativeInterface {
	
	public void msgbox(String msg);
	
	public void confirm(String text, String jsCall);
	/**
	 * 百度地图
	 * @param x 经度
	 * @param y 纬度
	 * @param address 地址
	 */
	public void baiduMap(String x, String y, String address);
	
	public void finish();
	
	public void sendMessage(String hxid, String nick, String avatar, String message);
	
	public void setGloablParam(String key, String value);
	
	public void telCall(String tel);
	
	public void chatSingle(String hxid, String nick, String avatar);
	
	public void chat(String jsonOrder);
	
	/**
	 * members is a comma-separated id list; jsonMember is one member object as JSON text.
	 */
	public void createGroup(String name, String jsonMember,String members,int maxUser, String jsCall);
	
	public void addGroupUser(String groupId, String hxid, String jsonMember,String jsCall);
	
	public void deleteGroup(String groupId);
	
	public void setCompany(String companyId);
	
	public void chatGroup(String groupId, String groupName);
	
	public void share(final String title, final String text, final String img, final String url);
	
}
