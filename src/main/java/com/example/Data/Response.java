/*
 * Holds the dataList reply: a result code, a note, the total page count as a String, and the
 * page's books in recommendData.
 */
package com.example.Data;

import java.io.Serializable;
import java.util.List;

/** The reply to dataList. */
public class Response implements Serializable {
	private String result;
	private String resultNote;
	private String totalPage;
	private List<Book> recommendData;

	public String getResult() {
		return result;
	}
	public String getResultNote() {
		return resultNote;
	}
	public String getTotalPage() {
		return totalPage;
	}
	public List<Book> getRecommendData() {
		return recommendData;
	}
}
