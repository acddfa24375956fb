/*
 * Shows the civil-case screen, whose single button starts ProsecuteStuffActivity through a click
 * listener that dispatches on view id; the back key closes the screen.
 */
package cn.fb.ott.android.lgg.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import cn.fb.ott.android.lgg.R;

/**
 * 民事案件：案件图示，按钮打开起诉材料
 */
public class MishianjianActivity extends Activity {

	private Button btnProsecuteStuff;

	/**
	 * Only the prosecution-materials button is handled; a click from any other view falls through
	 * the switch and does nothing.
	 */
	private View.OnClickListener click = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_prosecute_stuff:
				startActivity(new Intent(MishianjianActivity.this, ProsecuteStuffActivity.class));
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_minshianjian);

		btnProsecuteStuff = (Button) findViewById(R.id.btn_prosecute_stuff);
		btnProsecuteStuff.setOnClickListener(click);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// The screen finishes, and the key still goes on to the default handling below.
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;

		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

}
