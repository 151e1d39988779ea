/*
 * Data card of the scheduled-invoice tabs: it hosts a ScheduledInvoiceForm and a save button and
 * tracks whether the bound RecurringInvoice has unsaved edits. enableSave moves the panel to
 * STATE_NEW and marks the save button. Binding an invoice, creating one, leaving for the list or a
 * successful save return it to STATE_NONE and reset the icon. onNew and onList first offer to save
 * pending edits and stop if the save did not go through. saveInvoice validates the form, stores
 * the invoice with ScheduledInvoiceDao, then reloads it from the database into the form.
 */
package com.drarara.ui.invoices.scheduledInvoices;

import com.jgoodies.forms.layout.FormLayout;
import com.drarara.data.invoicedata.RecurringInvoice;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.invoice.ScheduledInvoiceDao;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.dialogs.WarningDialog;
import com.drarara.ui.components.tabbedComponents.TabbedButtonPanel;
import com.drarara.ui.invoices.InvoiceWorkArea;
import com.drarara.ui.utils.ButtonIcons;
import com.drarara.utils.DebugLog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;

public class ScheduledInvoiceDataPanel extends TabbedButtonPanel {
    /**
     * Unsaved edits are pending; only in this state does saveInvoice write anything.
     */
    private    static final int   STATE_NEW = 0;
    /**
     * Nothing to save; the save button shows its normal icon.
     */
    private    static final int   STATE_NONE = -1;
	private	   ScheduledInvoiceForm 	form;
    private    JButton 					saveButton;
    /**
     * Invoices created by onNew are appended here; onList removes the bound one again if it is
     * blank.
     */
    private    Vector 					payments = new Vector();
    /**
     * Starts at STATE_NONE; enableSave is the only method here that sets STATE_NEW.
     */
    private    int 						state = STATE_NONE;
    /**
     * Reloaded after a delete made from the form.
     */
    private	   InvoiceWorkArea 			invoicesPanel;





    public ScheduledInvoiceDataPanel(ScheduledInvoicesTabbedPanel a_parentPanel) {
		super(a_parentPanel);
	}
 
	/**
     * @param invoicesPanel The invoicesPanel to set.
     */
    public void setInvoicesPanel(InvoiceWorkArea invoicesPanel) {
        this.invoicesPanel = invoicesPanel;
    }



	/**
	 * Empty: the bound invoice arrives through setHandler instead.
	 */
	@Override
	public void populate(Object a_bean) {
	}

	/**
	 * Four columns, a growing 615px content column, a 1px gap, a centered 72px column and an 8px
	 * margin, over one growing row.
	 */
	public FormLayout createLayout() {
		return new FormLayout(
				// Columns
				"615px:grow, 1px, center:72px, 8px",
				// Rows
				"top:default:grow");	
		}


	/**
	 * Called from ScheduledInvoicesTabbedPanel.showData before the data card is shown.
	 */
	public void setHandler (RecurringInvoice a_invoice) {
	    //  Binding a new invoice leaves nothing to save
	    form.setScheduledInvoice(a_invoice);
	    state = STATE_NONE;
	    ButtonIcons.resetIcon(saveButton);
	}

	@Override
	public void refresh() {
		// Copies the form values into the bound invoice; the returned object is not used.
		form.getScheduledInvoice();
	}

	public JButton[] createExtraButtons() {
	    JButton[] a_extraButtons = new JButton[1];
	    saveButton = new JButton();
		saveButton.setActionCommand("tabbedPanel/saveTabbedButton");
		
		ActionListener actionListener = new ActionListener()
		{
			public void actionPerformed(ActionEvent e) {
				// The source check limits the listener to clicks on saveButton.
				if (e.getSource() == saveButton)
					saveInvoice();
			}
		};
		saveButton.addActionListener(actionListener);
	    // The only extra button is the save button, kept in a field so its icon can be switched
	    // later.
	    a_extraButtons[0] = saveButton;
	    return a_extraButtons;
	}
	
	@Override
	public boolean hasExtraButtons() {
	    return true;
	}

	public JPanel buildContent() {
	    form = new ScheduledInvoiceForm(this);
		return form;
	}
	
	@Override
	public void onNew(ActionEvent a_actionEvent) {
        // Answer 0 is the first option, "Save"; if the save fails or validation rejects it, state
        // stays STATE_NEW and onNew stops without replacing the invoice, while "Do Not Save" goes
        // on and drops the edits.
        if (state == STATE_NEW) {
            if (MessageDialogs.askOptions("Would you like save this invoice before creating a new invoice ? If you do not save this data will be lost", "Do you wish to save?", "Save", "Do Not Save") == 0) {
                saveInvoice();
                if (state == STATE_NEW) return;
            }
        }
        
        // Pushes the current field values into the invoice about to be replaced.
        form.getScheduledInvoice();
        
		RecurringInvoice invoice = new RecurringInvoice();
		// The new invoice joins the payments vector and becomes the form's bound invoice.
		getPayments().add(invoice);
		form.setScheduledInvoice(invoice);
		
        //  Set the state to NONE and reset the save
		//  button
		state = STATE_NONE;	    
		ButtonIcons.resetIcon(saveButton);
	}
	
	@Override
	public void onList(ActionEvent a_actionEvent) {
        // Same save prompt as onNew; a failed save keeps the user on the data card.
        if (state == STATE_NEW) {
            if (MessageDialogs.askOptions("Would you like save this invoice before going to the list view ? If you do not save this data will be lost", "Do you wish to save?", "Save", "Do Not Save") == 0) {
                saveInvoice();
                if (state == STATE_NEW) return;
            }
        }
        
        // readFields returns the bound invoice with the form values copied in. Only a blank one is
        // taken out of the payments vector.
        RecurringInvoice invoice = form.readFields();
        if (invoice.isBlank())
            getPayments().remove(invoice);
        
        //  Set the state to NONE and reset the save
		//  button
		state = STATE_NONE;	    
		ButtonIcons.resetIcon(saveButton);
		
		// The switch to the list card comes only after state and icon are reset.
		super.onList(a_actionEvent);
	}
	
    
    /**
     * @param payments The payments to set.
     */
    public void setPayments(Vector payments) {
        this.payments = payments;
    }
    
    
    /**
     * @return Returns the payments.
     */
    public Vector getPayments() {
        return payments;
    }


    /**
     * Marks unsaved changes: saveInvoice will now write, and the button shows the needs-saving
     * icon.
     */
    public void enableSave() {
        state = STATE_NEW;
        ButtonIcons.setNeedsSavingIcon(saveButton);
    }


    @Override
    public void onDelete(ActionEvent a_actionEvent) {
        // A dialog result of 1 cancels; any other result goes ahead with the delete.
        if (WarningDialog.showWarning("Are you sure you want to delete this invoice ?") == 1) return;

        // readFields returns the bound invoice, whose row id selects the record to delete.
        RecurringInvoice invoice = form.readFields();
        
        try {
            ScheduledInvoiceDao.deleteById(invoice.getRowId());
        } catch (AccessException e) {
            DebugLog.logException(e);
            MessageDialogs.showDatabaseError("Error deleting invoice from the database");
        }
        
        // Both reloads run even when the delete failed, so the lists show the database as it now
        // is.
        invoicesPanel.reload();
        getCardPanel().reload();
    }

	
    void saveInvoice() {
        // Does nothing unless edits are pending.
        if (state != STATE_NEW) return;
            
        //  Read all the data in the form to the invoice object
        RecurringInvoice invoice = form.getScheduledInvoice();
        
        // Validation runs after the form was copied into the invoice, so rejected values stay in
        // the bound object while nothing is written.
        if (!form.isDataValid()) {
            MessageDialogs.showErrorDialog("To save a scheduled invoice you must have the \"Repeat\" and \"Starting\" values filled", "Error validating invoice invoice");
            return;
        }
        
        try {
            // The saved record is read back by its row id and rebound; if that row id is not -1,
            // setScheduledInvoice locks repeat and start date.
            ScheduledInvoiceDao.save(invoice);
            //  Reload the saved invoice from the database
            RecurringInvoice invoice2 = ScheduledInvoiceDao.findById(invoice.getRowId());
            form.setScheduledInvoice(invoice2);
            refreshForm();
            ButtonIcons.resetIcon(saveButton);
            // State is cleared only on success; after an AccessException the edits stay pending so
            // a later save can retry.
            state = STATE_NONE;
        } catch (AccessException e) {
            DebugLog.logException(e);
            MessageDialogs.showDatabaseError("Error saving invoice to the database");
        }
    }

	public void refreshForm() {
	    // Hidden panels skip the reload; reloadTable calls this only when the table card is not
	    // visible.
	    if (!isVisible()) return;
	    form.refreshFromDatabase();
	}
}
