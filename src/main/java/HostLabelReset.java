/*
 * Sets the host label back to black when the host field loses focus, undoing HostLabelHighlight.
 */
import java.awt.Color;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class HostLabelReset extends FocusAdapter {
	private final MailSkickare owner;

	HostLabelReset(MailSkickare frame) {
		owner = frame;
	}

	public void focusLost(FocusEvent event) {
		owner.hostl.setForeground(Color.black);
	}
}
