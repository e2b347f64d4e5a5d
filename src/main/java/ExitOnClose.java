/*
 * Window listener that ends the whole program when the user closes the frame.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ExitOnClose extends WindowAdapter {
	
	private final MailSkickare owner;
	
	ExitOnClose(MailSkickare frame) {
		owner = frame;
	}
	public void windowClosing(WindowEvent e) {
		System.exit(0);
	}
}
