package com.lxkj.app;

import android.app.Application;

/** The app's Application; TAG names the last sign-in kind. */
public class LXApplication extends Application {
	public static String TAG;
}
