/*
 * Carries the Autologin reply: a result code with its note, then the user's profile fields. Every
 * field is a String, including score, which UserInfo keeps as an int. Only getters exist, so the
 * values are filled when the reply is deserialized, and toString lists all nine fields.
 */
package com.example.Autologin;

import java.io.Serializable;

/** The reply to Authlogin: the user's profile, the score as text. */
public class BackData implements Serializable {
	private String result;
	private String resultNote;
	private String userName;
	private String nikeName;
	private String userIcon;
	private String school;
	private String grade;
	private String doMain;
	/**
	 * Text here, so a caller wanting a number must parse it first.
	 */
	private String score;

	public String getResult() {
		return result;
	}
	public String getResultNote() {
		return resultNote;
	}
	public String getUserName() {
		return userName;
	}
	public String getNikeName() {
		return nikeName;
	}
	public String getUserIcon() {
		return userIcon;
	}
	public String getSchool() {
		return school;
	}
	public String getGrade() {
		return grade;
	}
	public String getDoMain() {
		return doMain;
	}
	public String getScore() {
		return score;
	}

	@Override
	public String toString() {
		return "BackData [result=" + result + ", resultNote=" + resultNote
				+ ", userName=" + userName + ", nikeName=" + nikeName
				+ ", userIcon=" + userIcon + ", school=" + school + ", grade="
				+ grade + ", doMain=" + doMain + ", score=" + score + "]";
	}
}
