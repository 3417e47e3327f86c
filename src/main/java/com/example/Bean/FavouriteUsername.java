/*
 * Carries only the user name inside a myFavourite request; the field is spelled username, unlike
 * userName elsewhere.
 */
package com.example.Bean;

import java.io.Serializable;

/** The params of myFavourite. */
public class FavouriteUsername implements Serializable {
	private String username;

	public FavouriteUsername(String username) {
		super();
		this.username = username;
	}

	@Override
	public String toString() {
		return "FavouriteUsername [username=" + username + "]";
	}
}
