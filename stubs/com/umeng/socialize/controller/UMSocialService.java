/*
 * Answers sign-in calls at once from accounts set on UMServiceFactory, unlike the real service,
 * which goes through the platform's own authorization.
 */
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners.UMAuthListener;
import com.umeng.socialize.controller.listener.SocializeListeners.UMDataListener;

import java.util.Map;

/** Stand-in for the QQ/Sina sign-in service (not rebuilt): answers at once from the account it was handed. */
public class UMSocialService {

	public SocializeConfig getConfig() {
		return SocializeConfig.CONFIG;
	}

	public void doOauthVerify(Context context, SHARE_MEDIA platform, UMAuthListener listener) {
		Map<String, Object> info = UMServiceFactory.account(platform);
		if (info == null) {
			listener.onCancel(platform);
			return;
		}
		listener.onStart(platform);
		Bundle value = new Bundle();
		value.putString("uid", (String) info.get("uid"));
		value.putString("access_token", (String) info.get("access_token"));
		listener.onComplete(value, platform);
	}

	public void getPlatformInfo(Context context, SHARE_MEDIA platform, UMDataListener listener) {
		listener.onStart();
		Map<String, Object> info = UMServiceFactory.account(platform);
		listener.onComplete(info == null ? 0 : 200, info);
	}
}
