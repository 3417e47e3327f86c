/*
 * Holds the dataList params: list type, page number, page size and user name. All four are Strings
 * set through the constructor, and no getter reads them back.
 */
package com.example.Data;

import java.io.Serializable;

/** The params of a dataList request. */
public class Catalog implements Serializable {
	private String listType;
	private String pageNum;
	private String pageSize;
	private String username;

	public Catalog(String listType, String pageNum, String pageSize,
			String username) {
		super();
		this.listType = listType;
		this.pageNum = pageNum;
		this.pageSize = pageSize;
		this.username = username;
	}
}
