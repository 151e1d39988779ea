/*
 * Income entries from AccountEntryDao fill a three-column table, and the dialog returns the
 * Transaction objects behind the selected rows. The tenant filter starts at -1, meaning no tenant
 * limit. The table is reloaded on every show under a wait cursor. The loaded Transaction list is
 * kept so that selected row indexes map back to transactions.
 */
package com.drarara.ui.invoices.components;

import com.drarara.data.accountdata.Transaction;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.accounting.AccountEntryDao;
import com.drarara.sql.utils.DateUtils;
import com.drarara.ui.components.AbstractTablePanel;
import com.drarara.ui.components.common.renderers.AlignedCellRenderer;
import com.drarara.ui.components.dialogs.ActionDialog;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * Presents the user with a list of rental payment entries, optionally filtered
 * by tenant, from which one or more may be selected.
 */
public class InvoicePaymentSelectionDialog extends ActionDialog {

    private PaymentSelectionTable table;

    public InvoicePaymentSelectionDialog(Point location) {
        super(null);
        // Caller-placed variant, 350 pixels wide; the centered one below is 450 wide.
        setSize(350, 225);
        setLocation(location);
    }

    public String getButtonKey() {
        return "dialogs/select";
    }

    public InvoicePaymentSelectionDialog() {
        super(null);
        setSize(450, 225);
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        // On a 1920x1080 screen, the 450x225 dialog lands at 735, 428, since 225 / 2 truncates to
        // 112.
        setLocation(d.width / 2 - getWidth() / 2, d.height / 2 - getHeight() / 2);
    }

    /**
     * The table exists only after createContentPanel has run, so the filter can be set only after
     * that; the new filter takes effect at the next show.
     */
    public void setFilter(int tenantId) {
        table.setFilter(tenantId);
    }

    public String getDialogTitle() {
        return "Tenant Rental Invoice Payment Selection";
    }

    public JPanel createContentPanel() {
        table = new PaymentSelectionTable();
        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout(5, 5));
        panel.add(table);
        return panel;
    }

    public void show() {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        table.refresh();
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        super.show();
    }

    public Vector getSelectedItems() {
        return table.getSelectedItems();
    }

    private class PaymentSelectionTable extends AbstractTablePanel {

        public PaymentSelectionTable() {
            super();
        }

        public static final int DATE_COLUMN        = 0;

        public static final int DESCRIPTION_COLUMN = 1;

        public static final int AMOUNT_COLUMN      = 2;

        /**
         * -1 means no tenant filter; any other value is passed to the DAO as a tenant id.
         */
        private int             filter             = -1;

        private AlignedCellRenderer amountRenderer     = new AlignedCellRenderer();

        public Object[] getColumnNames() {
            return new String[] { "Date", "Description", "Amount" };
        }

        public void onDoubleClick() {
        // do nothing
        }

        public void setFilter(int filter) {
            this.filter = filter;
        }

        /**
         * The entries behind the current rows, in row order; replaced on every load.
         */
        private Vector entries;

        public Object[][] loadData() throws AccessException {
            if (filter == -1) {
                entries = AccountEntryDao.getIncomeEntries(DateUtils.getMinDate(), DateUtils
                                .getMinDate());
            } else {
                entries = AccountEntryDao.getIncomeEntriesByTenant(filter, DateUtils.getMinDate(),
                                DateUtils.getMinDate());
            }
            // One string row per entry, in the order the DAO returned them, which getSelectedItems
            // relies on.
            String[][] data = new String[entries.size()][];
            for (int idx = 0; idx < entries.size(); idx++) {
                Transaction entry = (Transaction) entries.elementAt(idx);
                data[idx] = new String[] { DateUtils.formatDate(entry.getDatePaid()),
                                entry.getDescription(), entry.getPaidAmountText() };
            }

            return data;
        }

        public Vector getSelectedItems() {
            // Row indexes are used directly as positions in entries, so this assumes the table has
            // been loaded and its rows are still in the loaded order.
            int rows[] = getTable().getSelectedRows();
            Vector selections = new Vector();

            for (int idx = 0; idx < rows.length; idx++) {
                selections.add(entries.elementAt(rows[idx]));
            }
            return selections;
        }

        public void onLoaded() {
            getColumnModel().getColumn(AMOUNT_COLUMN).setCellRenderer(amountRenderer);
        }

        public void onSelectionChanged() {

        }

        public void afterLoad() {
            setColumnWidth(DATE_COLUMN, 75);
            setColumnWidth(DESCRIPTION_COLUMN, 200);
            setColumnWidth(AMOUNT_COLUMN, 75);
        }
    }
}
