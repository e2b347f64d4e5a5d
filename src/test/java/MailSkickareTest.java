/*
 * Tests a Swing SMTP client window by building it, filling its fields and clicking Send, then
 * checking its layout, what GreenMail receives, and the error dialog when delivery fails. The
 * private helpers reach components by index in the content pane: component 0 holds a labels panel
 * and a fields panel, component 1 is the scrolled body and component 2 holds the Send button. Each
 * test stores its window in a field so the @After method can dispose it and clear the system
 * properties. The closing test runs this class's main method in a separate JVM.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.WindowEvent;
import java.util.concurrent.TimeUnit;

import javax.mail.internet.MimeMessage;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;

import com.icegreen.greenmail.junit.GreenMailRule;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

/**
 * Drives the window as a user would, against GreenMail as the SMTP server on 127.0.0.1:25, the
 * port javax.mail uses when only mail.smtp.host is set.
 */
public class MailSkickareTest {
	/**
	 * GreenMailRule starts the server before each test and stops it afterwards, so received
	 * messages never carry over between tests.
	 */
	@Rule
	public final GreenMailRule greenMail = new GreenMailRule(new ServerSetup(25, "127.0.0.1", "smtp"));

	private MailSkickare window;

	@After
	public void closeWindow() {
		// The startup test sets these, so clearing them keeps later windows from opening
		// prefilled.
		System.clearProperty("mail.host");
		System.clearProperty("mail.from");
		// Stays null if a test failed before building its window.
		if (window != null) {
			window.dispose();
		}
	}

	/** Labels and fields in row order: Smtp Server, To, From, Subject. */
	private Container labels() {
		return (Container) ((Container) window.getContentPane().getComponent(0)).getComponent(0);
	}

	/**
	 * Rows follow the label order, so row 2 is From.
	 */
	private JTextField field(int row) {
		Container fields = (Container) ((Container) window.getContentPane().getComponent(0)).getComponent(1);
		return (JTextField) fields.getComponent(row);
	}

	private JTextArea body() {
		return (JTextArea) ((JScrollPane) window.getContentPane().getComponent(1)).getViewport().getView();
	}

	private JButton sendButton() {
		return (JButton) ((Container) window.getContentPane().getComponent(2)).getComponent(0);
	}

	private void type(String host, String to, String from, String subject, String text) {
		field(0).setText(host);
		field(1).setText(to);
		field(2).setText(from);
		field(3).setText(subject);
		body().setText(text);
	}

	@Test
	public void startOpensTheWindowPrefilledFromSystemProperties() {
		System.setProperty("mail.host", "smtp.example.org");
		System.setProperty("mail.from", "me@example.org");
		window = new MailSkickare();

		assertEquals("SMTP Client", window.getTitle());
		assertEquals(600, window.getWidth());
		assertEquals(500, window.getHeight());
		assertFalse(window.isResizable());
		String[] names = {"Smtp Server: ", "To: ", "From: ", "Subject: "};
		for (int row = 0; row < names.length; row++) {
			assertEquals(names[row], ((JLabel) labels().getComponent(row)).getText());
		}
		assertEquals("smtp.example.org", field(0).getText());
		assertEquals("me@example.org", field(2).getText());
		assertEquals("", field(1).getText());
		assertEquals("Mail Message",
				((TitledBorder) ((JScrollPane) window.getContentPane().getComponent(1)).getBorder()).getTitle());
		assertEquals("Send", sendButton().getText());
		// getMnemonic returns an int, so the char widens and assertEquals compares the two as
		// numbers.
		assertEquals('E', sendButton().getMnemonic());
	}

	@Test
	public void sendDeliversThePlainTextMailAndClearsTheBody() throws Exception {
		window = new MailSkickare();
		type("127.0.0.1", "you@example.org", "me@example.org", "Hej", "Hello over SMTP");

		// doClick fires the action listeners, but clearing the body may lag the server's receipt,
		// so the loop below polls up to 100 times at 50 ms, about 5 seconds.
		sendButton().doClick();

		assertTrue(greenMail.waitForIncomingEmail(5000, 1));
		for (int wait = 0; wait < 100 && !body().getText().isEmpty(); wait++) {
			Thread.sleep(50);
		}
		assertEquals("", body().getText());
		MimeMessage mail = greenMail.getReceivedMessages()[0];
		assertEquals("me@example.org", mail.getFrom()[0].toString());
		assertEquals("you@example.org", mail.getRecipients(MimeMessage.RecipientType.TO)[0].toString());
		assertEquals("Hej", mail.getSubject());
		assertTrue(mail.getContentType().startsWith("text/plain"));
		assertEquals("Hello over SMTP", GreenMailUtil.getBody(mail));
	}

	@Test
	public void aFailedDeliveryKeepsTheBodyAndTellsTheUser() throws Exception {
		window = new MailSkickare();
		type("127.0.0.1", "you@example.org", "me@example.org", "Hej", "Keep me");
		// With the server stopped, connecting to port 25 fails and the window has to report the
		// error.
		greenMail.stop();

		sendButton().doClick();

		JOptionPane shown = null;
		// Polls for about 5 seconds for a showing dialog and takes the first component of its
		// content pane as the option pane; disposing it keeps the dialog from staying open.
		for (int wait = 0; wait < 100 && shown == null; wait++) {
			Thread.sleep(50);
			for (Window open : Window.getWindows()) {
				if (open instanceof JDialog && open.isShowing()) {
					shown = (JOptionPane) ((JDialog) open).getContentPane().getComponent(0);
					open.dispose();
				}
			}
		}
		assertTrue("no error was shown", shown != null);
		assertEquals(JOptionPane.ERROR_MESSAGE, shown.getMessageType());
		assertTrue(shown.getMessage().toString().startsWith("Mail not sent: "));
		assertEquals("Keep me", body().getText());
	}

	@Test
	public void anUnparsableAddressSendsNothingAndKeepsTheBody() {
		window = new MailSkickare();
		// The To field is left empty, and the test expects no mail within one second and the body
		// unchanged.
		type("127.0.0.1", "", "me@example.org", "Hej", "Keep me");

		sendButton().doClick();

		assertEquals("Keep me", body().getText());
		assertFalse(greenMail.waitForIncomingEmail(1000, 1));
	}

	@Test
	public void labelsTurnBlueWhileTheirFieldHasFocus() {
		window = new MailSkickare();
		Color blue = new Color(98, 156, 245);
		// Rows 0, 1 and 3 are checked, and the From row is skipped; dispatching the focus events
		// directly means the window never needs real focus or to be shown.
		for (int row : new int[] {0, 1, 3}) {
			Component label = labels().getComponent(row);
			field(row).dispatchEvent(new FocusEvent(field(row), FocusEvent.FOCUS_GAINED));
			assertEquals(blue, label.getForeground());
			field(row).dispatchEvent(new FocusEvent(field(row), FocusEvent.FOCUS_LOST));
			assertEquals(Color.black, label.getForeground());
		}
	}

	@Test
	public void closingTheWindowEndsTheProgram() throws Exception {
		// Starts a child JVM with the same classpath that runs main below; the test passes only if
		// the child exits with status 0 within 30 seconds.
		Process program = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), "MailSkickareTest").inheritIO().start();
		try {
			assertTrue("the program went on after its window closed", program.waitFor(30, TimeUnit.SECONDS));
			assertEquals(0, program.exitValue());
		} finally {
			// Kills the child even when an assertion fails, so a hung program does not outlive the
			// test.
			program.destroyForcibly();
		}
	}

	/** Run by the closing test in a JVM of its own: opens the program's window and closes it. */
	public static void main(String[] args) {
		MailSkickare window = new MailSkickare();
		// main returns right after this, so the child process ends only if handling the closing
		// event ends the program; otherwise the open window keeps the JVM running and the parent
		// test times out.
		window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
	}
}
