/*
 * Pins where DataCheck's email, phone and password checks accept and refuse input, using literal
 * strings on each side of a boundary.
 */
package com.example.Utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** DataCheck's rules, accepted and refused cases. */
public class DataCheckTest {

	@Test
	public void email() {
		assertTrue(DataCheck.isEmail("study@mail.example"));
		assertTrue(DataCheck.isEmail("a.b@c.d.cn"));
		// A domain without a dot, a bare phone number and an empty local part are all refused.
		assertFalse(DataCheck.isEmail("study@mail"));
		assertFalse(DataCheck.isEmail("13800000001"));
		assertFalse(DataCheck.isEmail("@mail.example"));
	}

	@Test
	public void cellphone() {
		// An eleven-digit number passes, but ten or twelve digits, a leading 2 or a letter fail.
		assertTrue(DataCheck.isCellphone("13800000001"));
		assertFalse(DataCheck.isCellphone("1380000000"));
		assertFalse(DataCheck.isCellphone("138000000012"));
		assertFalse(DataCheck.isCellphone("23800000001"));
		assertFalse(DataCheck.isCellphone("1380000000a"));
	}

	@Test
	public void password() {
		// Lengths 6 and 16 pass while 5 and 17 fail, and a space or an underscore is refused.
		assertTrue(DataCheck.ispass("abc123"));
		assertTrue(DataCheck.ispass("ABCdef1234567890"));
		assertFalse(DataCheck.ispass("abc12"));
		assertFalse(DataCheck.ispass("abcdef12345678901"));
		assertFalse(DataCheck.ispass("abc 123"));
		assertFalse(DataCheck.ispass("abc_123"));
	}
}
