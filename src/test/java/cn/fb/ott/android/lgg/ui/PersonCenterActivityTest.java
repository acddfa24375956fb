/*
 * Robolectric tests for the personal-centre screen, whose content lives in a dialog opened at
 * start. A GreenMail rule runs a local SMTP server, and the mail settings point at it before the
 * activity is built, so the survey score is mailed there and read back. The tests move between the
 * main list and the content or survey panels by checking visibility. They check that back first
 * returns to the list and only then finishes the activity.
 */
package cn.fb.ott.android.lgg.ui;

import static cn.fb.ott.android.lgg.ui.Screens.assertPage;
import static cn.fb.ott.android.lgg.ui.Screens.fromHome;
import static cn.fb.ott.android.lgg.ui.Screens.useMailServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.icegreen.greenmail.junit.GreenMailRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import javax.mail.internet.MimeMessage;

import cn.fb.ott.android.lgg.R;

@RunWith(RobolectricTestRunner.class)
public class PersonCenterActivityTest {

	@Rule
	public final GreenMailRule smtp = Screens.mailServer();

	private PersonCenterActivity activity;
	private Dialog dialog;

	@Before
	public void start() {
		// The mail properties are set before the activity exists, because MailUtils reads them as
		// system properties each time it sends.
		useMailServer(smtp);
		activity = Robolectric.buildActivity(PersonCenterActivity.class, fromHome(R.id.iv_gerenzhongxin)).setup().get();
		// The dialog opens during setup, so the latest dialog right after building is the screen's
		// own.
		dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
	}

	private int visibility(int id) {
		return dialog.findViewById(id).getVisibility();
	}

	@Test
	public void eachContentPageShowsItsTitleAndBackReturnsToTheList() throws Exception {
		int[] buttons = { R.id.btn_notification, R.id.btn_about, R.id.btn_recommend };
		int[] titles = { R.string.person_center_notification, R.string.person_center_about,
				R.string.person_center_recommend };
		String[] pages = { "p_notification.html", "p_about.html", "p_recommend.html" };
		for (int i = 0; i < buttons.length; i++) {
			dialog.findViewById(buttons[i]).performClick();
			assertEquals(View.GONE, visibility(R.id.ll_main));
			assertEquals(View.VISIBLE, visibility(R.id.ll_commom));
			assertEquals(activity.getString(titles[i]),
					((TextView) dialog.findViewById(R.id.tv_common_title)).getText().toString());
			assertPage(pages[i], (WebView) dialog.findViewById(R.id.wv_common_content));

			dialog.findViewById(R.id.btn_back).performClick();
			assertEquals(View.VISIBLE, visibility(R.id.ll_main));
			assertEquals(View.GONE, visibility(R.id.ll_commom));
			assertFalse(activity.isFinishing());
		}

		dialog.findViewById(R.id.btn_back).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aScoreIsMailedAndThanked() throws Exception {
		dialog.findViewById(R.id.btn_survey).performClick();
		assertEquals(View.VISIBLE, visibility(R.id.rl_survey));
		dialog.findViewById(R.id.btn_score_5).performClick();
		assertEquals(View.VISIBLE, visibility(R.id.ll_thanks));

		// The mail may arrive after the click returns, so the test waits up to ten seconds for one
		// message.
		assertTrue(smtp.waitForIncomingEmail(10000, 1));
		MimeMessage[] mails = smtp.getReceivedMessages();
		assertEquals(1, mails.length);
		assertEquals("诉讼指南满意度调查", mails[0].getSubject());
		assertEquals("score:5", ((String) mails[0].getContent()).trim());

		dialog.findViewById(R.id.btn_thanks_back).performClick();
		assertEquals(View.VISIBLE, visibility(R.id.ll_main));
		assertEquals(View.GONE, visibility(R.id.rl_survey));
	}

	@Test
	public void theDialogsBackKeyReturnsToTheListThenFinishes() {
		dialog.findViewById(R.id.btn_about).performClick();
		// ACTION_DOWN alone leaves the content page open and the dialog reacts on ACTION_UP. A
		// second UP, sent while the list is showing, finishes the activity.
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(View.GONE, visibility(R.id.ll_main));
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals(View.VISIBLE, visibility(R.id.ll_main));
		assertFalse(activity.isFinishing());

		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
	}
}
