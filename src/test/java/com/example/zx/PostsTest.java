/*
 * Robolectric tests for the Q&A tab and the post screen. Each test builds TwoActivity or
 * TieziActivity against the backend named by R.string.url, and checks what the screens show
 * against what that backend answers through ask. open is the shared way into a post: it sets the
 * static OneActivity.username, builds TieziActivity with the post id and state extras, and waits
 * for the reply list to get rows, so that row can then build reply views by position. The reward
 * tests read scores before and after a click to check how many coins moved.
 */
package com.example.zx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.Bean.TieziBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The Q&A tab and a post with its replies, against the backend stand-in. */
public class PostsTest extends AppCase {

	/**
	 * Sends one command straight to the backend without going through the app. The command and its
	 * params form one JSON object, and params is spliced in as raw text, so it must already be
	 * valid JSON. That object is URL-encoded into a json parameter appended with '&' to
	 * R.string.url. The whole reply is read as UTF-8 and parsed as a JSON object.
	 */
	private JsonObject ask(String cmd, String params) throws Exception {
		String json = "{\"cmd\":\"" + cmd + "\",\"params\":" + params + "}";
		URL url = new URL(RuntimeEnvironment.getApplication().getString(R.string.url) + "&json="
				+ URLEncoder.encode(json, "UTF-8"));
		try (InputStream in = url.openStream()) {
			return JsonParser.parseString(new String(in.readAllBytes(), "UTF-8")).getAsJsonObject();
		}
	}

	/**
	 * Reads a user's current coin score by logging in with the shared test password. If the login
	 * fails there is no userinfo object, so the chained get throws a NullPointerException instead
	 * of returning a value.
	 */
	private int score(String user) throws Exception {
		return ask("login", "{\"userName\":\"" + user + "\",\"passWord\":\"abc123\"}")
				.getAsJsonObject("userinfo").get("score").getAsInt();
	}

	/**
	 * OneActivity.username is set before the activity is built, so the user is in place from the
	 * first load. Because the field is static, it also carries over to later opens within the same
	 * test.
	 */
	private TieziActivity open(String user, String id, String state) {
		OneActivity.username = user;
		Intent it = new Intent(RuntimeEnvironment.getApplication(), TieziActivity.class)
				.putExtra("tieziId", id).putExtra("stateTyte", state);
		TieziActivity a = Robolectric.buildActivity(TieziActivity.class, it).setup().get();
		ListView lv = a.findViewById(R.id.listview_talk);
		// Waits until the reply adapter holds at least one row, so callers can build rows right
		// away.
		waitFor(() -> lv.getAdapter().getCount() > 0);
		return a;
	}

	/**
	 * Passing null as convertView asks the adapter for a fresh view.
	 * recycledReplyRowShowsItsOwnPictures does the opposite and hands an old view back on purpose.
	 */
	private View row(TieziActivity a, int pos) {
		ListView lv = a.findViewById(R.id.listview_talk);
		return lv.getAdapter().getView(pos, null, lv);
	}

	private String text(TieziActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void tabListsPostsAndTapOpensOne() throws Exception {
		signIn("13800000003");
		TwoActivity a = Robolectric.buildActivity(TwoActivity.class).setup().get();
		ListView lv = a.findViewById(R.id.listview_tiezi);
		// The tab is expected to list exactly three posts. Item 1 is used, not item 0, so the test
		// proves the clicked position is the one forwarded.
		waitFor(() -> lv.getAdapter().getCount() == 3);
		TieziBean post = (TieziBean) lv.getAdapter().getItem(1);
		// Clicking position 1 with id 1 must start TieziActivity. Its intent must carry that same
		// post's id and state under the tieziId and stateTyte keys.
		lv.performItemClick(null, 1, 1);
		Intent it = shadowOf(a).getNextStartedActivity();
		assertEquals(TieziActivity.class.getName(), it.getComponent().getClassName());
		assertEquals(post.getId(), it.getStringExtra("tieziId"));
		assertEquals(post.getState(), it.getStringExtra("stateTyte"));
	}

	@Test
	public void postShowsDetailAndReplies() throws Exception {
		TieziActivity a = open("13800000003", "1", "0");
		JsonObject tz = ask("tzDetail", "{\"tieziId\":\"1\",\"username\":\"13800000003\"}").getAsJsonObject("tz");
		// Title and content are compared with the backend's own tzDetail reply for post 1. Reward,
		// author, reply count and the second reply's money view are fixed expected values instead.
		assertEquals(tz.get("tzTitle").getAsString(), text(a, R.id.tiezi_title));
		assertEquals(tz.get("tzContent").getAsString(), text(a, R.id.tiezi_content));
		assertEquals("10学币", text(a, R.id.tiezi_reward));
		assertEquals("13800000001", text(a, R.id.tiezi_author));
		assertEquals(2, ((ListView) a.findViewById(R.id.listview_talk)).getAdapter().getCount());
		assertEquals("13800000003", ((TextView) row(a, 1).findViewById(R.id.money)).getText().toString());
	}

	@Test
	public void authorRewardsOnOpenPost() throws Exception {
		int mine = score("13800000001"), his = score("13800000003");
		TieziActivity a = open("13800000001", "1", "0");
		// TieziActivity.dashang is static. It is expected to be true when the viewer is the author
		// of an open post (state 0), and the second reply's reward button must then be visible.
		assertTrue(TieziActivity.dashang);
		View button = row(a, 1).findViewById(R.id.dashangbut);
		assertEquals(View.VISIBLE, button.getVisibility());
		button.performClick();
		// dashang turning false marks the reward as done. After that the author must have exactly
		// 10 coins fewer, the replier 10 more, and a rebuilt row must hide the button.
		waitFor(() -> !TieziActivity.dashang);
		assertEquals(mine - 10, score("13800000001"));
		assertEquals(his + 10, score("13800000003"));
		assertEquals(View.GONE, row(a, 1).findViewById(R.id.dashangbut).getVisibility());

		// Second case: a viewer whose balance is too low for post 2's reward. The click must bring
		// the backend's "not enough coins" toast, dashang stays true so the reward is still on
		// offer, and the score must not change.
		int poor = score("13800000002");
		a = open("13800000002", "2", "0");
		row(a, 0).findViewById(R.id.dashangbut).performClick();
		waitFor(() -> "学币不足".equals(toast()));
		assertTrue(TieziActivity.dashang);
		assertEquals(poor, score("13800000002"));
	}

	@Test
	public void othersAndClosedPostsShowNoReward() {
		// For a viewer who is not the author, dashang must be false and the button gone.
		TieziActivity a = open("13800000003", "1", "0");
		assertFalse(TieziActivity.dashang);
		assertEquals(View.GONE, row(a, 0).findViewById(R.id.dashangbut).getVisibility());
		// Post 3 opened with state 1 must also offer no reward.
		a = open("13800000001", "3", "1");
		assertFalse(TieziActivity.dashang);
		assertEquals(View.GONE, row(a, 0).findViewById(R.id.dashangbut).getVisibility());
	}

	@Test
	public void replyPicturesOpenPictureView() throws Exception {
		TieziActivity a = open("13800000003", "1", "0");
		JsonArray talks = ask("tzDetail", "{\"tieziId\":\"1\",\"username\":\"13800000003\"}")
				.getAsJsonArray("talkList");
		// Tapping reply 0's content picture must start ImageZoomActivity. The uri extra must hold
		// exactly that reply's talkImageUrl from the backend.
		row(a, 0).findViewById(R.id.contentimagev).performClick();
		Intent it = shadowOf(a).getNextStartedActivity();
		assertEquals(ImageZoomActivity.class.getName(), it.getComponent().getClassName());
		assertEquals(talks.get(0).getAsJsonObject().get("talkImageUrl").getAsString(), it.getStringExtra("uri"));
		// Tapping reply 1's avatar must do the same with its talkImageIcon.
		row(a, 1).findViewById(R.id.touxiangiv).performClick();
		it = shadowOf(a).getNextStartedActivity();
		assertEquals(ImageZoomActivity.class.getName(), it.getComponent().getClassName());
		assertEquals(talks.get(1).getAsJsonObject().get("talkImageIcon").getAsString(), it.getStringExtra("uri"));
	}

	@Test
	public void recycledReplyRowShowsItsOwnPictures() {
		// post 1: the first reply has a picture and no avatar, the second an avatar and no picture
		TieziActivity a = open("13800000003", "1", "0");
		ListView lv = a.findViewById(R.id.listview_talk);
		View second = row(a, 1);
		ImageView avatar = second.findViewById(R.id.touxiangiv);
		// Waits until the second row's avatar has been replaced with something other than
		// R.drawable.head.
		waitFor(() -> shadowOf(avatar.getDrawable()).getCreatedFromResId() != R.drawable.head);
		// Rebinds reply 0 into the second row's view, as a scrolling ListView does. The row must
		// then show reply 0's picture, and its avatar must go back to R.drawable.head instead of
		// keeping reply 1's loaded image.
		lv.getAdapter().getView(0, second, lv);
		assertEquals(View.VISIBLE, second.findViewById(R.id.contentimagev).getVisibility());
		assertEquals(R.drawable.head, shadowOf(avatar.getDrawable()).getCreatedFromResId());
	}
}
