/*
 * Entry tab for a single suggested invoice. It holds an InvoiceForm and three buttons of its own:
 * accept, back to list and delete. The container calls setInvoice to load an invoice, which also
 * clears the pending flag. Accept saves through InvoiceService, reactivates the work area given by
 * setParent and returns to the table. Delete removes the row by id. List first offers to save when
 * the pending flag is set. createContent must run before any of these, because it creates the form
 * they use.
 */
package com.drarara.ui.invoices.suggestedInvoices;

import com.jgoodies.forms.layout.FormLayout;
import com.drarara.data.Invoice;
import com.drarara.data.invoicedata.InvoiceHeader;
import com.drarara.data.resouces.InvoiceService;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.invoice.SuggestedInvoiceDao;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.dialogs.WarningDialog;
import com.drarara.ui.components.tabbedComponents.TabbedEntryPanel;
import com.drarara.ui.invoices.InvoiceWorkArea;
import com.drarara.utils.AppLogger;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public final class SuggestedInvoiceEntryPanel extends TabbedEntryPanel
{
	//~ Static fields/initializers *********************************************************************************************

	private static final int PENDING_STATE = 0;
	/**
	 * pendingState is PENDING_STATE after markPending and NO_STATE otherwise. Only confirmClose
	 * reads it.
	 */
	private static final int NO_STATE = -1;

	//~ Instance fields ********************************************************************************************************

	private InvoiceForm form;
	private JButton acceptButton;
	private JButton deleteButton3;
	private JButton listButton3;
	private int pendingState = NO_STATE;

	//~ Instance fields ********************************************************************************************************
	
	private InvoiceWorkArea parent2;

	//~ Constructors ***********************************************************************************************************

	public SuggestedInvoiceEntryPanel(SuggestedInvoicesComponent owner)
	{ super(owner); }

	//~ Methods ****************************************************************************************************************

	protected final void setParent(InvoiceWorkArea parent)
	{ parent2 = parent; }

	@Override
	public final FormLayout createLayout()
	{ return new FormLayout("615px:grow, 1px, center:72px, 8px", "top:default:grow"); }

	@Override
	public final void resetFields()
	{}

	public final void setInvoice(InvoiceHeader invoice)
	{
		form.addCategory(invoice);
		pendingState = NO_STATE;
	}

	@Override
	public final void commitFields()
	{ form.getInvoice(); }

	@Override
	public final JButton[] createExtraButtons()
	{
		// Array order is accept, list, delete. The accept and delete action commands are the same
		// keys the list panel returns from getAcceptButtonKey and getDeleteButtonKey.
		JButton[] buttons = new JButton[3];
		acceptButton = new JButton();
		acceptButton.setActionCommand("tabbedPanel/acceptTabbedButton");
		deleteButton3 = new JButton();
		deleteButton3.setActionCommand("tabbedPanel/deleteTabbedButton");
		listButton3 = new JButton();
		listButton3.setActionCommand("tabbedPanel/listTabbedButton");
		// One listener serves all three buttons and dispatches by comparing the event source to
		// each field, so the fields must keep the button objects it was registered on.
		ActionListener al = new ActionListener()
		{
			public final void actionPerformed(ActionEvent e)
			{
				Object source = e.getSource();
				if (source == acceptButton)
				{
					saveInvoice();
					return;
				}
				if (source == deleteButton3)
				{
					deleteInvoice();
					return;
				}
				if (source == listButton3) confirmClose();
			}
		};
		acceptButton.addActionListener(al);
		deleteButton3.addActionListener(al);
		listButton3.addActionListener(al);
		buttons[0] = acceptButton;
		buttons[1] = listButton3;
		buttons[2] = deleteButton3;
		return buttons;
	}

	@Override
	public final boolean hasExtraButtons()
	{ return true; }

	@Override
	public final JPanel createContent()
	{
		form = new InvoiceForm(this);
		return form;
	}

	public final void confirmClose()
	{
		// An askOption result of 0 is the first option, "Accept". Any other answer skips the save.
		// Either way the pending flag is cleared and onList runs, so unsaved edits are dropped.
		// After a successful save, saveInvoice has already shown the table before onList is
		// called.
		if (pendingState == PENDING_STATE)
			if (MessageBox.askOption(
					"Would you like accept this invoice before going to the list view ? If you do not save the changes will be lost",
					"Do you wish to accept?", "Accept", "Cancel") == 0) saveInvoice();
		pendingState = NO_STATE;
		super.onList((ActionEvent) null);
	}

	private void markPending()
	{ pendingState = PENDING_STATE; }

	public final void deleteInvoice()
	{
		int result = WarningDialog.showWarning("Are you sure you want to delete this invoice ?");
		// Only an explicit NO_OPTION stops here. Any other result from showWarning goes on to
		// delete.
		if (result == JOptionPane.NO_OPTION) return;
		// collectInvoice supplies the invoice and its row id, copying the current form fields into
		// that object first.
		Invoice invoice = form.collectInvoice();
		try
		{ SuggestedInvoiceDao.delete(invoice.getRowId()); }
		catch (AccessException ex)
		{
			AppLogger.logException(ex);
			MessageBox.showDatabaseError("Error deleting invoice from the database");
		}
		// This is reached after a failed delete too, so the table is shown either way.
		getTabbedPanel().showTable();
	}

	final void saveInvoice()
	{
		// initBuilder returns true as shown, so the save goes ahead.
		boolean valid = InvoiceForm.initBuilder();
		if (!valid) return;
		InvoiceHeader invoice = form.getInvoice();
		try
		{
			// pendingState is cleared and the table shown only after a successful save. On a
			// AccessException the form stays open.
			InvoiceService.saveInvoice(invoice);
			parent2.onActivate();
			pendingState = NO_STATE;
			getTabbedPanel().showTable();
		}
		catch (AccessException ex)
		{
			AppLogger.logException(ex);
			MessageBox.showDatabaseError("Error saving invoice to the database");
			return;
		}
	}

	public final void refreshForm()
	{ form.refreshLists(); }

	/**
	 * The inherited new, list and delete buttons are switched off here and below.
	 * createExtraButtons supplies this panel's own.
	 */
	@Override
	public final boolean hasNewButton()
	{ return false; }

	@Override
	public final boolean hasListButton()
	{ return false; }

	@Override
	public final boolean hasDeleteButton()
	{ return false; }
}
