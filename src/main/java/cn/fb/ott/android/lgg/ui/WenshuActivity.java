/*
 * Shows a menu of litigation document templates: each menu item loads a bundled HTML page into the
 * WebView and records its view id in selectedContentId, while the first item opens and closes a
 * submenu of six more templates. The download button opens a dialog that asks for a mobile number.
 * A valid number switches the dialog to a QR code panel, whose code encodes a URL string resource
 * picked by selectedContentId, and sends the number through MailUtils on a background thread.
 * pageLevel is shared by the click listener, the validation step and the dialog's dismiss
 * listener, and decides what the on-screen back button does.
 */
package cn.fb.ott.android.lgg.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fb.ott.android.lgg.R;
import cn.fb.ott.android.lgg.helper.Global;
import cn.fb.ott.android.lgg.log.SystemLog;
import cn.fb.ott.android.lgg.util.CommonUtil;
import cn.fb.ott.android.lgg.util.MailUtils;
import cn.fb.ott.android.lgg.zxing.view.encode.QRCodeEncoder;

import com.google.zxing.WriterException;

/**
 * 诉讼指南-诉讼文书-Activity
 */
public class WenshuActivity extends Activity {
	private Button btnBack;// 返回按钮
	private Button btnDownload;// 下载按钮
	/**
	 * Shown and hidden with INVISIBLE rather than GONE, so it keeps its space in the layout either
	 * way.
	 */
	private LinearLayout llLittleMenu;// 诉讼文书清单
	private WebView wvContent;// 诉讼文书内容
	/**
	 * Inflated again each time the dialog opens, and the dialog fields below are rebound to the
	 * new view.
	 */
	private View vPopwindow;// 下载popWindow视图
	// 主菜单项（诉讼文书清单）
	private TextView tvProsecute;// 起诉状
	private TextView tvAnswer;// 答辩状
	private TextView tvAccredit;// 授权委托书
	private TextView tvPreserve;// 财产保全申请
	private TextView tvExecute;// 强制执行申请
	private TextView tvNolleProsequi;// 撤诉申请
	private TextView tvAppeal;// 上诉状
	// 二级菜单（起诉状子项）
	private TextView tvDivorce;// 离婚诉讼诉讼
	private TextView tvInherit;// 继承诉讼
	private TextView tvDeal;// 权属交易诉讼
	private TextView tvLabour;// 劳动诉讼
	private TextView tvCompensate;// 损失补偿诉讼
	private TextView tvLease;// 租赁诉讼
	private Dialog mDialog;// 显示Dailog

	// 下载弹窗中的视图
	private LinearLayout llDownload;// 输入手机号码页面
	private LinearLayout llDownload2;// 下载二维码
	private ImageView ivQrcode;// 二维码
	private EditText etMobile;// 手机号码
	private TextView tvRightMobile;// 手机号码验证提示
	private Button btnInsteadOf;// 可使用完整示例代替
	private Button btnOk;// 确定
	private Button btnCancel;// 取消手机下载
	private Button btnPopwindowBack;// 取消手机下载
	private Context mContext = null;
	private Activity mActivity = null;
	/**
	 * 1 means the on-screen back button finishes the Activity; 2 means it only dismisses the
	 * download dialog.
	 */
	private int pageLevel = 1;// 页面级别
	/**
	 * Holds the R.id of the last menu item that loaded a page, and -1 until one has. showDownload2
	 * uses it to pick the QR code URL, and with -1 no case matches, so no bitmap is set.
	 */
	private int selectedContentId = -1;// 选中显示的文书状态ID
	/**
	 * Makes the default selection in onWindowFocusChanged run once per Activity instance, not on
	 * every focus regain.
	 */
	private boolean everyFirst = true;// 每次进来是否第一次
	/**
	 * One listener serves both the Activity's views and the dialog's buttons, dispatching on view
	 * id, so each id may appear in only one case.
	 */
	private View.OnClickListener click = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_back:// 返回
				switch (pageLevel) {
				case 1:
					finish();
					break;
				case 2:
					if (mDialog != null) {
						mDialog.dismiss();
					}
					break;
				}
				break;
			case R.id.btn_download:// 下载按钮
				showPopWindow();
				break;
			case R.id.tv_wenshu_prosecute:
				// Only this item toggles the submenu. The other top-level items hide it, and the
				// submenu items leave it open so another template can be picked.
				if(llLittleMenu.getVisibility() == View.INVISIBLE){
					llLittleMenu.setVisibility(View.VISIBLE);
				}else{
					llLittleMenu.setVisibility(View.INVISIBLE);
				}
				break;
			case R.id.tv_wenshu_answer:// 答辩状
				llLittleMenu.setVisibility(View.INVISIBLE);
				// Every top-level item follows the same three steps: hide the submenu, remember
				// its id for the QR lookup, then load its asset page.
				selectedContentId = R.id.tv_wenshu_answer;
				wvContent.loadUrl("file:///android_asset/wenshu_answer.html");
				break;
			case R.id.tv_wenshu_accredit:// 授权委托书
				llLittleMenu.setVisibility(View.INVISIBLE);
				selectedContentId = R.id.tv_wenshu_accredit;
				wvContent.loadUrl("file:///android_asset/wenshu_accredit.html");
				break;
			case R.id.tv_wenshu_preserve:// 财产保全申请
				llLittleMenu.setVisibility(View.INVISIBLE);
				selectedContentId = R.id.tv_wenshu_preserve;
				wvContent.loadUrl("file:///android_asset/wenshu_preserve.html");
				break;
			case R.id.tv_wenshu_execute:// 强制执行申请
				llLittleMenu.setVisibility(View.INVISIBLE);
				selectedContentId = R.id.tv_wenshu_execute;
				wvContent.loadUrl("file:///android_asset/wenshu_execute.html");
				break;
			case R.id.tv_wenshu_nolle_prosequi:// 撤诉申请
				llLittleMenu.setVisibility(View.INVISIBLE);
				selectedContentId = R.id.tv_wenshu_nolle_prosequi;
				wvContent.loadUrl("file:///android_asset/wenshu_nolle_prosequi.html");
				break;
			case R.id.tv_wenshu_Appeal:// 上诉状
				llLittleMenu.setVisibility(View.INVISIBLE);
				selectedContentId = R.id.tv_wenshu_Appeal;
				wvContent.loadUrl("file:///android_asset/wenshu_Appeal.html");
				break;
			case R.id.tv_wenshu_little_menu_divorce:// 起诉状.离婚诉讼
				// Submenu items set the id and page without touching the submenu's visibility.
				selectedContentId = R.id.tv_wenshu_little_menu_divorce;
				wvContent.loadUrl("file:///android_asset/wenshu_little_menu_divorce.html");
				break;
			case R.id.tv_wenshu_little_menu_inherit:// 起诉状.继承诉讼
				selectedContentId = R.id.tv_wenshu_little_menu_inherit;
				wvContent.loadUrl("file:///android_asset/wenshu_little_menu_inherit.html");
				break;
			case R.id.tv_wenshu_little_menu_deal:// 起诉状.权属交易诉讼
				selectedContentId = R.id.tv_wenshu_little_menu_deal;
				wvContent.loadUrl("file:///android_asset/wenshu_little_menu_deal.html");
				break;
			case R.id.tv_wenshu_little_menu_labour:// 起诉状.劳动诉讼
				selectedContentId = R.id.tv_wenshu_little_menu_labour;
				wvContent.loadUrl("file:///android_asset/wenshu_little_menu_labour.html");
				break;
			case R.id.tv_wenshu_little_menu_compensate:// 起诉状.损失补偿诉讼
				selectedContentId = R.id.tv_wenshu_little_menu_compensate;
				wvContent.loadUrl("file:///android_asset/wenshu_little_menu_compensate.html");
				break;
			case R.id.tv_wenshu_little_menu_lease:// 起诉状.租赁诉讼
				selectedContentId = R.id.tv_wenshu_little_menu_lease;
				wvContent.loadUrl("file:///android_asset/wenshu_little_menu_lease.html");
				break;
				
			case R.id.btn_instead_of:// 可使用完整示例代替
				// The dialog is closed before the new Activity starts, and its dismiss listener
				// resets pageLevel to 1.
				if (mDialog != null) {
					mDialog.dismiss();
				}
				Intent it = new Intent(mContext, FullScreenImgActivity.class);
				// FullScreenImgActivity receives pageId 2 as an extra.
				it.putExtra("pageId", 2);
				startActivity(it);
				break;
			case R.id.btn_ok:// 确定
				showDownload2();
				break;
			case R.id.btn_cancel:// 关闭手机下载二维码
			// Both buttons only close the dialog. Its dismiss listener sets pageLevel back to 1.
			case R.id.btn_popwindow_back:// 关闭手机下载二维码
				if (mDialog != null) {
					mDialog.dismiss();
				}
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		mActivity = this;
		setContentView(R.layout.activity_wenshu);

		btnBack = (Button) findViewById(R.id.btn_back);
		btnBack.setOnClickListener(click);
		btnDownload = (Button) findViewById(R.id.btn_download);
		btnDownload.setOnClickListener(click);
		tvProsecute = (TextView) findViewById(R.id.tv_wenshu_prosecute);
		tvAnswer = (TextView) findViewById(R.id.tv_wenshu_answer);
		tvAccredit = (TextView) findViewById(R.id.tv_wenshu_accredit);
		tvPreserve = (TextView) findViewById(R.id.tv_wenshu_preserve);
		tvExecute = (TextView) findViewById(R.id.tv_wenshu_execute);
		tvNolleProsequi = (TextView) findViewById(R.id.tv_wenshu_nolle_prosequi);
		tvAppeal = (TextView) findViewById(R.id.tv_wenshu_Appeal);
		// Only the answer item hides the submenu when it gains focus, for example when focus moves
		// down from the prosecute item.
		tvAnswer.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus && llLittleMenu.getVisibility() == View.VISIBLE){
					llLittleMenu.setVisibility(View.INVISIBLE);
				}
			}
		});

		tvProsecute.setOnClickListener(click);
		tvAnswer.setOnClickListener(click);
		tvAccredit.setOnClickListener(click);
		tvPreserve.setOnClickListener(click);
		tvExecute.setOnClickListener(click);
		tvNolleProsequi.setOnClickListener(click);
		tvAppeal.setOnClickListener(click);

		tvDivorce = (TextView) findViewById(R.id.tv_wenshu_little_menu_divorce);
		tvInherit = (TextView) findViewById(R.id.tv_wenshu_little_menu_inherit);
		tvDeal = (TextView) findViewById(R.id.tv_wenshu_little_menu_deal);
		tvLabour = (TextView) findViewById(R.id.tv_wenshu_little_menu_labour);
		tvCompensate = (TextView) findViewById(R.id.tv_wenshu_little_menu_compensate);
		tvLease = (TextView) findViewById(R.id.tv_wenshu_little_menu_lease);
		tvDivorce.setOnClickListener(click);
		tvInherit.setOnClickListener(click);
		tvDeal.setOnClickListener(click);
		tvLabour.setOnClickListener(click);
		tvCompensate.setOnClickListener(click);
		tvLease.setOnClickListener(click);

		llLittleMenu = (LinearLayout) findViewById(R.id.ll_list_menu);
		wvContent = (WebView) findViewById(R.id.wv_wenshu_content);
		// Color.TRANSPARENT is ARGB 0, so the layout background shows through the web page.
		wvContent.setBackgroundColor(Color.TRANSPARENT); // 设置背景色
		// An alpha of 0 makes the background drawable fully transparent on the 0–255 scale.
		wvContent.getBackground().setAlpha(0); // 设置填充透明度 范围：0-255

		// Only exact DENSITY_MEDIUM (160 dpi) screens get the larger text step. Other densities
		// keep the WebView default.
		if (DisplayMetrics.DENSITY_MEDIUM == Global.screenDensity) {// 低密度屏幕放大字体
			WebSettings settings = wvContent.getSettings();
			settings.setTextSize(WebSettings.TextSize.LARGER);// 设置字体
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// On first focus it focuses the prosecute item, then fakes two clicks: the first toggles
		// the submenu, and the second loads the divorce page and sets selectedContentId, so a
		// download has a target before the user picks anything.
		if(hasFocus && everyFirst){
			tvProsecute.requestFocus();
			click.onClick(tvProsecute);
			click.onClick(tvDivorce);
			everyFirst = false;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// The hardware back key finishes the Activity without checking pageLevel, and the super
		// result is still returned.
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	/** 显示PopWindow */
	private void showPopWindow() {
		// A fresh view means the number field and panels start from their layout defaults each
		// time.
		initDialogView();
		// The dialog always opens on the number-entry panel. The QR code panel stays hidden until
		// a valid number is confirmed.
		llDownload.setVisibility(View.VISIBLE);
		llDownload2.setVisibility(View.INVISIBLE);
		mDialog = new Dialog(this, R.style.dialog_style);
		mDialog.setContentView(vPopwindow);
		// However the dialog closes, the back button finishes the Activity again.
		mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				pageLevel = 1;
			}
		});
		// The window attributes are changed in place before show(): the width comes from a
		// dimension resource, and the height wraps the content.
		WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
		lp.width = getResources().getDimensionPixelSize(R.dimen.wenshu_popwindow_width);
		lp.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
		mDialog.show();
	}

	/** 初始化Dialog视图 */
	private void initDialogView() {
		vPopwindow = LayoutInflater.from(mContext).inflate(R.layout.activity_wenshu_popwindow_layout, null);
		llDownload = (LinearLayout) vPopwindow.findViewById(R.id.ll_downlaod);
		llDownload2 = (LinearLayout) vPopwindow.findViewById(R.id.ll_downlaod2);
		ivQrcode = (ImageView) vPopwindow.findViewById(R.id.iv_qrcode);
		etMobile = (EditText) vPopwindow.findViewById(R.id.et_mobile);
		tvRightMobile = (TextView) vPopwindow.findViewById(R.id.tv_downlaod_right_moble);
		btnInsteadOf = (Button) vPopwindow.findViewById(R.id.btn_instead_of);
		btnOk = (Button) vPopwindow.findViewById(R.id.btn_ok);
		btnCancel = (Button) vPopwindow.findViewById(R.id.btn_cancel);
		btnPopwindowBack = (Button) vPopwindow.findViewById(R.id.btn_popwindow_back);

		btnInsteadOf.setOnClickListener(click);
		btnOk.setOnClickListener(click);
		btnCancel.setOnClickListener(click);
		btnPopwindowBack.setOnClickListener(click);
	}

	/** 显示下载二维码 */
	private void showDownload2() {
		// With an empty or invalid number, only the hint is shown. The dialog stays on the entry
		// panel, and pageLevel stays 1.
		if (checkMobile() == false) {
			tvRightMobile.setVisibility(View.VISIBLE);
		} else {// 号码正确
			// pageLevel 2 makes the back button dismiss the dialog instead of finishing the
			// Activity, until the dialog closes.
			pageLevel = 2;
			// Maps each of the twelve menu ids to its own URL string resource. The chosen text is
			// encoded by buildQRCode and shown in ivQrcode.
			switch(selectedContentId){
			case R.id.tv_wenshu_answer:// 答辩状
				ivQrcode.setImageBitmap(buildQRCode(getResources().getString(R.string.wenshu_answer_url)));
				break;
			case R.id.tv_wenshu_accredit:// 授权委托书
				ivQrcode.setImageBitmap(buildQRCode(getResources().getString(R.string.wenshu_accredit_url)));
				break;
			case R.id.tv_wenshu_preserve:// 财产保全申请
				ivQrcode.setImageBitmap(buildQRCode(getResources().getString(R.string.wenshu_preserve_url)));
				break;
			case R.id.tv_wenshu_execute:// 强制执行申请
				ivQrcode.setImageBitmap(buildQRCode(getResources().getString(R.string.wenshu_execute_url)));
				break;
			case R.id.tv_wenshu_nolle_prosequi:// 撤诉申请
				ivQrcode.setImageBitmap(buildQRCode(getResources().getString(R.string.wenshu_nolle_prosequi_url)));
				break;
			case R.id.tv_wenshu_Appeal:// 上诉状
				ivQrcode.setImageBitmap(buildQRCode(getResources().getString(R.string.wenshu_Appeal_url)));
				break;
			case R.id.tv_wenshu_little_menu_divorce:// 起诉状.离婚诉讼
				ivQrcode.setImageBitmap(buildQRCode(getResources().getString(R.string.wenshu_divorce_url)));
				break;
			case R.id.tv_wenshu_little_menu_inherit:// 起诉状.继承诉讼
				ivQrcode.setImageBitmap(buildQRCode(getResources().getString(R.string.wenshu_inherit_url)));
				break;
			case R.id.tv_wenshu_little_menu_deal:// 起诉状.权属交易诉讼
				ivQrcode.setImageBitmap(buildQRCode(getResources().getString(R.string.wenshu_deal_url)));
				break;
			case R.id.tv_wenshu_little_menu_labour:// 起诉状.劳动诉讼
				ivQrcode.setImageBitmap(buildQRCode(getResources().getString(R.string.wenshu_labour_url)));
				break;
			case R.id.tv_wenshu_little_menu_compensate:// 起诉状.损失补偿诉讼
				ivQrcode.setImageBitmap(buildQRCode(getResources().getString(R.string.wenshu_compensate_url)));
				break;
			case R.id.tv_wenshu_little_menu_lease:// 起诉状.租赁诉讼
				ivQrcode.setImageBitmap(buildQRCode(getResources().getString(R.string.wenshu_lease_url)));
				break;
			}
			// The two panels swap only after the bitmap has been set, so the code appears together
			// with the panel.
			llDownload.setVisibility(View.INVISIBLE);
			llDownload2.setVisibility(View.VISIBLE);
			// 发送邮件
			new Thread() {
				public void run() {
					MailUtils.sendMail163("诉讼指南文书下载", "mobile:" + etMobile.getText().toString());
				};
			}.start();
		}
	}

	/** 验证手机号码 */
	private boolean checkMobile() {
		boolean result = false;
		// Empty input is rejected before validation, so CommonUtil.isPhoneNumberValid only ever
		// sees non-empty text.
		if (!TextUtils.isEmpty(etMobile.getText())) {
			String mobile = etMobile.getText().toString();
			result = CommonUtil.isPhoneNumberValid(mobile);
		}
		return result;
	}

	/** 生成二维码 */
	private Bitmap buildQRCode(String content) {
		Bitmap bitmap = null;
		try {
			// getDimensionPixelOffset truncates the resource size to whole pixels, and this value
			// is the width passed to the encoder.
			int width = mContext.getResources().getDimensionPixelOffset(R.dimen.wenshu_qrcode_width);
			QRCodeEncoder qrCodeEncoder = new QRCodeEncoder(mActivity, width, content);
			bitmap = qrCodeEncoder.encodeAsBitmap();
		} catch (WriterException e) {
			SystemLog.debug("WenshuActivity", "buildQRCode", e.getMessage());
			bitmap = null;
		}
		return bitmap;
	}

}
