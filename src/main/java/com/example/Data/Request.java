package com.example.Data;

import java.io.Serializable;

/** A dataList request: cmd with its Catalog. */
public class Request implements Serializable {
	private String cmd;
	private Catalog params;

	public Request(String cmd, Catalog params) {
		super();
		this.cmd = cmd;
		this.params = params;
	}
}
