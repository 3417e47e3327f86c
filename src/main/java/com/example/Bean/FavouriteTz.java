/*
 * Describes one post entry, with the id, member id, reward, state, open count and reply count as
 * ints, and the title, content, date and image values as strings. An instance comes either from a
 * constructor that fills only the id or from one that fills every field, and FavouriteResponse
 * holds a list of them.
 */
package com.example.Bean;

import java.io.Serializable;

public class FavouriteTz implements Serializable {

	private int id;
	private int memberId;
	private int sendReward;
	private int state;
	private String tzContent;
	private String tzDate;
	private String tzImage;
	private int tzOpenNum;
	/**
	 * Unlike the other fields, this one has package access, so classes in com.example.Bean can
	 * read or write it without the accessors.
	 */
	String tzImageUrl;
	private int tzReplyNum;
	private String tzTitle;

	public String getTzImageUrl() {
		return tzImageUrl;
	}

	public void setTzImageUrl(String tzImageUrl) {
		this.tzImageUrl = tzImageUrl;
	}

	/**
	 * Leaves every other int at 0 and every String at null, so a bare-id instance reads as zero
	 * counts with no text.
	 */
	public FavouriteTz(int id) {
		super();
		this.id = id;
	}

	/**
	 * Parameters differ from declaration order: tzImageUrl comes eighth, after tzImage and before
	 * tzOpenNum and tzReplyNum, so positional calls must follow this signature rather than the
	 * field list.
	 */
	public FavouriteTz(int id, int memberId, int sendReward, int state,
			String tzContent, String tzDate, String tzImage,
			String tzImageUrl, int tzOpenNum, int tzReplyNum, String tzTitle) {
		super();
		this.id = id;
		this.memberId = memberId;
		this.sendReward = sendReward;
		this.state = state;
		this.tzContent = tzContent;
		this.tzDate = tzDate;
		this.tzImage = tzImage;
		this.tzImageUrl = tzImageUrl;
		this.tzOpenNum = tzOpenNum;
		this.tzReplyNum = tzReplyNum;
		this.tzTitle = tzTitle;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getMemberId() {
		return memberId;
	}

	public void setMemberId(int memberId) {
		this.memberId = memberId;
	}

	public int getSendReward() {
		return sendReward;
	}

	public void setSendReward(int sendReward) {
		this.sendReward = sendReward;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getTzContent() {
		return tzContent;
	}

	public void setTzContent(String tzContent) {
		this.tzContent = tzContent;
	}

	public String getTzDate() {
		return tzDate;
	}

	public void setTzDate(String tzDate) {
		this.tzDate = tzDate;
	}

	public String getTzImage() {
		return tzImage;
	}

	public void setTzImage(String tzImage) {
		this.tzImage = tzImage;
	}

	public int getTzOpenNum() {
		return tzOpenNum;
	}

	public void setTzOpenNum(int tzOpenNum) {
		this.tzOpenNum = tzOpenNum;
	}

	public int getTzReplyNum() {
		return tzReplyNum;
	}

	public void setTzReplyNum(int tzReplyNum) {
		this.tzReplyNum = tzReplyNum;
	}

	public String getTzTitle() {
		return tzTitle;
	}

	public void setTzTitle(String tzTitle) {
		this.tzTitle = tzTitle;
	}

	/**
	 * Lists all eleven fields in declaration order, so tzOpenNum prints before tzImageUrl, unlike
	 * the constructor's argument order.
	 */
	@Override
	public String toString() {
		return "FavouriteTz [id=" + id + ", memberId=" + memberId
				+ ", sendReward=" + sendReward + ", state=" + state
				+ ", tzContent=" + tzContent + ", tzDate=" + tzDate
				+ ", tzImage=" + tzImage + ", tzOpenNum=" + tzOpenNum
				+ ", tzImageUrl=" + tzImageUrl + ", tzReplyNum=" + tzReplyNum
				+ ", tzTitle=" + tzTitle + "]";
	}

}
