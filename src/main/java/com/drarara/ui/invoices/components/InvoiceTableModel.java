/*
 * A table panel over a caller-supplied Vector of InvoiceLine objects. It has a status column
 * first, an amount column last, and a date column only when built with withDate. Each load sorts
 * the vector itself, by date when withDate is set and by description otherwise, then builds one
 * row per line in that order. This keeps row indexes and vector positions aligned for
 * getSelectedInvoice. Replacing or removing lines changes only the vector; the table shows the
 * change after the next load.
 */
package com.drarara.ui.invoices.components;

import com.drarara.data.invoicedata.InvoiceLine;
import com.drarara.ui.components.AbstractTablePanel;
import com.drarara.ui.components.common.renderers.AlignedCellRenderer;
import com.drarara.ui.components.common.renderers.DeleteIconRenderer;

import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.table.TableColumn;

public class InvoiceTableModel extends AbstractTablePanel {

    private Vector               invoices      = new Vector();

    private boolean              withDate      = true;

    /**
     * Reads withDate at each comparison, so the sort key follows the mode set in the constructor.
     */
    private Comparator  comparator = new Comparator() {

                                       public int compare(Object obj1, Object obj2) {
                                           InvoiceLine invoice1 = (InvoiceLine) obj1;
                                           InvoiceLine invoice2 = (InvoiceLine) obj2;
                                           if (withDate) {
                                               return invoice1.getDate().compareTo(
                                                               invoice2.getDate());
                                           } else {
                                               return invoice1.getDescription().compareTo(
                                                               invoice2.getDescription());
                                           }
                                       }

                                   };

    private DeleteIconRenderer   statusRenderer        = new DeleteIconRenderer();

    private AlignedCellRenderer  currencyRenderer      = new AlignedCellRenderer();

    public InvoiceTableModel(boolean withDate) {
        super();
        this.withDate = withDate;
        // withDate is assigned before the first load, so the columns and sort order follow the
        // requested mode.
        refresh();
    }

    public InvoiceLine getSelectedInvoice() {
        // Correct because loadData sorted the vector into row order; the vector must not have been
        // replaced or changed since the last load.
        return (InvoiceLine) invoices.elementAt(getSelectedRow());
    }

    /**
     * Keeps the given vector itself, and later loads sort it in place.
     */
    public void setInvoices(Vector invoices) {
        this.invoices = invoices;
    }

    public void replaceInvoices(Vector invoices) {
        this.invoices = invoices;
    }

    public boolean isWithDate() {
        return withDate;
    }

    public Vector getInvoices() {
        return invoices;
    }

    public void removeInvoice(InvoiceLine invoice) {
        invoices.remove(invoice);
    }

    public Object[][] loadData() {
        // With no vector set, null is returned instead of rows.
        if (invoices == null) {
            return null;
        }
        String[][] tableData = new String[invoices.size()][];
        sortInvoices();
        for (int di = 0; di < invoices.size(); di++) {
            InvoiceLine invoice = (InvoiceLine) invoices.elementAt(di);
            if (withDate) {
                tableData[di] = new String[] { invoice.getStatus(),
                    invoice.getDateText(), invoice.getDescription(),
                    invoice.getFormattedNote() };
            } else {
                tableData[di] = new String[] { invoice.getStatus(),
                    invoice.getDescription(), invoice.getFormattedNote() };
            }
        }
        return tableData;
    }

    public Object[] getColumnNames() {
        if (withDate) {
            return new String[] { " ", "Date", "Description", "Amount" };
        } else {
            return new String[] { " ", "Description", "Amount" };

        }
    }

    public void onLoaded() {
        TableColumn column = getColumnModel().getColumn(0);
        column.setCellRenderer(statusRenderer);
        column.setMaxWidth(10);
        // The amount column is at index 2 without a date column and shifts to index 3 when the
        // date column is present (3 columns versus 4).
        int column2 = 2;
        if (withDate)
            column2 = 3;
        getColumnModel().getColumn(column2).setCellRenderer(currencyRenderer);
    }

    public void sortInvoices() {
        Collections.sort(invoices, comparator);
    }

    public void afterLoad() {
        if (withDate) {
            setColumnWidth(0, 10);
            setColumnWidth(1, 75);
            setColumnWidth(2, 200);
            setColumnWidth(3, 100);
        } else {
            setColumnWidth(0, 10);
            setColumnWidth(1, 200);
            setColumnWidth(2, 100);
        }
    }

    public void onDoubleClick() {
        // do nothing
    }

}
