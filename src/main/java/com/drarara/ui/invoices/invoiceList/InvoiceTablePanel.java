/*
 * Wraps the invoice table with view, new and delete buttons and connects them to the invoice entry
 * screen of the InvoiceWorkArea. View loads the selected invoice into the "InvoiceEntry" panel and
 * new clears that panel; both then switch to it through openInvoiceEntry. Delete asks for
 * confirmation, removes each selected invoice from the database by row id and reloads the table.
 * The table reloads on construction, on every setVisible call and through refreshIfVisible.
 */
package com.drarara.ui.invoices.invoiceList;

import com.drarara.data.Invoice;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.InvoiceDao;
import com.drarara.sql.reports.InvoiceReports;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.dialogs.WarningDialog;
import com.drarara.ui.invoices.InvoiceWorkArea;
import com.drarara.ui.utils.ButtonIcons;
import com.drarara.ui.utils.PanelUtils;
import com.drarara.utils.DebugLog;
import com.drarara.utils.ReportPreviewer;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

public class InvoiceTablePanel extends JPanel {
  private InvoiceTable invoiceTable;
  private JButton viewButton = new JButton();
  private JButton newButton = new JButton();
  private JButton deleteButton = new JButton();
  private InvoiceWorkArea tabManager;

  public InvoiceTablePanel(InvoiceWorkArea workArea) {
    tabManager = workArea;
    invoiceTable = new InvoiceTable();
    // Needed before any double-click, which calls back into viewSelected.
    invoiceTable.setParentPanel(this);

    setLayout(new java.awt.BorderLayout());

    add(invoiceTable);

    // Multiple selection lets deleteSelected remove several invoices at once; viewSelected uses
    // only the first selected row from getSelectedRow.
    invoiceTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    // Loads from the database during construction.
    invoiceTable.refresh();

    Vector vector = new Vector();

    vector.add(viewButton);
    vector.add(newButton);
    vector.add(deleteButton);

    ButtonIcons.styleButton(viewButton, "tabbedPanel/viewTabbedButton");
    ButtonIcons.styleButton(newButton, "tabbedPanel/newTabbedButton");
    ButtonIcons.styleButton(deleteButton, "tabbedPanel/deleteTabbedButton");

    add(PanelUtils.createButtonPanel(vector), BorderLayout.EAST);

    //a single listener dispatches on the event source
    ActionListener listener = new ActionListener() {
      public void actionPerformed(ActionEvent event) {
        Object source = event.getSource();

        if (source == viewButton) {
          viewSelected();
        } else if (source == newButton) {
          newInvoice(event);
        } else if (source == deleteButton) {
          deleteSelected();
        }
      }
    };

    viewButton.addActionListener(listener);
    newButton.addActionListener(listener);
    deleteButton.addActionListener(listener);
  }

  /**
   * Refreshes on every call, so hiding the panel also reloads from the database.
   */
  public void setVisible(boolean flag) {
    super.setVisible(flag);
    invoiceTable.refresh();
  }

  public void refreshIfVisible() {
    if (isVisible()) {
      invoiceTable.refresh();
    }
  }

  private void openInvoiceEntry() {
    // The steps run in this order: select the entry screen in the navigator, refresh the
    // navigator, open the entry, then show its card.
    tabManager.navigateTo("InvoiceEntry");
    tabManager.refreshNavigator();
    tabManager.openEntry();
    tabManager.showCard("InvoiceEntry");
  }

  void deleteSelected() {
    if (invoiceTable.getSelectedRowCount() <= 0) {
      MessageDialogs.showErrorDialog("You must first select which item to delete", "No Item Selected");

      return;
    }

    // A dialog result of 1 cancels the delete; the wording depends on whether one row or several
    // rows are selected.
    if (WarningDialog.showWarning((invoiceTable.getSelectedRowCount() == 1)
            ? "Are you sure you want to delete this entry ?"
            : "Are you sure you want to delete these entries ?") == 1) {
      return;
    }

    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

    try {
      // Each selected row index maps to the invoice at the same array index, and that invoice's
      // row id is deleted.
      int[] rows = invoiceTable.getSelectedRows();

      for (int i = 0; i < rows.length; i++) {
        InvoiceDao.deleteInvoice(invoiceTable.getInvoiceAt(rows[i])
                                             .getRowId());
      }
    } catch (AccessException e) {
      // A failure stops the loop, and invoices deleted before it stay deleted; the finally block
      // still reloads the table so it shows what remains.
      DebugLog.logException(e);
      MessageDialogs.showDatabaseError("Error could not delete all items from the database");
    } finally {
      refreshIfVisible();
      setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
  }

  /**
   * Returns true only when the invoice was loaded and the entry screen opened.
   */
  public boolean viewSelected() {
    if (invoiceTable.getSelectedRow() < 0) {
      MessageDialogs.showErrorDialog("You must first select which invoice to view", "No Invoice Selected");

      return false;
    }

    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

    try {
      // Details load inside getSelectedInvoice, so a database error here leaves the entry panel
      // unchanged.
      Invoice invoice = invoiceTable.getSelectedInvoice();

      tabManager.getEntryPanel("InvoiceEntry").loadInvoice(invoice);
      openInvoiceEntry();

      return true;
    } catch (AccessException e2) {
      DebugLog.logException(e2);
      MessageDialogs.showDatabaseError("Error loading information for invoice");
    } finally {
      setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    return false;
  }

  void newInvoice(ActionEvent event) {
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    // Clearing first makes the entry screen open empty for a new invoice.
    tabManager.getEntryPanel("InvoiceEntry").clearEntry();
    openInvoiceEntry();
    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  }

  public void printReport() {
    try {
      ReportPreviewer.showPrintPreview(this,
          getClass().getResource("/reports/InvoiceList.xml"),
          InvoiceReports.unpaidInvoiceTable());
    } catch (AccessException e) {
      DebugLog.logException(e);
      MessageDialogs.showDatabaseError("Error loading information from the database");
    }
  }
}
