/*
 * Lists invoices as a sortable table showing number, date, tenant and formatted total, and keeps
 * each Invoice object itself in a hidden last column. loadRows asks InvoiceDao for invoices with
 * null for both date-range ends and builds one row array per invoice. createTableModel wraps those
 * rows in a sortable model; its column classes select the date and tenant renderers installed in
 * configureTable, and each column has its own comparator. Double-clicks go to the panel set
 * through setListPanel, and the row accessors read the hidden column to return Invoice objects.
 */
package com.drarara.ui.invoices.invoiceList;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.data.Invoice;
import com.drarara.data.Tenant;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.InvoiceDao;
import com.drarara.ui.components.BaseTable;
import com.drarara.ui.components.ObjectTableModel;
import com.drarara.ui.components.common.renderers.ColumnAlignmentRenderer;
import com.drarara.ui.components.common.renderers.DateHighlightRenderer;
import com.drarara.ui.components.common.renderers.TenantCellRenderer;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.utils.TableUtils;
import com.drarara.utils.MoneyUtils;

import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.table.TableColumn;

public final class InvoiceListTable extends BaseTable
{
    private static final int INVOICE_NUMBER_COLUMN = 0;
    private static final int INVOICE_DATE_COLUMN = 1;
    private static final int TENANT_COLUMN = 2;
    private static final int TOTAL_AMOUNT_COLUMN = 3;
    /**
     * Protected so the panels in this package can read the Invoice objects back; it must stay the
     * last index of both COLUMN_NAMES and each row built in loadRows.
     */
    protected static final int DATA_COLUMN = 4;

    /**
     * Set by InvoiceListTablePanel straight after construction, and dereferenced by
     * onRowDoubleClicked, so setListPanel must be called before the user can double-click a row.
     */
    private InvoiceListTablePanel listPanel;

    /**
     * Order must match the index constants above; the "data" entry names the hidden column that
     * holds the Invoice.
     */
    public static final String[] COLUMN_NAMES = {
        "Invoice #",
        "Invoice Date",
        "Tenant",
        "Total Invoice Amount",
        "data"
    };

    private ColumnAlignmentRenderer amountRenderer;

    public InvoiceListTable()
    {
        super("2612051238am");
        // Created once here and attached only to the total amount column in configureTable.
        amountRenderer = new ColumnAlignmentRenderer(TOTAL_AMOUNT_COLUMN);
    }

    protected final void setListPanel(InvoiceListTablePanel listPanel)
    {
        this.listPanel = listPanel;
    }

    public final void configureTable()
    {
        TableColumn column;
        column = getColumnModel().getColumn(TOTAL_AMOUNT_COLUMN);
        column.setCellRenderer(amountRenderer);

        // These type defaults take effect because getColumnClass reports Date and Tenant for those
        // two columns; every other column reports String.
        getTable().setDefaultRenderer(Date.class, new DateHighlightRenderer());
        getTable().setDefaultRenderer(Tenant.class, new TenantCellRenderer());
    }

    public final Object[] getColumnNames()
    {
        return COLUMN_NAMES;
    }

    public final void setColumnWidths()
    {
        // The data column is hidden rather than dropped, so the Invoice stays in the model for
        // getSelectedInvoice, getInvoiceAt and the report builders.
        hideColumn(DATA_COLUMN);
    }

    public final SortableTableModel createTableModel(Object[][] data, Object[] columnNames)
    {
        return new SortableTableModel(new ObjectTableModel(data, columnNames))
        {
            public final Class getColumnClass(int columnIndex)
            {
                // The amount column is reported as String because loadRows stores it as a
                // formatted money string, so sort order for it comes from the comparator below,
                // not from this class.
                if (columnIndex == INVOICE_DATE_COLUMN)
                {
                    return Date.class;
                }
                else if (columnIndex == TENANT_COLUMN)
                {
                    return Tenant.class;
                }
                else
                {
                    return String.class;
                }
            }

            protected final ComparatorContext getColumnComparatorContext(int column)
            {
                // Invoice numbers and amounts are strings in the model, so each column's ordering
                // comes from the context chosen here rather than from the reported column class.
                if (column == INVOICE_NUMBER_COLUMN)
                {
                    return NUMBER_COMPARATOR_CONTEXT;
                }
                else if (column == TOTAL_AMOUNT_COLUMN)
                {
                    return AMOUNT_COMPARATOR;
                }
                else if (column == INVOICE_DATE_COLUMN)
                {
                    return DATE_COMPARATOR;
                }
                else if (column == TENANT_COLUMN)
                {
                    return TableUtils.tenantComparator;
                }
                else
                {
                    return STRING_COMPARATOR;
                }
            }
        };
    }

    public final void onRowDoubleClicked()
    {
        listPanel.viewSelected();
    }

    public final Object[][] loadRows()
    {
        try
        {
            Vector invoiceVec;
            Object[][] vec;
            Iterator iterator;
            int counter;
            Invoice invoice;

            // Both range ends are passed as null; rows keep the DAO's order, and display order is
            // left to the sortable model.
            invoiceVec = InvoiceDao.findByDateRange(null, null);
            // The array is sized to the vector and counter rises once per iteration, so every slot
            // is filled; an empty result gives a table with zero rows.
            vec = new Object[invoiceVec.size()][];
            counter = 0;

            for (iterator = invoiceVec.iterator(); iterator.hasNext(); counter++)
            {
                invoice = (Invoice) iterator.next();

                // The date column is filled from getDueDate, and the Invoice itself goes last,
                // into DATA_COLUMN.
                vec[counter] = new Object[]
                        {
                            Integer.toString(invoice.getRowId()),
                            invoice.getDueDate(),
                            invoice.getTenant(),
                            MoneyUtils.toMoney(invoice.getTotalAmount()),
                            invoice
                        };
            }

            return vec;
        }
        catch (AccessException e)
        {
            // On a database error the user gets a warning and null is returned instead of any
            // rows.
            MessageDialogs.showWarning(
                this,
                "Error loading the invoices from the database : " + e.getMessage(),
                "Error loading data from the database");

            return null;
        }
    }

    public final Invoice getSelectedInvoice()
        throws AccessException
    {
        Invoice invoice;

        // getSelectedRow returns -1 when nothing is selected, so callers check for a selection
        // first, as viewSelected does.
        invoice = (Invoice) this.getTable().getModel().getValueAt(
                this.getTable().getSelectedRow(),
                DATA_COLUMN);
        // loadDetails is given the row's own Invoice instance, and that same instance is returned.
        InvoiceDao.loadDetails(invoice);

        return invoice;
    }

    public final Invoice getInvoiceAt(int rowIndex)
        throws AccessException
    {
        Invoice invoice;

        // Unlike getSelectedInvoice, no details are loaded here; nothing in this body throws
        // AccessException.
        invoice = (Invoice) this.getTable().getModel().getValueAt(
                rowIndex,
                DATA_COLUMN);

        return invoice;
    }
}
