package com.umeng.socialize.sso;

import android.content.Intent;

/** Stand-in for the QQ/Sina sign-in service (not rebuilt): a platform's handler; the stand-in starts no screen, so no result comes back. */
public abstract class UMSsoHandler {
	private final int requestCode;

	UMSsoHandler(int requestCode) {
		this.requestCode = requestCode;
	}

	public int getRequestCode() {
		return requestCode;
	}

	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
