/*
 * Turns the To label to a highlight colour when the recipient field gains focus; ToLabelReset
 * restores black.
 */
import java.awt.Color;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class ToLabelHighlight extends FocusAdapter {
	private final MailSkickare owner;

	ToLabelHighlight(MailSkickare frame) {
		owner = frame;
	}
	public void focusGained(FocusEvent event) {
		owner.tolabel.setForeground(new Color(98, 156, 245));
	}

}
