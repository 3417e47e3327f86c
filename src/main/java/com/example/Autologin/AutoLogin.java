/*
 * Holds one user's login details and profile display values as four strings. They are set together
 * through the constructor or one at a time through the setters, and RequestLogin carries an
 * instance as its params.
 */
package com.example.Autologin;

import java.io.Serializable;

/**
 * Serializable with no explicit serialVersionUID, so Java derives one from the class shape, and
 * adding or removing a field stops older serialized copies from reading back.
 */
public class AutoLogin  implements Serializable{
	private String userName;
	private String passWord;
	private String userIcon;
	private String nikeName;
	
	@Override
	public String toString() {
		return "AutoLogin [userName=" + userName + ", passWord=" + passWord
				+ ", userIcon=" + userIcon + ", nikeName=" + nikeName + "]";
	}
	
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getPassWord() {
		return passWord;
	}
	public void setPassWord(String passWord) {
		this.passWord = passWord;
	}
	public String getUserIcon() {
		return userIcon;
	}
	public void setUserIcon(String userIcon) {
		this.userIcon = userIcon;
	}
	public String getNikeName() {
		return nikeName;
	}
	public void setNikeName(String nikeName) {
		this.nikeName = nikeName;
	}
	public AutoLogin(String userName, String passWord, String userIcon,
			String nikeName) {
		super();
		this.userName = userName;
		this.passWord = passWord;
		this.userIcon = userIcon;
		this.nikeName = nikeName;
	}
	
	

}
