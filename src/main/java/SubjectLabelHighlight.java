/*
 * Turns the subject label to a highlight colour when the subject field gains focus;
 * SubjectLabelReset restores black.
 */
import java.awt.Color;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class SubjectLabelHighlight extends FocusAdapter {
	private final MailSkickare owner;

	SubjectLabelHighlight(MailSkickare frame) {
		owner = frame;
	}

	public void focusGained(FocusEvent event) {
		owner.subjectl.setForeground(new Color(98, 156, 245));
	}
}
