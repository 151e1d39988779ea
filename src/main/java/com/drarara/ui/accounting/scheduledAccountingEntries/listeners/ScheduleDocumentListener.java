/*
 * Marks a ScheduledEntryDataPanel as edited whenever text is inserted into or removed from a
 * watched document, unless the state is SUPPRESSED.
 */
package com.drarara.ui.accounting.scheduledAccountingEntries.listeners;

import com.drarara.ui.accounting.scheduledAccountingEntries.ScheduledEntryDataPanel;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class ScheduleDocumentListener implements DocumentListener {
	public static final int ACTIVE = 0;
	public static final int SUPPRESSED = 1;
	ScheduledEntryDataPanel target;
	private int state = ACTIVE;

	public ScheduleDocumentListener(ScheduledEntryDataPanel target) {
		this.target = target;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void changedUpdate(DocumentEvent e) {
		// Attribute changes are not treated as edits; any such notification throws.
		throw new RuntimeException("Error, please call support");
	}

	public void insertUpdate(DocumentEvent e) {
		// While SUPPRESSED, inserts are ignored, so text set by code does not count as an edit.
		if (state == this.SUPPRESSED)
			return;
		if (target != null)
			target.markEdited();
	}

	public void removeUpdate(DocumentEvent e) {
		if (state == this.SUPPRESSED)
			return;
		target.markEdited();
	}

	public void setTarget(ScheduledEntryDataPanel target) {
		this.target = target;
	}
}
