package com.umeng.socialize.sso;

import android.app.Activity;

import com.umeng.socialize.controller.SocializeConfig;

/** Stand-in for the QQ/Sina sign-in service (not rebuilt): the QQ handler. */
public class UMQQSsoHandler extends UMSsoHandler {

	public UMQQSsoHandler(Activity activity, String appId, String appKey) {
		super(2);
	}

	public void addToSocialSDK() {
		SocializeConfig.getSocializeConfig().setSsoHandler(this);
	}
}
