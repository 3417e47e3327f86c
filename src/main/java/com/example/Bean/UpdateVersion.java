/*
 * Wraps a checkVersion call as the command name in cmd plus a Verions carrying the app's version
 * code.
 */
package com.example.Bean;

import java.io.Serializable;

/** A checkVersion request. */
public class UpdateVersion implements Serializable {
	private String cmd;
	private Verions params;

	public UpdateVersion(String cmd, Verions params) {
		super();
		this.cmd = cmd;
		this.params = params;
	}

	@Override
	public String toString() {
		return "UpdateVersion [cmd=" + cmd + ", params=" + params + "]";
	}
}
