/*
 * Carries a result string, a note and a Back payload as one serializable response. Each value
 * arrives through the constructor or the setters, since no no-argument constructor is declared.
 */
package com.example.Autologin;

import java.io.Serializable;

public class ResponseAuto implements Serializable{
	private String result;
	private String resultNote;
	private Back params;
	
	
	@Override
	public String toString() {
		return "ResponseAuto [result=" + result + ", resultNote="
				+ resultNote + ", params=" + params + "]";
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
	public Back getParams() {
		return params;
	}
	public void setParams(Back params) {
		this.params = params;
	}
	
	/**
	 * Keeps the given Back reference as is, and a null params is stored and prints as "null" in
	 * toString.
	 */
	public ResponseAuto(String result, String resultNote,
			Back params) {
		super();
		this.result = result;
		this.resultNote = resultNote;
		this.params = params;
	}
	
}
