/*
 * Shows a screen with one button that opens a dialog holding a WebView with a bundled HTML page. A
 * back button inside the dialog closes it. One click listener serves both buttons by view id. The
 * dialog is built fresh on each open and stored in mDialog so the back button can dismiss it.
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
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import cn.fb.ott.android.lgg.R;
import cn.fb.ott.android.lgg.helper.Global;

public class GuanxiaActivity extends Activity {

	private Dialog mDialog;
	private Button btnChooseOneself;
	private WebView wvContent;
	private View vContetn;
	private Context mContext;

	private OnClickListener click = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_special_choose_oneself:
				showDialogWindow();
				break;
			case R.id.btn_back:
				// mDialog is null until the first dialog has been shown.
				if (mDialog != null) {
					mDialog.dismiss();
				}
				break;

			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.mContext = this;
		setContentView(R.layout.activity_guanxia);
		btnChooseOneself = (Button) findViewById(R.id.btn_special_choose_oneself);
		btnChooseOneself.setOnClickListener(click);

	}

	private View getDialogView() {
		View v = LayoutInflater.from(mContext).inflate(
				R.layout.activity_guanxia_popwindow_layout, null);
		wvContent = (WebView) v.findViewById(R.id.wv_content);
		// Color.TRANSPARENT with alpha 0 makes the WebView transparent, so the dialog style's
		// background shows through.
		wvContent.setBackgroundColor(Color.TRANSPARENT); // 设置背景色
		wvContent.getBackground().setAlpha(0); // 设置填充透明度 范围：0-255
		// Global.screenDensity starts at DENSITY_DEFAULT, which equals DENSITY_MEDIUM, so the
		// larger text also applies if MainActivity never stored the real density.
		if (DisplayMetrics.DENSITY_MEDIUM == Global.screenDensity) {
			WebSettings settings = wvContent.getSettings();
			settings.setTextSize(WebSettings.TextSize.LARGER);
		}
		wvContent.loadUrl("file:///android_asset/guanxia.html");
		Button btn = (Button) v.findViewById(R.id.btn_back);
		btn.setOnClickListener(click);
		return v;
	}

	private void showDialogWindow() {
		// A new Dialog and content view are made on every open, replacing mDialog and wvContent.
		mDialog = new Dialog(this, R.style.dialog_style);
		mDialog.setContentView(getDialogView());
		WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
		// The width comes from a dimension resource; the height wraps the dialog content.
		lp.width = getResources().getDimensionPixelSize(
				R.dimen.guanxia_popwindow_width);
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		mDialog.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;
		// Up or Right moves focus to the choose button, and the key still reaches the superclass
		// afterwards.
		case KeyEvent.KEYCODE_DPAD_UP:
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			btnChooseOneself.requestFocus();
			break;

		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

}
