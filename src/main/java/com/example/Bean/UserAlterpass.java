/*
 * Carries the user name and new password inside a changePassword request; toString prints the
 * password as plain text.
 */
package com.example.Bean;

import java.io.Serializable;

/** The params of changePassword. */
public class UserAlterpass implements Serializable {
	private String userName;
	private String passWord;

	public UserAlterpass(String userName, String passWord) {
		super();
		this.userName = userName;
		this.passWord = passWord;
	}

	@Override
	public String toString() {
		return "UserAlterpass [userName=" + userName + ", passWord=" + passWord + "]";
	}
}
