package com.umeng.socialize.bean;

/** Stand-in for the QQ/Sina sign-in service (not rebuilt): the platforms LoginUI names. */
public enum SHARE_MEDIA {
	QQ, SINA
}
