/*
 * Shows a menu inside a Dialog laid over the activity, with a home page of four buttons, a shared
 * content page (title plus WebView) and a score survey with a thank-you panel. onCreate inflates
 * the popup layout and wires every button to one click listener. Only then does it hand the view
 * to showPopWindow, so every field is set before the dialog can take input. The pageLevel field is
 * the shared state: showContent sets it to 2. The back buttons and the dialog's back key read it,
 * then either return to the home page or dismiss the dialog and finish the activity.
 */
package cn.fb.ott.android.lgg.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fb.ott.android.lgg.R;
import cn.fb.ott.android.lgg.helper.Global;
import cn.fb.ott.android.lgg.util.MailUtils;

public class PersonCenterActivity extends Activity {

	// 描述：所定义的变量
	private Button btnNotification, btnAbout, btnSurvey, btnRecommend, btnScore0, btnScore5, btnScore10, btnBack,
			btnThanksBack;

	private LinearLayout llMain, llCommon, llThanks;

	private RelativeLayout rlSurvey;

	private TextView tvCommonTitle;

	private WebView wvCommonContent;

	private Context mContext = null;

	/**
	 * Created in showPopWindow at the end of onCreate; the back handlers dismiss it before calling
	 * finish() on the activity.
	 */
	private Dialog mDialog;

	// 记录当前所在页面，1：首页；2：内容页
	private int pageLevel = 1;

	// 描述：事件集合
	private View.OnClickListener click = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// The back button and the thank-you back button share one branch, so both follow the
			// same pageLevel rule.
			switch (v.getId()) {
			case R.id.btn_back:
			case R.id.btn_thanks_back:
				// On a content page both llCommon and rlSurvey are hidden, so this one branch
				// returns to the home page from any of the four content pages.
				switch (pageLevel) {
				case 1:
					mDialog.dismiss();
					finish();
					break;
				case 2:
					llMain.setVisibility(View.VISIBLE);
					rlSurvey.setVisibility(View.GONE);
					llCommon.setVisibility(View.GONE);
					pageLevel = 1;
					break;
				}
				break;
			// The ids 1 to 4 passed to showContent select the notification, about, survey and
			// recommend pages.
			case R.id.btn_notification:
				showContent(1);

				break;
			case R.id.btn_about:

				showContent(2);

				break;
			case R.id.btn_survey:

				showContent(3);
				break;
			case R.id.btn_recommend:

				showContent(4);

				break;
			// Each score button passes its fixed value (0, 5 or 10) to dealScore.
			case R.id.btn_score_0:
				dealScore(0);
				break;
			case R.id.btn_score_5:
				dealScore(5);
				break;
			case R.id.btn_score_10:
				dealScore(10);
				break;
			}

		}
	};

	// 对话框返回键：内容页返回首页，首页则关闭
	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			// Only the back key's ACTION_UP is consumed; its ACTION_DOWN and every other key
			// return false, so the Dialog processes them itself.
			boolean isHandled = false;
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				if (event.getAction() == KeyEvent.ACTION_UP) {
					switch (pageLevel) {
					case 1:
						mDialog.dismiss();
						finish();
						isHandled = true;
						break;
					case 2:
						llMain.setVisibility(View.VISIBLE);
						rlSurvey.setVisibility(View.GONE);
						llCommon.setVisibility(View.GONE);
						pageLevel = 1;
						isHandled = true;
						break;
					// Any other pageLevel value still consumes the key, so the dialog stays open.
					default:
						isHandled = true;
						break;
					}
				}
				break;
			}
			return isHandled;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;

		setContentView(R.layout.activity_person_center);

		// The view is inflated with no parent because it becomes the Dialog's content, not part of
		// the activity layout, so every lookup below goes through v rather than the activity's
		// findViewById.
		View v = LayoutInflater.from(mContext).inflate(R.layout.activity_personcenter_popwindow_layout, null);

		llMain = (LinearLayout) v.findViewById(R.id.ll_main);

		llCommon = (LinearLayout) v.findViewById(R.id.ll_commom);
		rlSurvey = (RelativeLayout) v.findViewById(R.id.rl_survey);

		btnBack = (Button) v.findViewById(R.id.btn_back);
		btnBack.setOnClickListener(click);

		btnNotification = (Button) v.findViewById(R.id.btn_notification);
		btnAbout = (Button) v.findViewById(R.id.btn_about);
		btnSurvey = (Button) v.findViewById(R.id.btn_survey);
		btnRecommend = (Button) v.findViewById(R.id.btn_recommend);

		btnNotification.setOnClickListener(click);
		btnAbout.setOnClickListener(click);
		btnSurvey.setOnClickListener(click);
		btnRecommend.setOnClickListener(click);

		btnScore0 = (Button) v.findViewById(R.id.btn_score_0);
		btnScore5 = (Button) v.findViewById(R.id.btn_score_5);
		btnScore10 = (Button) v.findViewById(R.id.btn_score_10);
		btnThanksBack = (Button) v.findViewById(R.id.btn_thanks_back);

		btnScore0.setOnClickListener(click);
		btnScore5.setOnClickListener(click);
		btnScore10.setOnClickListener(click);
		btnThanksBack.setOnClickListener(click);

		llThanks = (LinearLayout) v.findViewById(R.id.ll_thanks);

		tvCommonTitle = (TextView) v.findViewById(R.id.tv_common_title);
		wvCommonContent = (WebView) v.findViewById(R.id.wv_common_content);

		// A transparent colour plus zero background alpha lets the popup's own background show
		// through the WebView.
		wvCommonContent.setBackgroundColor(Color.TRANSPARENT);
		wvCommonContent.getBackground().setAlpha(0);

		// 描述：设置字体自适应分辨率
		WebSettings webSettings = this.wvCommonContent.getSettings();

		// SINGLE_COLUMN fits the asset pages to the popup's width.
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

		// Text is enlarged one step only when Global.screenDensity equals DENSITY_MEDIUM.
		if (DisplayMetrics.DENSITY_MEDIUM == Global.screenDensity) {
			webSettings.setTextSize(WebSettings.TextSize.LARGER);
		}

		// Must come last, because the key listener and click handlers use the fields assigned
		// above.
		showPopWindow(v);
	}

	private void showPopWindow(View v) {

		mDialog = new Dialog(this, R.style.dialog_style);
		mDialog.setContentView(v);
		mDialog.setOnKeyListener(onKeyListener);

		// Width comes from a dimension resource and height wraps the content; both are set before
		// show().
		WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
		lp.width = getResources().getDimensionPixelSize(R.dimen.person_popwindow_with); // 宽度
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
		mDialog.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key on the activity finishes it, and the event is still passed to super.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;

		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	// 描述：显示对应的内容页
	private void showContent(int contentId) {
		// Set before the switch, so even an unmatched contentId marks the page as a content page.
		pageLevel = 2;
		switch (contentId) {
		// Cases 1, 2 and 4 reuse llCommon and differ only in title and asset file.
		case 1:

			llMain.setVisibility(View.GONE);
			rlSurvey.setVisibility(View.GONE);
			llCommon.setVisibility(View.VISIBLE);
			tvCommonTitle.setText(R.string.person_center_notification);
			wvCommonContent.loadUrl("file:///android_asset/p_notification.html");

			break;
		case 2:

			llMain.setVisibility(View.GONE);
			rlSurvey.setVisibility(View.GONE);
			llCommon.setVisibility(View.VISIBLE);
			tvCommonTitle.setText(R.string.person_center_about);
			wvCommonContent.loadUrl("file:///android_asset/p_about.html");
			break;
		case 3:

			// llThanks is hidden each time the survey opens, so the panel from an earlier vote
			// does not stay visible.
			llThanks.setVisibility(View.GONE);
			llMain.setVisibility(View.GONE);
			rlSurvey.setVisibility(View.VISIBLE);
			llCommon.setVisibility(View.GONE);

			break;
		case 4:

			llMain.setVisibility(View.GONE);
			rlSurvey.setVisibility(View.GONE);
			llCommon.setVisibility(View.VISIBLE);
			tvCommonTitle.setText(R.string.person_center_recommend);
			wvCommonContent.loadUrl("file:///android_asset/p_recommend.html");
			break;
		}
	}

	private void dealScore(final int score) {

		// The call runs on a new thread so the UI thread is not blocked; no result or failure
		// comes back to the screen.
		new Thread() {
			@Override
			public void run() {
				// The body carries the score, e.g. a score of 5 gives "score:5".
				MailUtils.sendMail163("\u8bc9\u8bbc\u6307\u5357\u6ee1\u610f\u5ea6\u8c03\u67e5",
						"score:" + score);
			}
		}.start();

		// The thank-you panel appears at once, without waiting for the thread, and focus moves to
		// the back button.
		llThanks.setVisibility(View.VISIBLE);
		btnBack.requestFocus();
	}

}
