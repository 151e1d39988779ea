/*
 * Holds a vector of InvoiceLine objects that importAccounts, addInvoices, removeInvoices and
 * setInvoices change. loadData sorts that vector by date in place and turns each line into a row
 * of status, date, description and amount text. onLoaded and afterLoad then set the renderers and
 * widths for those four columns. The selection getters map table rows back to vector positions,
 * which holds only while the vector is unchanged since the last load.
 */
package com.drarara.ui.invoices.components;

import com.drarara.data.accountdata.Transaction;
import com.drarara.data.invoicedata.InvoiceLine;
import com.drarara.sql.utils.DateUtils;
import com.drarara.ui.components.AbstractTablePanel;
import com.drarara.ui.components.common.renderers.AlignedCellRenderer;
import com.drarara.ui.components.common.renderers.DeleteIconRenderer;

import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.table.TableColumn;

/**
 * Table of invoice lines built from imported transactions, always sorted by date.
 */
public class ImportedInvoiceTable extends AbstractTablePanel {

    /**
     * Starts empty and is the one list every mutator and the row builder work on.
     */
    private Vector invoices = new Vector();

    private DeleteIconRenderer statusRenderer   = new DeleteIconRenderer();

    private AlignedCellRenderer  currencyRenderer = new AlignedCellRenderer();

    public ImportedInvoiceTable() {
        super();
        // Runs with the empty vector from the field initializer, because setInvoices can only be
        // called after construction.
        refresh();
    }

    /**
     * Keeps the caller's vector itself, so later adds, removes and sorts reorder that same vector;
     * passing null makes loadData return null.
     */
    public void setInvoices(Vector invoices) {
        this.invoices = invoices;
    }

    /**
     * Each transaction becomes an InvoiceLine with its amount text as the note. Unlike
     * addInvoices, there is no duplicate check.
     */
    public void importAccounts(Vector accounts) {
        for (int ai = 0; ai < accounts.size(); ai++) {
            Transaction account = (Transaction) accounts.elementAt(ai);
            InvoiceLine accountLine = new InvoiceLine();
            accountLine.setDate(account.getDatePaid());
            accountLine.setNote(account.getPaidAmountText());
            accountLine.setDescription(account.getDescription());
            invoices.add(accountLine);
        }
    }

    /**
     * The parameter shadows the field, so this.invoices is the table's own list. Example: with [a]
     * held, adding [a, b] appends only b.
     */
    public void addInvoices(Vector invoices) {
        for (int di = 0; di < invoices.size(); di++) {
            // Duplicates are judged by contains, which uses equals.
            if (!this.invoices.contains(invoices.elementAt(di))) {
                this.invoices.add(invoices.elementAt(di));
            }
        }
    }

    /**
     * Vector.remove drops the first equal element for each entry, and entries not held are skipped
     * without error.
     */
    public void removeInvoices(InvoiceLine removables[]) {
        for (int di = 0; di < removables.length; di++) {
            invoices.remove(removables[di]);
        }
    }

    public Object[][] loadData() {
        if (invoices == null) {
            return null;
        }
        // The array is sized before sorting, which is fine because sorting never changes the
        // element count.
        String[][] tableData = new String[invoices.size()][];
        // Sorting in place keeps row indices equal to vector positions for the selection getters.
        sortByDate();
        for (int di = 0; di < invoices.size(); di++) {
            InvoiceLine invoice = (InvoiceLine) invoices.elementAt(di);
            tableData[di] = new String[] { invoice.getStatus(),
                            DateUtils.formatDate(invoice.getDate()),
                            invoice.getDescription(), invoice.getFormattedNote() };
        }
        return tableData;
    }

    public void onLoaded() {
        TableColumn column = getColumnModel().getColumn(0);
        column.setCellRenderer(statusRenderer);
        // Narrows the status column to the width of its delete icon.
        column.setMaxWidth(10);
        // Column 3 is the amount column.
        getColumnModel().getColumn(3).setCellRenderer(currencyRenderer);
    }

    public InvoiceLine getSelectedInvoice() {
        // Needs a selected row; with none, getSelectedRow returns -1 and elementAt throws.
        return (InvoiceLine) invoices.elementAt(getTable().getSelectedRow());
    }

    /**
     * Each selected row index is read as the same vector position, in selection order.
     */
    public InvoiceLine[] getSelectedInvoices() {
        int selectedRows[] = getTable().getSelectedRows();
        InvoiceLine[] invoiceLines = new InvoiceLine[selectedRows.length];
        for (int idx = 0; idx < selectedRows.length; idx++) {
            invoiceLines[idx] = (InvoiceLine) invoices.elementAt(selectedRows[idx]);
        }
        return invoiceLines;
    }

    public Object[] getColumnNames() {
        return new String[] { " ", "Date", "Description", "Amount" };
    }

    /**
     * Collections.sort is stable, so lines with equal dates keep their insertion order.
     */
    public void sortByDate() {
        Collections.sort(invoices, new Comparator() {

            public int compare(Object obj1, Object obj2) {
                InvoiceLine invoice1 = (InvoiceLine) obj1;
                InvoiceLine invoice2 = (InvoiceLine) obj2;
                return invoice1.getDate().compareTo(invoice2.getDate());
            }

        });
    }

    /**
     * Widths follow the column order of getColumnNames: status, date, description, amount.
     */
    public void afterLoad() {
        setColumnWidth(0, 10);
        setColumnWidth(1, 75);
        setColumnWidth(2, 200);
        setColumnWidth(3, 100);
    }

    public void onDoubleClick() {
        // do nothing
    }
}
