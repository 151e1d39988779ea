/*
 * Entry tab that edits one scheduled RecurringInvoice through a ScheduledInvoiceEditorForm and
 * stores it with ScheduledInvoiceDao. save does nothing unless editState is STATE_DIRTY, and onNew
 * and onList offer to save a dirty form before they move on. After a successful save the invoice
 * is read back by row id and loaded into the form again. onNew adds each invoice it creates to
 * invoices, and onList removes a blank one.
 */
package com.drarara.ui.invoices.scheduledInvoices;

import com.jgoodies.forms.layout.FormLayout;
import com.drarara.data.invoicedata.RecurringInvoice;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.invoice.ScheduledInvoiceDao;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.dialogs.WarningDialog;
import com.drarara.ui.components.tabbedComponents.TabbedEntryPanel;
import com.drarara.ui.invoices.InvoiceWorkArea;
import com.drarara.utils.AppLogger;
import com.drarara.ui.utils.ButtonIcons;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Entry tab editing one scheduled RecurringInvoice. editState tracks unsaved changes and drives the
 * save button icon.
 */
public final class ScheduledInvoiceEditor extends TabbedEntryPanel
{
	/**
	 * STATE_DIRTY is set by markDirty; NO_STATE is set after loading, creating, saving or leaving
	 * for the list.
	 */
	private static final int STATE_DIRTY = 0;
	private static final int NO_STATE = -1;

	private ScheduledInvoiceEditorForm detailsPanel;
	private JButton saveButton;
	/**
	 * Holds the RecurringInvoice objects created by onNew; onList removes the current one when it
	 * is blank.
	 */
	private Vector invoices;
	private int editState;

	/**
	 * Work area that is reactivated after a delete; it is set through setInvoiceForm.
	 */
	private InvoiceWorkArea invoiceForm;

	public ScheduledInvoiceEditor(ScheduledInvoicesPanel parent)
	{
		super(parent);
		invoices = new Vector();
		editState = NO_STATE;
	}

	public final void setInvoiceForm(InvoiceWorkArea invoiceForm)
	{
		this.invoiceForm = invoiceForm;
	}

	@Override
	public final void resetFields()
	{
	}

	/**
	 * Creates the layout used in this panel form.<br>
	 */
	@Override
	public final FormLayout createLayout()
	{
		// JGoodies column spec: a growing content column, a 1px gap, a centered 72px button column
		// and an 8px margin, with one top-aligned row that grows.
		String layoutColumns = "615px:grow, 1px, center:72px, 8px";
		String layoutRows = "top:default:grow";
		return(new FormLayout(layoutColumns,layoutRows));
	}

	public final void setInvoice(RecurringInvoice invoice)
	{
		detailsPanel.setInvoice(invoice);
		// editState is reset after the form has been filled, so the loaded invoice starts out
		// unchanged and the save icon matches.
		editState = -1;
		ButtonIcons.resetIcon(saveButton);
	}

	@Override
	public final void commitFields()
	{
		// Collects the fields into the current invoice; the returned object is not used here.
		detailsPanel.getInvoice();
	}

	@Override
	public final JButton[] createExtraButtons()
	{
		JButton[] buttons = new JButton[1];
		saveButton = new JButton();
		saveButton.setActionCommand("tabbedPanel/saveTabbedButton");
		ActionListener buttonListener =
						new ActionListener()
						{
							public final void actionPerformed(ActionEvent event)
							{
								Object source = event.getSource();
								// The listener is attached only to saveButton, and it still checks
								// the source before saving.
								if(source == saveButton)
								{
									save();
								}
							}
						};
		saveButton.addActionListener(buttonListener);
		buttons[0] = saveButton;
		return(buttons);
	}

	@Override
	public final boolean hasExtraButtons()
	{
		return true;
	}

	@Override
	public final JPanel createContent()
	{
		detailsPanel = new ScheduledInvoiceEditorForm(ScheduledInvoiceEditor.this);
		return detailsPanel;
	}

	@Override
	public final void onNew()
	{
		if(editState == STATE_DIRTY)
		{
			// Answer 0 is the first option, "Save". If save then finds the form incomplete, it
			// only shows a message and the new invoice still replaces the form.
			if(MessageBox.askOption(
					"Would you like to save this invoice before creating a new invoice ? If you do not save this data will be lost", "Do you wish to save?",
					"Save", "Do Not Save") == 0)
			{
				save();
			}
		}
		// The current fields are written into the previous invoice before the form switches to the
		// new one.
		detailsPanel.getInvoice();
		RecurringInvoice invoiceBuilder = new RecurringInvoice();
		invoices.add(invoiceBuilder);
		detailsPanel.setInvoice(invoiceBuilder);
		editState = NO_STATE;
		ButtonIcons.resetIcon(saveButton);
	}

	@Override
	public final void onList(ActionEvent event)
	{
		if(editState == STATE_DIRTY)
		{
			if(MessageBox.askOption(
					"Would you like save this invoice before going to the list view ? If you do not save this data will be lost", "Do you wish to save?", "Save",
					"Do Not Save") == 0)
			{
				save();
			}
		}
		// A still-blank period is dropped from invoices when leaving for the list.
		RecurringInvoice builder = detailsPanel.collectInvoice();
		if(builder.isBlank())
		{
			// Vector.remove matches with equals and does nothing when the invoice is not in the
			// list.
			invoices.remove(builder);
		}
		editState = NO_STATE;
		ButtonIcons.resetIcon(saveButton);
		super.onList(event);
	}

	private void setInvoices(Vector invoice)
	{
		this.invoices = invoice;
	}

	private Vector getInvoices()
	{
		return(invoices);
	}

	/**
	 * Marks this panel's form as changed, signaling on the
	 * save button that the data should be saved.
	 */
	public final void markDirty()
	{
		editState = STATE_DIRTY;
		ButtonIcons.setNeedsSavingIcon(saveButton);
	}

	@Override
	public final void onDelete(ActionEvent event)
	{
		int answer = WarningDialog.showWarning("Are you sure you want to delete this invoice ?");
		// An answer of 1 cancels; any other answer goes on to the delete.
		if(answer == 1)
		{
			return;
		}
		// The row id comes from the invoice shown in the form.
		RecurringInvoice builder = detailsPanel.collectInvoice();
		try
		{
			ScheduledInvoiceDao.deleteById(builder.getRowId());
		}
		catch(AccessException exception)
		{
			AppLogger.logException(exception);
			MessageBox.showDatabaseError("Error deleting invoice from the database");
		}
		// The work area is reactivated and the table shown even when the delete failed.
		invoiceForm.onActivate();
		getTabbedPanel().showTable();
	}

	final void save()
	{
		// Only a dirty form is saved, so callers such as onNew and onList can call save without
		// checking state first.
		if(editState != STATE_DIRTY)
		{
			return;
		}
		// The invoice is collected before validation, so an incomplete form still has its values
		// written into the model.
		RecurringInvoice builder = detailsPanel.getInvoice();
		if(!detailsPanel.isComplete())
		{
			//you must have the repeat period and the starting date filled to save a scheduled invoice
			MessageBox.showTitledMessage(
					"To save a scheduled invoice you must have the \"Repeat\" and \"Starting\" values filled", "Error validating invoice invoice");
			return;
		}
		try
		{
			ScheduledInvoiceDao.save(builder);
			// The stored invoice is read back by row id and shown; detailsPanel.setInvoice then
			// locks repeat and start date when that row id is not -1.
			RecurringInvoice invoice = ScheduledInvoiceDao.findById(builder.getRowId());
			detailsPanel.setInvoice(invoice);
			reloadPanel();
			ButtonIcons.resetIcon(saveButton);
			// The dirty state is cleared only after all steps succeed; after an AccessException it
			// stays dirty.
			editState = NO_STATE;
		}
		catch(AccessException exception)
		{
			AppLogger.logException(exception);
			MessageBox.showDatabaseError("Error saving invoice to the database");
		}
	}

	public final void reloadPanel()
	{
		// Nothing is reloaded while the panel is hidden.
		if(!isVisible())
		{
			return;
		}
		// initBuilder reloads the tenant and landlord lists and keeps their current selections.
		detailsPanel.initBuilder();
	}
}
