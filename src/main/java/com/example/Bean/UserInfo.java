/*
 * Holds a user's profile, used both as the login reply and as the editUserInfo params. The
 * constructor sets five of the seven fields. userIcon stays null and score stays 0, so a profile
 * built here for editing carries neither value.
 */
package com.example.Bean;

import java.io.Serializable;

/** A user's profile: login's reply and editUserInfo's params. */
public class UserInfo implements Serializable {
	private String userName;
	private String nickName;
	private String userIcon;
	private String school;
	private String grade;
	private String doMain;
	private int score;

	/**
	 * The parameter order differs from the field order: school comes before nickName, so swapped
	 * arguments are stored in each other's field without any error.
	 */
	public UserInfo(String userName, String school, String nickName,
			String grade, String doMain) {
		super();
		this.userName = userName;
		this.school = school;
		this.nickName = nickName;
		this.grade = grade;
		this.doMain = doMain;
	}
	public String getUserName() {
		return userName;
	}
	public String getNickName() {
		return nickName;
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
	public int getScore() {
		return score;
	}

	@Override
	public String toString() {
		return "UserInfo [userName=" + userName + ", nickName=" + nickName
				+ ", userIcon=" + userIcon + ", school=" + school + ", grade="
				+ grade + ", doMain=" + doMain + ", score=" + score + "]";
	}
}
