/*
 * Holds a whole order as returned by the server: summary strings, a nested address and the dish
 * list. Numbers such as summation and personnum stay strings, and flag is compared as text.
 */
package com.belsario.main.entity;

import java.util.List;

/**
 * 订单详情: flag 0 商家未接单 / 1 已接单 / 其他 拒单
 */
public class OrderDetailInfo {
	public String orderId;
	public String summation;
	public String deliverytimeStr;
	public String createtimeStr;
	public String description;
	public String personnum;
	public String flag;
	public OrderAddressInfo address;
	/**
	 * Each FoodInfo's famount gives the portions ordered; the list is null if the server omitted
	 * it.
	 */
	public List<FoodInfo> foodlist;

	public String getOrderId() {
		return orderId;
	}

	public String getSummation() {
		return summation;
	}

	public String getDeliverytimeStr() {
		return deliverytimeStr;
	}

	public String getCreatetimeStr() {
		return createtimeStr;
	}

	public String getDescription() {
		return description;
	}

	public String getPersonnum() {
		return personnum;
	}

	public String getFlag() {
		return flag;
	}

	public OrderAddressInfo getAddress() {
		return address;
	}

	public List<FoodInfo> getFoodlist() {
		return foodlist;
	}
}
