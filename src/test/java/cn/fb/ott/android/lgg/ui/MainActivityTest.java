/*
 * Robolectric tests for the home screen. They check that the first tile starts focused with the
 * highlight mask shown, and that every tile starts its screen with the expected pageId extra. They
 * also check that the mask is resized and moved around a newly focused tile, that a tile's tag
 * picks the mask's border drawable, and that back opens a quit confirmation whose cancel keeps the
 * app running.
 */
package cn.fb.ott.android.lgg.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import cn.fb.ott.android.lgg.R;
import cn.fb.ott.android.lgg.listener.CopyOfItemSelectedListener;
import cn.fb.ott.android.lgg.view.ConfirmDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Each test builds its own fresh home screen through the full create, start and resume
	 * sequence.
	 */
	private MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void startsWithTheFirstTileFocusedAndFramed() {
		MainActivity activity = start();
		assertTrue(activity.findViewById(R.id.iv_minshianjian).isFocused());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_mask).getVisibility());
	}

	@Test
	public void eachTileStartsItsScreen() {
		MainActivity activity = start();
		int[] tiles = { R.id.iv_minshianjian, R.id.iv_zhixinganjian, R.id.iv_susongbaoquan, R.id.iv_wenshufanben,
				R.id.iv_guanxia, R.id.iv_shixiao, R.id.iv_susongzixun, R.id.iv_susongfengxian, R.id.iv_gerenzhongxin };
		Class<?>[] screens = { MishianjianActivity.class, FullScreenImgActivity.class, FullScreenImgActivity.class,
				WenshuActivity.class, GuanxiaActivity.class, ShixiaoActivity.class, FullScreenImgActivity.class,
				RiskActivity.class, PersonCenterActivity.class };
		// -1 is also the default passed to getIntExtra, so for those tiles it passes whether the
		// extra is absent or set to -1. The three picture tiles expect 0, 1 and 2.
		int[] pageIds = { -1, 0, 1, -1, -1, -1, 2, -1, -1 };
		for (int i = 0; i < tiles.length; i++) {
			Intent started = Screens.clickAndGetIntent(activity, tiles[i]);
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
			assertEquals(pageIds[i], started.getIntExtra("pageId", -1));
		}
	}

	@Test
	public void focusFramesTheTile() {
		MainActivity activity = start();
		View tile = activity.findViewById(R.id.iv_guanxia);
		View mask = activity.findViewById(R.id.iv_mask);
		tile.requestFocus();
		// Runs pending main-looper work so that layout and any posted mask update finish before
		// sizes and positions are read.
		ShadowLooper.idleMainLooper();

		int adjustWidth = activity.getResources().getDimensionPixelOffset(R.dimen.indexd_mask_adjust_width);
		int adjustHeight = activity.getResources().getDimensionPixelOffset(R.dimen.indexd_mask_adjust_height);
		int[] tileLocation = new int[2];
		int[] maskLocation = new int[2];
		tile.getLocationInWindow(tileLocation);
		mask.getLocationInWindow(maskLocation);
		assertEquals(View.VISIBLE, mask.getVisibility());
		assertTrue(mask.getParent() instanceof FrameLayout);
		// The mask grows by adjustWidth on each side: a 200 px wide tile with a 10 px adjust gives
		// a 220 px mask that starts 10 px further left.
		assertEquals(tile.getWidth() + 2 * adjustWidth, mask.getWidth());
		assertEquals(tile.getHeight() + 2 * adjustHeight, mask.getHeight());
		assertEquals(tileLocation[0] - adjustWidth, maskLocation[0]);
		assertEquals(tileLocation[1] - adjustHeight, maskLocation[1]);
	}

	@Test
	public void theTaggedMaskShowsTheBorderOfTheFocusedTilesKind() {
		MainActivity activity = start();
		ImageView mask = (ImageView) activity.findViewById(R.id.iv_mask);
		View vertical = activity.findViewById(R.id.iv_guanxia);
		View horizontal = activity.findViewById(R.id.iv_shixiao);
		// The tags are set by hand so that the border chosen for each tag can be checked.
		vertical.setTag("v");
		horizontal.setTag("h");
		// A new listener on the same mask is called directly, so the result does not depend on
		// real focus moving.
		View.OnFocusChangeListener listener = new CopyOfItemSelectedListener(activity, mask).getIvFocusChangeListener();

		listener.onFocusChange(vertical, true);
		assertEquals(R.drawable.border_vertical, shadowOf(mask.getDrawable()).getCreatedFromResId());
		listener.onFocusChange(horizontal, true);
		assertEquals(R.drawable.border_horizontal, shadowOf(mask.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void backAsksBeforeQuittingAndCancelKeepsTheApp() {
		MainActivity activity = start();
		// pressBack returns what onKeyDown returned; true means the back key was consumed.
		assertTrue(Screens.pressBack(activity));

		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof ConfirmDialog);
		assertTrue(dialog.isShowing());
		assertEquals(activity.getString(R.string.logout_confirm),
				((TextView) dialog.findViewById(R.id.tv_msg_message)).getText().toString());
		assertEquals(activity.getString(R.string.btn_ok),
				((TextView) dialog.findViewById(R.id.msg_btn_yes)).getText().toString());

		dialog.findViewById(R.id.msg_btn_no).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
	}
}
