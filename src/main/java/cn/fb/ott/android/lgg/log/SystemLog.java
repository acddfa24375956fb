/*
 * Static logging helpers that write under one fixed Android log tag. Debug output depends on
 * isDebug, error output always goes out, and the three-argument forms prefix messages as
 * "tag.method :".
 */
package cn.fb.ott.android.lgg.log;

import android.util.Log;

public class SystemLog {
	
	private static final String LOG_TAG = "LitigationGuide";
	
	private static boolean isDebug = true;
	
	
	public static void debug(String msg) {
		if (isDebug) {
			Log.d(LOG_TAG, msg);
		}
	}
	
	public static void debug(String tag, String methodName, String msg) {
		if (isDebug) {
			Log.d(LOG_TAG, tag + "." + methodName + " :" + msg);
		}
	}
	
	public static void error(String msg) {
		Log.e(LOG_TAG, msg);
	}
	
	public static void error(String tag, String methodName, String msg) {
		Log.e(LOG_TAG, tag + "." + methodName + " :" + msg);
	}

}
