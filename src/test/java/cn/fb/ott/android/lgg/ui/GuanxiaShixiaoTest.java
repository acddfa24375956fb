/*
 * Robolectric tests for the jurisdiction and limitation-period screens, each built from its home
 * tile's intent. Clicking a topic must show the latest dialog with the matching asset page in its
 * WebView. The dialog's back button must close only the dialog and leave the screen running; the
 * screen's own back button then finishes it.
 */
package cn.fb.ott.android.lgg.ui;

import static cn.fb.ott.android.lgg.ui.Screens.assertPage;
import static cn.fb.ott.android.lgg.ui.Screens.fromHome;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.fb.ott.android.lgg.R;

/**
 * Jurisdiction and limitation periods: each shows its pages in a dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class GuanxiaShixiaoTest {

	@Test
	public void jurisdictionDialogShowsHowToChooseTheCourt() throws Exception {
		GuanxiaActivity activity = Robolectric.buildActivity(GuanxiaActivity.class, fromHome(R.id.iv_guanxia))
				.setup().get();
		activity.findViewById(R.id.btn_special_choose_oneself).performClick();
		// getLatestDialog returns the most recently shown dialog, so it is read right after the
		// click that opens it.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertPage("guanxia.html", (WebView) dialog.findViewById(R.id.wv_content));

		dialog.findViewById(R.id.btn_back).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void eachLimitationTopicOpensItsPage() throws Exception {
		ShixiaoActivity activity = Robolectric.buildActivity(ShixiaoActivity.class, fromHome(R.id.iv_shixiao))
				.setup().get();
		int[] topics = { R.id.tv_shixiao_what, R.id.tv_shixiao_2years, R.id.tv_shixiao_20years,
				R.id.tv_shixiao_importance, R.id.tv_shixiao_1year, R.id.tv_shixiao_3years, R.id.tv_shixiao_4years };
		// Parallel to topics, in the same order: topics[i] loads shixiao_<pages[i]>.html.
		String[] pages = { "what", "2years", "20years", "importance", "1year", "3years", "4years" };
		for (int i = 0; i < topics.length; i++) {
			activity.findViewById(topics[i]).performClick();
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertTrue(dialog.isShowing());
			assertPage("shixiao_" + pages[i] + ".html", (WebView) dialog.findViewById(R.id.wv_content));
			// Each dialog is closed before the next click, so the latest dialog is always the one
			// opened in the current round.
			dialog.findViewById(R.id.btn_pop_back).performClick();
			assertFalse(dialog.isShowing());
		}

		activity.findViewById(R.id.btn_back).performClick();
		assertTrue(activity.isFinishing());
	}
}
