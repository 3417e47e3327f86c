package com.example.Utils;

import java.util.regex.Pattern;

/** Checks of user names and passwords. */
public class DataCheck {
	public static boolean isEmail(String s) {
		return Pattern.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+", s);
	}

	/** An 11-digit mobile number starting with 1. */
	public static boolean isCellphone(String s) {
		return Pattern.matches("1\\d{10}", s);
	}

	/** 6 to 16 letters or digits. */
	public static boolean ispass(String s) {
		return Pattern.matches("[A-Za-z0-9]{6,16}", s);
	}
}
