package com.example.Bean;

import java.io.Serializable;

/** The reply to uploadPhoto (with the stored picture's address) and changePassword. */
public class ResponsePhoto implements Serializable {
	private String result;
	private String resultNote;
	private String photoUrl;

	public String getResult() {
		return result;
	}
	public String getResultNote() {
		return resultNote;
	}
	public String getPhotoUrl() {
		return photoUrl;
	}

	@Override
	public String toString() {
		return "ResponsePhoto [result=" + result + ", resultNote=" + resultNote
				+ ", photoUrl=" + photoUrl + "]";
	}
}
