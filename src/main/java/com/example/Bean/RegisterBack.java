/*
 * Holds the two-field reply shared by register, requestAuthCode and findPassword; Register shows
 * resultNote every time and takes a result of "0" as success.
 */
package com.example.Bean;

import java.io.Serializable;

/** The reply to register, requestAuthCode and findPassword. */
public class RegisterBack implements Serializable {
	private String result;
	private String resultNote;

	public String getResult() {
		return result;
	}
	public String getResultNote() {
		return resultNote;
	}

	@Override
	public String toString() {
		return "RegisterBack [result=" + result + ", resultNote=" + resultNote + "]";
	}
}
