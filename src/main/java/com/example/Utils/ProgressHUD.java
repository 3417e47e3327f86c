package com.example.Utils;

import android.app.Dialog;
import android.content.Context;

/** A progress dialog; the screens only declare it. */
public class ProgressHUD extends Dialog {
	public ProgressHUD(Context context) {
		super(context);
	}
}
