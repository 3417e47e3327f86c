/*
 * Drives the sign-in, forgotten-password and change-password screens against the backend that
 * AppCase starts. A signed-in user consists of the name key in the "test" preferences file plus
 * the profile stored by UserTools, and the tests read both to see what each screen saved or
 * cleared. AppCase.signIn prepares that state without the form. Every check after a server round
 * trip goes through waitFor, because replies arrive asynchronously.
 */
package com.example.zx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;

import com.example.Utils.UserTools;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AccountTest extends AppCase {

	@Test
	public void startShowsTheFormOrOpensMainAtOnce() throws Exception {
		// With no stored name LoginUI stays on its form; after signIn it opens MainActivity and
		// finishes during setup, with no waitFor needed.
		LoginUI login = Robolectric.buildActivity(LoginUI.class).setup().get();
		assertNull(shadowOf(login).getNextStartedActivity());
		assertFalse(login.isFinishing());
		signIn("13800000001");
		login = Robolectric.buildActivity(LoginUI.class).setup().get();
		assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		assertTrue(login.isFinishing());
	}

	@Test
	public void signInOpensMainAndSavesTheProfile() {
		LoginUI login = Robolectric.buildActivity(LoginUI.class).setup().get();
		type(login, "study@mail.example", "abc123");
		// Sign-in with a valid pair goes to the server, so the test idles the looper until LoginUI
		// finishes instead of checking right after the click.
		waitFor(login::isFinishing);
		assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		// The profile stored after sign-in is the backend's profile for this email, with score 30.
		assertEquals("小张", UserTools.getUser(login).getNickName());
		assertEquals(30, UserTools.getUser(login).getScore());
		// No pass key is written to the preferences by a successful sign-in.
		assertNull(login.getSharedPreferences("test", Context.MODE_PRIVATE).getString("pass", null));
	}

	@Test
	public void signInChecksShowTheirToasts() {
		LoginUI login = Robolectric.buildActivity(LoginUI.class).setup().get();
		// The first three checks are local and show their toasts at once: an empty name, the name
		// abc, then a two-character password. Only the fourth pair reaches the server, hence the
		// waitFor.
		type(login, "", "abc123");
		assertEquals("用户名或密码不能为空", toast());
		type(login, "abc", "abc123");
		assertEquals("用户名不合法", toast());
		type(login, "13800000003", "12");
		assertEquals("密码不合法", toast());
		type(login, "13800000003", "wrong99");
		waitFor(() -> "用户名或密码错误".equals(toast()));
		assertFalse(login.isFinishing());
		// A refused sign-in stores no name, so a new LoginUI shows the form instead of opening
		// MainActivity.
		assertNull(login.getSharedPreferences("test", Context.MODE_PRIVATE).getString("name", null));
		login = Robolectric.buildActivity(LoginUI.class).setup().get();
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void forgottenPasswordCodeOpensAlterPass() {
		ForgetPass forget = Robolectric.buildActivity(ForgetPass.class).setup().get();
		Button checked = forget.findViewById(R.id.checked);
		// Asking for a code with the phone field empty is refused locally.
		checked.performClick();
		assertEquals("请输入手机号", toast());
		((EditText) forget.findViewById(R.id.phone)).setText("13800000003");
		// The backend prints each code it issues as the phone, " is " and six digits on
		// System.out, so stdout is captured and the matcher is reset onto the captured text on
		// each poll.
		PrintStream out = System.out;
		ByteArrayOutputStream console = new ByteArrayOutputStream();
		System.setOut(new PrintStream(console, true));
		Matcher code = Pattern.compile("13800000003 is (\\d{6})").matcher("");
		try {
			checked.performClick();
			// The button is disabled by the click itself, before any reply arrives.
			assertFalse(checked.isEnabled());
			// Waits for both the printed code and the countdown's first label, 120s.
			waitFor(() -> code.reset(console.toString()).find() && "120s".equals(checked.getText().toString()));
		} finally {
			// Restoring System.out in finally keeps a failed wait from leaving the capture in
			// place for later tests.
			System.setOut(out);
		}
		// A message with what 0 and obj 1 is posted straight to ForgetPass's handler; the button
		// then comes back enabled and labelled 重新获取, so the test does not wait out the 120-second
		// count.
		forget.handler.sendMessage(Message.obtain(forget.handler, 0, 1));
		waitFor(checked::isEnabled);
		assertEquals("重新获取", checked.getText().toString());
		((EditText) forget.findViewById(R.id.code)).setText("abc");
		// A wrong code is rejected by the server with 验证码错误; the captured code then opens
		// AlterPass with the phone in the user extra.
		forget.FindPass(null);
		waitFor(() -> "验证码错误".equals(toast()));
		((EditText) forget.findViewById(R.id.code)).setText(code.group(1));
		forget.FindPass(null);
		waitFor(() -> shadowOf(forget).peekNextStartedActivity() != null);
		Intent next = shadowOf(forget).getNextStartedActivity();
		assertEquals(AlterPass.class.getName(), next.getComponent().getClassName());
		assertEquals("13800000003", next.getStringExtra("user"));
	}

	@Test
	public void changedPasswordSignsInAndClearsTheStoredName() throws Exception {
		signIn("13800000004");
		Intent intent = new Intent().putExtra("user", "13800000004");
		// AlterPass gets the phone in the user extra, the same way ForgetPass passes it on.
		AlterPass alter = Robolectric.buildActivity(AlterPass.class, intent).setup().get();
		((EditText) alter.findViewById(R.id.alter_pass)).setText("new456");
		((EditText) alter.findViewById(R.id.alter_repass)).setText("new456");
		alter.AlterPass(null);
		waitFor(alter::isFinishing);
		assertEquals(LoginUI.class.getName(), shadowOf(alter).getNextStartedActivity().getComponent().getClassName());
		// After the change AlterPass returns to LoginUI and removes the stored name, so the next
		// start shows the form.
		assertNull(alter.getSharedPreferences("test", Context.MODE_PRIVATE).getString("name", null));
		// serverLog holds the request lines the backend saw, so this fails if new456 appears as
		// plain text in any logged request line.
		assertFalse(serverLog.toString().contains("new456"));
		// login asks the backend directly: result 0 for the new password and 1 for the old abc123
		// show that the change took effect on the server.
		assertEquals("0", login("13800000004", "new456").getResult());
		assertEquals("1", login("13800000004", "abc123").getResult());
	}

	/**
	 * Fills both fields and clicks the login button, the same path a user takes.
	 */
	private void type(LoginUI login, String name, String pass) {
		((EditText) login.findViewById(R.id.username)).setText(name);
		((EditText) login.findViewById(R.id.password)).setText(pass);
		login.findViewById(R.id.login).performClick();
	}
}
