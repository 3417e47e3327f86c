package com.umeng.socialize.controller;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/** Stand-in for the QQ/Sina sign-in service (not rebuilt): holds the accounts that a test or the start hands it. */
public class UMServiceFactory {
	private static final Map<SHARE_MEDIA, Map<String, Object>> accounts = new EnumMap<SHARE_MEDIA, Map<String, Object>>(SHARE_MEDIA.class);

	public static UMSocialService getUMSocialService(String descriptor) {
		return new UMSocialService();
	}

	/** Gives the platform a signed-in account; a null uid clears it. */
	public static synchronized void setAccount(SHARE_MEDIA platform, String uid, String accessToken, String screenName, String iconUrl) {
		if (uid == null) {
			accounts.remove(platform);
			return;
		}
		Map<String, Object> info = new HashMap<String, Object>();
		info.put("uid", uid);
		info.put("access_token", accessToken);
		info.put("screen_name", screenName);
		info.put("profile_image_url", iconUrl);
		accounts.put(platform, info);
	}

	static synchronized Map<String, Object> account(SHARE_MEDIA platform) {
		Map<String, Object> info = accounts.get(platform);
		return info == null ? null : new HashMap<String, Object>(info);
	}
}
