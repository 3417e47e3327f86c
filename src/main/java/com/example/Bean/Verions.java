package com.example.Bean;

import java.io.Serializable;

/** The params of checkVersion: the app's version code. */
public class Verions implements Serializable {
	private String version;

	public Verions(String version) {
		super();
		this.version = version;
	}

	@Override
	public String toString() {
		return "Verions [version=" + version + "]";
	}
}
