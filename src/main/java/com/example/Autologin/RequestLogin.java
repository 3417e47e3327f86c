/*
 * Pairs a command string with an AutoLogin payload as one serializable request, and toString nests
 * the payload's own toString.
 */
package com.example.Autologin;

import java.io.Serializable;

public class RequestLogin implements Serializable{
	private String cmd;
	private AutoLogin params;
	
	@Override
	public String toString() {
		return "RequestLogin [cmd=" + cmd + ", params=" + params
				+ "]";
	}
	public String getCmd() {
		return cmd;
	}
	public void setCmd(String cmd) {
		this.cmd = cmd;
	}
	public AutoLogin getParams() {
		return params;
	}
	public void setParams(AutoLogin params) {
		this.params = params;
	}
	/**
	 * Stores the given AutoLogin reference itself, so later setter calls on that object show
	 * through here.
	 */
	public RequestLogin(String cmd, AutoLogin params) {
		super();
		this.cmd = cmd;
		this.params = params;
	}
	
}
