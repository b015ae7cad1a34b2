package com.beltador.app;

public class Constant {
	public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
	public static final String GROUP_USERNAME = "item_groups";
	public static final String ACCOUNT_REMOVED = "account_removed";

	public static final String SILIAO_URL_WEB_SITE = System.getProperty("siliao.server", "http://203.0.113.10/siliao/");

	public static final String SILIAO_URL_ACTIVE = SILIAO_URL_WEB_SITE + "app/page/active";
	public static final String SILIAO_URL_CIRCLE = SILIAO_URL_WEB_SITE + "app/page/circle";
	public static final String SILIAO_URL_MARKET = SILIAO_URL_WEB_SITE + "app/page/market";
	public static final String SILIAO_URL_FLASH = SILIAO_URL_WEB_SITE + "app/page/flash";
	public static final String SILIAO_URL_ORDER = SILIAO_URL_WEB_SITE + "app/page/order";
	public static final String SILIAO_URL_SET = SILIAO_URL_WEB_SITE + "app/page/ucenter/set";
	public static final String SILIAO_URL_COMPANY = SILIAO_URL_WEB_SITE + "app/page/ucenter/company";
	public static final String SILIAO_URL_COMINFO = SILIAO_URL_WEB_SITE + "app/page/ucenter/compInfo";
	public static final String SILIAO_URL_USERINFO = SILIAO_URL_WEB_SITE + "app/page/ucenter/userInfo";
	public static final String SILIAO_URL_ABOUT = SILIAO_URL_WEB_SITE + "app/page/ucenter/about";
	public static final String SILIAO_URL_ACTIVE_RELEASE = SILIAO_URL_WEB_SITE + "app/page/active/release";
	public static final String SILIAO_URL_CIRCLE_RELEASE = SILIAO_URL_WEB_SITE + "app/page/circle/productList";
	public static final String SILIAO_URL_PROFIT = SILIAO_URL_WEB_SITE + "app/page/profit/castellan";

	public static final String SILIAO_URL_ORDER_STATUS = SILIAO_URL_WEB_SITE + "app/page/order/reflashStatus";
	public static final String SILIAO_URL_ORDER_DETAIL = SILIAO_URL_WEB_SITE + "app/page/order/detail";
	public static final String SILIAO_URL_ORDER_QTZ = SILIAO_URL_WEB_SITE + "app/page/order/qtz";
	public static final String SILIAO_URL_ORDER_GZZ = SILIAO_URL_WEB_SITE + "app/page/order/gzz";
	public static final String SILIAO_URL_ORDER_EVAL = SILIAO_URL_WEB_SITE + "app/page/order/eval";
	public static final String SILIAO_URL_ORDER_HIS = SILIAO_URL_WEB_SITE + "app/page/order/his";
	public static final String SILIAO_URL_ORDER_BACK = SILIAO_URL_WEB_SITE + "app/page/order/back";
	public static final String SILIAO_URL_ORDER_CONFIRM = SILIAO_URL_WEB_SITE + "app/page/order/confirm";
	public static final String SILIAO_URL_BIND = SILIAO_URL_WEB_SITE + "app/page/ucenter/kaihu";
	public static final String SILIAO_URL_GPBUY = SILIAO_URL_WEB_SITE + "app/page/gpbuy";
	public static final String SILIAO_URL_FORMULA = SILIAO_URL_WEB_SITE + "app/page/formula";
	public static final String SILIAO_URL_HELP = SILIAO_URL_WEB_SITE + "app/page/ucenter/help";
	public static final String SILIAO_URL_CIRCLE_SET = SILIAO_URL_WEB_SITE + "app/page/ucenter/circleSet";
	public static final String SILIAO_URL_CHAT_SET = SILIAO_URL_WEB_SITE + "app/page/ucenter/chatSet";
	public static final String SILIAO_URL_Avatar = SILIAO_URL_WEB_SITE + "upload/avatar/";

	public static final String SILIAO_URL_GET_ZS = SILIAO_URL_WEB_SITE + "app/page/ucenter/getzs";
	public static final String SILIAO_URL_UPDATE_ZS = SILIAO_URL_WEB_SITE + "app/page/ucenter/updatezs";
	public static final String SILIAO_URL_READ_NUMBER = SILIAO_URL_WEB_SITE + "app/client/readNumber";
	public static final String SILIAO_URL_CHECK_VERSION = SILIAO_URL_WEB_SITE + "app/client/version";

	public static final String SILIAO_URL_LASTERLOGIN = SILIAO_URL_WEB_SITE + "app/client/lasterLogin";

	public static final String SILIAO_URL_Register = SILIAO_URL_WEB_SITE + "app/client/registry";
	public static final String SILIAO_URL_Login = SILIAO_URL_WEB_SITE + "app/client/login";
	public static final String SILIAO_URL_UPDATE_PWD = SILIAO_URL_WEB_SITE + "app/client/updatePwd";

	public static final String SILIAO_URL_Change_Pwd = SILIAO_URL_WEB_SITE + "app/client/changePwd";

	public static final String SILIAO_URL_Get_UserInfo = SILIAO_URL_WEB_SITE + "app/client/userInfo";
	public static final String SILIAO_URL_UPDATE_Fxid = SILIAO_URL_WEB_SITE + "app/client/updateField";
	public static final String SILIAO_URL_UPDATE_Groupnanme = SILIAO_URL_WEB_SITE + "app/client/updateGroupName";
	public static final String SILIAO_URL_UPDATE_Nick = SILIAO_URL_WEB_SITE + "app/client/updateField";
	public static final String SILIAO_URL_UPDATE_Sex = SILIAO_URL_WEB_SITE + "app/client/updateField";
	public static final String SILIAO_URL_UPDATE_Sign = SILIAO_URL_WEB_SITE + "app/client/updateField";
	public static final String SILIAO_URL_UPDATE_JOB = SILIAO_URL_WEB_SITE + "app/client/updateField";
	public static final String SILIAO_URL_UPDATE_Region= SILIAO_URL_WEB_SITE + "app/client/updateField";
	public static final String SILIAO_URL_UPDATETIME = SILIAO_URL_WEB_SITE + "app/client/updateField";

	public static final String SILIAO_URL_Friends = SILIAO_URL_WEB_SITE + "app/client/friends";

	public static final String SILIAO_URL_UPDATE_Avatar = SILIAO_URL_WEB_SITE + "app/client/updateAvatar";

	public static final String SILIAO_URL_Search_User = SILIAO_URL_WEB_SITE + "app/client/searchUser";
	
	public static final String SILIAO_URL_AUTH = SILIAO_URL_WEB_SITE + "app/page/ucenter/auth";

	public static final String MESSAGE_ATTR_IS_VOICE_CALL = "is_voice_call";
	public static final String MESSAGE_ATTR_IS_ORDER_CALL = "is_order_call";

	public static final int ORDER_MESSAGE_TYPE = 999999;
}
