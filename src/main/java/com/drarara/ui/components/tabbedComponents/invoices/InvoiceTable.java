/*
 * Table source for invoice lists. Each row shows the number, date, party name and total, plus a
 * hidden column holding the Invoice itself. The mode, fixed at construction, decides whether the
 * party is a tenant looked up through TenantSql or a landlord looked up through CustomerData, and
 * it also sets the party column's header. getRowData sorts the shared vector with
 * SequenceComparator and queries a party name for each row, so an AccessException on any row
 * reduces the whole table to an empty array. createTableModel makes the date column sort and
 * render as Date and every other column as String.
 */
package com.drarara.ui.components.tabbedComponents.invoices;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.data.Invoice;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.CustomerData;
import com.drarara.sql.data.TenantSql;
import com.drarara.ui.components.DataTableModel;
import com.drarara.ui.components.common.comparators.SequenceComparator;
import com.drarara.ui.components.common.renderers.ColumnAlignmentRenderer;
import com.drarara.ui.components.common.renderers.DateHighlightRenderer;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.tabbedComponents.TabbedTablePanel;
import com.drarara.ui.components.tabbedComponents.TabbedTableSource;
import com.drarara.utils.AppLogger;

import java.util.Collections;
import java.util.Date;
import java.util.Vector;

import javax.swing.table.TableColumn;

public final class InvoiceTable extends TabbedTableSource {
	/**
	 * Mode values. Any value other than TENANT_MODE is handled as landlord mode.
	 */
	public final static int TENANT_MODE = 0;
	public final static int LANDLORD_MODE = 1;
	
	/**
	 * These column indexes must match the order of the cells built in getRowData and of the names
	 * in getColumnNames.
	 */
	private final static int INVOICE_NUMBER_COLUMN = 0;
	private final static int DATE_COLUMN = 1;
	private final static int PARTY_COLUMN = 2;
	private final static int TOTAL_COLUMN = 3;
	
	/**
	 * Holds the Invoice object. InvoiceActions reads it back, and setColumnWidths hides it.
	 */
	protected final static int DETAIL_COLUMN = 4;

	private Vector invoices = new Vector();
	private ColumnAlignmentRenderer currencyRenderer = new ColumnAlignmentRenderer();
	private int mode = 0;
	
	public InvoiceTable(TabbedTablePanel parent, int mode) {
		super(parent, "2612050107pm");
		this.mode = mode;
	}
	
	@Override
	public final void setColumnWidths() {
		setColumnWidth(INVOICE_NUMBER_COLUMN, 10);
		setColumnWidth(DATE_COLUMN, 50);
		setColumnWidth(PARTY_COLUMN, 200);
		setColumnWidth(TOTAL_COLUMN, 100);
		hideColumn(DETAIL_COLUMN);
	}
	
	@Override
	public final void configureTable() {
		TableColumn totalColumn = getColumnModel().getColumn(TOTAL_COLUMN);
		totalColumn.setCellRenderer(currencyRenderer);

		// Applies to every column whose class is Date, and createTableModel reports Date only for
		// DATE_COLUMN.
		getTable().setDefaultRenderer(Date.class, new DateHighlightRenderer());
	}

	public final void setInvoices(Vector invoices) {
		this.invoices = invoices;
	}

	@Override
	public final Object[][] getRowData() {
		// A null vector yields null rather than an empty array.
		if (invoices == null) {
			return null;
		}

		// Sorts the shared vector in place, so the list and the tab see the same order.
		sortInvoices();
		Object[][] row_data = new Object[invoices.size()][];

		try {
			for (int i = 0; i < invoices.size(); i++) {
				Invoice invoice = (Invoice) invoices.elementAt(i);
				// Cell order follows the column constants: 0 is the id as text, 1 the due date, 2
				// the party name, 3 the total, and 4 the invoice.
				row_data[i] = new Object[] {
					Integer.toString(invoice.getId())
					, invoice.getDueDate()
					, getPartyName(invoice)
					, invoice.getTotalAmount()
					, invoice
				};
			}
		} catch (AccessException e) {
			// One failed lookup discards the rows already built, so the table shows empty instead
			// of partial data.
			AppLogger.logException(e);
			MessageBox.showDatabaseLoadError();
			return new Object[0][];
		}

		return row_data;
	}

	@Override
	public final Object[] getColumnNames() {
		return new String[] {
				"Invoice #"
				, "Invoice Date"
				, getPartyHeader()
				, "Total Invoice Amount"
				, "data"
		};
	}
	
	private String getPartyName(Invoice invoice) throws AccessException {
		if (mode == TENANT_MODE) {
			// An id of -1 gives an empty name without any database query; the landlord branch
			// below works the same way.
			if (invoice.getBatchNumber() == -1) {
				return "";
			}
			
			return TenantSql.getById(invoice.getBatchNumber()).getFullName();
		} else {
			if (invoice.getSequence() == -1) {
				return "";
			}
			
			// Landlord mode reads the sequence field as the customer id.
			return CustomerData.getById(invoice.getSequence()).getDisplayName();
		}
	}
	
	private String getPartyHeader() {
		if (mode == TENANT_MODE) {
			return "Tenant";
		} else {
			return "Landlord";
		}
	}

	private void sortInvoices() {
		Collections.sort(invoices, new SequenceComparator());
	}

	@Override
	public final SortableTableModel createTableModel(Object[][] data, Object[] columnNames) {
		DataTableModel model = new DataTableModel(data, columnNames);
		
		SortableTableModel sortableModel = new SortableTableModel(model) {
			// The date column reports Date, so the table uses the date renderer set in
			// configureTable. All other columns, including the total and the hidden invoice,
			// report String.
			public final Class getColumnClass(int columnIndex) {
				if (columnIndex == DATE_COLUMN) {
					return Date.class;
				}
				
				return String.class;
			}
			
        	// The comparator choice matches getColumnClass, so the date column sorts with the date
        	// context and every other column as strings.
        	protected final ComparatorContext getColumnComparatorContext(int columnIndex) {
        		if (columnIndex == DATE_COLUMN) {
        			return DATE_COMPARATOR_CONTEXT;
        		}
        		
        		return STRING_COMPARATOR_CONTEXT;
        	}
        };
        
		return sortableModel;
	}
}
