/*
 * Robolectric tests for the risk screen. Focusing a left-column item must show the left hint
 * popup, filled with that item's top and bottom strings and placed to the right of the item,
 * centred on it. A right-column item switches to the right popup, and focusing the back button
 * hides both. One right-column item instead starts the full-screen consultation picture.
 */
package cn.fb.ott.android.lgg.ui;

import static cn.fb.ott.android.lgg.ui.Screens.clickAndGetIntent;
import static cn.fb.ott.android.lgg.ui.Screens.fromHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import cn.fb.ott.android.lgg.R;

@RunWith(RobolectricTestRunner.class)
public class RiskActivityTest {

	private RiskActivity start() {
		return Robolectric.buildActivity(RiskActivity.class, fromHome(R.id.iv_susongfengxian)).setup().get();
	}

	/**
	 * Checks one popup: it is visible and its two text views hold the given string resources.
	 */
	private void assertPopup(RiskActivity activity, int popupId, int topId, int bottomId, int topText, int bottomText) {
		assertEquals(View.VISIBLE, activity.findViewById(popupId).getVisibility());
		assertEquals(activity.getString(topText), ((TextView) activity.findViewById(topId)).getText().toString());
		assertEquals(activity.getString(bottomText), ((TextView) activity.findViewById(bottomId)).getText().toString());
	}

	@Test
	public void focusShowsTheRisksHintBesideIt() {
		RiskActivity activity = start();
		// lefts, tops and bottoms are parallel, one entry per left item.
		int[] lefts = { R.id.tv_left_txt1, R.id.tv_left_txt2, R.id.tv_left_txt3, R.id.tv_left_txt4 };
		int[] tops = { R.string.risk_left_txt1_content_top, R.string.risk_left_txt2_content_top,
				R.string.risk_left_txt3_content_top, R.string.risk_left_txt4_content_top };
		int[] bottoms = { R.string.risk_left_txt1_content_bottom, R.string.risk_left_txt2_content_bottom,
				R.string.risk_left_txt3_content_bottom, R.string.risk_left_txt4_content_bottom };
		for (int i = 0; i < lefts.length; i++) {
			activity.findViewById(lefts[i]).requestFocus();
			assertPopup(activity, R.id.ll_pop_left, R.id.tv_pop_left_top, R.id.tv_pop_left_bottom, tops[i], bottoms[i]);
		}

		// the left hint stands right of the item, centred on it
		ShadowLooper.idleMainLooper();
		View item = activity.findViewById(R.id.tv_left_txt4);
		View popup = activity.findViewById(R.id.ll_pop_left);
		int[] itemAt = new int[2];
		int[] popupAt = new int[2];
		item.getLocationInWindow(itemAt);
		popup.getLocationInWindow(popupAt);
		// Horizontally, the popup's left edge is the item's left edge plus its width plus the
		// margin: an item at x 100, 300 px wide, with a 20 px margin puts the popup at 420.
		assertEquals(itemAt[0] + item.getWidth()
				+ activity.getResources().getDimensionPixelOffset(R.dimen.risk_pop_marignleft), popupAt[0]);
		// The two vertical centres may differ by one pixel because halving an odd height
		// truncates: a 41 px item at y 100 has its centre at 120.
		assertTrue(Math.abs(itemAt[1] + item.getHeight() / 2 - popupAt[1] - popup.getHeight() / 2) <= 1);

		activity.findViewById(R.id.tv_right_txt1).requestFocus();
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.ll_pop_left).getVisibility());
		assertPopup(activity, R.id.ll_pop_right, R.id.tv_pop_right_top, R.id.tv_pop_right_bottom,
				R.string.risk_right_txt1_content_top, R.string.risk_right_txt1_content_bottom);

		activity.findViewById(R.id.btn_back).requestFocus();
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.ll_pop_left).getVisibility());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.ll_pop_right).getVisibility());
	}

	@Test
	public void ifYouLoseOpensTheConsultationPicture() {
		Intent started = clickAndGetIntent(start(), R.id.tv_right_txt2);
		assertEquals(FullScreenImgActivity.class.getName(), started.getComponent().getClassName());
		// 2 is the same pageId the home screen's consultation tile sends, so both lead to the same
		// picture.
		assertEquals(2, started.getIntExtra("pageId", -1));
	}
}
