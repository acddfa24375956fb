package cn.fb.ott.android.lgg.util;

import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import cn.fb.ott.android.lgg.log.SystemLog;

/**
 * 邮件工具。The server and the account are settings, read as system properties: mail.smtp.host
 * (default smtp.163.com), mail.smtp.port (default 25), mail.user and mail.password. The account
 * both sends and receives the mail.
 */
public class MailUtils {

	/**
	 * Sends a plain-text UTF-8 mail. The callers run it on a bare thread, so a failure is logged
	 * and never thrown.
	 */
	public static void sendMail163(String subject, String content) {
		// The settings are read again at every send, so changing them at run time applies to the
		// next mail.
		final String user = System.getProperty("mail.user");
		final String password = System.getProperty("mail.password");
		Properties props = new Properties();
		props.put("mail.smtp.host", System.getProperty("mail.smtp.host", "smtp.163.com"));
		props.put("mail.smtp.port", System.getProperty("mail.smtp.port", "25"));
		// With auth on, the session asks the authenticator below for the account's name and
		// password.
		props.put("mail.smtp.auth", "true");
		try {
			Session session = Session.getInstance(props, new Authenticator() {
				@Override
				protected PasswordAuthentication getPasswordAuthentication() {
					return new PasswordAuthentication(user, password);
				}
			});
			MimeMessage message = new MimeMessage(session);
			message.setFrom(new InternetAddress(user));
			// The account is both sender and recipient, so the mail lands in its own inbox.
			message.setRecipient(Message.RecipientType.TO, new InternetAddress(user));
			message.setSubject(subject, "UTF-8");
			message.setText(content, "UTF-8");
			Transport.send(message);
		} catch (Exception e) {
			SystemLog.error("MailUtils", "sendMail163", e.toString());
		}
	}

}
