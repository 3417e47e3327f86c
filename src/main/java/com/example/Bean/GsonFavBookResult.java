/*
 * Holds a result status, a note and three lists: favouriteAnswer and recommendData of
 * TuijianBooksBean, and tzList of TieziBean. Each is readable and replaceable through its
 * accessors.
 */
package com.example.Bean;

import java.io.Serializable;
import java.util.List;

public class GsonFavBookResult implements Serializable{
	/**
	 * A fixed value keeps serialized copies readable after compatible edits, and changing it
	 * breaks reading older ones.
	 */
	private static final long serialVersionUID = 1754921710865669512L;
	private String result;
	private String resultNote;
	/**
	 * Each list stays null until set, so callers iterating these lists need a null check first.
	 */
	private List<TuijianBooksBean> favouriteAnswer;
	private List<TuijianBooksBean> recommendData;
	private List<TieziBean> tzList;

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

	public List<TuijianBooksBean> getFavouriteAnswer() {
		return favouriteAnswer;
	}

	public void setFavouriteAnswer(List<TuijianBooksBean> favouriteAnswer) {
		this.favouriteAnswer = favouriteAnswer;
	}

	public List<TieziBean> getTzList() {
		return tzList;
	}

	public void setTzList(List<TieziBean> tzList) {
		this.tzList = tzList;
	}

	public List<TuijianBooksBean> getRecommendData() {
		return recommendData;
	}

	public void setRecommendData(List<TuijianBooksBean> recommendData) {
		this.recommendData = recommendData;
	}

	@Override
	public String toString() {
		return "GsonFavBookResult [result=" + result + ", resultNote="
				+ resultNote + ", favouriteAnswer=" + favouriteAnswer
				+ ", recommendData=" + recommendData + ", tzList=" + tzList
				+ "]";
	}


}
