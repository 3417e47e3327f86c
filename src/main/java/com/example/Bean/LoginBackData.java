/*
 * Holds the login reply: a result code, its note, and a nested UserInfo profile in the field
 * userinfo, all read through getters.
 */
package com.example.Bean;

import java.io.Serializable;

/** The reply to login, with the user's profile. */
public class LoginBackData implements Serializable {
	private String result;
	private String resultNote;
	private UserInfo userinfo;

	public String getResult() {
		return result;
	}
	public String getResultNote() {
		return resultNote;
	}
	public UserInfo getUserinfo() {
		return userinfo;
	}

	@Override
	public String toString() {
		return "LoginBackData [result=" + result + ", resultNote=" + resultNote
				+ ", userinfo=" + userinfo + "]";
	}
}
