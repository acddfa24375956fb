/*
 * Checks that MailUtils.sendMail163 reports a failed SMTP connection as one error log entry under
 * the LitigationGuide tag instead of throwing. The mail settings are set as system properties
 * before the call.
 */
package cn.fb.ott.android.lgg.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.net.ServerSocket;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MailUtilsTest {

	@Test
	public void aServerThatIsDownIsLoggedNotThrown() throws Exception {
		int closedPort;
		// Binding port 0 takes a free port from the OS. Closing the socket at once leaves a port
		// where nothing listens, so the connection is refused.
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		System.setProperty("mail.smtp.host", "127.0.0.1");
		System.setProperty("mail.smtp.port", String.valueOf(closedPort));
		System.setProperty("mail.user", "lgg@localhost");
		System.setProperty("mail.password", "secret");

		MailUtils.sendMail163("subject", "score:0");

		// ShadowLog holds Robolectric's captured Log calls, so exactly one ERROR entry naming the
		// method is expected.
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("LitigationGuide");
		assertEquals(1, logs.size());
		assertEquals(Log.ERROR, logs.get(0).type);
		assertTrue(logs.get(0).msg.startsWith("MailUtils.sendMail163"));
	}
}
