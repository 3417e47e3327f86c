/*
 * Describes one post with twelve String fields and getter-setter pairs, and GsonFavBookResult
 * holds a list of these. No constructor is declared, so Java supplies a no-argument one and every
 * field starts null until set. No toString is overridden, so printing shows Object's class name
 * and hash code.
 */
package com.example.Bean;

import java.io.Serializable;

public class TieziBean implements Serializable {

	/**
	 * The fields have package access, so classes in com.example.Bean can change them directly and
	 * bypass the setters.
	 */
	String id;
	String memberId;
	String sendReward;
	String state;
	String tzContent;
	String tzDate;
	String tzImage;
	/**
	 * Counts are stored as text, so "10" compares less than "9" as Strings. Integer.parseInt is
	 * needed before arithmetic or ordering, and it throws NumberFormatException on null or
	 * non-numeric text.
	 */
	String tzOpenNum;
	String tzReplyNum;
	String tzTitle;
	String tzImageUrl;
	String tzUsername;

	public String getTzUsername() {
		return tzUsername;
	}

	public void setTzUsername(String tzUsername) {
		this.tzUsername = tzUsername;
	}

	public String getTzImageUrl() {
		return tzImageUrl;
	}

	public void setTzImageUrl(String tzImageUrl) {
		this.tzImageUrl = tzImageUrl;
	}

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

}
