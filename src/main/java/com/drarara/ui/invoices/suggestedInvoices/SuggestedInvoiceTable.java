/*
 * Table of suggested invoices for the list view. loadData fetches all headers through
 * InvoiceService, keeps them in an array and turns each into five strings that line up with
 * getColumnNames, so table row indexes map straight to that array. Double-clicking hands off to
 * the owning panel's view action.
 */
package com.drarara.ui.invoices.suggestedInvoices;

import com.drarara.data.invoicedata.InvoiceHeader;
import com.drarara.data.resouces.InvoiceService;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.TenantDao;
import com.drarara.ui.components.common.renderers.AlignedCellRenderer;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.tabbedComponents.TabbedDataComponent;
import com.drarara.ui.components.tabbedComponents.TabbedTableComponent;
import com.drarara.utils.DebugLog;

public class SuggestedInvoiceTable extends TabbedDataComponent {

    /**
     * Holds the last loaded headers; getInvoice and getSelectedInvoice index into it and see new
     * data only after the next loadData.
     */
    private InvoiceHeader[] invoices;
    private TabbedTableComponent panel;
    private AlignedCellRenderer renderer;

    public SuggestedInvoiceTable(TabbedTableComponent panel) {
        super(panel);
        renderer = new AlignedCellRenderer();
        this.panel = panel;
    }

    @Override
    public void setVisible(boolean isVisible) {
        super.setVisible(isVisible);
    }

    public void onLoad() {

    }

    public void onDoubleClick() {

        panel.onView();
    }

    public Object[][] loadData() {

        try {

            invoices = InvoiceService.loadInvoices();

            // Null and empty results both return null rather than an empty grid.
            if (invoices == null)
                return null;
            else if (invoices.length <= 0)
                return null;

            onLoad();

            String[][] tableData = new String[invoices.length][];

            for (int i = 0; i < invoices.length; i++) {

                tableData[i] = new String[5];

                tableData[i][0] = invoices[i].getDueDateText();
                // The tenant id is read from the discount-percent field; an AccessException on any
                // row abandons the whole load, shows a dialog and returns null.
                tableData[i][1] = getTenantName(invoices[i].getDiscountPercent());
                tableData[i][2] = invoices[i].getPaymentDateText();
                tableData[i][3] = invoices[i].getIssueDateText();

                tableData[i][4] = invoices[i].getTotalText();

            }

            return tableData;
        } catch (AccessException e) {
            DebugLog.logException(e);

            MessageDialogs.showDatabaseError("Error loading invoices information from the database");
        }

        return null;
    }

    public void onLoaded() {
        // Column 4 is the total amount, the only column given the aligned renderer.
        getColumnModel().getColumn(4).setCellRenderer(renderer);
    }

    public String getTenantName(int tenantId) throws AccessException {
        // A tenant id of -1 gives a blank cell with no database lookup.
        if (tenantId == -1)
            return "";

        return TenantDao.getTenantById(tenantId).getFullName();
    }

    public InvoiceHeader getSelectedInvoice() {

        // With no selection getSelectedRow returns -1 and the array access throws, so callers
        // check the selection first, as onView does.
        return invoices[getSelectedRow()];
    }

    public InvoiceHeader getInvoice(int i) {
        return invoices[i];
    }

    public Object[] getColumnNames() {

        Object[] val = new String[] { "Invoice Date", "Tenant", "Rental Start Date", "Rental End Date", "Total Invoice Amount" };

        return val;
    }
}
