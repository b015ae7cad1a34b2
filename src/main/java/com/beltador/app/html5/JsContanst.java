/*
 * Relative web page paths for order detail, forum, activities, formula and market screens, kept as
 * shared string constants.
 */
package com.beltador.app.html5;

public class JsContanst {

	/**
	 * 订单详情
	 */
	public static final String PAGE_URL_ORDER_DETAIL = "app/page/order/detail";
	
	/**
	 * 论坛
	 */
	public static final String PAGE_URL_CIRCLE = "app/page/circle";
	
	/**
	 * 活动
	 */
	public static final String PAGE_URL_ACTIVE = "app/page/active";
	
	/**
	 * 配方
	 */
	public static final String PAGE_URL_FORMULA = "app/page/formula";
	
	/**
	 * 市场
	 */

	public static final String PAGE_URL_MARKET = "app/page/market";
}
