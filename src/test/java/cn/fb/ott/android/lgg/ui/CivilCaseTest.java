package cn.fb.ott.android.lgg.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cn.fb.ott.android.lgg.R;

/**
 * The civil-case screen, the prosecution materials it opens, and the full-screen pictures, each
 * started with the intent that the screen before it sends.
 */
@RunWith(RobolectricTestRunner.class)
public class CivilCaseTest {

	/** Clicks a view of a started screen and returns the intent that the click sends. */
	static Intent clickAndGetIntent(Activity activity, int viewId) {
		activity.findViewById(viewId).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	static Intent fromHome(int tileId) {
		return clickAndGetIntent(Robolectric.buildActivity(MainActivity.class).setup().get(), tileId);
	}

	@Test
	public void fullScreenPagesShowTheirPictures() {
		int[] tiles = { R.id.iv_zhixinganjian, R.id.iv_susongbaoquan, R.id.iv_susongzixun };
		int[] pictures = { R.drawable.zhixinganjian, R.drawable.susongbaoquan, R.drawable.susongzixun };
		for (int i = 0; i < tiles.length; i++) {
			FullScreenImgActivity activity = Robolectric.buildActivity(FullScreenImgActivity.class, fromHome(tiles[i]))
					.setup().get();
			Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.iv_full_screen)).getDrawable())
					.getBitmap();
			Bitmap expected = BitmapFactory.decodeResource(activity.getResources(), pictures[i]);
			assertEquals(expected.getPixel(0, 0), shown.getPixel(0, 0));

			activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			assertTrue(activity.isFinishing());
		}
	}
}
