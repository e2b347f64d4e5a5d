/*
 * Builds a fixed-size Swing window with host, to, from and subject fields above a scrolling
 * message area and a Send button, and mails the typed text through JavaMail. Pressing Send goes
 * through SendAction to Send, which reads and trims the fields on the event thread, builds a
 * plain-text message for a single recipient and hands it to a new thread for delivery. That thread
 * reports back by queuing work on the event thread: it clears the message area on success or shows
 * an error dialog on failure. The labels are package-visible so the focus listeners can recolour
 * them.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class MailSkickare extends JFrame {
	private JButton	send = new JButton("Send");
	private	JLabel froml = new JLabel("From: ");
	JLabel tolabel = new JLabel("To: ");
	JLabel hostl = new JLabel("Smtp Server: ");
	JLabel  subjectl = new JLabel("Subject: ");

	private JTextField fromf = new JTextField(40);
	private JTextField tofield  = new JTextField(40);
	private JTextField hostf = new JTextField(40);
	private JTextField subjectf = new JTextField(40);

	private JTextArea message = new JTextArea(30, 20);
	private JScrollPane jsp = new JScrollPane(message);

	public  MailSkickare() {
		super("SMTP Client");

		getContentPane().setLayout(new BorderLayout());

		Container labelPanel = new JPanel();
		// Both panels have four rows, so each label lines up with the field added at the same
		// position; the add calls below must keep the two orders matching.
		labelPanel.setLayout(new GridLayout(4, 1));
		hostl.setForeground(Color.black);
		labelPanel.add(hostl);

		Container fieldPanel = new JPanel();
		fieldPanel.setLayout(new GridLayout(4, 1));
		// Host and sender start from the mail.host and mail.from system properties, or empty when
		// those are unset.
		hostf.setText(System.getProperty("mail.host", ""));
		// Each field gets two listeners: one highlights its label on focus gain, the other
		// restores black on focus loss.
		hostf.addFocusListener(new HostLabelHighlight(this));
		hostf.addFocusListener(new HostLabelReset(this));
		labelPanel.add(tolabel);
		fieldPanel.add(hostf);

		tolabel.setForeground(Color.black);
		fromf.setText(System.getProperty("mail.from", ""));
		tofield.addFocusListener(new ToLabelHighlight(this));
		tofield.addFocusListener(new ToLabelReset(this));
		fieldPanel.add(tofield);


		froml.setForeground(Color.black);
		labelPanel.add(froml);
		fieldPanel.add(fromf);

		subjectl.setForeground(Color.black);
		labelPanel.add(subjectl);
		subjectf.addFocusListener(new SubjectLabelHighlight(this));
		subjectf.addFocusListener(new SubjectLabelReset(this));
		fieldPanel.add(subjectf);




		Container northPanel = Box.createHorizontalBox();
		northPanel.add(labelPanel);
		northPanel.add(fieldPanel);

		message.setFont(new Font("SansSerif", Font.BOLD, 14));
		jsp.setBorder(new TitledBorder(new EtchedBorder(),
										"Mail Message"));
		Container southPanel = new JPanel(new FlowLayout());
		send.setMnemonic('e');
		southPanel.add(send);
		send.addActionListener(new SendAction());

		getContentPane().add(northPanel, BorderLayout.NORTH);
		getContentPane().add(jsp, BorderLayout.CENTER);
		getContentPane().add(southPanel, BorderLayout.SOUTH);

		setSize(600, 500);
		setResizable(false);
		setVisible(true);
		// Closing the window ends the process rather than only hiding the frame.
		addWindowListener(new ExitOnClose(this));
	}

	public void Send() {
		String host = hostf.getText().trim();
		String from = fromf.getText().trim();
		String to = tofield.getText().trim();
		String subject = subjectf.getText().trim();
		try {

			Properties properties = new Properties();
			properties.put("mail.smtp.host", host );

			Session session = Session.getInstance(properties, null);

			// A malformed sender or recipient address throws here, before any thread starts, and
			// lands in the outer catch, which only prints the trace, so no dialog appears.
			Message msg = new MimeMessage(session);
			msg.setContent(message.getText(), "text/plain");
			msg.setFrom(new InternetAddress(from));
			msg.setRecipient(MimeMessage.RecipientType.TO, new InternetAddress(to));
			msg.setSubject(subject);
			Runnable sender = new Runnable() {
				public void run() {
					try {
						Transport.send(msg);
						// Cleared only once the server has taken the mail, so a failed send keeps the text.
						SwingUtilities.invokeLater(() -> message.setText(""));
						System.out.println("Meddelandet skickat");
					} catch (Exception e) {
						e.printStackTrace();
						SwingUtilities.invokeLater(() -> JOptionPane.showMessageDialog(MailSkickare.this,
								"Mail not sent: " + e.getMessage(), getTitle(), JOptionPane.ERROR_MESSAGE));
					}
				}
			};

			// Delivery runs off the event thread so the window stays responsive during the network
			// call; the message is fully built before this thread reads it.
			new Thread(sender).start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	class SendAction implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			Send();
		}
	}
	public static void main(String[] args) {
		new MailSkickare().show();
	}
}
