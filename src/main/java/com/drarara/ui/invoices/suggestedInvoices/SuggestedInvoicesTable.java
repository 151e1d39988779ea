/*
 * Table source that lists the invoices returned by InvoiceService.loadInvoices. getRowData builds
 * one row per invoice: due date, tenant name, paid date, issue date, total and the invoice itself.
 * The model gives the three date columns the Date class and date sorting, the total column its
 * amount comparator, and every other column String. Tenant names are looked up by id through
 * TenantSql while the rows are built. Double-clicking a row calls the owner's onView.
 */
package com.drarara.ui.invoices.suggestedInvoices;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.data.invoicedata.InvoiceHeader;
import com.drarara.data.resouces.InvoiceService;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.TenantSql;
import com.drarara.ui.components.DataTableModel;
import com.drarara.ui.components.common.renderers.ColumnAlignmentRenderer;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.tabbedComponents.TabbedTablePanel;
import com.drarara.ui.components.tabbedComponents.TabbedTableSource;
import com.drarara.utils.AppLogger;

import java.util.Date;

import javax.swing.SwingConstants;

/**
 * Table source listing suggested invoices. Each row keeps its InvoiceHeader in a hidden last column
 * so the object can be read back from the model.
 */
public final class SuggestedInvoicesTable extends TabbedTableSource

{
	//~ Static fields/initializers *********************************************************************************************

	private final static int COL_INVOICE_DATE = 0;
	private final static int COL_RENTAL_START = 2;
	private final static int COL_RENTAL_END = 3;
	/**
	 * Column 1, the tenant name, has no constant, so it falls into the default String cases below.
	 */
	private final static int COL_TOTAL = 4;
	/**
	 * Holds the row's InvoiceHeader. configureColumns hides it, and getSelectedInvoice and
	 * getInvoice read it.
	 */
	private final static int COL_DATA = 5;

	//~ Static fields/initializers *********************************************************************************************

	public static final String[] COLUMN_NAMES = { "Invoice Date", "Tenant", "Rental Start Date", "Rental End Date",
			"Total Invoice Amount", "data" };

	//~ Instance fields ********************************************************************************************************

	private TabbedTablePanel owner;

	//~ Instance fields ********************************************************************************************************

	private ColumnAlignmentRenderer renderer = new ColumnAlignmentRenderer();

	//~ Constructors ***********************************************************************************************************

	public SuggestedInvoicesTable(TabbedTablePanel owner)
	{
		// owner goes to the superclass and is also kept here for onRowDoubleClicked.
		super(owner, "2612050316pm");
		this.owner = owner;
	}

	//~ Methods ****************************************************************************************************************

	@Override
	public final SortableTableModel createTableModel(Object[][] data, Object[] columnNames)
	{
		SortableTableModel newModel = new SortableTableModel(new DataTableModel(data, columnNames))
		{
			// Column 1, the total and the data column report String. The right-aligned String
			// renderer set in configureTable therefore applies to them.
			public final Class getColumnClass(int columnIndex)
			{
				switch (columnIndex)
				{
					case (SuggestedInvoicesTable.COL_INVOICE_DATE):
					case (SuggestedInvoicesTable.COL_RENTAL_START):
					case (SuggestedInvoicesTable.COL_RENTAL_END):
						return Date.class;
					default:
						return String.class;
				}
			}

			// The date columns sort with dateContext and the total with AMOUNT_COMPARATOR. The
			// tenant and data columns use STRING_CONTEXT.
			protected final ComparatorContext getColumnComparatorContext(int column)
			{
				switch (column)
				{
					case (SuggestedInvoicesTable.COL_INVOICE_DATE):
					case (SuggestedInvoicesTable.COL_RENTAL_START):
					case (SuggestedInvoicesTable.COL_RENTAL_END):
						return SuggestedInvoicesTable.dateContext;
					case (SuggestedInvoicesTable.COL_TOTAL):
						return SuggestedInvoicesTable.AMOUNT_COMPARATOR;
					default:
						return SuggestedInvoicesTable.STRING_CONTEXT;
				}
			}
		};
		return newModel;
	}

	@Override
	public final void setColumnWidths()
	{ hideColumn(SuggestedInvoicesTable.COL_DATA); }

	/* (non-Javadoc)
	 * @see java.awt.Component#setVisible(boolean)
	 */
	@Override
	public final void setVisible(boolean visible)
	{ super.setVisible(visible); }

	@Override
	public final void onRowDoubleClicked()
	{ owner.onView(); }

	@Override
	public final Object[][] getRowData()
	{
		try
		{
			InvoiceHeader[] invoices = InvoiceService.loadInvoices();
			// A null result, an empty result and a load error (below) all give null, so an empty
			// array is never returned.
			if (invoices == null) return null;
			if (invoices.length <= 0) return null;
			Object[][] data = new Object[invoices.length][];
			for (int i = 0; i < invoices.length; i++)
				data[i] = new Object[]
				{ invoices[i].getDueDate(), getTenantName(invoices[i].getBatchNumber()),
						invoices[i].getPaidDate(), invoices[i].getIssueDate(),
						invoices[i].getTotalAmount(), invoices[i] };
			return data;
		}
		catch (AccessException ex)
		{
			AppLogger.logException(ex);
			MessageBox.showDatabaseError("Error loading invoices information from the database");
			return null;
		}
	}

	@Override
	public final void configureTable()
	{ getTable().setDefaultRenderer(String.class, new ColumnAlignmentRenderer(SwingConstants.RIGHT)); }

	private static void doNothing()
	{}

	private static String getTenantName(int tenantId) throws AccessException
	{
		// -1 gives an empty name without a lookup. Any other id is looked up, and an
		// AccessException from it reaches getRowData, which then returns null for the whole table.
		if (tenantId == -1) return "";

		return TenantSql.getById(tenantId).getFullName();
	}

	public final InvoiceHeader getSelectedInvoice()
	{ return (InvoiceHeader) getTable().getModel().getValueAt(getTable().getSelectedRow(), COL_DATA); }

	public final InvoiceHeader getInvoice(int num)
	{ return (InvoiceHeader) getTable().getModel().getValueAt(num, COL_DATA); }

	@Override
	public final Object[] getColumnNames()
	{ return SuggestedInvoicesTable.COLUMN_NAMES; }
}
