package com.umeng.socialize.sso;

/** Stand-in for the QQ/Sina sign-in service (not rebuilt): the Sina handler. */
public class SinaSsoHandler extends UMSsoHandler {

	public SinaSsoHandler() {
		super(1);
	}
}
