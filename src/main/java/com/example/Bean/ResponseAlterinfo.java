/*
 * Holds the editUserInfo reply, which is only a result code and its explanatory note, both kept as
 * Strings.
 */
package com.example.Bean;

import java.io.Serializable;

/** The reply to editUserInfo. */
public class ResponseAlterinfo implements Serializable {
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
		return "ResponseAlterinfo [result=" + result + ", resultNote=" + resultNote + "]";
	}
}
