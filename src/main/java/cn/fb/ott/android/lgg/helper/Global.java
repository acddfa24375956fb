package cn.fb.ott.android.lgg.helper;

import android.util.DisplayMetrics;

/**
 * 全局变量
 * 
 */
public class Global {
	
	/** 屏幕密度 */
	public static int screenDensity = DisplayMetrics.DENSITY_DEFAULT;

}
