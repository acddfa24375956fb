/*
 * Shows seven text items beside a WebView; clicking an item loads the matching HTML page from
 * android_asset into the WebView. onCreate binds the views and listeners and makes the WebView
 * transparent. onWindowFocusChanged selects the first item and loads its page whenever the window
 * gains focus, so that page is what shows first.
 */
package cn.fb.ott.android.lgg.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import cn.fb.ott.android.lgg.R;
import cn.fb.ott.android.lgg.helper.Global;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ProsecuteStuffActivity extends Activity {

	private Context mContext = null;

	private Button btnBack;
	private TextView tvReward, tvDivorce, tvDebit, tvInherit, tvHouse, tvTort, tvAccident;

	private WebView wvContent;

	private String reward = "";

	// 描述：事件集合
	private View.OnClickListener click = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// Each item id maps to exactly one asset file; an id with no case does nothing.
			switch (v.getId()) {

			case R.id.tv_prosecute_stuff_reward:
				wvContent.loadUrl("file:///android_asset/stuff_reward.html");
				break;
			case R.id.tv_prosecute_stuff_divorce:
				wvContent.loadUrl("file:///android_asset/stuff_divorce.html");
				break;
			case R.id.tv_prosecute_stuff_debit:
				wvContent.loadUrl("file:///android_asset/stuff_debit.html");
				break;

			case R.id.tv_prosecute_stuff_inherit:
				wvContent.loadUrl("file:///android_asset/stuff_inherit.html");
				break;
			case R.id.tv_prosecute_stuff_house:
				wvContent.loadUrl("file:///android_asset/stuff_house.html");
				break;
			case R.id.tv_prosecute_stuff_tort:
				wvContent.loadUrl("file:///android_asset/stuff_tort.html");
				break;

			case R.id.tv_prosecute_stuff_accident:
				wvContent.loadUrl("file:///android_asset/stuff_accident.html");
				break;

			case R.id.btn_back:
				finish();
				break;

			}

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;

		setContentView(R.layout.activity_prosecute_stuff);

		btnBack = (Button) findViewById(R.id.btn_back);
		btnBack.setOnClickListener(click);

		tvReward = (TextView) findViewById(R.id.tv_prosecute_stuff_reward);
		tvDivorce = (TextView) findViewById(R.id.tv_prosecute_stuff_divorce);
		tvDebit = (TextView) findViewById(R.id.tv_prosecute_stuff_debit);
		tvInherit = (TextView) findViewById(R.id.tv_prosecute_stuff_inherit);

		tvHouse = (TextView) findViewById(R.id.tv_prosecute_stuff_house);
		tvTort = (TextView) findViewById(R.id.tv_prosecute_stuff_tort);
		tvAccident = (TextView) findViewById(R.id.tv_prosecute_stuff_accident);

		tvReward.setOnClickListener(click);
		tvDivorce.setOnClickListener(click);
		tvDebit.setOnClickListener(click);
		tvInherit.setOnClickListener(click);
		tvHouse.setOnClickListener(click);
		tvTort.setOnClickListener(click);
		tvAccident.setOnClickListener(click);

		wvContent = (WebView) findViewById(R.id.wv_prosecute_stuff_content);
		// A transparent colour plus zero background alpha lets the screen background show through
		// the WebView.
		wvContent.setBackgroundColor(Color.TRANSPARENT);
		wvContent.getBackground().setAlpha(0);

		// Text is enlarged one step only when Global.screenDensity equals DENSITY_MEDIUM.
		if (DisplayMetrics.DENSITY_MEDIUM == Global.screenDensity) {
			WebSettings settings = this.wvContent.getSettings();
			settings.setTextSize(WebSettings.TextSize.LARGER);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes the activity, and the event is still passed to super.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;

		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// This runs on every focus gain, including a return from another screen, so the selection
		// and page reset to the first item each time.
		if (hasFocus) {
			tvReward.requestFocus();
			wvContent.loadUrl("file:///android_asset/stuff_reward.html");
		}

	}

	/**
	 * Copies the stream one byte at a time into a buffer and decodes it with the platform default
	 * charset. A null stream gives "". An IOException prints its trace and also gives "", dropping
	 * any bytes already read. The stream is not closed here.
	 */
	private String inputstream2String(InputStream is) {

		if (null == is) {
			return "";
		} else {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			int i;
			try {
				while ((i = is.read()) != -1) {
					baos.write(i);
				}
			} catch (IOException e) {
				e.printStackTrace();
				return "";
			}

			return baos.toString();
		}

	}

}
