/*
 * Fills a FrameLayout with a full-screen PartImgView of one drawable and an ImageButton placed 50
 * px from the left and 80 px from the top. A Handler then ticks once a second, ten times. Each
 * tick lifts the button by 20 px and calls refresh on the image view with a vertical offset that
 * grows by stepY. The screen size read in init must be known before the image view is built.
 */
package cn.fb.ott.android.lgg.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import cn.fb.ott.android.lgg.R;
import cn.fb.ott.android.lgg.view.PartImgView;

/**
 * 双屏模式
 */
public class TwoScreenImgActivity extends Activity {
	
	/**
	 * 全屏显示
	 */
	private PartImgView pivFullScreen;
	
	//顶部按钮
	private ImageButton ibTop;
	
	/**
	 * 放置全屏图片的布局
	 */
	private FrameLayout layout = null;
	
	/**
	 * 屏幕宽度、高度
	 */
	private int screenWidth, screenHeight;
	
	/**
	 * 偏移值
	 */
	private int locationX = 0, locationY = 0;
	
	/**
	 * Added to locationY on each tick when upORdown is 0, so after ten ticks locationY is 100.
	 */
	private int stepY = 10;
	
	/**
	 * A reused buffer that getLocationInWindow fills with x, then y.
	 */
	private int[] location = new int[2];
	
	/**
	 * The number of ticks run so far.
	 */
	private int count = 0;
	
	/**
	 * Runs moveImage ten times, once a second; the first message is sent from onCreate and count
	 * stops the chain after the tenth; onDestroy removes a pending message.
	 */
	private Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			if (count < 10) {
				moveImage(0);
				// The next message is queued before count is incremented. At count 9 the tenth run
				// still queues one more message, which then finds count at 10 and does nothing.
				handler.sendEmptyMessageDelayed(0, 1000);
				count ++;
			}
		}
		
	};
	
	/**
	 * Only logs the clicked id, since the switch has no cases.
	 */
	private View.OnClickListener click = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Log.d("TwoScreenImgActivity.click", "id = " + v.getId());
			
			switch (v.getId()) {
			default:
				break;
			}
			
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_2screen_img);
		layout = (FrameLayout) findViewById(R.id.container);
		
		// Must run before the PartImgView is created, because its constructor and refresh use
		// screenWidth and screenHeight.
		init();
		
		pivFullScreen = new PartImgView(this, R.drawable.test, screenWidth, screenHeight);
		// Fixed ids let the click log tell the image view and the button apart.
		pivFullScreen.setId(12345);
		pivFullScreen.setOnClickListener(click);
		pivFullScreen.refresh(0, 0, screenWidth, screenHeight);
		
		ibTop = new ImageButton(this);
		ibTop.setId(54321);
		ibTop.setOnClickListener(click);
		ibTop.setBackgroundResource(R.drawable.ic_launcher);
		FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		// moveImage takes 20 off the top margin on each tick, so after ten ticks it is 80 - 200 =
		// -120.
		p.setMargins(50, 80, 0, 0);
		ibTop.setLayoutParams(p);
		
		// FrameLayout draws children in the order they were added, so the button is drawn over the
		// image.
		layout.addView(pivFullScreen);
		
		layout.addView(ibTop);
		
		// Starts the tick chain one second after creation.
		handler.sendEmptyMessageDelayed(0, 1000);
		
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops any pending tick so handleMessage no longer runs moveImage after destruction.
		handler.removeMessages(0);
	}

	private void init(){
		WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = manager.getDefaultDisplay();
		// Raw pixel size of the default display.
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key, Back included, goes straight to super.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			
			break;

		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	private void moveImage(int upORdown) {
		FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) ibTop.getLayoutParams();
		// location, left, top and height are used only in the two log lines.
		ibTop.getLocationInWindow(location);
		int left = ibTop.getLeft();
		int top = ibTop.getTop();
		int height = ibTop.getHeight();
		
		Log.d("TwoScreenImgActivity.moveImage", "location[0] = " + location[0] + "; location[1] = " + location[1]);
		Log.d("TwoScreenImgActivity.moveImage", "left = " + left + "; top = " + top + "; height = " + height);
		
		if (upORdown == 0) {
			p.topMargin -= 20;
		} else {
			p.topMargin -= 20;
		}
		// setLayoutParams is needed for the changed margin to take effect on the next layout pass.
		ibTop.setLayoutParams(p);
		
		if (upORdown == 0) {
			locationY += stepY;
		} else {
			locationY -= stepY;
		}
		// Passes the growing offset to refresh: 10 on the first tick, 100 on the tenth.
		pivFullScreen.refresh(0, locationY, screenWidth, screenHeight);
		
	}
	
}
