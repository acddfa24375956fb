/*
 * Robolectric tests for WenshuActivity, started from its home tile with window focus granted. They
 * browse the sub-menu and main items against their asset pages and try invalid and valid mobile
 * numbers in the download dialog. They decode the QR code shown with ZXing's reader and compare it
 * with the document's address, read the mailed number back from a local GreenMail server, and
 * follow the instead-of button to the full-screen picture.
 */
package cn.fb.ott.android.lgg.ui;

import static cn.fb.ott.android.lgg.ui.Screens.assertPage;
import static cn.fb.ott.android.lgg.ui.Screens.fromHome;
import static cn.fb.ott.android.lgg.ui.Screens.useMailServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.icegreen.greenmail.junit.GreenMailRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import javax.mail.internet.MimeMessage;

import cn.fb.ott.android.lgg.R;

@RunWith(RobolectricTestRunner.class)
public class WenshuActivityTest {

	@Rule
	public final GreenMailRule smtp = Screens.mailServer();

	private WenshuActivity activity;

	@Before
	public void start() {
		useMailServer(smtp);
		ActivityController<WenshuActivity> controller = Robolectric
				.buildActivity(WenshuActivity.class, fromHome(R.id.iv_wenshufanben)).setup();
		controller.windowFocusChanged(true);
		activity = controller.get();
	}

	/**
	 * Opens the download dialog and returns it; the latest dialog is the one the click just
	 * showed.
	 */
	private Dialog openDownload() {
		activity.findViewById(R.id.btn_download).performClick();
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void browsesTheDocuments() throws Exception {
		View menu = activity.findViewById(R.id.ll_list_menu);
		WebView content = (WebView) activity.findViewById(R.id.wv_wenshu_content);
		assertEquals(View.VISIBLE, menu.getVisibility());
		assertPage("wenshu_little_menu_divorce.html", content);

		// Sub-menu items swap the page and keep the menu visible, while the main items below hide
		// it, so the sub-menu loop has to run first.
		int[] subItems = { R.id.tv_wenshu_little_menu_inherit, R.id.tv_wenshu_little_menu_deal,
				R.id.tv_wenshu_little_menu_labour, R.id.tv_wenshu_little_menu_compensate, R.id.tv_wenshu_little_menu_lease };
		String[] subPages = { "inherit", "deal", "labour", "compensate", "lease" };
		for (int i = 0; i < subItems.length; i++) {
			activity.findViewById(subItems[i]).performClick();
			assertPage("wenshu_little_menu_" + subPages[i] + ".html", content);
			assertEquals(View.VISIBLE, menu.getVisibility());
		}

		int[] items = { R.id.tv_wenshu_answer, R.id.tv_wenshu_accredit, R.id.tv_wenshu_preserve, R.id.tv_wenshu_execute,
				R.id.tv_wenshu_nolle_prosequi, R.id.tv_wenshu_Appeal };
		String[] pages = { "answer", "accredit", "preserve", "execute", "nolle_prosequi", "Appeal" };
		for (int i = 0; i < items.length; i++) {
			activity.findViewById(items[i]).performClick();
			assertPage("wenshu_" + pages[i] + ".html", content);
			assertEquals(View.INVISIBLE, menu.getVisibility());
		}
	}

	@Test
	public void aWrongNumberKeepsTheFirstPage() {
		// Neither matches the mobile-number pattern in CommonUtil: the empty string has no digits,
		// and this number has 2 after the leading 1, where 3 to 9 is needed.
		String[] numbers = { "", "12812345678" };
		for (String number : numbers) {
			Dialog dialog = openDownload();
			((EditText) dialog.findViewById(R.id.et_mobile)).setText(number);
			dialog.findViewById(R.id.btn_ok).performClick();
			assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_downlaod_right_moble).getVisibility());
			assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_downlaod).getVisibility());
			assertEquals(View.INVISIBLE, dialog.findViewById(R.id.ll_downlaod2).getVisibility());
			// Cancelling closes the dialog, so the next round opens a fresh one.
			dialog.findViewById(R.id.btn_cancel).performClick();
			assertFalse(dialog.isShowing());
		}
	}

	@Test
	public void aValidNumberShowsTheDocumentsQrCodeAndMailsTheNumber() throws Exception {
		// Selecting the answer document first decides which address the QR code should carry.
		activity.findViewById(R.id.tv_wenshu_answer).performClick();
		Dialog dialog = openDownload();
		((EditText) dialog.findViewById(R.id.et_mobile)).setText("13812345678");
		dialog.findViewById(R.id.btn_ok).performClick();
		assertEquals(View.INVISIBLE, dialog.findViewById(R.id.ll_downlaod).getVisibility());
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_downlaod2).getVisibility());

		Bitmap qrCode = ((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.iv_qrcode)).getDrawable()).getBitmap();
		int width = qrCode.getWidth();
		int height = qrCode.getHeight();
		int[] pixels = new int[width * height];
		// The pixels are read as ARGB ints, the form RGBLuminanceSource takes; HybridBinarizer
		// turns them back into black and white modules for QRCodeReader.
		qrCode.getPixels(pixels, 0, width, 0, 0, width, height);
		String address = new QRCodeReader().decode(
				new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)))).getText();
		assertEquals(activity.getString(R.string.wenshu_answer_url), address);

		// The mail may arrive after the click returns, so the test waits up to ten seconds for one
		// message.
		assertTrue(smtp.waitForIncomingEmail(10000, 1));
		MimeMessage mail = smtp.getReceivedMessages()[0];
		assertEquals("诉讼指南文书下载", mail.getSubject());
		assertEquals("mobile:13812345678", ((String) mail.getContent()).trim());

		dialog.findViewById(R.id.btn_popwindow_back).performClick();
		assertFalse(dialog.isShowing());
		// Runs the main-thread work queued by the dismissal before the activity's back button is
		// clicked.
		shadowOf(Looper.getMainLooper()).idle();
		activity.findViewById(R.id.btn_back).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void insteadOfOpensTheFullExample() {
		Dialog dialog = openDownload();
		dialog.findViewById(R.id.btn_instead_of).performClick();
		assertFalse(dialog.isShowing());
		// Robolectric records each started activity, so the next started intent is the one this
		// button sent.
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(FullScreenImgActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(2, started.getIntExtra("pageId", -1));
	}
}
