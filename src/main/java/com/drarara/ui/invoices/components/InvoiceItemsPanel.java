package com.drarara.ui.invoices.components;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.data.Invoice;
import com.drarara.data.invoicedata.InvoiceLine;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.utils.ButtonIcons;
import com.drarara.utils.gui.GuiColors;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Panel to maintain invoice line items.
 */
public final class InvoiceItemsPanel extends JPanel
{
	/**
	 * Table that displays the line items; the panel rebinds it to the items vector after every
	 * change.
	 */
	private ImportedInvoiceTable itemTable = new ImportedInvoiceTable();
	private Vector items;
    private JButton addButton = new JButton();
    private JButton removeButton = new JButton();
    private JButton newButton = new JButton();
    private JButton editButton = new JButton();
    private InvoicePaymentSelectionDialog itemDialog;
    private InvoicePaymentDialog invoiceDialog;
	/**
	 * Stays -1 until setSelectedRow is called, and is passed unchanged to the item dialog on every
	 * add.
	 */
	private int selectedRow = -1;
    private CardPanel listener;

	public InvoiceItemsPanel()
	{
		PanelBuilder builder;
		CellConstraints cc;
		FormLayout layout;
		JPanel panel;

		// create form layout for panel
		layout = new FormLayout(
			"350px, 8px, center:72px, 8px",
			"top:125px");

		// constuct the builder
		builder = new PanelBuilder(layout);

		// obtain a reusable constraints object
		cc = new CellConstraints();

		// add the items to the panel
		builder.add(itemTable, cc.xy(1, 1));
        // Column 3 is the centred 72px button column. Columns 2 and 4 are 8px gaps, and the table
        // fills the 350px column 1.
        builder.add(createButtonPanel(), cc.xy(3, 1));

        // set the correct layout
        setLayout(new BorderLayout(0, 0));

        panel = builder.getPanel();
        panel.setBackground(GuiColors.PANEL_BACKGROUND);
        add(panel);

		// construct item dialog
		itemDialog = new InvoicePaymentSelectionDialog();
		// One dialog instance serves both new and edit. isDateShown is overridden to return true
		// so the date is always shown for line items.
		invoiceDialog = new InvoicePaymentDialog()
			{
				@Override
				public final boolean isDateVisible()
				{
					return true;
				}
			};
	}

    /**
     * Must be called before any add, new, edit or remove completes, because notifyListener calls
     * refresh on this reference without a null check.
     */
    public final void setListener(CardPanel listener)
    {
        this.listener = listener;
    }

    private void refresh()
    {
		itemTable.refresh();
	}

    /**
     * Loads the items of the Invoice into the items pane for viewing and editing
     */
    public final void loadItems(Invoice invoice)
    {
        // Until this runs, items is null, so newItem would fail and getItems returns null. The
        // same vector is what newItem appends to and getItems returns.
        items = invoice.getLineItems();

        // bind to the tables
        itemTable.setInvoices(items);
        itemTable.refresh();
    }

    /**
     * Sets the row to preselect in the item selection dialog
     */
   public final void setSelectedRow(int row)
    {
        selectedRow = row;
    }

    /**
	 * Creates the control button panel
	 */
	private JPanel createButtonPanel()
	{
		FormLayout layout;
		PanelBuilder builder;
		CellConstraints cc;
		JPanel panel;
        ActionListener buttonListener = null;

        // setup button icons
        ButtonIcons.setupButton(addButton, "add");
        ButtonIcons.setupButton(newButton, "new");
        ButtonIcons.setupButton(editButton, "edit");
        ButtonIcons.setupButton(removeButton, "remove");

        // create the layout for the actual buttons
        layout = new FormLayout(
            "4px, 65px, 4px",
            "5px, 23px, 5px, 23px, 5px, 23px, 5px, 23px, 5px");

        // construct the builder
        builder = new PanelBuilder(layout);

        // obtain a reusable constraints object
        cc = new CellConstraints();

        // add the items to the panel
        builder.add(addButton, cc.xy(2, 2));
        // The buttons sit in the even rows 2, 4, 6 and 8 of column 2. The odd rows and columns 1
        // and 3 are the 5px and 4px padding.
        builder.add(newButton, cc.xy(2, 4));
        builder.add(editButton, cc.xy(2, 6));
        builder.add(removeButton, cc.xy(2, 8));

        panel = builder.getPanel();
		panel.setBackground(GuiColors.PANEL_BACKGROUND);

        // route button clicks to their handlers
        buttonListener =
            new ActionListener()
            {
                // One listener serves all four buttons and dispatches on the identity of the event
                // source. A new button needs both a registration below and a branch here.
                public final void actionPerformed(ActionEvent event)
                {
                    Object source = event.getSource();

                    // dispatch on the clicked button
                    if (source == addButton)
                        addItem();
                    else if (source == removeButton)
                        removeItem();
                    else if (source == editButton)
                        editItem();
                    else if (source == newButton)
                        newItem();
                }
            };

        // register as button listener
        addButton.addActionListener(buttonListener);
        removeButton.addActionListener(buttonListener);
        newButton.addActionListener(buttonListener);
        editButton.addActionListener(buttonListener);

        return panel;
    }

    /**
	 * Adds the items to the panel
	 */
	final void addItem()
	{
        // show the dialog
		itemDialog.setFilter(selectedRow);
		// A result of 1 is treated as OK; any other result leaves the items untouched.
		itemDialog.setVisible(true);

		// if the result is OK, add the selected items to the items
		if (itemDialog.getResult() == 1)
		{
			// add the selected items to the items
			itemTable.importAccounts(itemDialog.getSelectedItems());

			// ensure that the items table is notified of the change
			itemTable.refresh();
            notifyListener();
		}
	}

	/**
	 * Runs a blank InvoiceLine through the shared entry dialog and appends the entered line to
	 * items.
	 */
	final void newItem()
	{
		// show the dialog
		invoiceDialog.setInvoice(new InvoiceLine());
		invoiceDialog.show();

		// if the result is OK, add the new item to the items
		if (invoiceDialog.getResult() == 1)
		{

			// get the entered item
			InvoiceLine item = invoiceDialog.readInvoice();
			if (item.isBlank() != false)
				return;

			// add to items
			items.add(item);

			// rebind the items to the table
			itemTable.setInvoices(items);

			// ensure that the items table is notified of the change
			itemTable.refresh();

            // notify of changes
            notifyListener();
		}
	}

    /**
     * Throws NullPointerException if setListener was never called.
     */
    private void notifyListener()
    {
        listener.refresh();
    }
    /**
     * Requires at least one selected row. With none, a message is shown and nothing changes.
     */
    final void editItem()
	{
		if (itemTable.getSelectedRowCount() <= 0) {
			MessageBox.showTitledMessage("You must first select an item", "No Item Selected");
            return;
        }

        // show the dialog
		invoiceDialog.setInvoice(itemTable.getSelectedInvoice());
		invoiceDialog.show();

        // if the result is OK, update the table with the changes
		if (invoiceDialog.getResult() == 1) {
            InvoiceLine item = invoiceDialog.readInvoice();

			// rebind the items to the table
			itemTable.setInvoices(items);

			// ensure that the items table is notified of the change
			itemTable.refresh();

            // notify of change
            notifyListener();
		}
	}

    /**
	 * Removes an item from the panel
	 */
	final void removeItem()
	{
		// Make sure the item has been selected
		if (itemTable.getSelectedRowCount() <= 0) {
			MessageBox.showTitledMessage("You must first select a item to remove", "No Items Selected");
            return;
        }

		// Removal only sets each selected line's state to "delete". The lines stay in the items
		// vector and are still returned by getItems. This local array shadows the items field.
		InvoiceLine items[] = itemTable.getSelectedInvoices();

		// mark the items as 'to be deleted'
		for (int index = 0; index < items.length; index++)
			items[index].setState("delete");

		// ensure the items model refreshes itself
		itemTable.refresh();

        // notify of change
        notifyListener();
    }

    /**
     * Returns null before loadItems has been called.
     */
    public final Vector getItems()
    {
        return items;
    }

    private void setItems(Vector items)
    {
        this.items = items;
    }
}
