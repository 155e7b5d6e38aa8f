/*
 * Holds one dish and the number of portions chosen for it. The count is the only mutable numeric
 * field.
 */
package com.belsario.main.entity;

/**
 * 一道菜: 名称、单价、份数、图片
 */
public class FoodInfo {
	public String foodId;
	public String foodName;
	public String price;
	/**
	 * Defaults to 0 until setCount is called or the server data sets it.
	 */
	public int famount;
	public String picPath;

	public String getFoodName() {
		return foodName;
	}

	public void setFoodName(String foodName) {
		this.foodName = foodName;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public int getFamount() {
		return famount;
	}

	/**
	 * Writes famount; there is no separate count field.
	 */
	public void setCount(int count) {
		this.famount = count;
	}

	public String getPicPath() {
		return picPath;
	}
}
