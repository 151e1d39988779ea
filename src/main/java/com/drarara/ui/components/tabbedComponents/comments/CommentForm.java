/*
 * Edits the date and text of one DatedRecord. Both field documents feed two listeners,
 * FormFieldListener for the context panel and DataFieldListener bound to the current record.
 * getEntry copies the field values into the record on demand, and addCategory swaps in another
 * record and reloads the fields.
 */
package com.drarara.ui.components.tabbedComponents.comments;

import com.drarara.data.datadata.DatedRecord;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.simpleComponents.DateField;
import com.drarara.ui.components.simpleComponents.TextAreaPanel;
import com.drarara.ui.listeners.DataFieldListener;
import com.drarara.ui.listeners.FormFieldListener;

public final class CommentForm extends FormPanel {

	private FormFieldListener editListener;
	private DataFieldListener dataListener;
	/**
	 * Replaced by addCategory, so the form and the data listener always point at the same record.
	 */
	private DatedRecord entry;

	DateField dateField = new DateField();
	TextAreaPanel textField = new TextAreaPanel();

	public CommentForm(CardPanel context) {
		super(true);
		entry = new DatedRecord();
		addLabeled("Date", dateField);
		newLine();
		addComments(textField);
		build();

		editListener = new FormFieldListener(context);
		dateField.getDateDocument().addDocumentListener(editListener);
		textField.getDocument().addDocumentListener(editListener);

		dataListener = new DataFieldListener(entry);
		dateField.getDateDocument().addDocumentListener(dataListener);
		textField.getDocument().addDocumentListener(dataListener);
	}

	public void setContext(CardPanel context) {
		editListener.setTarget(context);
	}

	/**
	 * Called only for its effect: getEntry writes the field values into the record, and the
	 * returned record is discarded.
	 */
	public void initBuilder() {
		getEntry();
	}

	/**
	 * Reads the fields every time, so the record reflects typing even if the data listener missed
	 * an event.
	 */
	public DatedRecord getEntry() {
		entry.setRecordDate(dateField.getTime());
		entry.setDescription(textField.getText());
		return this.entry;
	}

	public void addCategory(DatedRecord item) {
		// suspend the listeners while the fields are filled in
		editListener.setMode(1);
		dataListener.setMode(1);
		this.entry = item;
		dateField.setDate(entry.getRecordDate());
		textField.setText(entry.getDescription());
		// The data listener is rebound to the new record before both modes go back to 0, so later
		// edits land on this record and not on the one replaced above.
		dataListener.setModel(entry);
		editListener.setMode(0);
		dataListener.setMode(0);
	}
}
