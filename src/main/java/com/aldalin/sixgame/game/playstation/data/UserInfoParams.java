/*
 * Gson-mapped user profile record with a plain getter and setter for each field. Nothing is
 * validated or derived, so whatever Gson reads or callers set passes through unchanged. gender and
 * relation are bare ints whose codes are not defined here, and the age travels under the JSON key
 * year.
 */
package com.aldalin.sixgame.game.playstation.data;

import com.google.gson.annotations.SerializedName;

/**
 * 用户信息参数
 */
public class UserInfoParams {
	/**
	 * 用户id
	 */
	@SerializedName(value = "uid")
	private String uid;
	/**
	 * 用户头像
	 */
	@SerializedName(value = "headImage")
	private String headImage;
	/**
	 * 用户头像框ID
	 */
	@SerializedName(value = "headFrame")
	private String headFrame;
	/**
	 * 用户昵称
	 */
	@SerializedName(value = "name")
	private String name;
	/**
	 * 用户性别
	 */
	@SerializedName(value = "gender")
	private int gender;
	/**
	 * 用户等级
	 */
	@SerializedName(value = "userLevel")
	private int userLevel;
	/**
	 * 用户年龄
	 */
	@SerializedName(value = "year")
	private int year;
	/**
	 * 是否是vip用户
	 */
	@SerializedName(value = "isVip")
	private boolean isVip;
	/**
	 * 与该用户的关系
	 */
	@SerializedName(value = "relation")
	private int relation;

	public int getGender() {
		return gender;
	}

	public String getHeadFrame() {
		return headFrame;
	}

	public String getHeadImage() {
		return headImage;
	}

	public String getName() {
		return name;
	}

	/**
	 * Returns relation as the raw int received; this class has no mapping to named values.
	 */
	public int getRelation() {
		return relation;
	}

	public String getUid() {
		return uid;
	}

	public int getUserLevel() {
		return userLevel;
	}

	public int getYear() {
		return year;
	}

	public boolean isVip() {
		return isVip;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public void setHeadFrame(String headFrame) {
		this.headFrame = headFrame;
	}

	public void setHeadImage(String headImage) {
		this.headImage = headImage;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRelation(int relation) {
		this.relation = relation;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUserLevel(int userLevel) {
		this.userLevel = userLevel;
	}

	/**
	 * Writes the field Gson maps to the key isVip; the matching getter is isVip() rather than
	 * getVip().
	 */
	public void setVip(boolean vip) {
		isVip = vip;
	}

	public void setYear(int year) {
		this.year = year;
	}
}
