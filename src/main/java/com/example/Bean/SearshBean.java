/*
 * Pairs a command string with a ResponseSerash payload in one serializable object, the same
 * command-plus-params shape used by RequestLogin and MyPhototwo.
 */
package com.example.Bean;

import java.io.Serializable;

public class SearshBean implements Serializable{
	private static final long serialVersionUID = 9121774696638525123L;
	private String cmd;
	private ResponseSerash params;
	
	/**
	 * Keeps the given payload reference, so later setter calls on it show through here.
	 */
	public SearshBean(String cmd, ResponseSerash params) {
		super();
		this.cmd = cmd;
		this.params = params;
	}

	public String getCmd() {
		return cmd;
	}

	public void setCmd(String cmd) {
		this.cmd = cmd;
	}

	public ResponseSerash getParams() {
		return params;
	}

	public void setParams(ResponseSerash params) {
		this.params = params;
	}

	@Override
	public String toString() {
		return "SearshBean [cmd=" + cmd + ", params=" + params + "]";
	}
	
	
	
}
