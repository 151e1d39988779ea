/*
 * Shows suggested accounting entries from AccountService in a four-column table of paid date,
 * description, category name and formatted paid amount. It keeps the loaded LockedTransaction
 * array so a row index maps back to its entry. loadData fills that array and builds the cell
 * strings, and onLoaded installs the custom renderer for every Object column. The renderer
 * right-aligns the amount and colours it by the entry's category, looking the category up again
 * each time an unselected amount cell is painted. A double click forwards to the owning table
 * panel's view action.
 */
package com.drarara.ui.accounting.suggestedAccountingEntries;

import com.drarara.data.accountdata.Category;
import com.drarara.data.accountdata.LockedTransaction;
import com.drarara.data.accountdata.Transaction;
import com.drarara.data.resouces.AccountService;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.accounting.CategoryDao;
import com.drarara.sql.utils.DateUtils;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.tabbedComponents.TabbedDataComponent;
import com.drarara.ui.components.tabbedComponents.TabbedTableComponent;
import com.drarara.utils.DebugLog;
import com.drarara.utils.MoneyUtils;
import com.drarara.utils.StringUtils;
import com.drarara.utils.gui.GuiColors;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableCellRenderer;

public class EntryTable extends TabbedDataComponent {
	public static final int COLUMN_DATE = 0;
	public static final int COLUMN_DESCRIPTION = 1;
	public static final int COLUMN_CATEGORY = 2;
	public static final int COLUMN_AMOUNT = 3;
	/**
	 * Loaded entries in table row order; getEntry, getSelectedEntry and the renderer index it
	 * directly by row.
	 */
	private LockedTransaction[] entries;
	private TabbedTableComponent tabPanel;
	private DefaultTableCellRenderer renderer = new DefaultTableCellRenderer() {
		Color positiveColor = new Color(59, 133, 39);

		@Override
		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column) {
			DefaultTableCellRenderer component = (DefaultTableCellRenderer) super
					.getTableCellRendererComponent(table, value, isSelected,
							hasFocus, row, column);
			// Columns other than the amount are left-aligned and only take the selection colours
			// or the plain colours.
			if (column != COLUMN_AMOUNT) {
				component.setHorizontalAlignment(DefaultTableCellRenderer.LEFT);
				if (getTable().isRowSelected(row)) {
					component.setForeground(Color.white);
					component.setBackground(GuiColors.SELECTION_BACKGROUND);
				} else {
					component.setForeground(Color.black);
					component.setBackground(Color.white);
				}
				return component;
			}
			component.setHorizontalAlignment(DefaultTableCellRenderer.RIGHT);
			// Selected amount cells keep the selection colours, so the expense and income colours
			// appear only on unselected rows.
			if (getTable().isRowSelected(row)) {
				component.setForeground(Color.white);
				component.setBackground(GuiColors.SELECTION_BACKGROUND);
				return component;
			}
			component.setForeground(Color.black);
			component.setBackground(Color.white);
			// The amount is red for expense categories and green for income. Other categories are
			// shown in black. If the lookup throws, the text stays as passed in.
			try {
				Category c = lookupCategory(entries[row]);
				// The amount text is rebuilt from the entry instead of being taken from the value
				// passed in.
				component.setText(formatAmount(entries[row]));
				if (c != null && c.isExpense())
					component.setForeground(Color.RED);
				else if (c != null && c.isIncome())
					component.setForeground(positiveColor);
			} catch (AccessException e) {
				DebugLog.logException(e);
			}
			return component;
		}
	};

	public EntryTable(TabbedTableComponent tabbedTableComponent) {
		super(tabbedTableComponent);
		this.tabPanel = tabbedTableComponent;
		setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	}

	public void onDoubleClick() {
		this.tabPanel.onView();
	}

	public Object[][] loadData() {
		try {
			entries = AccountService.loadAccounts();
		} catch (AccessException e) {
			DebugLog.logException(e);
			MessageDialogs.showDatabaseError("Error loading entries information from the database");
			// Null is returned on a database error, when no entries come back, and when the list
			// is empty.
			return null;
		}
		if (entries == null)
			return null;
		if (entries.length <= 0)
			return null;
		onDataLoaded();
		String[][] result = new String[entries.length][];
		try {
			// A database error part way through leaves the rows not yet built as null in the
			// returned array.
			for (int i = 0; i < entries.length; i++) {
				result[i] = new String[] {
						DateUtils.formatDate(entries[i].getDatePaid()),
						entries[i].getDescription(),
						categoryName(lookupCategory(entries[i])),
						formatAmount(entries[i])

				};
			}
		} catch (AccessException e) {
			DebugLog.logException(e);
			MessageDialogs.showDatabaseLoadError();
		}
		return result;
	}

	private String categoryName(Category category) {
		if (category != null) {
			return category.getName();
		}
		return "";
	}

	public void onLoaded() {
		JTable table = getTable();
		table.setDefaultRenderer(Object.class, renderer);
	}

	private String formatAmount(Transaction entry) {
		// An empty paid amount is shown as an empty string without calling MoneyUtils.
		if (StringUtils.isEmpty(entry.getPaidAmountText()))
			return "";
		return MoneyUtils.format(entry.getPaidAmountText());
	}

	public LockedTransaction getSelectedEntry() {
		// getSelectedRow gives -1 when nothing is selected, which is outside the array, so callers
		// check the selection first, as onView does.
		return entries[getSelectedRow()];
	}

	public LockedTransaction getEntry(int selectedRow) {
		return entries[selectedRow];
	}

	// looks up the category only for entries that have a row id
	private Category lookupCategory(Transaction entry) throws AccessException {
		// The category id is read from the entry's check number field.
		if (entry.getRowId() != -1)
			return CategoryDao.findCategory(entry.getCheckNumber());
		else
			return null;
	}

	public Object[] getColumnNames() {
		return new String[] { "Date", "Description", "Category", "Amount" };
	}

	public void onDataLoaded() {
	}

	public void afterLoad() {
		// Widths are set by column index, in the same order as the COLUMN_ constants.
		setColumnWidth(0, 30);
		setColumnWidth(1, 200);
		setColumnWidth(2, 75);
		setColumnWidth(3, 75);
	}
}
