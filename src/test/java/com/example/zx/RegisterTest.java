/*
 * Robolectric tests of the Register screen. register fills the name and both password fields and
 * clicks the button, and the tests then check the local input toasts, the backend's note for a
 * taken name, and that a new account can sign in without its password showing up in serverLog.
 */
package com.example.zx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Register: its checks, a new user who then signs in, and a taken name. */
public class RegisterTest extends AppCase {

	private Register register(String name, String pass, String pass2) {
		Register r = Robolectric.buildActivity(Register.class).setup().get();
		((EditText) r.findViewById(R.id.register_name)).setText(name);
		((EditText) r.findViewById(R.id.register_pass)).setText(pass);
		((EditText) r.findViewById(R.id.register_pass2)).setText(pass2);
		r.findViewById(R.id.register).performClick();
		return r;
	}

	@Test
	public void newUserRegistersAndSignsIn() {
		// Builds an 11-digit name from 139 plus the clock's last eight digits, so repeated runs
		// register different names.
		String name = String.format("139%08d", System.currentTimeMillis() % 100000000L);
		serverLog.clear();
		Register r = register(name, "abc123", "abc123");
		waitFor(r::isFinishing);
		assertEquals("注册成功", toast());

		LoginUI login = Robolectric.buildActivity(LoginUI.class).setup().get();
		((EditText) login.findViewById(R.id.username)).setText(name);
		((EditText) login.findViewById(R.id.password)).setText("abc123");
		login.findViewById(R.id.login).performClick();
		waitFor(login::isFinishing);
		assertEquals(MainActivity.class.getName(),
				shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		// serverLog was cleared just before registering, and nothing in it may contain the plain
		// password.
		assertFalse(serverLog.toString().contains("abc123"));
	}

	@Test
	public void takenNameShowsTheBackendsNote() {
		Register r = register("13800000002", "abc123", "abc123");
		waitFor(() -> "该用户名已被注册".equals(toast()));
		// On the backend's refusal, the screen must stay open.
		assertFalse(r.isFinishing());
	}

	@Test
	public void checksShowTheirToasts() {
		// Each call breaks a different check: an empty name, a name that is not accepted, a
		// one-character password, and repeats that differ.
		register("", "abc123", "abc123");
		assertEquals("用户名或密码不能为空", toast());
		register("abc", "abc123", "abc123");
		assertEquals("用户名不合法", toast());
		register("13900000000", "1", "1");
		assertEquals("密码不合法", toast());
		register("13900000000", "abc123", "abc124");
		assertEquals("两次密码不一致", toast());
	}
}
