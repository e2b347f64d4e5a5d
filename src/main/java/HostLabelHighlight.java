/*
 * Turns the host label to a highlight colour when the host field gains focus; HostLabelReset
 * restores black afterwards.
 */
import java.awt.Color;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class HostLabelHighlight	extends FocusAdapter {
	private final MailSkickare owner;

	HostLabelHighlight(MailSkickare frame) {
		owner = frame;
	}

	public void focusGained(FocusEvent event) {
		owner.hostl.setForeground(new Color(98, 156, 245));
	}
}
