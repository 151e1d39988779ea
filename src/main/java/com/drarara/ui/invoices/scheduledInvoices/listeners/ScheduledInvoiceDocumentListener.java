/*
 * Marks the owning ScheduledInvoiceEditor dirty on every text insertion or removal in a document,
 * unless its state is IGNORING. Attribute changes are not treated as edits: changedUpdate throws
 * instead.
 */
package com.drarara.ui.invoices.scheduledInvoices.listeners;

import com.drarara.ui.invoices.scheduledInvoices.ScheduledInvoiceEditor;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public final class ScheduledInvoiceDocumentListener implements DocumentListener
{
	//~ Static fields/initializers *********************************************************************************************

	public static final int ACTIVE = 0;
    public static final int IGNORING = 1;

    //~ Instance fields ********************************************************************************************************

	ScheduledInvoiceEditor owner;

    //~ Instance fields ********************************************************************************************************

	private int state = ScheduledInvoiceDocumentListener.ACTIVE;

    //~ Constructors ***********************************************************************************************************

	public ScheduledInvoiceDocumentListener(ScheduledInvoiceEditor owner)
	{
		super();
		this.owner = owner;
	}

    //~ Methods ****************************************************************************************************************

	public final void changedUpdate(DocumentEvent documentevent)
	{
		// Any attribute-change notification ends in this exception, whatever the state.
		throw new RuntimeException("Error, please call support");
	}

	public final void insertUpdate(DocumentEvent documentevent)
	{
		if (state == ScheduledInvoiceDocumentListener.IGNORING) return;
		// A null owner is skipped here, so insertions are then ignored.
		if (owner != null) owner.markDirty();
	}

	public final void removeUpdate(DocumentEvent documentevent)
	{
		if (state == ScheduledInvoiceDocumentListener.IGNORING) return;
		// This call has no null check, unlike insertUpdate, so removals need a non-null owner.
		owner.markDirty();
	}

	private void setState(int state)
	{
		this.state = state;
	}

	private void setOwner(ScheduledInvoiceEditor owner)
	{
		this.owner = owner;
	}
}
