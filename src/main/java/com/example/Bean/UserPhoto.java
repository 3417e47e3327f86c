package com.example.Bean;

import java.io.Serializable;

/** The params of uploadPhoto: the user and the picture as Base64 JPEG. */
public class UserPhoto implements Serializable {
	private String userName;
	private String photo;

	public UserPhoto(String userName, String photo) {
		super();
		this.userName = userName;
		this.photo = photo;
	}

	@Override
	public String toString() {
		return "UserPhoto [userName=" + userName + ", photo=" + photo + "]";
	}
}
