/*
 * Declares a single-method contract that turns one input string into a formatted string.
 */
package cn.fb.ott.android.lgg.zxing.view.encode;

interface Formatter {
	public abstract String format(String input);
}
