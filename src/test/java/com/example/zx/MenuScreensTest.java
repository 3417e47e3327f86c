/*
 * Covers the side-menu screens: the coin balance from the stored profile, the favourites list and
 * its reload, the update check with its dialog, and the contact actions. Screens that need a user
 * are preceded by AppCase.signIn, and replies are awaited through waitFor before the screen is
 * inspected.
 */
package com.example.zx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.example.Bean.TuijianBooksBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class MenuScreensTest extends AppCase {

	@Test
	public void coinsShowTheStoredScore() throws Exception {
		signIn("study@mail.example");
		Menu_Coin coin = Robolectric.buildActivity(Menu_Coin.class).setup().get();
		// The score 30 from the backend's profile for this email is shown with the 学币 suffix.
		assertEquals("30学币", ((TextView) coin.findViewById(R.id.coin_money)).getText().toString());
	}

	@Test
	public void favouritesListPostsAndBooks() throws Exception {
		signIn("13800000001");
		Menu_Collect collect = Robolectric.buildActivity(Menu_Collect.class).setup().get();
		ListView list = collect.findViewById(R.id.listView_colletion);
		// The adapter can be unset until the first reply arrives, hence the null check.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		list.performItemClick(null, 0, 0);
		Intent post = shadowOf(collect).getNextStartedActivity();
		assertEquals(TieziActivity.class.getName(), post.getComponent().getClassName());
		// The one favourite is a post, opened with tieziId "1" and stateTyte "0".
		assertEquals("1 0", post.getStringExtra("tieziId") + " " + post.getStringExtra("stateTyte"));
		// ClickData(null) starts a reload; the down and move events make a 70-pixel drag while it
		// runs, and the list then holds two favourites, the second of them a book.
		collect.ClickData(null);
		// a drag on the list while it reloads
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 80, 0));
		waitFor(() -> list.getAdapter().getCount() == 2);
		list.performItemClick(null, 1, 1);
		Intent book = shadowOf(collect).getNextStartedActivity();
		assertEquals(BookDirActivity.class.getName(), book.getComponent().getClassName());
		assertEquals("线性代数", ((TuijianBooksBean) book.getSerializableExtra("bookbean")).getBookName());

		signIn("13800000002");
		Robolectric.buildActivity(Menu_Collect.class).setup();
		// A user with no favourites gets a toast instead of a list.
		waitFor(() -> "亲！您还没有收藏哦！".equals(toast()));
	}

	@Test
	public void updateCheckOffersTheNewerVersionOnly() throws Exception {
		signIn("13800000001");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// With the installed versionCode as set up, the backend's version counts as newer and the
		// dialog offers it.
		main.update(null);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("发现新版本，要更新吗？", shadowOf(dialog).getMessage().toString());
		// Accepting the offer opens an ACTION_VIEW intent whose data ends in zx-2.apk, the file
		// the backend serves.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		Intent view = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertTrue(view.getDataString().endsWith("zx-2.apk"));

		// Setting the installed versionCode to 2 makes the same check report the app as current,
		// so an equal code does not count as an update.
		shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName()).versionCode = 2;
		main.update(null);
		// Waits for a dialog other than the first, because getLatestAlertDialog keeps returning
		// the old one until a new one is shown.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog);
		assertEquals("当前已是最新版本", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void contactDialsAndWritesMail() {
		Menu_Contact contact = Robolectric.buildActivity(Menu_Contact.class).setup().get();
		contact.findViewById(R.id.layoutcall).performClick();
		Intent call = shadowOf(contact).getNextStartedActivity();
		// The phone action only opens the dialer with ACTION_DIAL, which needs no call permission.
		assertEquals(Intent.ACTION_DIAL + " tel:1008611", call.getAction() + " " + call.getDataString());
		contact.findViewById(R.id.layoutmail).performClick();
		Intent mail = shadowOf(contact).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		// The mail action uses ACTION_SENDTO with a mailto: URI; the address itself is not
		// checked.
		assertTrue(mail.getDataString().startsWith("mailto:"));
	}
}
