/*
 * Holds one reply's content, date, two image values and user name as package-access Strings with
 * getter-setter pairs. The implicit no-argument constructor leaves all five null until set.
 */
package com.example.Bean;

import java.io.Serializable;

/**
 * With no toString override, printing an instance gives Object's class name and hash code rather
 * than field values.
 */
public class TieziHuifuBean implements Serializable{
	String  talkContent ;
	String  talkDate ;
	String  talkImageIcon ;
	String  talkImageUrl ;
	String  talkUsername;
	public String getTalkContent() {
		return talkContent;
	}
	public void setTalkContent(String talkContent) {
		this.talkContent = talkContent;
	}
	public String getTalkDate() {
		return talkDate;
	}
	public void setTalkDate(String talkDate) {
		this.talkDate = talkDate;
	}
	public String getTalkImageIcon() {
		return talkImageIcon;
	}
	public void setTalkImageIcon(String talkImageIcon) {
		this.talkImageIcon = talkImageIcon;
	}
	public String getTalkImageUrl() {
		return talkImageUrl;
	}
	public void setTalkImageUrl(String talkImageUrl) {
		this.talkImageUrl = talkImageUrl;
	}
	public String getTalkUsername() {
		return talkUsername;
	}
	public void setTalkUsername(String talkUsername) {
		this.talkUsername = talkUsername;
	}
	
}
