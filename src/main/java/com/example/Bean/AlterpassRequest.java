/*
 * Wraps a changePassword call as the command name in cmd plus a UserAlterpass carrying the user
 * name and password.
 */
package com.example.Bean;

import java.io.Serializable;

/** A changePassword request. */
public class AlterpassRequest implements Serializable {
	private String cmd;
	private UserAlterpass params;

	public AlterpassRequest(String cmd, UserAlterpass params) {
		super();
		this.cmd = cmd;
		this.params = params;
	}

	@Override
	public String toString() {
		return "AlterpassRequest [cmd=" + cmd + ", params=" + params + "]";
	}
}
