/*
 * Bundles a result status, a note, a list of Book recommendations and a list of FavouriteTz
 * entries into one serializable response. Its fixed serialVersionUID lets serialized copies keep
 * reading back after compatible field edits.
 */
package com.example.Bean;

import com.example.Data.Book;

import java.io.Serializable;
import java.util.ArrayList;

public class FavouriteResponse implements Serializable {

	/**
	 * Changing this number makes previously serialized instances fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 6116213041923328403L;

	private ArrayList<Book> recommendData;
	private String result;
	private String resultNote;
	private ArrayList<FavouriteTz> tzList;

	public ArrayList<Book> getRecommendData() {
		return recommendData;
	}

	public void setRecommendData(ArrayList<Book> recommendData) {
		this.recommendData = recommendData;
	}

	/**
	 * Stores the list references handed in, so adding to or clearing those lists afterwards
	 * changes what this object returns.
	 */
	public FavouriteResponse(ArrayList<Book> recommendData, String result,
			String resultNote, ArrayList<FavouriteTz> tzList) {
		super();
		this.recommendData = recommendData;
		this.result = result;
		this.resultNote = resultNote;
		this.tzList = tzList;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getResultNote() {
		return resultNote;
	}

	public void setResultNote(String resultNote) {
		this.resultNote = resultNote;
	}

	public ArrayList<FavouriteTz> getTzList() {
		return tzList;
	}

	public void setTzList(ArrayList<FavouriteTz> tzList) {
		this.tzList = tzList;
	}

	@Override
	public String toString() {
		return "FavouriteResponse [recommendData=" + recommendData
				+ ", result=" + result + ", resultNote=" + resultNote
				+ ", tzList=" + tzList + "]";
	}

}
