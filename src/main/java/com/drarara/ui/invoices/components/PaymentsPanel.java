package com.drarara.ui.invoices.components;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.data.Invoice;
import com.drarara.data.invoicedata.InvoiceLine;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.tabbedComponents.TabbedEntryPanel;
import com.drarara.ui.invoices.scheduledInvoices.ScheduledInvoiceEditor;
import com.drarara.ui.utils.ButtonIcons;
import com.drarara.utils.gui.GuiColors;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Panel to maintain invoice payments.
 */
public final class PaymentsPanel extends JPanel
{
	/**
	 * Created in the constructor through createTable, so the table kind follows isPayment.
	 */
	private InvoiceTableModel paymentTable;
    private JButton newButton = new JButton();
    private JButton removeButton = new JButton();
    private JButton viewButton = new JButton();
    private InvoicePaymentDialog paymentDialog;
    private TabbedEntryPanel parentPane;

	/**
	 * isPayment selects both the table kind and the dialog class (InvoiceDatedPaymentDialog or
	 * InvoicePaymentDialog). parent is used only to mark a ScheduledInvoiceEditor dirty.
	 */
	public PaymentsPanel(boolean isPayment, TabbedEntryPanel parent)
	{
		PanelBuilder builder;
		CellConstraints cc;
		FormLayout layout;
		JPanel panel;

		// created for either is payment or not (determines the type of
        // payment table that is created)
        parentPane = parent;
        paymentTable = createTable(isPayment);
        // The sort on column 0 is applied once, at construction.
        paymentTable.sortInvoices();

		// create form layout for panel
		layout = new FormLayout(
			"350px, 8px, center:72px, 8px",
			"top:87px");

		// constuct the builder
		builder = new PanelBuilder(layout);

		// obtain a reusable constraints object
		cc = new CellConstraints();

		// add the paymentTable to the panel
		builder.add(paymentTable, cc.xy(1, 1));
        // Uses the same 350/8/72/8 column grid as the items panel, but with an 87px row.
        builder.add(createButtonPanel(), cc.xy(3, 1));

        // set the correct layout
        setLayout(new BorderLayout(0, 0));

        panel = builder.getPanel();
        // Uses the same alternate background as the button panel so the two areas match.
        panel.setBackground(GuiColors.PANEL_BACKGROUND_ALT);
        add(panel);

        // construct dialog to support editing or creation of a payment
        paymentDialog = (isPayment)?
            new InvoiceDatedPaymentDialog():
            new InvoicePaymentDialog();
	}

    /**
     * Creates the underlying table for the payments
     */
    private static InvoiceTableModel createTable (boolean isPayment)
    {
        return new InvoiceTableModel(isPayment);
    }

    private void refresh()
    {
		paymentTable.refresh();
	}

    /**
     * Loads the payments of the Invoice into the payments
     * pane for viewing and editing
     */
    public final void loadPayments(Invoice invoice)
    {
        // The invoice's line items become the table entries. That entry vector is what newPayment
        // appends to and getPayments returns.
        paymentTable.setInvoices(invoice.getLineItems());

        // bind to the tables
        refresh();
    }

    /**
	 * Creates the paymentTable panel control
	 */
	private JPanel createButtonPanel()
	{
		FormLayout layout;
		PanelBuilder builder;
		CellConstraints cc;
		JPanel panel;
        ActionListener buttonListener = null;

        // setup button icons
        ButtonIcons.setupButton(newButton, "tabbedPanel/newTabbedButton");
        // These icons come from the tabbedPanel resource set rather than the plain names used by
        // the items panel.
        ButtonIcons.setupButton(viewButton, "tabbedPanel/viewTabbedButton");
        ButtonIcons.setupButton(removeButton, "tabbedPanel/removeTabbedButton");

        // create the layout for the actual buttons
        layout = new FormLayout(
            "4px, 65px, 4px",
            "5px, 23px, 5px, 23px, 5px, 23px, 5px");

        // construct the builder
        builder = new PanelBuilder(layout);

        // obtain a reusable constraints object
        cc = new CellConstraints();

        // add the items to the panel
        builder.add(newButton, cc.xy(2, 2));
        // The three buttons sit in rows 2, 4 and 6 of column 2, separated by 5px rows.
        builder.add(viewButton, cc.xy(2, 4));
        builder.add(removeButton, cc.xy(2, 6));

        panel = builder.getPanel();
		panel.setBackground(GuiColors.PANEL_BACKGROUND_ALT);

        // route button clicks to their handlers
        buttonListener =
            new ActionListener()
            {
                // Dispatches on the identity of the event source. A button without a branch here
                // does nothing.
                public final void actionPerformed(ActionEvent event)
                {
                    Object source = event.getSource();

                    // dispatch on the clicked button
                    if (source == newButton)
                        newPayment();
                    else if (source == removeButton)
                        removePayment();
                    else if (source == viewButton)
                        editPayment();
                }
            };

        // register as button listener
        newButton.addActionListener(buttonListener);
        removeButton.addActionListener(buttonListener);
        viewButton.addActionListener(buttonListener);

        return panel;
    }

    /**
	 * Adds the payments to the panel
	 */
	final void newPayment()
	{
		// show the dialog
		paymentDialog.setInvoice(new InvoiceLine());
		// Depending on isPayment, this is a InvoiceDatedPaymentDialog or an InvoicePaymentDialog.
		paymentDialog.show();

		// if the result is OK, add the new payment to the payments
		if (paymentDialog.getResult() == 1)
		{

			// get the entered payment
			InvoiceLine payment = paymentDialog.readInvoice();
			if (payment.isBlank() != false)
				return;

			// add to payments
			paymentTable.getInvoices().add(payment);

			// ensure that the payments paymentTable is notified of the change
			paymentTable.refresh();

            // mark parent as dirty
            refreshParent();
        }
	}

    /**
     * Marks the parent component as being 'dirty/modified'
     */
    private void refreshParent()
    {
        // if created in scheduled invoice frame, mark scheduled invoice as dirty
        if (parentPane instanceof ScheduledInvoiceEditor)
            ((ScheduledInvoiceEditor)parentPane).markDirty();
    }

    /**
	 * Removes a payment from the panel
	 */
	final void removePayment()
	{
		// Make sure the payment has been selected
		if (paymentTable.getSelectedRowCount() <= 0)
		{
			MessageBox.showTitledMessage("You must first select a payment to remove", "No Payment Selected");
		}

		else
		{
			// Only the single selected item is marked, even if several rows are selected.
			InvoiceLine payment = paymentTable.getSelectedInvoice();

			// mark the payments as 'to be deleted'
			payment.setState("delete");

			// ensure the payments model refreshes itself
			paymentTable.refresh();

            // mark parent as dirty
            refreshParent();
		}
	}

    /**
	 * Edits a payment
	 */
	final void editPayment()
	{
		// Make sure the payment has been selected
		if (paymentTable.getSelectedRowCount() <= 0)
		{
			MessageBox.showTitledMessage("You must first select a payment", "No Payment Selected");
		}

		else
		{
			// load the selected payment item into the dialog
			paymentDialog.setInvoice(paymentTable.getSelectedInvoice());

			// show the dialog
			paymentDialog.show();

			// if the result is OK, update the view when the dialog closes
			if (paymentDialog.getResult() == 1)
			{
				// get the payment
				paymentDialog.readInvoice();

				// update the table with the changes
				paymentTable.refresh();

                // mark parent as dirty
                refreshParent();
            }
		}
	}

    /**
     * Includes entries whose state is "delete".
     */
    public final Vector getPayments()
	{
		return paymentTable.getInvoices();
	}

    /**
	 * Sets the payments
	 */
	public final void setPayments(Vector payments)
	{
        // Replaces the entry vector entirely and redraws the table.
        paymentTable.setInvoices(payments);
		refresh();
	}
}
