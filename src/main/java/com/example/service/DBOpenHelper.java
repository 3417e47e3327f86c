/*
 * Opens the SQLite file books.db at schema version 1. The first time the file is created, it
 * builds two tables: books, with an autoincrementing id and three text columns, and person, keyed
 * by personid with an integer amount.
 */
package com.example.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The database of BooksService: tables books and person. */
public class DBOpenHelper extends SQLiteOpenHelper {

	public DBOpenHelper(Context context) {
		super(context, "books.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE books(id INTEGER PRIMARY KEY AUTOINCREMENT, booksid TEXT, booksname TEXT, booksprice TEXT)");
		db.execSQL("CREATE TABLE person(personid INTEGER PRIMARY KEY, amount INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
