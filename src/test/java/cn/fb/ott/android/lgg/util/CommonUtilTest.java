/*
 * Checks that CommonUtil.isPhoneNumberValid accepts eleven-digit strings starting with 13 or 19.
 * It rejects a wrong second or first digit, ten or twelve digits, a letter, or a leading space.
 */
package cn.fb.ott.android.lgg.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CommonUtilTest {

	@Test
	public void acceptsOnlyMainlandMobileNumbers() {
		assertTrue(CommonUtil.isPhoneNumberValid("13812345678"));
		assertTrue(CommonUtil.isPhoneNumberValid("19912345678"));

		assertFalse(CommonUtil.isPhoneNumberValid("12812345678"));
		assertFalse(CommonUtil.isPhoneNumberValid("23812345678"));
		assertFalse(CommonUtil.isPhoneNumberValid("1381234567"));
		assertFalse(CommonUtil.isPhoneNumberValid("138123456789"));
		assertFalse(CommonUtil.isPhoneNumberValid("1381234567a"));
		// The leading space must fail, so the match has to cover the whole string with no
		// trimming.
		assertFalse(CommonUtil.isPhoneNumberValid(" 13812345678"));
	}
}
