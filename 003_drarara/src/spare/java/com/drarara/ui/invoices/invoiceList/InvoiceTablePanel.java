package com.drarara.ui.invoices.invoiceList;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.data.Invoice;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.InvoiceDao;
import com.drarara.sql.data.TenantSql;
import com.drarara.ui.components.BaseTable;
import com.drarara.ui.components.DataTableModel;
import com.drarara.ui.components.common.renderers.ColumnAlignmentRenderer;
import com.drarara.ui.components.common.renderers.DateHighlightRenderer;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.utils.AppLogger;

import java.util.Date;

import javax.swing.table.TableColumn;

/**
 * Table that displays a list of Invoice records
 */
public final class InvoiceTablePanel extends BaseTable
{
	// internal values to model columns
	private static final int INVOICE_NUMBER_COLUMN = 0;
	/**
	 * These indices follow the COLUMN_NAMES order. Column 2 (Tenant) has no constant and falls to
	 * the string defaults.
	 */
	private static final int INVOICE_DATE_COLUMN = 1;
	private static final int TOTAL_AMOUNT_COLUMN = 3;
	/**
	 * Holds the Invoice object itself. It is protected so InvoiceListPanel can read the column.
	 */
	protected static final int DATA_COLUMN = 4;
	
	// contains a copy of the parent panel
	private InvoiceListPage parentPanel;

	// contains the column names
	public static final String COLUMN_NAMES[] = {"Invoice #",
		"Invoice Date",
		"Tenant",
		"Total Invoice Amount",
		"data"};

    private ColumnAlignmentRenderer totalAmountRenderer;

	public InvoiceTablePanel()
	{
		super("2612051238am");
        totalAmountRenderer = new ColumnAlignmentRenderer(TOTAL_AMOUNT_COLUMN);
	}

	/**
	 * Sets the parent panel for this table
	 */
	protected final void setParentPanel(InvoiceListPage panel)
	{
		parentPanel = panel;
	}

	/**
	 * Configures the columns with parameters and renderers that cannot be setup
	 * easily through the constructor of the column entries
	 */
	@Override
	public final void configureColumns()
	{
		//Setup default renderers
		TableColumn column = getColumnModel().getColumn(TOTAL_AMOUNT_COLUMN);
        column.setCellRenderer(totalAmountRenderer);

		// DateHighlight Renderer
		getTable().setDefaultRenderer(java.util.Date.class, new DateHighlightRenderer());
	}

	/**
	 * Gets the column names
	 */
	@Override
	public final Object[] getColumnNames()
	{
		return COLUMN_NAMES;
	}

	/**
	 * Provides default sorting behavior
	 */
	@Override
	public final void sortDefault()
	{
		// The data column falls into the else branch below, so the default sort compares it with
		// stringContext.
		sortByColumn(DATA_COLUMN);
	}

	/**
	 * Creates table model for the table
	 */
	@Override
	public final SortableTableModel createTableModel(Object[][] rows, Object[] columnNames)
	{
		return new SortableTableModel(new DataTableModel(rows, columnNames))
			{
				/* (non-Javadoc)
				 * @see javax.swing.table.TableModel#getColumnClass(int)
				 */
				public final Class getColumnClass(int columnIndex)
				{
					// Only the date column reports Date, so the DateHighlightRenderer registered
					// for Date.class applies only to it. Every other column reports String.
					if (columnIndex == INVOICE_DATE_COLUMN)
					{
						return java.util.Date.class;
					}
					else
					{
						return String.class;
					}
				}

				/**
				 * Provides context dependent on the column being sorted
				 */
				protected final ComparatorContext getColumnComparatorContext(int iColumn)
				{
					if (iColumn == INVOICE_NUMBER_COLUMN)
					{
						// Invoice numbers are stored as strings. Plain text order would put "10"
						// before "9".
						return numberContext;
					}
					else if (iColumn == TOTAL_AMOUNT_COLUMN)
					{
						return currencyContext;
					}
					else if (iColumn == INVOICE_DATE_COLUMN)
					{
						return dateContext;
					}
					else
					{
						return stringContext;
					}
				}
			};
	}

	/**
	 * Notifies the parent table that the selection changed
	 */
	@Override
	public final void onSelectionChanged()
	{
		// parentPanel stays null until setParentPanel is called.
		parentPanel.onSelectionChanged();
	}

	/**
	 * Creates the table rows
	 */
	@Override
	public final Object[][] createRows()
	{
		// Each row must follow COLUMN_NAMES order: number as a string, due date, tenant name,
		// total amount, then the Invoice itself.
		try
		{
			// get the invoices
			Invoice invoices[] = InvoiceDao.getAll();

			// create a new row array
			Object[][] rows = new Object[invoices.length][];

			// build a row for each invoice
			for (int i = 0; i < invoices.length; i++)
			{
				// add to the invoices array
				rows[i] = new Object[]
				{
					Integer.toString(invoices[i].getId()),
					invoices[i].getDueDate(),
					getTenantName(invoices[i]),
					invoices[i].getTotalAmount(),
					invoices[i]
				};
			}

			// return the rows
			return rows;
		}
		catch (AccessException ex)
		{
			AppLogger.logException(ex);
			MessageBox.showComponentMessage(this, "Error loading the invoices from the database : " + ex.getMessage(),
				"Error loading data from the database");
			// On a database error, the message is shown and null is returned instead of rows.
			return null;
		}
	}

	/**
	 * Gets the name of the tenant associated with the current invoice
	 */
	private static String getTenantName(Invoice invoice) throws AccessException
	{
		// The batch number is read as the tenant id, and -1 means no tenant.
		int tenantId = invoice.getBatchNumber();

		// "" for non-existent tenants
		if (tenantId == -1)
			return "";

		// obtain the tenant who owns the account and return the name
		return TenantSql.getById(tenantId).getFullName();
	}

    /**
     * Gets the selected invoice
     */
	public final Invoice getSelectedInvoice() throws AccessException
	{
		// Each call loads details from the database.
		Invoice invoice = (Invoice)getTable().getModel().getValueAt(getTable().getSelectedRow(), DATA_COLUMN);

		// load invoice details
		InvoiceDao.loadDetails(invoice);

		// return the invoice
		return invoice;
	}
    
    /**
     * Gets the invoice at the row specified.
     */
	public final Invoice getInvoiceAt(int rowIndex) throws AccessException
	{
		// Unlike getSelectedInvoice, this does not load invoice details.
		return (Invoice)getTable().getModel().getValueAt(rowIndex, DATA_COLUMN);
	}


}
