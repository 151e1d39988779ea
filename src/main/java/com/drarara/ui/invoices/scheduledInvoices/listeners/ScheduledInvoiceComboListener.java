/*
 * Marks the owning ScheduledInvoiceEditor dirty when a combo box's selection changes to a
 * different item. It remembers the last selected item. While its state is IGNORING it keeps
 * tracking selections without reporting them, so changes made in that state never count as edits.
 */
package com.drarara.ui.invoices.scheduledInvoices.listeners;

import com.drarara.ui.invoices.scheduledInvoices.ScheduledInvoiceEditor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

public final class ScheduledInvoiceComboListener implements ActionListener
{
	//~ Instance fields ********************************************************************************************************

	private ScheduledInvoiceEditor owner;

	//~ Static fields/initializers *********************************************************************************************

	public final static int ACTIVE = 0;
	public final static int IGNORING = 1;

	//~ Instance fields ********************************************************************************************************

	private int state = ACTIVE;

	/**
	 * Updated on every non-null selection, even while IGNORING, so that a later ACTIVE event
	 * repeating the same item is not seen as a change.
	 */
	private Object lastSelected;

	//~ Constructors ***********************************************************************************************************

	public ScheduledInvoiceComboListener(ScheduledInvoiceEditor owner)
	{
		super();
		this.owner = owner;
	}

	//~ Methods ****************************************************************************************************************

	public final void setState(int state)
	{
		this.state = state;
	}

	public final int getState()
	{
		return state;
	}
	

	public final void actionPerformed(ActionEvent e)
	{
		JComboBox box = (JComboBox) e.getSource();
		Object obj = box.getSelectedItem();
		// A null selection returns before lastSelected is touched, so the previously remembered
		// item is kept.
		if (obj == null) return;
		// Example: A is selected while ACTIVE and marks dirty. The state is then set to IGNORING
		// and B is selected. Back in ACTIVE, an event for B compares equal and marks nothing. The
		// first non-null event always differs, because lastSelected starts null.
		boolean equal = obj.equals(lastSelected);
		lastSelected = obj;
		if (state == IGNORING) return;

		if (!equal)
			if(owner != null) owner.markDirty();
	}

	private void setOwner(ScheduledInvoiceEditor owner)
	{
		this.owner = owner;
	}
}
