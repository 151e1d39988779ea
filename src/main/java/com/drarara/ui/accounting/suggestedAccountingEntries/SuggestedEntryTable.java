package com.drarara.ui.accounting.suggestedAccountingEntries;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.data.accountdata.AccountRecord;
import com.drarara.data.accountdata.Category;
import com.drarara.data.accountdata.NonSplitAccountRecord;
import com.drarara.data.resouces.AccountingService;
import com.drarara.exception.AccessException;
import com.drarara.sql.utils.DateUtils;
import com.drarara.ui.components.BaseTable;
import com.drarara.ui.components.ObjectTableModel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.tabbedComponents.TabbedTableSource;
import com.drarara.ui.components.tabbedComponents.TabbedTablePanel;
import com.drarara.utils.MoneyUtils;
import com.drarara.utils.StringUtils;
import com.drarara.utils.gui.GuiColors;

import java.awt.Color;
import java.awt.Component;
import java.util.Date;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows the suggested entries. Hidden column 4 holds each record itself, so a row maps back to its
 * entry.
 */
public final class SuggestedEntryTable extends TabbedTableSource {

	public static final int COLUMN_DATE = 0;

	public static final int COLUMN_DESCRIPTION = 1;

	public static final int COLUMN_CATEGORY = 2;

	public static final int COLUMN_AMOUNT = 3;

	public static final int COLUMN_ENTRY = 4;

	/**
	 * The order must match the COLUMN_ constants and the arrays built in getRowData.
	 */
	private static final String[] COLUMN_NAMES = {
		"Date",
		"Description",
		"Category",
		"Amount",
		"Suggested Account Entry"
	};

	private TabbedTablePanel owner;

	// --- Cell Renderers ---
	private DefaultTableCellRenderer entryRenderer = new DefaultTableCellRenderer() {

		// --- Color for income amounts ---
		Color green = new Color(59, 133, 39);

		@Override
		public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

			// --- Local data ---
			DefaultTableCellRenderer cell;

			// --- Get the cell for which to apply the renderer ---
			cell = (DefaultTableCellRenderer) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

			// --- Determine which rendering to apply ---
			if (column != COLUMN_AMOUNT) {

				// --- Set the alignment ---
				cell.setHorizontalAlignment(SwingConstants.LEFT);

				// --- Set the background color ---
				if (getTable().isRowSelected(row)) {
					cell.setForeground(Color.white);
					cell.setBackground(GuiColors.SELECTION_BACKGROUND);

				} else {
					cell.setForeground(Color.black);
					cell.setBackground(Color.white);
				}

				// --- Format the value based on the column ---
				if (column == COLUMN_DATE) { cell.setText(DateUtils.formatDate((Date) value)); }

			} else {

				// --- Local data ---
				NonSplitAccountRecord entry;
				Category category;

				// --- Set the alignment ---
				cell.setHorizontalAlignment(SwingConstants.RIGHT);

				// --- Set the foreground color ---
				if (getTable().isRowSelected(row)) {
					cell.setForeground(Color.white);
					cell.setBackground(GuiColors.SELECTION_BACKGROUND);

				// --- Color the amount by its category ---
				} else {

					// --- Get the accounting entry for the row ---
					entry = getEntryAt(row);

					// --- Get the category associated with the current entry ---
					category = entry.getCategory();
					// For unselected rows the text is rebuilt from the record; selected rows show
					// the model value.
					cell.setText(formatNotes(entry));
					cell.setBackground(Color.white);
					cell.setForeground(Color.black);
					if (category != null && category.isExpense()) {
						cell.setForeground(Color.RED);
					} else if (category != null && category.isIncome()) {
						cell.setForeground(green);
					}
				}
			}

			// --- Return the rendered cell ---
			return cell;
		}
	};

	public SuggestedEntryTable(TabbedTablePanel owner) {

		super(owner, "2612051242am");
		this.owner = owner;

		setSelectionMode(2);
	}

	@Override
	public final void onRowDoubleClicked() { owner.onView(); }

	@Override
	public final SortableTableModel createTableModel(Object[][] rows, Object[] columnNames) {

		return new SortableTableModel(new ObjectTableModel(rows, columnNames)) {

			public final Class getColumnClass(int col) {
				// Column 0 reports Date so that it gets the Date renderer. Every other column
				// reports String.
				if (col == 0) { return Date.class; }
				return String.class;
			}

			protected final ComparatorContext getColumnComparatorContext(int col) {
				if (col == 0) { return BaseTable.DATE_COMPARATOR; }
				else if (col == 1 || col == 2) { return BaseTable.STRING_COMPARATOR; }
				else if (col == 3) { return BaseTable.AMOUNT_COMPARATOR; }
				// Column 4 holds the record and has no comparator.
				return null;
			}
		};
	}

	@Override
	public final Object[][] getRowData() {

		// --- Local data ---
		NonSplitAccountRecord[] entries;
		Object[][] rows;

		// --- Initialize the rows array ---
		rows = null;

		// --- Load the entries ---
		try {

			// ---- Load the entries ---
			entries = AccountingService.loadSuggestedEntries();

		} catch (AccessException e) {
			MessageDialogs.showError("Error loading entries information from the database");
			// On a load error, no entries or an empty result, null is returned rather than an
			// empty array.
			return rows;
		}
		if (entries == null) { return rows; }
		if (entries.length <= 0) { return rows; }

		// --- Initialize the row data ---
 		rows = new Object[entries.length][];

 		for (int i=0; i < entries.length; i++) {
			// The element order follows the COLUMN_ constants; the record itself goes last, into
			// COLUMN_ENTRY.
			rows[i] = new Object[] {
				entries[i].getDatePaid(),
				entries[i].getDescription(),
				categoryName(entries[i].getCategory()),
				formatNotes(entries[i]),
				entries[i]
			};
 		}

		return rows;
	}

	@Override
	public final Object[] getColumnNames() {  return COLUMN_NAMES; }

	@Override
	public final void configureColumns() {

		// --- Add the cell renderer ---
		getTable().setDefaultRenderer(String.class, entryRenderer);
		getTable().setDefaultRenderer(Date.class, entryRenderer);
	}

	@Override
	public final void setColumnWidths() {

		// --- Set the columns widths ---
		setColumnWidth(0, 30);
		setColumnWidth(1, 200);
		setColumnWidth(2, 75);
		setColumnWidth(3, 75);
		// The column is only hidden; it stays in the model so getEntryAt can read it.
		hideColumn(4);
	}

	private static void reserved() { }

	private static String formatNotes(AccountRecord entry) {

		// --- Determine if the entry has an amount ---
		if (StringUtils.isBlank(entry.getFormattedAmount())) { return ""; }

		// --- Return the formatted amount ---
		return MoneyUtils.formatAmount(entry.getFormattedAmount());
	}

	private static String categoryName(Category aCategory) {
		// A null category gives an empty name.
		if (aCategory != null) { return aCategory.getName(); }
		return "";
	}

	public final NonSplitAccountRecord getSelectedEntry() {

		// --- Get the suggested entry at the selected row ---
		return (NonSplitAccountRecord) getTable().getModel().getValueAt(getTable().getSelectedRow(), COLUMN_ENTRY);
	}

	public final NonSplitAccountRecord getEntryAt(int row) {
		return (NonSplitAccountRecord) getTable().getModel().getValueAt(row, COLUMN_ENTRY);
	}
}
