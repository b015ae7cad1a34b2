/*
 * Order record passed as the Serializable "OrderMessage" extra into ChatActivity, which reads only
 * its title and order number. It carries identifiers, timestamps, float amounts, a numeric status
 * with its text, and three whole Users. All of these travel through Java serialization, so every
 * field type must stay serializable.
 */
package com.beltador.server.model;

import com.beltador.app.domain.User;

import java.io.Serializable;
import java.util.Date;

/**
 * 订单
 */
public class Order implements Serializable {
	private int id;
	private String orderNo;
	private Date changeTime;
	private Date createTime;
	private String enbuyer;
	private String enseller;
	private String sendway;
	private String title;
	private float money;
	private float price;
	private float number;
	private String prodName;
	private String imgUrl;
	private String unit;
	/**
	 * Status and statusDesc are set separately, and nothing here keeps them consistent.
	 */
	private int status;
	private String statusDesc;
	/**
	 * The three parties are separate User objects serialized inside the order; nothing here checks
	 * that they differ.
	 */
	private User src;
	private User buyer;
	private User seller;

	public void setId(int id) {
		this.id = id;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setChangeTime(Date changeTime) {
		this.changeTime = changeTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public void setEnbuyer(String enbuyer) {
		this.enbuyer = enbuyer;
	}

	public void setEnseller(String enseller) {
		this.enseller = enseller;
	}

	public void setSendway(String sendway) {
		this.sendway = sendway;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setMoney(float money) {
		this.money = money;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public void setNumber(float number) {
		this.number = number;
	}

	public void setProdName(String prodName) {
		this.prodName = prodName;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setStatusDesc(String statusDesc) {
		this.statusDesc = statusDesc;
	}

	public User getSrc() {
		return src;
	}

	public void setSrc(User src) {
		this.src = src;
	}

	public User getBuyer() {
		return buyer;
	}

	public void setBuyer(User buyer) {
		this.buyer = buyer;
	}

	public User getSeller() {
		return seller;
	}

	public void setSeller(User seller) {
		this.seller = seller;
	}
}
