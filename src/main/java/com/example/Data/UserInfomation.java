/*
 * Keeps the signed-in user's profile in mutable form. Each of the seven fields has a getter and a
 * setter, so parts can be changed one at a time. Unlike BackData, score is an int here, so a score
 * held as text must be parsed before it is passed to setScore.
 */
package com.example.Data;

import java.io.Serializable;

/** The signed-in user's profile as UserTools stores it. */
public class UserInfomation implements Serializable {
	private String userName;
	private String userIcon;
	private String nickName;
	private String school;
	private String grade;
	private String doMain;
	/**
	 * Defaults to 0 until setScore is called.
	 */
	private int score;

	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getUserIcon() {
		return userIcon;
	}
	public void setUserIcon(String userIcon) {
		this.userIcon = userIcon;
	}
	public String getNickName() {
		return nickName;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public String getSchool() {
		return school;
	}
	public void setSchool(String school) {
		this.school = school;
	}
	public String getGrade() {
		return grade;
	}
	public void setGrade(String grade) {
		this.grade = grade;
	}
	public String getDoMain() {
		return doMain;
	}
	public void setDoMain(String doMain) {
		this.doMain = doMain;
	}
	public int getScore() {
		return score;
	}
	public void setScore(int score) {
		this.score = score;
	}
}
