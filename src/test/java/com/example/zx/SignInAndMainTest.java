/*
 * Robolectric tests of signing in through QQ or Sina, the three tabs of MainActivity, and its
 * sliding side menu. Third-party accounts are set through UMServiceFactory.setAccount and cleared
 * after each test, so one test's account cannot carry into the next. The menu test moves the slide
 * with raw touch events on the decor view and idles the main looper after each batch. It then
 * checks the content's translation and the menu's visibility, and taps the menu's children by
 * index.
 */
package com.example.zx;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;

import com.example.Utils.UserTools;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class SignInAndMainTest extends AppCase {

	@After
	public void clearAccounts() {
		UMServiceFactory.setAccount(SHARE_MEDIA.QQ, null, null, null, null);
		UMServiceFactory.setAccount(SHARE_MEDIA.SINA, null, null, null, null);
	}

	private void signInWith(SHARE_MEDIA platform, String uid) {
		LoginUI a = Robolectric.buildActivity(LoginUI.class).setup().get();
		// The same click runs twice: first with no account set, then with one.
		Runnable click = platform == SHARE_MEDIA.QQ ? () -> a.clickqq(null) : () -> a.clicksina(null);
		click.run();
		// Without an account, QQ is expected to toast that authorization was cancelled, while Sina
		// shows no toast. Neither may start another screen.
		assertEquals(platform == SHARE_MEDIA.QQ ? "授权取消" : null, toast());
		assertNull(shadowOf(a).peekNextStartedActivity());
		// With the account set, the same click must open MainActivity and store the uid as the
		// user name and the account's nickname locally.
		UMServiceFactory.setAccount(platform, uid, "token-" + uid, "昵称" + uid, "http://127.0.0.1:8080/xuezhabao/files/avatar.png");
		click.run();
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertEquals(uid, UserTools.getUser(a).getUserName());
		assertEquals("昵称" + uid, UserTools.getUser(a).getNickName());
	}

	@Test
	public void qqSignIn() {
		signInWith(SHARE_MEDIA.QQ, "qq-uid-6");
	}

	@Test
	public void sinaSignIn() {
		signInWith(SHARE_MEDIA.SINA, "sina-uid-6");
	}

	@Test
	public void tabs() throws Exception {
		signIn("13800000002");
		TabHost th = Robolectric.buildActivity(MainActivity.class).setup().get().getTabHost();
		Class<?>[] screens = { OneActivity.class, TwoActivity.class, ThreeActivity.class };
		String[] names = { "答案", "答疑", "资料" };
		for (int i = 0; i < 3; i++) {
			// Each tab is looked up by its tag text and must hold an intent for the matching
			// activity.
			TabHost.TabSpec spec = shadowOf(th).getSpecByTag(names[i]);
			assertEquals(screens[i].getName(), shadowOf(spec).getContentAsIntent().getComponent().getClassName());
		}
	}

	/**
	 * Sends one MotionEvent per action at the same point, each with a fresh timestamp, and
	 * recycles it. Idling the main looper afterwards runs anything the touches posted.
	 */
	private void touch(View decor, float x, float y, int... actions) {
		for (int action : actions) {
			long t = SystemClock.uptimeMillis();
			MotionEvent ev = MotionEvent.obtain(t, t, action, x, y, 0);
			decor.dispatchTouchEvent(ev);
			ev.recycle();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * A swipe is a down, a move to the midpoint, then a move and an up at the end point, all at
	 * height 200.
	 */
	private void swipe(View decor, float from, float to) {
		touch(decor, from, 200, MotionEvent.ACTION_DOWN);
		touch(decor, (from + to) / 2, 200, MotionEvent.ACTION_MOVE);
		touch(decor, to, 200, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP);
	}

	private String next(Activity a) {
		return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void menu() throws Exception {
		signIn("13800000001");
		MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
		View decor = m.getWindow().getDecorView(), content = m.findViewById(android.R.id.tabhost);
		// The menu is taken as the first child of the tab host's parent, the view group that also
		// holds the sliding content.
		ViewGroup menu = (ViewGroup) ((ViewGroup) content.getParent()).getChildAt(0);
		waitFor(() -> content.getWidth() > 0);
		// open is the content offset expected when the menu is fully open: the width minus
		// slidingmenu_offset. For example, a width of 480 and an offset of 100 give 380.
		int w = content.getWidth(), open = w - m.getResources().getDimensionPixelSize(R.dimen.slidingmenu_offset);
		assertEquals(View.INVISIBLE, menu.getVisibility());
		// A swipe from near the left edge to near the right edge must open the menu fully, with
		// the menu visible and opaque.
		swipe(decor, 20, w - 20);
		assertEquals(open, content.getTranslationX(), 0.5f);
		assertEquals(View.VISIBLE, menu.getVisibility());
		assertEquals(1f, menu.getAlpha(), 0.01f);
		ImageView icon = (ImageView) menu.findViewById(R.id.imageView1);
		waitFor(() -> icon.getDrawable() != null && shadowOf(icon.getDrawable()).getCreatedFromResId() != R.drawable.head);

		int[] at = new int[2];
		menu.getChildAt(1).getLocationInWindow(at);
		// A tap inside menu child 1 must open Menu_PersonInfo.
		touch(decor, at[0] + 5, at[1] + 5, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
		assertEquals(Menu_PersonInfo.class.getName(), next(m));
		// A tap on the exposed content near the right edge must close the menu. An opening swipe
		// followed by a closing swipe must also leave it closed.
		touch(decor, w - 10, 200, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
		assertEquals(0, content.getTranslationX(), 0.5f);
		assertEquals(View.INVISIBLE, menu.getVisibility());
		swipe(decor, 20, w - 20);
		swipe(decor, w - 20, 20);
		assertEquals(0, content.getTranslationX(), 0.5f);

		// Children 2 to 5 are clicked in order. Child 4 starts no screen, and the new-version
		// dialog awaited after the loop is expected from these clicks.
		Class<?>[] screens = { Menu_Coin.class, Menu_Collect.class, null, Menu_Contact.class };
		for (int i = 0; i < 4; i++) {
			menu.getChildAt(i + 2).performClick();
			if (screens[i] != null) {
				assertEquals(screens[i].getName(), next(m));
			}
		}
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("发现新版本，要更新吗？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		// Child 6 must sign out: the name in the test preferences is cleared, LoginUI starts and
		// MainActivity finishes.
		menu.getChildAt(6).performClick();
		assertNull(m.getSharedPreferences("test", Context.MODE_PRIVATE).getString("name", null));
		assertEquals(LoginUI.class.getName(), next(m));
		assertTrue(m.isFinishing());
	}
}
