/*
 * Carries one post to send: the user name, title, content, image and reward, all as Strings. Its
 * only constructor takes all five, so there is no empty instance, and toString prints every field.
 */
package com.example.Bean;

import java.io.Serializable;

public class UpImageBean implements Serializable {
	private String username;
	private String sendTitle;
	private String sendContent;
	private String sendImage;
	private String sendReward;
	
	/**
	 * Stores the arguments as given; nothing is checked or trimmed, and the reward stays text.
	 */
	public UpImageBean(String username, String sendTitle, String sendContent,
			String sendImage, String sendReward) {
		super();
		this.username = username;
		this.sendTitle = sendTitle;
		this.sendContent = sendContent;
		this.sendImage = sendImage;
		this.sendReward = sendReward;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getSendTitle() {
		return sendTitle;
	}
	public void setSendTitle(String sendTitle) {
		this.sendTitle = sendTitle;
	}
	public String getSendContent() {
		return sendContent;
	}
	public void setSendContent(String sendContent) {
		this.sendContent = sendContent;
	}
	public String getSendImage() {
		return sendImage;
	}
	public void setSendImage(String sendImage) {
		this.sendImage = sendImage;
	}
	public String getSendReward() {
		return sendReward;
	}
	public void setSendReward(String sendReward) {
		this.sendReward = sendReward;
	}
	
	@Override
	public String toString() {
		// A null field appears as the text null.
		return "UpImageBean [username=" + username + ", sendTitle=" + sendTitle
				+ ", sendContent=" + sendContent + ", sendImage=" + sendImage
				+ ", sendReward=" + sendReward + "]";
	}
	
	

}
