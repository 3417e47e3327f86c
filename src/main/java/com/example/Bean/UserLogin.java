/*
 * Wraps a login, register or requestAuthCode call as the command name in cmd plus a User; Register
 * serializes it with Gson and posts it.
 */
package com.example.Bean;

import java.io.Serializable;

/** A login, register or requestAuthCode request. */
public class UserLogin implements Serializable {
	private String cmd;
	private User params;

	public UserLogin(String cmd, User params) {
		super();
		this.cmd = cmd;
		this.params = params;
	}

	@Override
	public String toString() {
		return "UserLogin [cmd=" + cmd + ", params=" + params + "]";
	}
}
