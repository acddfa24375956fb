/*
 * Shows one full-screen picture chosen by the "pageId" extra and closes on the Back key.
 */
package cn.fb.ott.android.lgg.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;

import cn.fb.ott.android.lgg.R;

public class FullScreenImgActivity extends Activity {

	private ImageView ivFullScreen;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_full_screen_img);

		ivFullScreen = (ImageView) findViewById(R.id.iv_full_screen);
		Intent intent = this.getIntent();
		// A missing extra reads as 0. Values 0 to 2 match what MainActivity sends; any other value
		// keeps the layout's own image.
		int page = intent.getIntExtra("pageId", 0);
		switch (page) {
		case 0:
			ivFullScreen.setImageResource(R.drawable.zhixinganjian);
			break;
		case 1:
			ivFullScreen.setImageResource(R.drawable.susongbaoquan);
			break;
		case 2:
			ivFullScreen.setImageResource(R.drawable.susongzixun);
			break;

		default:
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// finish() runs first, and the key still goes on to the superclass handler afterwards.
			finish();
			break;

		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

}
