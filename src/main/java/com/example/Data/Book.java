/*
 * Describes one book in a dataList or myFavourite list: a numeric id and score, a name, and a
 * cover address. DemoBaseAdapter shows the name, score and cover.
 */
package com.example.Data;

import java.io.Serializable;

/** A book as dataList and myFavourite list it. */
public class Book implements Serializable {
	private int bookId;
	private String bookName;
	private String bookUrl;
	private int score;

	public int getBookId() {
		return bookId;
	}
	public String getBookName() {
		return bookName;
	}
	public String getBookUrl() {
		return bookUrl;
	}
	public int getScore() {
		return score;
	}
	@Override
	public String toString() {
		return "Book [bookId=" + bookId + ", bookName=" + bookName
				+ ", bookUrl=" + bookUrl + ", score=" + score + "]";
	}
}
