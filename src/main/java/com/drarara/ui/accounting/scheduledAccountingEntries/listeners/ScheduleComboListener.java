/*
 * Marks a ScheduledEntryDataPanel as edited when a combo box's selection changes to a different
 * item, comparing each event's selection with the last one seen. Setting the state to SUPPRESSED
 * stops the marking but keeps tracking the selection, so selections set by code can be muted.
 */
package com.drarara.ui.accounting.scheduledAccountingEntries.listeners;

import com.drarara.ui.accounting.scheduledAccountingEntries.ScheduledEntryDataPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

/**
 * Listener that marks the scheduled entry panel as edited when a combo box
 * selection changes.
 */
public class ScheduleComboListener implements ActionListener {
	public static final int ACTIVE = 0;
	public static final int SUPPRESSED = 1;
	private ScheduledEntryDataPanel target;
	private int state = ACTIVE;
	private Object lastSelected;

	public ScheduleComboListener(ScheduledEntryDataPanel target) {
		this.target = target;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getState() {
		return state;
	}

	public void actionPerformed(ActionEvent e) {
		final JComboBox combo = (JComboBox) e.getSource();
		Object target = combo.getSelectedItem();
		if (target == null)
			return;
		// lastSelected is updated even while suppressed, so a selection made during a load is not
		// later reported as a change.
		boolean changed = !target.equals(lastSelected);
		lastSelected = target;

		if (state == this.SUPPRESSED)
			return;

		if (changed && this.target != null)
			this.target.markEdited();
	}

	public void setTarget(ScheduledEntryDataPanel target) {
		this.target = target;
	}
}
