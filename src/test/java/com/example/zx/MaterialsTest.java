/*
 * Checks the materials tab: its two buttons open Math and MathOne with the signed-in name in the
 * name extra. Each list screen loads its page of books from the backend and opens BookDirActivity
 * for a tapped row. listsAndOpens waits for the expected row count, then taps every row and checks
 * that the ids run on from the first one.
 */
package com.example.zx;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.example.Bean.TuijianBooksBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The materials tab and its lists (Math, MathOne) against the backend's dataList. */
public class MaterialsTest extends AppCase {

	private Intent list(Class<?> screen) {
		// Both list screens take the user from the name extra, as ThreeActivity sends it.
		return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("name", "13800000001");
	}

	@Test
	public void tabOpensBothListsWithTheName() {
		// The name extra that ThreeActivity sends is expected to carry this static value.
		OneActivity.username = "13800000001";
		ThreeActivity three = Robolectric.buildActivity(ThreeActivity.class).setup().get();
		three.findViewById(R.id.three_math).performClick();
		Intent math = shadowOf(three).getNextStartedActivity();
		// Math here is the activity in this package, which shadows java.lang.Math inside this
		// file.
		assertEquals(Math.class.getName(), math.getComponent().getClassName());
		assertEquals("13800000001", math.getStringExtra("name"));
		three.findViewById(R.id.three_mathone).performClick();
		Intent one = shadowOf(three).getNextStartedActivity();
		assertEquals(MathOne.class.getName(), one.getComponent().getClassName());
		assertEquals("13800000001", one.getStringExtra("name"));
	}

	/** Opens the list screen, waits for its page of books, and taps each: the tap opens that book's directory. */
	private void listsAndOpens(Class<? extends Activity> screen, int firstId, int count, String firstName) {
		Activity list = Robolectric.buildActivity(screen, list(screen)).setup().get();
		ListView view = (ListView) list.findViewById(R.id.listview_math);
		waitFor(() -> view.getAdapter().getCount() == count);
		for (int i = 0; i < count; i++) {
			view.performItemClick(null, i, i);
			// Each tap's intent is taken off the queue, so every pass of the loop reads its own
			// intent.
			Intent dir = shadowOf(list).getNextStartedActivity();
			assertEquals(BookDirActivity.class.getName(), dir.getComponent().getClassName());
			TuijianBooksBean book = (TuijianBooksBean) dir.getSerializableExtra("bookbean");
			// Ids follow row order: Math gives ids 1 to 10 and MathOne gives 11 and 12.
			assertEquals(String.valueOf(firstId + i), book.getBookId());
			if (i == 0) {
				assertEquals(firstName, book.getBookName());
			}
		}
	}

	@Test
	public void mathListsItsPageAndOpensTheTappedBook() {
		listsAndOpens(Math.class, 1, 10, "高等数学");
	}

	@Test
	public void mathOneListsTheNextPageAndOpensTheTappedBook() {
		listsAndOpens(MathOne.class, 11, 2, "材料力学");
	}
}
