package com.umeng.socialize.controller;

import com.umeng.socialize.sso.UMSsoHandler;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the QQ/Sina sign-in service (not rebuilt): the shared config, keeping handlers by request code. */
public class SocializeConfig {
	static final SocializeConfig CONFIG = new SocializeConfig();
	private final Map<Integer, UMSsoHandler> handlers = new HashMap<Integer, UMSsoHandler>();

	public static SocializeConfig getSocializeConfig() {
		return CONFIG;
	}

	public synchronized void setSsoHandler(UMSsoHandler handler) {
		handlers.put(handler.getRequestCode(), handler);
	}

	public synchronized UMSsoHandler getSsoHandler(int requestCode) {
		return handlers.get(requestCode);
	}
}
