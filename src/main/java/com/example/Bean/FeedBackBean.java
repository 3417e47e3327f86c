/*
 * Pairs a user name with a book name set by the constructor; no accessors exist, and toString
 * prints both.
 */
package com.example.Bean;

import java.io.Serializable;

public class FeedBackBean implements Serializable{
	private String username;
	private String bookName;
	public FeedBackBean(String username, String bookName) {
		super();
		this.username = username;
		this.bookName = bookName;
	}

	
	@Override
	public String toString() {
		return "FeedBackBean [username=" + username + ", bookName=" + bookName
				+ "]";
	}

	
}
