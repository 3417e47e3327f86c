/*
 * Holds two text values, searchText and scanText, with accessors and a toString, and SearshBean
 * carries an instance as its params.
 */
package com.example.Bean;

import java.io.Serializable;

public class ResponseSerash implements Serializable{
	/**
	 * A fixed value keeps serialized copies readable after compatible edits, and changing it
	 * breaks older ones.
	 */
	private static final long serialVersionUID = -4324627343658851938L;
	private String searchText;
	private String scanText;

	public ResponseSerash(String searchText, String scanText) {
		super();
		this.searchText = searchText;
		this.scanText = scanText;
	}

	public String getSearchText() {
		return searchText;
	}

	public void setSearchText(String searchText) {
		this.searchText = searchText;
	}

	public String getScanText() {
		return scanText;
	}

	public void setScanText(String scanText) {
		this.scanText = scanText;
	}

	@Override
	public String toString() {
		return "ResponseSerash [searchText=" + searchText + ", scanText="
				+ scanText + "]";
	}
	
	
	
	
	
}
