/*
 * Wraps a myFavourite call as the command name in cmd plus a FavouriteUsername naming whose
 * favourites to fetch.
 */
package com.example.Bean;

import java.io.Serializable;

/** A myFavourite request. */
public class Favourite implements Serializable {
	private String cmd;
	private FavouriteUsername params;

	public Favourite(String cmd, FavouriteUsername params) {
		super();
		this.cmd = cmd;
		this.params = params;
	}

	@Override
	public String toString() {
		return "Favourite [cmd=" + cmd + ", params=" + params + "]";
	}
}
