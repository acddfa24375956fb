/*
 * Shows a risk screen of six focusable text items. Giving focus to one of the four left items, or
 * to the first right item, fills a floating panel with that item's text and moves the panel beside
 * the item; losing focus hides both panels. The focus listener reads llAdjust's window position
 * and the focused view's window position. It turns them into left and top margins on a
 * FrameLayout.LayoutParams. Clicking the second right item opens FullScreenImgActivity with pageId
 * 2.
 */
package cn.fb.ott.android.lgg.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fb.ott.android.lgg.R;
import cn.fb.ott.android.lgg.log.SystemLog;

public class RiskActivity extends Activity {

	private Context mContext;

	private Button btnBack;

	private LinearLayout llPopLeft, llPopRight, llAdjust;

	private TextView tvPopLeftTop, tvPopLeftBottom, tvPopRightTop,
			tvPopRightBottom;

	private TextView tvRiskLeftTxt1, tvRiskLeftTxt2, tvRiskLeftTxt3,
			tvRiskLeftTxt4, tvRiskRightTxt1, tvRiskRightTxt2;

	/**
	 * Window y of llAdjust, refreshed on each focus gain before it is used in the top margin.
	 */
	private int llAdjustTop = 0;

	private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (hasFocus) {
				// One array serves two reads: first llAdjust's position, then the focused view's.
				int location[] = new int[2];
				llAdjust.getLocationInWindow(location);
				// llAdjustTop is the window y of llAdjust. Subtracting it turns the window position
				// into a top margin inside the container.
				llAdjustTop = location[1];

				// Overwrites location with the focused view's window x and y.
				v.getLocationInWindow(location);

				SystemLog.debug(
						"RiskActivity",
						"focusListener",
						"location[0]   = " + location[0]
								+ "; location[1] = " + location[1]);

				SystemLog.debug(
						"RiskActivity",
						"focusListener",
						"width   = " + v.getMeasuredWidth() + "; height = "
								+ v.getMeasuredHeight());

				// For tv_right_txt2 neither switch has a case, so both values stay 0 and no panel
				// is shown.
				int left = 0;
				int top = 0;

				switch (v.getId()) {
				case R.id.tv_left_txt1:
				case R.id.tv_left_txt2:
				case R.id.tv_left_txt3:
				case R.id.tv_left_txt4:
					// The left panel starts right of the item: item x plus the risk_item_width
					// dimension plus a gap. For example, x 100, width 300 and gap 20 give 420.
					left = location[0]
							+ mContext
									.getResources()
									.getDimensionPixelOffset(
											R.dimen.risk_item_width)
							+ mContext.getResources()
									.getDimensionPixelOffset(
											R.dimen.risk_pop_marignleft);
					// Centres the popup on the item, since division binds before + and -. Example:
					// y 300, item height 80, llAdjustTop 100, popup height 120 gives 300 + 40 - 100
					// - 60 = 180. This uses the popup's last measured height.
					top = location[1]
							+ mContext.getResources()
									.getDimensionPixelOffset(
											R.dimen.risk_item_height)
							/ 2 - llAdjustTop - llPopLeft.getMeasuredHeight()
							/ 2;

					break;
				case R.id.tv_right_txt1:

					// The right panel ends a gap left of the item, e.g. x 900, panel width 400 and
					// gap 20 give 480. The width is measured before the new text is set below, so
					// it is the size from the last layout pass.
					left = location[0]
							- llPopRight.getMeasuredWidth()
							- mContext.getResources()
									.getDimensionPixelOffset(
											R.dimen.risk_pop_marignleft);

					top = location[1]
							+ mContext.getResources()
									.getDimensionPixelOffset(
											R.dimen.risk_item_height)
							/ 2 - llAdjustTop - llPopRight.getMeasuredHeight()
							/ 2;
					break;
				}

				SystemLog.debug("RiskActivity", "focusListener", "left   = "
						+ left + "; top = " + top);

				// WRAP_CONTENT with only left and top margins places the panel by offset from the
				// container's top-left corner.
				FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.setMargins(left, top, 0, 0);
				// The text is set and the panel shown only after the margins are computed from the
				// earlier measurement.
				switch (v.getId()) {
				case R.id.tv_left_txt1:
					tvPopLeftTop.setText(getResources().getString(
							R.string.risk_left_txt1_content_top));
					tvPopLeftBottom.setText(getResources().getString(
							R.string.risk_left_txt1_content_bottom));
					llPopLeft.setLayoutParams(layoutParams);
					llPopLeft.setVisibility(View.VISIBLE);
					break;
				case R.id.tv_left_txt2:
					tvPopLeftTop.setText(getResources().getString(
							R.string.risk_left_txt2_content_top));
					tvPopLeftBottom.setText(getResources().getString(
							R.string.risk_left_txt2_content_bottom));
					llPopLeft.setLayoutParams(layoutParams);
					llPopLeft.setVisibility(View.VISIBLE);
					break;
				case R.id.tv_left_txt3:
					tvPopLeftTop.setText(getResources().getString(
							R.string.risk_left_txt3_content_top));
					tvPopLeftBottom.setText(getResources().getString(
							R.string.risk_left_txt3_content_bottom));
					llPopLeft.setLayoutParams(layoutParams);
					llPopLeft.setVisibility(View.VISIBLE);
					break;
				case R.id.tv_left_txt4:
					tvPopLeftTop.setText(getResources().getString(
							R.string.risk_left_txt4_content_top));
					tvPopLeftBottom.setText(getResources().getString(
							R.string.risk_left_txt4_content_bottom));
					llPopLeft.setLayoutParams(layoutParams);
					llPopLeft.setVisibility(View.VISIBLE);
					break;
				case R.id.tv_right_txt1:

					tvPopRightTop.setText(getResources().getString(
							R.string.risk_right_txt1_content_top));
					tvPopRightBottom.setText(getResources().getString(
							R.string.risk_right_txt1_content_bottom));
					llPopRight.setLayoutParams(layoutParams);
					llPopRight.setVisibility(View.VISIBLE);
					break;
				}

			} else {

				// Both panels hide on any focus loss; INVISIBLE, unlike GONE, keeps them measured,
				// so the next computation has a real width and height.
				llPopLeft.setVisibility(View.INVISIBLE);
				llPopRight.setVisibility(View.INVISIBLE);
			}
		}
	};

	private View.OnClickListener click = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_back:
				finish();
				break;

			case R.id.tv_right_txt2:

				// The pageId extra of 2 is the only data passed to FullScreenImgActivity.
				Intent it = new Intent(mContext, FullScreenImgActivity.class);
				it.putExtra("pageId", 2);
				startActivity(it);
				break;

			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;

		setContentView(R.layout.activity_risk);

		btnBack = (Button) findViewById(R.id.btn_back);
		btnBack.setOnClickListener(click);

		llPopLeft = (LinearLayout) findViewById(R.id.ll_pop_left);
		llPopRight = (LinearLayout) findViewById(R.id.ll_pop_right);
		llAdjust = (LinearLayout) findViewById(R.id.ll_adjust);

		tvRiskLeftTxt1 = (TextView) findViewById(R.id.tv_left_txt1);
		tvRiskLeftTxt2 = (TextView) findViewById(R.id.tv_left_txt2);
		tvRiskLeftTxt3 = (TextView) findViewById(R.id.tv_left_txt3);
		tvRiskLeftTxt4 = (TextView) findViewById(R.id.tv_left_txt4);
		tvRiskRightTxt1 = (TextView) findViewById(R.id.tv_right_txt1);
		tvRiskRightTxt2 = (TextView) findViewById(R.id.tv_right_txt2);

		tvRiskLeftTxt1.setOnFocusChangeListener(focusListener);
		tvRiskLeftTxt2.setOnFocusChangeListener(focusListener);
		tvRiskLeftTxt3.setOnFocusChangeListener(focusListener);
		tvRiskLeftTxt4.setOnFocusChangeListener(focusListener);
		tvRiskRightTxt1.setOnFocusChangeListener(focusListener);
		tvRiskRightTxt2.setOnFocusChangeListener(focusListener);
		// Only tv_right_txt2 gets a click listener; the other items react to focus alone.
		tvRiskRightTxt2.setOnClickListener(click);

		tvPopLeftTop = (TextView) findViewById(R.id.tv_pop_left_top);
		tvPopLeftBottom = (TextView) findViewById(R.id.tv_pop_left_bottom);
		tvPopRightTop = (TextView) findViewById(R.id.tv_pop_right_top);
		tvPopRightBottom = (TextView) findViewById(R.id.tv_pop_right_bottom);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes the activity, and the event is still passed to super.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;

		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

}
