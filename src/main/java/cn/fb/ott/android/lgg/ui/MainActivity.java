/*
 * Home screen of nine image tiles. One focus listener from ItemSelectedListener is shared by all
 * tiles, so focusing any tile moves the single mask image over it, offset by the ll_adjust
 * layout's top. Clicks are routed by view id to the matching activity; three tiles open
 * FullScreenImgActivity with pageIds 0, 1 and 2. onCreate also stores the screen density in
 * Global, where GuanxiaActivity reads it. Back asks for confirmation before the process exits.
 */
package cn.fb.ott.android.lgg.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.fb.ott.android.lgg.R;
import cn.fb.ott.android.lgg.helper.Global;
import cn.fb.ott.android.lgg.listener.ItemSelectedListener;
import cn.fb.ott.android.lgg.view.ConfirmDialog;

public class MainActivity extends Activity {

	private Context mContext;
	private ImageView ivMask;
	private ImageView ivMinshianjian;
	private ImageView ivZhixinganjian;
	private ImageView ivSusongbaoquan;
	private ImageView ivWenshufanben;
	private ImageView ivGuanxia;
	private ImageView ivShixiao;
	private ImageView ivSusongzixun;
	private ImageView ivSusongfengxian;
	private ImageView ivGerenzhongxin;
	private ImageView ivCurrentHasFocus;
	private LinearLayout llAdjust;

	private View.OnClickListener click = new View.OnClickListener() {
		// Holds the last intent started; each case assigns a new one before using it.
		private Intent it;

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.iv_minshianjian:
				it = new Intent(mContext, MishianjianActivity.class);
				startActivity(it);
				break;
			case R.id.iv_zhixinganjian:
				it = new Intent(mContext, FullScreenImgActivity.class);
				// pageIds 0, 1 and 2 must stay in step with the switch in FullScreenImgActivity.
				it.putExtra("pageId", 0);
				startActivity(it);
				break;
			case R.id.iv_susongbaoquan:
				it = new Intent(mContext, FullScreenImgActivity.class);
				it.putExtra("pageId", 1);
				startActivity(it);
				break;
			case R.id.iv_wenshufanben:
				it = new Intent(mContext, WenshuActivity.class);
				startActivity(it);
				break;
			case R.id.iv_guanxia:
				it = new Intent(mContext, GuanxiaActivity.class);
				startActivity(it);
				break;
			case R.id.iv_shixiao:
				it = new Intent(mContext, ShixiaoActivity.class);
				startActivity(it);
				break;
			case R.id.iv_susongzixun:
				it = new Intent(mContext, FullScreenImgActivity.class);
				it.putExtra("pageId", 2);
				startActivity(it);
				break;
			case R.id.iv_susongfengxian:
				it = new Intent(mContext, RiskActivity.class);
				startActivity(it);
				break;
			case R.id.iv_gerenzhongxin:
				it = new Intent(mContext, PersonCenterActivity.class);
				startActivity(it);
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		mContext = MainActivity.this;

		llAdjust = (LinearLayout) findViewById(R.id.ll_adjust);
		ivMask = (ImageView) findViewById(R.id.iv_mask);
		// One listener instance serves all tiles, because it carries the one mask and llAdjust and
		// only one tile has focus at a time.
		View.OnFocusChangeListener ivFocusChangeListener = new ItemSelectedListener(
				this, ivMask, llAdjust).getIvFocusChangeListener();

		ivMinshianjian = (ImageView) findViewById(R.id.iv_minshianjian);
		ivZhixinganjian = (ImageView) findViewById(R.id.iv_zhixinganjian);
		ivSusongbaoquan = (ImageView) findViewById(R.id.iv_susongbaoquan);
		ivWenshufanben = (ImageView) findViewById(R.id.iv_wenshufanben);
		ivGuanxia = (ImageView) findViewById(R.id.iv_guanxia);
		ivShixiao = (ImageView) findViewById(R.id.iv_shixiao);
		ivSusongzixun = (ImageView) findViewById(R.id.iv_susongzixun);
		ivSusongfengxian = (ImageView) findViewById(R.id.iv_susongfengxian);
		ivGerenzhongxin = (ImageView) findViewById(R.id.iv_gerenzhongxin);

		ivMinshianjian.setOnFocusChangeListener(ivFocusChangeListener);
		ivZhixinganjian.setOnFocusChangeListener(ivFocusChangeListener);
		ivSusongbaoquan.setOnFocusChangeListener(ivFocusChangeListener);
		ivWenshufanben.setOnFocusChangeListener(ivFocusChangeListener);
		ivGuanxia.setOnFocusChangeListener(ivFocusChangeListener);
		ivShixiao.setOnFocusChangeListener(ivFocusChangeListener);
		ivSusongzixun.setOnFocusChangeListener(ivFocusChangeListener);
		ivSusongfengxian.setOnFocusChangeListener(ivFocusChangeListener);
		ivGerenzhongxin.setOnFocusChangeListener(ivFocusChangeListener);

		ivMinshianjian.setOnClickListener(click);
		ivZhixinganjian.setOnClickListener(click);
		ivSusongbaoquan.setOnClickListener(click);
		ivWenshufanben.setOnClickListener(click);
		ivGuanxia.setOnClickListener(click);
		ivShixiao.setOnClickListener(click);
		ivSusongzixun.setOnClickListener(click);
		ivSusongfengxian.setOnClickListener(click);
		ivGerenzhongxin.setOnClickListener(click);

		// Any failure is swallowed and leaves the default density in place. The value is set
		// during onCreate, so GuanxiaActivity opened from here sees the device density.
		try {
			Global.screenDensity = getResources().getDisplayMetrics().densityDpi;
		} catch (Exception e) {
		}

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns true, so the key is consumed and the activity stays open unless the
		// dialog's OK is chosen. Other keys return the superclass result.
		boolean resValue = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			createLogoutDialog();
			break;
		default:
			resValue = super.onKeyDown(keyCode, event);
		}
		return resValue;
	}

	/**
	 * Cancel only dismisses the dialog. OK finishes this activity and then calls System.exit(0),
	 * which ends the whole process, not just this screen.
	 */
	private void createLogoutDialog() {
		new ConfirmDialog.Builder(this)
				.setMessage(
						getResources().getString(R.string.logout_confirm))
				.setNegativeButton(
						getResources().getString(R.string.btn_cancel),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						})
				.setPositiveButton(getResources().getString(R.string.btn_ok),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								MainActivity.this.finish();
								System.exit(0);
							}
						}).create().show();
	}
}
