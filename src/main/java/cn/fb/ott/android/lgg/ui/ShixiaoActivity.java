/*
 * Lists seven text entries; tapping one opens a dialog whose WebView shows a matching HTML page
 * from the app's assets. One click listener serves the entries, the screen's back button and the
 * dialog's close button, and routes each by view id. Each tap builds a new Dialog and stores it in
 * mDialog, so the close button always dismisses the latest one. The screen's back button and the
 * Back key both finish the activity.
 */
package cn.fb.ott.android.lgg.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import cn.fb.ott.android.lgg.R;
import cn.fb.ott.android.lgg.helper.Global;

public class ShixiaoActivity extends Activity {

	private TextView tvShixiaoWhat, tvShixiao2years, tvShixiao20years,
			tvShixiaoImportance, tvShixiao1year, tvShixiao3years,
			tvShixiao4years;
	
	private Button btnBack;
	
	private Button btnPopBack;

	/**
	 * The dialog's close button gets this same listener in getDialogView, so one switch handles
	 * every clickable view in the activity.
	 */
	private View.OnClickListener click = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tv_shixiao_what:
			case R.id.tv_shixiao_2years:
			case R.id.tv_shixiao_20years:
			case R.id.tv_shixiao_importance:
			case R.id.tv_shixiao_1year:
			case R.id.tv_shixiao_3years:
			case R.id.tv_shixiao_4years:
				// The id is passed on so getDialogView can pick which asset page to load.
				showDialogWindow(v.getId());
				break;
				
			case R.id.btn_back:
				finish();
				break;
				
			case R.id.btn_pop_back:
				// mDialog stays null until showDialogWindow first runs.
				if (mDialog != null) {
					mDialog.dismiss();
				}
				break;

			}
		}
	};
	
	private Context mContext;
	
	private Dialog mDialog;
	
	private WebView wvContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Kept so getDialogView can build its LayoutInflater from the activity.
		mContext = this;
		
		setContentView(R.layout.activity_shixiao);

		tvShixiaoWhat = (TextView) findViewById(R.id.tv_shixiao_what);

		tvShixiao2years = (TextView) findViewById(R.id.tv_shixiao_2years);

		tvShixiao20years = (TextView) findViewById(R.id.tv_shixiao_20years);

		tvShixiaoImportance = (TextView) findViewById(R.id.tv_shixiao_importance);

		tvShixiao1year = (TextView) findViewById(R.id.tv_shixiao_1year);

		tvShixiao3years = (TextView) findViewById(R.id.tv_shixiao_3years);

		tvShixiao4years = (TextView) findViewById(R.id.tv_shixiao_4years);

		// All seven entries share the one listener and differ only by id.
		tvShixiaoWhat.setOnClickListener(click);
		tvShixiao2years.setOnClickListener(click);
		tvShixiao20years.setOnClickListener(click);
		tvShixiaoImportance.setOnClickListener(click);
		tvShixiao1year.setOnClickListener(click);
		tvShixiao3years.setOnClickListener(click);
		tvShixiao4years.setOnClickListener(click);
		
		btnBack = (Button) findViewById(R.id.btn_back);
		btnBack.setOnClickListener(click);
		
	}
	
	/**
	 * Inflates a fresh layout on each call and overwrites wvContent with its WebView. It wires the
	 * close button to the shared listener and loads the asset page for the id. An id outside the
	 * switch leaves the WebView empty.
	 */
	private View getDialogView(int id){
		View v = LayoutInflater.from(mContext).inflate(R.layout.activity_shixiao_popwindow_layout, null);
		
		wvContent = (WebView) v.findViewById(R.id.wv_content);
		// Color.TRANSPARENT is ARGB 0, so the dialog's own background shows behind the page.
		wvContent.setBackgroundColor(Color.TRANSPARENT);
		// The alpha of the background drawable is also set to zero.
		wvContent.getBackground().setAlpha(0);
		
		// Only on medium-density screens (160 dpi, DENSITY_MEDIUM) is the page text raised one
		// step, to LARGER.
		if (DisplayMetrics.DENSITY_MEDIUM == Global.screenDensity) {
			WebSettings settings = wvContent.getSettings();
			settings.setTextSize(WebSettings.TextSize.LARGER);
		}
		
		Button btn = (Button) v.findViewById(R.id.btn_pop_back);
		btn.setOnClickListener(click);

		switch (id) {
		case R.id.tv_shixiao_what:
			wvContent.loadUrl("file:///android_asset/shixiao_what.html");
			break;
		case R.id.tv_shixiao_2years:
			wvContent.loadUrl("file:///android_asset/shixiao_2years.html");
			break;
		case R.id.tv_shixiao_20years:
			wvContent.loadUrl("file:///android_asset/shixiao_20years.html");
			break;
		case R.id.tv_shixiao_importance:
			wvContent.loadUrl("file:///android_asset/shixiao_importance.html");
			break;
		case R.id.tv_shixiao_1year:
			wvContent.loadUrl("file:///android_asset/shixiao_1year.html");
			break;
		case R.id.tv_shixiao_3years:
			wvContent.loadUrl("file:///android_asset/shixiao_3years.html");
			break;
		case R.id.tv_shixiao_4years:
			wvContent.loadUrl("file:///android_asset/shixiao_4years.html");
			break;
		}
		return v;
    }
	
	/**
	 * 显示对话框
	 */
	private void showDialogWindow(int id) {
		mDialog = new Dialog(this, R.style.dialog_style);
		// The view is built before the window size is set, so the page load starts as the dialog
		// is created.
		mDialog.setContentView(getDialogView(id));

		WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();

		// The width comes from a dimension resource converted to pixels, and the height wraps the
		// content.
		lp.width = getResources().getDimensionPixelSize(R.dimen.shixiao_popwindow_width);
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

		mDialog.show();
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Back finishes the activity, and the event still goes on to super.
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
