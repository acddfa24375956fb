/*
 * Robolectric tests for the two-screen picture activity. One advances the main looper by fifteen
 * seconds and expects the second child's top margin to move from 80 to -120 through its timed
 * steps. The other builds a PartImgView from a layout-style attribute set, then crops and draws
 * it.
 */
package cn.fb.ott.android.lgg.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import cn.fb.ott.android.lgg.R;
import cn.fb.ott.android.lgg.view.PartImgView;

@RunWith(RobolectricTestRunner.class)
public class TwoScreenImgActivityTest {

	@Test
	public void tenTimedStepsRaiseTheButtonAndScrollThePicture() {
		TwoScreenImgActivity activity = Robolectric.buildActivity(TwoScreenImgActivity.class).setup().get();
		FrameLayout container = (FrameLayout) activity.findViewById(R.id.container);
		FrameLayout.LayoutParams button = (FrameLayout.LayoutParams) container.getChildAt(1).getLayoutParams();
		assertEquals(80, button.topMargin);

		// a crop outside the picture would throw from a step
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
		assertEquals(-120, button.topMargin);
	}

	@Test
	public void aPictureViewFromALayoutCropsItsSourceImage() {
		TwoScreenImgActivity activity = Robolectric.buildActivity(TwoScreenImgActivity.class).setup().get();
		// The src attribute is given as a drawable reference, the way a layout file would set it.
		AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.src, "@drawable/test").build();
		PartImgView view = new PartImgView(activity, attrs);
		// without a source image the crop would throw
		view.refresh(0, 100, 960, 540);
		view.draw(new Canvas(Bitmap.createBitmap(960, 540, Bitmap.Config.ARGB_8888)));
	}
}
