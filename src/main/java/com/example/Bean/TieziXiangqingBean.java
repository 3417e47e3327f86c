/*
 * Holds one post's details as twelve package-access Strings, the same set as TieziBean but with
 * tzImageIcon in place of tzImageUrl. The implicit no-argument constructor leaves every field null
 * until a setter runs.
 */
package com.example.Bean;

import java.io.Serializable;

/**
 * With no toString override, printing shows Object's class name and hash code, not the fields.
 */
public class TieziXiangqingBean implements Serializable{
	/**
	 * Package access lets other classes in com.example.Bean set these fields directly without the
	 * setters.
	 */
	String id ;
	String memberId ;
	String sendReward ;
	String state;
	String tzContent;
	String tzDate ;
	String tzImage ;
	String tzImageIcon;
	/**
	 * Counts and ids are text, so a value such as "12" needs Integer.parseInt before arithmetic,
	 * and null or non-numeric text throws NumberFormatException there.
	 */
	String tzOpenNum ;
	String tzReplyNum ;
	String tzTitle ;
	String tzUsername;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getMemberId() {
		return memberId;
	}
	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}
	public String getSendReward() {
		return sendReward;
	}
	public void setSendReward(String sendReward) {
		this.sendReward = sendReward;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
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
	public String getTzImageIcon() {
		return tzImageIcon;
	}
	public void setTzImageIcon(String tzImageIcon) {
		this.tzImageIcon = tzImageIcon;
	}
	public String getTzOpenNum() {
		return tzOpenNum;
	}
	public void setTzOpenNum(String tzOpenNum) {
		this.tzOpenNum = tzOpenNum;
	}
	public String getTzReplyNum() {
		return tzReplyNum;
	}
	public void setTzReplyNum(String tzReplyNum) {
		this.tzReplyNum = tzReplyNum;
	}
	public String getTzTitle() {
		return tzTitle;
	}
	public void setTzTitle(String tzTitle) {
		this.tzTitle = tzTitle;
	}
	public String getTzUsername() {
		return tzUsername;
	}
	public void setTzUsername(String tzUsername) {
		this.tzUsername = tzUsername;
	}
	
}
