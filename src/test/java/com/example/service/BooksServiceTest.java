/*
 * Runs BooksService against Robolectric's SQLite. One test saves, finds and deletes book rows by
 * id, one checks that paged reads start from the last saved row, and one checks that payment moves
 * 10 from personid 1 to personid 2.
 */
package com.example.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.example.Bean.TuijianBooksBean;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** BooksService against the real SQLite. */
@RunWith(RobolectricTestRunner.class)
public class BooksServiceTest {

	/**
	 * scrollDataNewestFirstByPage expects only the three rows it inserts, so each test needs to
	 * start with an empty database.
	 */
	private final BooksService service = new BooksService(RuntimeEnvironment.getApplication());

	@Test
	public void saveFindDelete() {
		// The bean keeps its id as a string while find and delete take an int; 7 is found after
		// save and gone after delete, and a row stored with save2 is found too.
		service.save(new TuijianBooksBean("7", "高等数学", "10"));
		assertTrue(service.find(7));
		assertFalse(service.find(8));
		service.delete(7);
		assertFalse(service.find(7));
		service.save2(new TuijianBooksBean("9", "线性代数", "12"));
		assertTrue(service.find(9));
	}

	@Test
	public void scrollDataNewestFirstByPage() {
		for (int i = 1; i <= 3; i++)
			service.save(new TuijianBooksBean(String.valueOf(i), "书" + i, "p" + i));
		// With ids 1 to 3 saved in order, reading 2 rows from offset 0 gives p3 then p2, and
		// reading from offset 2 gives only p1, so a short last page is returned as it is.
		List<TuijianBooksBean> page = service.getScrollData(0, 2);
		assertEquals(2, page.size());
		assertEquals("p3", page.get(0).getPrice());
		assertEquals("3 书3", page.get(0).getBookId() + " " + page.get(0).getBookName());
		assertEquals("p2", page.get(1).getPrice());
		page = service.getScrollData(2, 2);
		assertEquals(1, page.size());
		assertEquals("p1", page.get(0).getPrice());
	}

	@Test
	public void paymentMovesTen() {
		SQLiteDatabase db = new DBOpenHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
		// Rows go in through DBOpenHelper directly, and after payment they read back in personid
		// order as 100-10=90 and 5+10=15.
		db.execSQL("insert into person(personid, amount) values(?,?)", new Object[] { 1, 100 });
		db.execSQL("insert into person(personid, amount) values(?,?)", new Object[] { 2, 5 });
		service.payment();
		Cursor c = db.rawQuery("select amount from person order by personid", null);
		c.moveToFirst();
		assertEquals(90, c.getInt(0));
		c.moveToNext();
		assertEquals(15, c.getInt(0));
		c.close();
	}
}
