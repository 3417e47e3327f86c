/*
 * Wraps an editUserInfo call as the command name in cmd plus the UserInfo profile to save as
 * params.
 */
package com.example.Bean;

import java.io.Serializable;

/** An editUserInfo request. */
public class RequestAlterUser implements Serializable {
	private String cmd;
	private UserInfo params;

	public RequestAlterUser(String cmd, UserInfo params) {
		super();
		this.cmd = cmd;
		this.params = params;
	}

	@Override
	public String toString() {
		return "RequestAlterUser [cmd=" + cmd + ", params=" + params + "]";
	}
}
