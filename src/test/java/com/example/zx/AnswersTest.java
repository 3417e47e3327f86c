/*
 * Covers the answers tab and the screens it leads to, each against the backend's fixed data: the
 * recommended list, search, the reward grid, a book's directory, the zoomed picture, the error
 * report, and the Errors screen for a directory that fails. Helpers sign in, check the class of
 * the next started activity and read the book id from its bookbean extra. Each list filled by a
 * reply is awaited with waitFor before it is read or clicked.
 */
package com.example.zx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.Bean.TuijianBooksBean;
import com.example.adapter.QueryAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The answers tab, its search, the reward zone, the book directory, the picture and the error report. */
public class AnswersTest extends AppCase {

	/**
	 * signIn must come before the build; the assert checks that OneActivity's static username is
	 * set by the time setup returns.
	 */
	private OneActivity one() throws Exception {
		signIn("13800000001");
		OneActivity a = Robolectric.buildActivity(OneActivity.class).setup().get();
		assertEquals("13800000001", OneActivity.username);
		return a;
	}

	private Intent next(Activity a, Class<?> c) {
		// getNextStartedActivity takes the intent off Robolectric's queue, so each call returns
		// the next intent that was started.
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(c.getName(), i.getComponent().getClassName());
		return i;
	}

	private String bookId(Intent i) {
		return ((TuijianBooksBean) i.getSerializableExtra("bookbean")).getBookId();
	}

	/**
	 * Builds a directory screen the way a list tap would, with a TuijianBooksBean whose third
	 * field, the price, is "0".
	 */
	private BookDirActivity dir(String id, String name) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), BookDirActivity.class)
				.putExtra("bookbean", new TuijianBooksBean(id, name, "0"));
		return Robolectric.buildActivity(BookDirActivity.class, i).setup().get();
	}

	@Test
	public void answersTabListsRecommendedBooksAndOpensTheDirectory() throws Exception {
		OneActivity a = one();
		ListView lv = (ListView) a.findViewById(R.id.listView1);
		// The recommended list holds nine books, and a tap at position 1 opens book 2.
		waitFor(() -> lv.getAdapter().getCount() == 9);
		assertEquals("高等数学", a.bookslist.get(0).getBookName());
		lv.performItemClick(null, 1, 1);
		assertEquals("2", bookId(next(a, BookDirActivity.class)));
	}

	@Test
	public void searchListsTheFoundBooks() throws Exception {
		OneActivity a = one();
		ListView lv = (ListView) a.findViewById(R.id.listView1);
		EditText edit = (EditText) a.findViewById(R.id.search_edit);
		// An empty search is refused locally with a toast, before any request is sent.
		a.findViewById(R.id.search_button).performClick();
		assertEquals("搜索内容不能为空！", toast());
		edit.setText("没有这本书");
		a.findViewById(R.id.search_button).performClick();
		// A search with no hits is reported only after the server replies, hence the waitFor.
		waitFor(() -> "没有找到相关书籍".equals(toast()));
		edit.setText("线性代数");
		a.findViewById(R.id.search_button).performClick();
		// A hit replaces the list's adapter with a QueryAdapter, so the wait checks the adapter's
		// type rather than its count; the single result is book 2.
		waitFor(() -> lv.getAdapter() instanceof QueryAdapter);
		assertEquals(1, lv.getAdapter().getCount());
		lv.performItemClick(null, 0, 0);
		assertEquals("2", bookId(next(a, BookDirActivity.class)));
	}

	@Test
	public void rewardZoneListsTheRewardBooksAndOpensTheDirectory() throws Exception {
		OneActivity a = one();
		a.findViewById(R.id.dashang_button).performClick();
		DashangBooksDirActivity d = Robolectric
				.buildActivity(DashangBooksDirActivity.class, next(a, DashangBooksDirActivity.class)).setup().get();
		GridView grid = (GridView) d.findViewById(R.id.gridView1);
		// The reward grid holds three books, ids 10, 11 and 12 in order, and a tap at position 2
		// opens book 12.
		waitFor(() -> grid.getAdapter().getCount() == 3);
		assertEquals("10", d.bookslist.get(0).getBookId());
		assertEquals("11", d.bookslist.get(1).getBookId());
		assertEquals("12", d.bookslist.get(2).getBookId());
		grid.performItemClick(null, 2, 2);
		assertEquals("12", bookId(next(d, BookDirActivity.class)));
	}

	@Test
	public void directoryShowsPicturesAndTakesErrorReports() throws Exception {
		// No OneActivity runs in this test, so its static username is set by hand.
		OneActivity.username = "13800000003";
		BookDirActivity d = dir("1", "高等数学");
		assertEquals("高等数学", ((TextView) d.findViewById(R.id.bookname)).getText().toString());
		ListView lv = (ListView) d.findViewById(R.id.listView1);
		// Book 1's directory has three sections; the list shows each title, while dirlist keeps
		// the section id and picture URL behind it.
		waitFor(() -> lv.getAdapter().getCount() == 3);
		assertEquals("第一章", lv.getAdapter().getItem(0));
		assertEquals("101", d.dirlist.get(0).getSection_id());

		lv.performItemClick(null, 0, 0);
		// A tap passes that section's picture URL to ImageZoomActivity as uri, and the URL points
		// at the backend's files folder on the local port.
		Intent zoom = next(d, ImageZoomActivity.class);
		assertEquals(d.dirlist.get(0).getSection_url(), zoom.getStringExtra("uri"));
		assertTrue(zoom.getStringExtra("uri").startsWith("http://127.0.0.1:8080/xuezhabao/files/"));
		ImageZoomActivity z = Robolectric.buildActivity(ImageZoomActivity.class, zoom).setup().get();
		ImageView picture = (ImageView) z.findViewById(R.id.zoomimage);
		// The picture loads asynchronously, and tapping it closes the zoom screen.
		waitFor(() -> picture.getDrawable() != null);
		picture.performClick();
		assertTrue(z.isFinishing());

		// The long-press listener is called directly with position 1, which opens ErrorActivity
		// for section 102.
		lv.getOnItemLongClickListener().onItemLongClick(lv, null, 1, 1);
		Intent report = next(d, ErrorActivity.class);
		assertEquals("102", d.dirlist.get(1).getSection_id());
		ErrorActivity e = Robolectric.buildActivity(ErrorActivity.class, report).setup().get();
		assertEquals("102", e.id);
		assertEquals("上报错误", ((TextView) e.findViewById(R.id.commTitleText1)).getText().toString());
		// Empty content is refused locally; a non-empty report is sent, and the screen finishes
		// once the server accepts it.
		e.findViewById(R.id.button1).performClick();
		assertEquals("内容为空", toast());
		((EditText) e.findViewById(R.id.editText1)).setText("第二题答案有误");
		e.findViewById(R.id.button1).performClick();
		waitFor(() -> "提交成功".equals(toast()));
		assertTrue(e.isFinishing());
		// A fresh ErrorActivity shows that the title bar's left button finishes it.
		ErrorActivity back = Robolectric.buildActivity(ErrorActivity.class, report).setup().get();
		back.findViewById(R.id.commTitleLeftButton1).performClick();
		assertTrue(back.isFinishing());
	}

	@Test
	public void failedDirectoryShowsErrorsWhoseIconClosesIt() {
		// The directory request for book 99 fails, so BookDirActivity finishes and opens Errors,
		// whose icon then closes it as well.
		BookDirActivity d = dir("99", "不存在");
		waitFor(() -> d.isFinishing());
		Errors e = Robolectric.buildActivity(Errors.class, next(d, Errors.class)).setup().get();
		e.findViewById(R.id.erros_cion).performClick();
		assertTrue(e.isFinishing());
	}
}
