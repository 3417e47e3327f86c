package com.example.Bean;

import java.io.Serializable;

/** A user name with its password (login, register) or alone (requestAuthCode). */
public class User implements Serializable {
	private String userName;
	private String passWord;

	public User(String userName, String passWord) {
		super();
		this.userName = userName;
		this.passWord = passWord;
	}
	public User(String userName) {
		super();
		this.userName = userName;
	}

	@Override
	public String toString() {
		return "User [userName=" + userName + ", passWord=" + passWord + "]";
	}
}
