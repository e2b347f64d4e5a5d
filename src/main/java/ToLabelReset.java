/*
 * Sets the To label back to black when the recipient field loses focus, undoing ToLabelHighlight.
 */
import java.awt.Color;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class ToLabelReset extends FocusAdapter {
	private final MailSkickare owner;

	ToLabelReset(MailSkickare frame) {
		owner = frame;
	}

	public void focusLost(FocusEvent event) {
		owner.tolabel.setForeground(Color.black);
	}
}
