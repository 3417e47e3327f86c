/*
 * Reads and writes a books table in an SQLite database opened through DBOpenHelper, and in payment
 * also a person table. Each method asks the helper for the database on every call and runs SQL
 * with bound arguments. Reads walk a Cursor into TuijianBooksBean objects or into a yes/no answer.
 * payment groups its two updates into one transaction.
 */
package com.example.service;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.example.Bean.TuijianBooksBean;

import java.util.ArrayList;
import java.util.List;

public class BooksService {
	private DBOpenHelper dbOpenHelper;
	public BooksService(Context context){
		this.dbOpenHelper = new DBOpenHelper(context);
	}
	public void payment(){
		SQLiteDatabase db = this.dbOpenHelper.getWritableDatabase();
		// The two updates commit together: if either execSQL throws, setTransactionSuccessful is
		// skipped and endTransaction rolls both back.
		db.beginTransaction();
		try{
		db.execSQL("update person set amount=amount-10 where personid=1");
		db.execSQL("update person set amount=amount+10 where personid=2");
		db.setTransactionSuccessful();
		}finally{
		       db.endTransaction();
		}
	}
	public void save(TuijianBooksBean tuijianBook){
		SQLiteDatabase db = this.dbOpenHelper.getWritableDatabase();
		// The fields are bound as arguments in column order: id, name, price.
		db.execSQL("insert into books(booksid, booksname, booksprice) values(?,?,?)", 
				new Object[]{ tuijianBook.getBookId(), tuijianBook.getBookName(), tuijianBook.getPrice()});
	}
	
	

	public void save2(TuijianBooksBean tuijianBooks) {
		SQLiteDatabase db = this.dbOpenHelper.getWritableDatabase();
		db.execSQL("insert into books(booksid, booksname, booksprice) values(?,?,?)", 
				new Object[]{ tuijianBooks.getBookId(), tuijianBooks.getBookName(), tuijianBooks.getPrice()});
		}
	
	public void delete(Integer booksid){
		SQLiteDatabase db = this.dbOpenHelper.getWritableDatabase();
		db.execSQL("delete from books where booksid=?", new Object[]{booksid});
	}
	
	public List<TuijianBooksBean> getScrollData(int start, int count){
		
		List<TuijianBooksBean> list = new ArrayList<TuijianBooksBean>();
		SQLiteDatabase db = this.dbOpenHelper.getReadableDatabase();
		// start is the row offset and count the row limit; for example, start 10 and count 5
		// returns the 11th to 15th rows of the newest-first order.
		Cursor cursor = db.rawQuery("select * from books order by id desc limit ?,?", 
				new String[]{String.valueOf(start), String.valueOf(count)});
		while(cursor.moveToNext()){
			String bookid = cursor.getString(cursor.getColumnIndex("booksid"));
			String bookname = cursor.getString(cursor.getColumnIndex("booksname"));
			String bookprice = cursor.getString(cursor.getColumnIndex("booksprice"));
			list.add(new TuijianBooksBean(bookid, bookname, bookprice));
		}
		cursor.close();
		return list;
	}
	
	
	public Boolean find(Integer booksid){
		SQLiteDatabase db = this.dbOpenHelper.getReadableDatabase();
		// booksid must not be null, because toString is called on it here.
		Cursor cursor = db.rawQuery("select * from books where booksid=?", new String[]{booksid.toString()});
		// moveToFirst is true when at least one row matches, and the cursor is closed on both
		// paths before returning.
		if(cursor.moveToFirst()){
			cursor.close();
			return true;
		}
		cursor.close();
		return false;
	}
	
}
