/*
 * Hosts the invoice list table beside View, New and Delete buttons and ties them to the invoice
 * work area. One shared listener dispatches clicks by event source. View loads the selected
 * invoice into the work area's entry panel, and New resets that panel; both then switch the work
 * area to the "InvoiceEntry" card. Delete removes each selected invoice through the DAO and then
 * reloads the list. Showing the panel reloads the table depending on GlobalFlags.enabled, and a
 * wait cursor is shown around the database work.
 */
package com.drarara.ui.invoices.invoiceList;

import com.drarara.data.Invoice;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.InvoiceDao;
import com.drarara.sql.reports.InvoiceReports;
import com.drarara.ui.components.dialogs.WarningDialog;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.invoices.InvoiceWorkArea;
import com.drarara.ui.invoices.invoices.InvoiceViewPanel;
import com.drarara.ui.utils.ButtonUtils;
import com.drarara.ui.utils.PanelUtils;
import com.drarara.ui.utils.TableUtils;
import com.drarara.utils.GlobalFlags;
import com.drarara.utils.ReportPreviewHelper;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;

public final class InvoiceListTablePanel extends JPanel
{
    private InvoiceListTable table;
    private JButton viewButton = new JButton();
    private JButton newButton = new JButton();
    private JButton deleteButton = new JButton();

    private InvoiceWorkArea context;

    public InvoiceListTablePanel(InvoiceWorkArea context)
    {
        super();
        this.context = context;
        table = new InvoiceListTable();
        // The table calls back into viewSelected through this reference on a double-click, so it
        // is set before the panel is used.
        table.setListPanel(this);
        this.setLayout(new BorderLayout());
        this.add(table);
        // The initial sort uses column index 2, the tenant column.
        table.setSortColumn(2);

        Vector buttons;
        buttons = new Vector();
        buttons.add(viewButton);
        buttons.add(newButton);
        buttons.add(deleteButton);
        ButtonUtils.setupButton(viewButton, "tabbedPanel/viewTabbedButton");
        ButtonUtils.setupButton(newButton, "tabbedPanel/newTabbedButton");
        ButtonUtils.setupButton(deleteButton, "tabbedPanel/deleteTabbedButton");
        this.add(PanelUtils.createButtonPanel(buttons), BorderLayout.EAST);

        // One listener serves all three buttons and picks the action by comparing the event
        // source; a source matching none of them does nothing.
        ActionListener actionListener = new ActionListener()
        {
            public void actionPerformed(ActionEvent arg0)
            {
                Object src;

                src = arg0.getSource();
                if (src == viewButton)
                {
                    viewSelected();
                }
                else if (src == newButton)
                {
                    newInvoice();
                }
                else if (src == deleteButton)
                {
                    deleteSelected();
                }
            }
        };

        viewButton.addActionListener(actionListener);
        newButton.addActionListener(actionListener);
        deleteButton.addActionListener(actionListener);
    }

    protected final InvoiceListTable getTable()
    {
        return table;
    }

    /**
     * Showing the panel reloads the table unless GlobalFlags.enabled is set. Hiding it never
     * reloads.
     */
    public final void setVisible(boolean isVisible)
    {
        super.setVisible(isVisible);

        if (!GlobalFlags.enabled && isVisible)
        {
            table.refresh();
        }
    }

    public final void refresh()
    {
        if (this.isVisible())
        {
            table.refresh();
        }
    }

    /**
     * Moves the work area to the invoice entry view in four steps, in this order: navigate,
     * refresh the navigator, open the entry, then show the "InvoiceEntry" card.
     */
    private void reloadTable()
    {
        context.navigateTo("InvoiceEntry");
        context.refreshNavigator();
        context.openEntry();
        context.showCard("InvoiceEntry");
    }

    final void deleteSelected()
    {
        // With no rows selected, a warning is shown and the method returns before any
        // confirmation.
        if (!(table.getSelectedRowCount() > 0))
        {
            MessageDialogs.showWarning("You must first select which item to delete", "No Item Selected");
            return;
        }

        String message;
        int answer;

        message = "Are you sure you want to delete this entry ?";
        // Only the wording depends on the selection count; both messages go through the same
        // confirm dialog.
        if (table.getSelectedRowCount() > 1)
        {
            message = "Are you sure you want to delete these entries ?";
        }

        answer = WarningDialog.confirm(message);
        // An answer of 1 cancels; any other value goes on to delete.
        if (answer == 1)
        {
            return;
        }

        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        try
        {
            // Indexes are read once, and the list is reloaded only in the finally block, so every
            // index still points at the row shown when the delete started.
            int[] indexes = table.getSelectedRows();
            for (int i = 0; i < indexes.length; i++)
            {
                InvoiceDao.deleteInvoice(table.getInvoiceAt(indexes[i]).getRowId());
            }
        }
        catch (AccessException e)
        {
            // The first failing delete ends the loop; invoices already deleted stay deleted, which
            // is why the message says not all items were removed.
            MessageDialogs.showError("Error could not delete all items from the database");
        }
        finally
        {
            // Runs whether or not a delete failed, so the list shows what the database now holds;
            // refresh does nothing while this panel is hidden.
            refresh();
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

    /**
     * Called by the View button and by a double-click on a row; returns true only after the
     * invoice is loaded and handed to the entry panel.
     */
    public final boolean viewSelected()
    {
        int rowIndex;

        rowIndex = table.getSelectedRow();
        // getSelectedRow returns -1 when no row is selected.
        if (!(rowIndex >= 0))
        {
            MessageDialogs.showWarning("You must first select which invoice to view", "No Invoice Selected");
            return false;
        }

        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        try
        {
            // find the invoice
            Invoice invoice;
            // Also loads the invoice details from the database, which is where the
            // AccessException can come from.
            invoice = table.getSelectedInvoice();

            // set the invoice as the current invoice
            InvoiceViewPanel detailPanel;
            // The loaded invoice becomes the entry panel's invoice before the view switches, so
            // the entry view opens on it.
            detailPanel = context.getEntryPanel(InvoiceWorkArea.ENTRY_KEY);
            detailPanel.setInvoice(invoice);

            reloadTable();
        }
        catch (AccessException e)
        {
            // If loading fails the view is not switched, and false is returned after the cursor is
            // restored.
            MessageDialogs.showError("Error loading information for invoice");
            return false;
        }
        finally
        {
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }

        return true;
    }

    final void newInvoice()
    {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        // set a new invoice as the current invoice
        InvoiceViewPanel detailPanel;
        detailPanel = context.getEntryPanel(InvoiceWorkArea.ENTRY_KEY);
        // Resetting the entry panel first means the entry view opens on a blank invoice.
        detailPanel.reset();

        reloadTable();

        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Builds the list report from the Invoice objects in the table model's hidden data column, in
     * model row order, and previews it with the "/reports/InvoiceList.xml" layout loaded from the
     * classpath.
     */
    private void printReport()
    {
        String path;
        Vector vec;

        path = "/reports/InvoiceList.xml";
        ReportPreviewHelper.showPrintPreview(
                this,
                this.getClass().getResource(path),
                InvoiceReports.createInvoiceTable(
                        vec = TableUtils.getColumnValues(table.getTableModel(), InvoiceListTable.DATA_COLUMN)));
    }
}
