/*
 * Wraps an uploadPhoto call as the command name in cmd plus a UserPhoto holding the user name and
 * picture data.
 */
package com.example.Bean;

import java.io.Serializable;

/** An uploadPhoto request. */
public class MyPhoto implements Serializable {
	private String cmd;
	private UserPhoto params;

	public MyPhoto(String cmd, UserPhoto params) {
		super();
		this.cmd = cmd;
		this.params = params;
	}

	@Override
	public String toString() {
		return "MyPhoto [cmd=" + cmd + ", params=" + params + "]";
	}
}
