/*
 * Lists every invoice from the database as rows of text and maps a selected row back to its
 * Invoice object. loadData fills the invoices array and the rows in the same order, so a row index
 * is also an index into that array, which getSelectedInvoice and getInvoiceAt rely on.
 * Double-clicking forwards to the owning InvoiceTablePanel, which must be set first through
 * setParentPanel.
 */
package com.drarara.ui.invoices.invoiceList;

import com.drarara.data.Invoice;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.InvoiceDao;
import com.drarara.sql.data.TenantDao;
import com.drarara.ui.components.common.renderers.AlignedCellRenderer;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.AbstractTablePanel;
import com.drarara.utils.DebugLog;

public class InvoiceTable extends AbstractTablePanel {
  private InvoiceTablePanel parentPanel;
  /**
   * Replaced on each loadData and null before the first load.
   */
  private Invoice[] invoices;
  private AlignedCellRenderer amountRenderer = new AlignedCellRenderer();

  protected void setParentPanel(InvoiceTablePanel panel) {
    parentPanel = panel;
  }

  public void onLoaded() {
    // Column 3 is the total amount column from getColumnNames.
    getColumnModel()
        .getColumn(3)
        .setCellRenderer(amountRenderer);
  }

  public Object[] getColumnNames() {
    return new String[] {
      "Invoice #", "Invoice Date", "Tenant", "Total Invoice Amount"
    };
  }

  public void onDoubleClick() {
    parentPanel.viewSelected();
  }

  public Object[][] loadData() {
    try {
      invoices = InvoiceDao.getAllInvoices();

      String[][] rows = new String[invoices.length][];

      // Each row holds the row id, the due date text, the tenant name and the total text, in the
      // order given by getColumnNames.
      for (int i = 0; i < invoices.length; i++) {
        rows[i] = new String[] {
          Integer.toString(invoices[i].getRowId()), invoices[i]
          .getDueDateText(), getTenantName(invoices[i]),
          invoices[i].getTotalText()
        };
      }

      return rows;
    } catch (AccessException e) {
      // Any failure, including a single tenant lookup, abandons the whole load; null is returned
      // after the message is shown.
      DebugLog.logException(e);
      MessageDialogs.showMessage(this,
          new StringBuffer("Error loading the invoices from the database : ").append(e.getMessage())
                                                                             .toString(),
          "Error loading data from the database");
      return null;
    }
  }

  public String getTenantName(Invoice invoice) throws AccessException {
    // The value from getDiscountPercent serves as the tenant id. -1 gives an empty name without a
    // lookup, and any other value costs one database lookup per row.
    int tenantId = invoice.getDiscountPercent();

    if (tenantId == -1) {
      return "";
    }

    return TenantDao.getTenantById(tenantId)
                    .getFullName();
  }

  /**
   * Callers must check that getSelectedRow() is at least 0; a negative index throws
   * ArrayIndexOutOfBoundsException.
   */
  public Invoice getSelectedInvoice() throws AccessException {
    Invoice selected = invoices[getSelectedRow()];
    InvoiceDao.loadInvoiceDetails(selected);

    return selected;
  }

  /**
   * Unlike getSelectedInvoice, this returns the array entry without loading its details.
   */
  public Invoice getInvoiceAt(int i) throws AccessException {
    return invoices[i];
  }
}
