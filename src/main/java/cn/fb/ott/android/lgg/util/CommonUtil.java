package cn.fb.ott.android.lgg.util;

/**
 * 公共工具
 */
public class CommonUtil {

	/**
	 * A mainland mobile number: 11 digits, a 1 and then 3 to 9.
	 */
	public static boolean isPhoneNumberValid(String phoneNumber) {
		// Matches the whole string, so "13812345678" passes and "12812345678" fails on its second
		// digit; null gives false.
		return phoneNumber != null && phoneNumber.matches("1[3-9]\\d{9}");
	}

}
