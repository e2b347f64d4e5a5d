/*
 * Sets the subject label back to black when the subject field loses focus, undoing
 * SubjectLabelHighlight.
 */
import java.awt.Color;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class SubjectLabelReset extends FocusAdapter {
	private final MailSkickare owner;

	SubjectLabelReset(MailSkickare frame) {
		owner = frame;
	}

	public void focusLost(FocusEvent event) {
		owner.subjectl.setForeground(Color.black);
	}
}
