/*
 * Wraps a findPassword call as the command name in cmd plus a SearshPass with the user name and
 * the received code.
 */
package com.example.Bean;

import java.io.Serializable;

/** A findPassword request. */
public class Searsh implements Serializable {
	private String cmd;
	private SearshPass params;

	public Searsh(String cmd, SearshPass params) {
		super();
		this.cmd = cmd;
		this.params = params;
	}

	@Override
	public String toString() {
		return "Searsh [cmd=" + cmd + ", params=" + params + "]";
	}
}
