/*
 * Holds a version-check reply as three Strings: a result, a note and a download address. The
 * single constructor needs all three, setters can replace each, and toString prints them.
 */
package com.example.Bean;

import java.io.Serializable;

public class VersionResponse implements Serializable {
	private String result;
	private String resultNote;
	private String downloadAdress;

	/**
	 * Values are stored as given; no result value is checked here.
	 */
	public VersionResponse(String result, String resultNote,
			String downloadAdress) {
		super();
		this.result = result;
		this.resultNote = resultNote;
		this.downloadAdress = downloadAdress;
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

	public String getDownloadAdress() {
		return downloadAdress;
	}

	public void setDownloadAdress(String downloadAdress) {
		this.downloadAdress = downloadAdress;
	}

	@Override
	public String toString() {
		return "VersionResponse [result=" + result + ", resultNote="
				+ resultNote + ", downloadAdress=" + downloadAdress + "]";
	}

}
