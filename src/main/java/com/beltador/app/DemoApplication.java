package com.beltador.app;

import android.app.Application;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.easemob.EMCallBack;
import com.beltador.app.domain.User;
import com.beltador.app.fx.others.LoadDataFromServer;
import com.beltador.app.fx.others.TopUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DemoApplication extends Application {
	public static Context applicationContext;//全局Context
	private static DemoApplication instance;//单例模式必要成员变量
	public static String last_time = "0";
	public static int page = 0;

	public static String currentUserNick = "";

	public final String PREF_USERNAME = "username";

	public static DemoHXSDKHelper hxSDKHelper = new DemoHXSDKHelper();//创建实例
    public List<JSONObject> list = new ArrayList<JSONObject>();
	@Override
	public void onCreate() {
		super.onCreate();

		applicationContext = this;//赋予Context值
		instance = this;//保存单例实例
		hxSDKHelper.onInit(applicationContext);//初始化环信SDK助手，且赋予Context值
		getTime();
	}

	private void getTime(){//已登录时向服务器提交hxid
		String hxid=getUserName();//获取当前用户hxid
		if (hxid!=null) {//如果hxid存在
			Map<String , String> map = new HashMap<String, String>();//创建实例
			map.put("hxid", hxid);//存储参数hxid
			new LoadDataFromServer(getApplicationContext(), Constant.SILIAO_URL_UPDATETIME, map).getData(null);
		}
	}

	public static DemoApplication getInstance() {
		return instance;//返回自定义Application类
	}

	/**
	 * 获取内存中好友user list
	 */
	public Map<String, User> getContactList() {
		return hxSDKHelper.getContactList();//获取联系人列表
	}

	public Map<String, TopUser> getTopUserList() {
		return hxSDKHelper.getTopUserList();
	}

	/**
	 * 设置好友user list到内存中
	 *
	 * @param contactList
	 */
	public void setContactList(Map<String, User> contactList) {
		hxSDKHelper.setContactList(contactList);
	}

	public void setTopUserList(Map<String, TopUser> contactList){
		hxSDKHelper.setTopUserList(contactList);
	}
	/**
	 * 获取当前登陆用户名
	 */
	public String getUserName() {
		return hxSDKHelper.getHXId();//获取当前登录用户的hxid
	}

	/**
	 * 获取密码
	 */
	public String getPassword() {
		return hxSDKHelper.getPassword();
	}

	/**
	 * 设置用户名
	 *
	 * @param username
	 */
	public void setUserName(String username) {
		hxSDKHelper.setHXId(username);
	}

	/**
	 * 设置密码
	 *
	 * @param pwd
	 */
	public void setPassword(String pwd) {
		hxSDKHelper.setPassword(pwd);
	}

	public void logout(EMCallBack emCallBack) {
		hxSDKHelper.logout(emCallBack);
	}
}
