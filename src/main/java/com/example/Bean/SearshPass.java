package com.example.Bean;

import java.io.Serializable;

/** The params of findPassword: the user and the code sent to him. */
public class SearshPass implements Serializable {
	private String userName;
	private String code;

	public SearshPass(String userName, String code) {
		super();
		this.userName = userName;
		this.code = code;
	}

	@Override
	public String toString() {
		return "SearshPass [userName=" + userName + ", code=" + code + "]";
	}
}
