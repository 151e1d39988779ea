/*
 * Builds the string rows for an invoice table whose third column names the tenant or the landlord,
 * chosen by type. loadData sorts the Vector given to setItems in place and then builds one row per
 * element in that order. The party name comes from a database lookup keyed by a numeric invoice
 * field.
 */
package com.drarara.ui.components.tabbedComponents.invoices;

import com.drarara.data.Invoice;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.LandlordDao;
import com.drarara.sql.data.TenantDao;
import com.drarara.ui.components.common.comparators.IntValueComparator;
import com.drarara.ui.components.common.renderers.AlignedCellRenderer;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.tabbedComponents.TabbedDataComponent;
import com.drarara.ui.components.tabbedComponents.TabbedTableComponent;
import com.drarara.utils.DebugLog;

import java.util.Collections;
import java.util.Vector;

public class InvoiceTableView extends TabbedDataComponent {
	public static final int TENANT_TYPE = 0;
	public static final int LANDLORD_TYPE = 1;
	private static final int COLUMN_NUMBER = 0;
	private static final int COLUMN_DATE = 1;
	private static final int COLUMN_PARTY = 2;
	private static final int COLUMN_AMOUNT = 3;

	private Vector items = new Vector();
	private AlignedCellRenderer renderer = new AlignedCellRenderer();
	/**
	 * TENANT_TYPE reads the party id from discountPercent; any other value reads it from termDays.
	 */
	private int type = TENANT_TYPE;

	public InvoiceTableView(TabbedTableComponent parent, int type) {
		super(parent);
		this.type = type;
	}

	public void afterLoad() {
		setColumnWidth(COLUMN_NUMBER, 10);
		setColumnWidth(COLUMN_DATE, 50);
		setColumnWidth(COLUMN_PARTY, 200);
		setColumnWidth(COLUMN_AMOUNT, 100);
	}

	/**
	 * Only the amount column gets the aligned renderer; the other columns keep the table's default
	 * renderer.
	 */
	public void onLoaded() {
		getColumnModel().getColumn(COLUMN_AMOUNT)
				.setCellRenderer(renderer);
	}

	public void setItems(Vector items) {
		this.items = items;
	}

	public Object[][] loadData() {
		if (items == null)
			return null;
		// Sorting the caller's Vector first keeps row i equal to items element i, which
		// InvoiceTablePanel.onView relies on.
		sortItems();
		String[][] data = new String[items.size()][];
		// If a lookup throws, the loop stops, the error is logged and shown, and the rows not yet
		// built stay null in the returned array.
		try {
			for (int i = 0; i < items.size(); i++) {
				Invoice current = (Invoice) items.elementAt(i);
				data[i] = new String[] { Integer.toString(current.getRowId()),
						current.getDueDateText(), getPartyName(current),
						current.getTotalText() };
			}
		} catch (AccessException e) {
			DebugLog.logException(e);
			MessageDialogs.showDatabaseLoadError();
		}
		return data;
	}

	public Object[] getColumnNames() {
		String[] headers = new String[] { "Invoice #", "Invoice Date",
				getPartyHeader(), "Total Invoice Amount" };
		return headers;
	}

	/**
	 * A value of -1 means no party is set and gives an empty name with no lookup. For example,
	 * discountPercent 7 in tenant mode gives TenantDao.getTenantById(7).getFullName().
	 */
	private String getPartyName(Invoice current) throws AccessException {
		if (type == TENANT_TYPE) {
			if (current.getDiscountPercent() == -1)
				return "";
			return TenantDao
					.getTenantById(current.getDiscountPercent())
					.getFullName();
		} else {
			if (current.getTermDays() == -1)
				return "";
			return LandlordDao.findById(current.getTermDays())
					.getDisplayText();
		}
	}

	private String getPartyHeader() {
		if (type == TENANT_TYPE)
			return "Tenant";
		else
			return "Landlord";
	}

	/**
	 * This reorders the shared Vector itself, so every holder of it sees the new order.
	 */
	public void sortItems() {
		Collections.sort(items, new IntValueComparator());
	}
}
