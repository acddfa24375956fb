/*
 * Robolectric tests that follow the app's own navigation: each screen is built from the intent its
 * home tile or previous button actually sends, then checked by clicking views and reading what
 * gets loaded or started. One test walks the prosecution-materials items against their asset
 * pages. Another opens each full-screen picture and compares a pixel with the resource.
 */
package cn.fb.ott.android.lgg.ui;

import static cn.fb.ott.android.lgg.ui.Screens.assertPage;
import static cn.fb.ott.android.lgg.ui.Screens.clickAndGetIntent;
import static cn.fb.ott.android.lgg.ui.Screens.fromHome;
import static cn.fb.ott.android.lgg.ui.Screens.pressBack;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.webkit.WebView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cn.fb.ott.android.lgg.R;

/**
 * The civil-case screen, the prosecution materials it opens, and the full-screen pictures.
 */
@RunWith(RobolectricTestRunner.class)
public class CivilCaseTest {

	/**
	 * Builds the civil-case screen from the home tile's intent and returns the intent its
	 * materials button fires, so both tests below start from the same navigation.
	 */
	private Intent prosecuteStuffIntent() {
		MishianjianActivity civilCase = Robolectric.buildActivity(MishianjianActivity.class,
				fromHome(R.id.iv_minshianjian)).setup().get();
		return clickAndGetIntent(civilCase, R.id.btn_prosecute_stuff);
	}

	@Test
	public void civilCaseButtonOpensProsecutionMaterials() {
		assertEquals(ProsecuteStuffActivity.class.getName(), prosecuteStuffIntent().getComponent().getClassName());
	}

	@Test
	public void prosecutionMaterialsShowEachItemsPage() throws Exception {
		ActivityController<ProsecuteStuffActivity> controller = Robolectric
				.buildActivity(ProsecuteStuffActivity.class, prosecuteStuffIntent()).setup();
		// Window focus is granted before anything reads which item holds focus; the assertion
		// right after expects the reward item to be focused.
		controller.windowFocusChanged(true);
		ProsecuteStuffActivity activity = controller.get();
		WebView content = (WebView) activity.findViewById(R.id.wv_prosecute_stuff_content);
		assertTrue(activity.findViewById(R.id.tv_prosecute_stuff_reward).isFocused());
		assertPage("stuff_reward.html", content);

		// items and pages are parallel: items[i] must load stuff_<pages[i]>.html, so an entry
		// added to one needs its match in the other.
		int[] items = { R.id.tv_prosecute_stuff_divorce, R.id.tv_prosecute_stuff_debit, R.id.tv_prosecute_stuff_inherit,
				R.id.tv_prosecute_stuff_house, R.id.tv_prosecute_stuff_tort, R.id.tv_prosecute_stuff_accident };
		String[] pages = { "divorce", "debit", "inherit", "house", "tort", "accident" };
		for (int i = 0; i < items.length; i++) {
			activity.findViewById(items[i]).performClick();
			assertPage("stuff_" + pages[i] + ".html", content);
		}

		activity.findViewById(R.id.btn_back).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void fullScreenPagesShowTheirPictures() {
		int[] tiles = { R.id.iv_zhixinganjian, R.id.iv_susongbaoquan, R.id.iv_susongzixun };
		// Parallel to tiles: the drawable each tile's screen is expected to show.
		int[] pictures = { R.drawable.zhixinganjian, R.drawable.susongbaoquan, R.drawable.susongzixun };
		for (int i = 0; i < tiles.length; i++) {
			FullScreenImgActivity activity = Robolectric.buildActivity(FullScreenImgActivity.class, fromHome(tiles[i]))
					.setup().get();
			Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.iv_full_screen)).getDrawable())
					.getBitmap();
			Bitmap expected = BitmapFactory.decodeResource(activity.getResources(), pictures[i]);
			// Only the top-left pixel is compared, a cheap check that the expected drawable ended
			// up in the view.
			assertEquals(expected.getPixel(0, 0), shown.getPixel(0, 0));

			pressBack(activity);
			assertTrue(activity.isFinishing());
		}
	}
}
