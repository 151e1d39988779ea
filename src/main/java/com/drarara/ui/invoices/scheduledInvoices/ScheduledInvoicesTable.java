/*
 * Table source that loads every scheduled invoice from ScheduledInvoiceDao into rows of start
 * date, tenant name, total text and the invoice itself. The fourth value lets getSelectedInvoice
 * and getInvoiceAt return the RecurringInvoice behind a row. createTableModel wraps the rows in a
 * sortable model that types the date column as Date and every other column as String.
 * configureTable sets a renderer for each of those two types.
 */
package com.drarara.ui.invoices.scheduledInvoices;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.data.Tenant;
import com.drarara.data.invoicedata.RecurringInvoice;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.TenantSql;
import com.drarara.sql.data.invoice.ScheduledInvoiceDao;
import com.drarara.ui.components.DataTableModel;
import com.drarara.ui.components.common.renderers.ColumnAlignmentRenderer;
import com.drarara.ui.components.common.renderers.DateHighlightRenderer;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.tabbedComponents.TabbedTablePanel;
import com.drarara.ui.components.tabbedComponents.TabbedTableSource;
import com.drarara.utils.AppLogger;

import java.util.Date;

/**
 * Lists scheduled invoices by start date, tenant name and amount. A hidden fourth column carries
 * the RecurringInvoice itself.
 */
public final  class ScheduledInvoicesTable extends TabbedTableSource
{
	public static final int DATE_COLUMN = 0;
	public static final int TENANT_COLUMN = 1;
	public static final int AMOUNT_COLUMN = 2;
	/**
	 * This column holds the RecurringInvoice of each row. configureColumns hides it, and
	 * getSelectedInvoice and getInvoiceAt read it.
	 */
	private static final int DATA_COLUMN = 3;

	private ColumnAlignmentRenderer renderer;
	public static final String[] COLUMN_NAMES;
	static
	{
		// The names follow the column index constants; "data" is the hidden column.
		String[] names = {"Start Date","Tenant","Amount","data"};
		COLUMN_NAMES = names;
	}

	public ScheduledInvoicesTable(TabbedTablePanel tablePanel)
	{
		super(tablePanel, "2612050315pm");
		new ColumnAlignmentRenderer();
	}

	@Override
	public final SortableTableModel createTableModel(Object[][] rowData,Object[] columnNames)
	{
		return(new SortableTableModel(new DataTableModel(rowData,columnNames))
		{
			public final Class getColumnClass(final int columnIndex)
			{
				// Only the date column reports Date, so it gets the DateHighlightRenderer; every
				// other column, the amount included, reports String.
				if(columnIndex == ScheduledInvoicesTable.DATE_COLUMN)
				{
					return(Date.class);
				}
				return(String.class);
			}

			protected final ComparatorContext getColumnComparatorContext(int column)
			{
				//the date comparator at zero
				if(column == ScheduledInvoicesTable.DATE_COLUMN)
				{
					return(ScheduledInvoicesTable.dateContext);
				}
				else if(column == ScheduledInvoicesTable.AMOUNT_COLUMN)
				{
					// Amount cells hold the text from getTotalText, so they get their own
					// comparator instead of the string one.
					return(ScheduledInvoicesTable.AMOUNT_COMPARATOR);
				}
				//use the standard comparator for every other column
				return(ScheduledInvoicesTable.STRING_CONTEXT);
			}

		});
	}
	/**
	 * @see com.drarara.ui.components.tabbedComponents.TabbedTableSource#getRowData()
	 */
	@Override
	public final Object[][] getRowData()
	{
		RecurringInvoice[] invoices = null;
		try
		{
			invoices = ScheduledInvoiceDao.getAll();
		}
		catch(AccessException exception)
		{
			AppLogger.logException(exception);
			MessageBox.showDatabaseError("Error loading invoices information from the database");
			// A load failure, a null result and an empty result all return null rather than an
			// empty array.
			return(null);
		}
		if(invoices == null)
		{
			return null;
		}
		if(invoices.length <= 0)
		{
			return(null);
		}
		Object[][] rows = new Object[invoices.length][];
		try
		{
			// Each row holds the start date, the tenant's full name (empty for tenant id -1), the
			// total text and the invoice.
			for(int i = 0;i < invoices.length;i++)
			{
				RecurringInvoice builder = invoices[i];
				rows[i] = new Object[]
				{
					builder.getStartDate(),getTenantName(builder.getTenantId()),builder.getTotalText(), builder
				};
			}
		}
		catch(AccessException exception)
		{
			AppLogger.logException(exception);
			MessageBox.showDatabaseLoadError();
			// If a tenant lookup fails, the rows built so far are returned and the later rows stay
			// null.
			return(rows);
		}
		return(rows);
	}

	@Override
	public final void configureTable()
	{
		getTable().setDefaultRenderer(Date.class,new DateHighlightRenderer());
		getTable().setDefaultRenderer(String.class,new ColumnAlignmentRenderer(2));
	}
	/**
	 * @param tenantId
	 * @return
	 * @throws AccessException 
	 */
	private static String getTenantName(int tenantId) throws AccessException
	{
		// -1 means no tenant and gives an empty name without a database call.
		if(tenantId == -1)
		{
			return("");
		}
		final Tenant tenant;
		tenant = TenantSql.getById(tenantId);
		return(tenant.getFullName());
	}

	public final RecurringInvoice getSelectedInvoice()
	{
		// A row must be selected, since getSelectedRow gives -1 when none is. onView checks this
		// first.
		return((RecurringInvoice) getTable().getModel().getValueAt(getTable().getSelectedRow(),DATA_COLUMN));
	}

	public final RecurringInvoice getInvoiceAt(int row)
	{
		// Reads the invoice from the hidden data column of the given row.
		return((RecurringInvoice) getTable().getModel().getValueAt(row,DATA_COLUMN));
	}

	@Override
	public final Object[] getColumnNames()
	{
		return(ScheduledInvoicesTable.COLUMN_NAMES);
	}

	private static void reset()
	{
	}

	@Override
	public final void setColumnWidths()
	{
		// Widths are set for the three visible columns; the data column is hidden but stays in the
		// model for getInvoiceAt.
		setColumnWidth(DATE_COLUMN, 30);
		setColumnWidth(TENANT_COLUMN, 200);
		setColumnWidth(AMOUNT_COLUMN, 75);
		hideColumn(DATA_COLUMN);
	}
}
