package com.example.zx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.example.Bean.TuijianBooksBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The materials tab and its lists (Math, MathOne) against the backend's dataList. */
public class MaterialsTest extends AppCase {

	private Intent list(Class<?> screen) {
		return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("name", "13800000001");
	}

	@Test
	public void tabOpensBothListsWithTheName() {
		OneActivity.username = "13800000001";
		ThreeActivity three = Robolectric.buildActivity(ThreeActivity.class).setup().get();
		three.findViewById(R.id.three_math).performClick();
		Intent math = shadowOf(three).getNextStartedActivity();
		assertEquals(Math.class.getName(), math.getComponent().getClassName());
		assertEquals("13800000001", math.getStringExtra("name"));
		three.findViewById(R.id.three_mathone).performClick();
		Intent one = shadowOf(three).getNextStartedActivity();
		assertEquals(MathOne.class.getName(), one.getComponent().getClassName());
		assertEquals("13800000001", one.getStringExtra("name"));
	}

	@Test
	public void mathListsItsPageAndOpensTheTappedBook() {
		Math math = Robolectric.buildActivity(Math.class, list(Math.class)).setup().get();
		ListView view = (ListView) math.findViewById(R.id.listview_math);
		waitFor(() -> view.getAdapter().getCount() == 8);
		for (int i = 0; i < 8; i++) {
			view.performItemClick(null, i, i);
			Intent dir = shadowOf(math).getNextStartedActivity();
			assertEquals(BookDirActivity.class.getName(), dir.getComponent().getClassName());
			TuijianBooksBean book = (TuijianBooksBean) dir.getSerializableExtra("bookbean");
			assertEquals(String.valueOf(i + 1), book.getBookId());
			if (i == 0) {
				assertEquals("高等数学", book.getBookName());
			}
		}
	}

	@Test
	public void mathOnePastTheEndShowsTheNote() {
		MathOne one = Robolectric.buildActivity(MathOne.class, list(MathOne.class)).setup().get();
		waitFor(() -> "没有更多数据了".equals(toast()));
		assertEquals(0, ((ListView) one.findViewById(R.id.listview_math)).getAdapter().getCount());
		assertNull(shadowOf(one).getNextStartedActivity());
	}
}
