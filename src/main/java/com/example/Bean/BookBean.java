/*
 * Describes one directory section returned by bookDir. It holds the section's id, the name
 * BookDirActivity lists, and the picture address a tap opens in ImageZoomActivity; ErrorActivity
 * receives the whole object on a long press.
 */
package com.example.Bean;

import java.io.Serializable;

/** A section of a book's directory (bookDir) with its answer picture. */
public class BookBean implements Serializable {
	private String section_id;
	private String section_name;
	private String section_url;

	public String getSection_id() {
		return section_id;
	}
	public String getSection_name() {
		return section_name;
	}
	public String getSection_url() {
		return section_url;
	}

	@Override
	public String toString() {
		return "BookBean [section_id=" + section_id + ", section_name="
				+ section_name + ", section_url=" + section_url + "]";
	}
}
