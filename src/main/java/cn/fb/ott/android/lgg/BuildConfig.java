package cn.fb.ott.android.lgg;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
