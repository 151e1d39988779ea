/*
 * Turns the mortgage Vector into rows for the list. getRowData sorts the shared Vector in place
 * with DescriptionComparator and emits seven cells per Payment: status, bank, amount formatted as
 * currency, length, rate formatted as percent, start date, and the Payment itself in a hidden
 * column. The column classes reported by the model decide which default renderer configureColumns
 * applies to each column.
 */
package com.drarara.ui.components.tabbedComponents.mortgages;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.data.Payment;
import com.drarara.ui.components.DataTableModel;
import com.drarara.ui.components.common.comparators.DescriptionComparator;
import com.drarara.ui.components.common.renderers.ColumnAlignmentRenderer;
import com.drarara.ui.components.common.renderers.DateHighlightRenderer;
import com.drarara.ui.components.common.renderers.DeleteIconRenderer;
import com.drarara.ui.components.tabbedComponents.TabbedTablePanel;
import com.drarara.ui.components.tabbedComponents.TabbedTableSource;
import com.drarara.utils.MoneyUtils;

import java.util.Collections;
import java.util.Date;
import java.util.Vector;

import javax.swing.table.TableColumn;

/**
 * This class implements the table of the mortgages.
 *
 */
public final class MortgageTable extends TabbedTableSource {
	private Vector mortgages = new Vector();
	/**
	 * Drawn in column 0, which holds getStatus.
	 */
	private DeleteIconRenderer selectionRenderer = new DeleteIconRenderer();
	private String title;

	private static final int COLUMN_AMOUNT = 2;
	private static final int COLUMN_INTEREST_RATE = 4;
	private static final int COLUMN_DATE_STARTED = 5;
	/**
	 * Visible to MortgageManager in this package, which reads the Payment back from selected rows
	 * through this index.
	 */
	protected static final int COLUMN_DATA = 6;
	public static final String[] COLUMN_NAMES = {" ", "Bank", "Amount", "Length", "Interest Rate", "Date Started", "data"};

	public MortgageTable(TabbedTablePanel parent, String caption) {
		super(parent, caption + "." + "2612040102pm");
	}

	public void setMortgages(Vector mortgages) {
		this.mortgages=mortgages;
	}

	@Override
	public void setColumnWidths() {
		// The data column holds the Payment only for lookups, so it is hidden.
		hideColumn(COLUMN_DATA);
	}

	@Override
	public Object[][] getRowData() {
		if (mortgages == null) {
			return null;
		}

		Payment mortgage;
		// Sized before the sort, which only reorders the Vector and keeps the count.
		Object[][] mortgagesArray = new Object[mortgages.size()][];
		sortMortgages();
		for (int index = 0; index < mortgages.size(); index++) {
			mortgage = (Payment)mortgages.elementAt(index);
			// Amount is read from memo and rate from method, the properties MortgageFormPanel
			// fills from its amount and rate fields.
			mortgagesArray[index] = 
				new Object[] 
				           {
					mortgage.getStatus(),
				    mortgage.getBankName(),
				    MoneyUtils.formatCurrency(mortgage.getMemo()),
					mortgage.getCheckNumber(),
					MoneyUtils.formatPercent(mortgage.getMethod()),
					mortgage.getPaidDate(),
					mortgage
			};
		}
		return mortgagesArray;
	}

	@Override
	public Object[] getColumnNames() {
		return COLUMN_NAMES;
	}

	//the first column displays a delete icon
	@Override
	public void configureColumns() {
		TableColumn column;
		column = getColumnModel().getColumn(0);
		column.setCellRenderer(selectionRenderer);
		column.setMaxWidth(10);

		setColumnWidth(1, 100);
		setColumnWidth(COLUMN_AMOUNT, 20);
		setColumnWidth(3, 50);
		setColumnWidth(COLUMN_INTEREST_RATE, 10);
		setColumnWidth(COLUMN_DATE_STARTED, 75);

		// Only COLUMN_DATE_STARTED reports Date in createTableModel, so it alone gets
		// DateHighlightRenderer. Every other column reports String and gets
		// ColumnAlignmentRenderer, which is given the amount and rate column indexes.
		getTable().setDefaultRenderer(java.util.Date.class, new DateHighlightRenderer());
		getTable().setDefaultRenderer(String.class, new ColumnAlignmentRenderer(new int[] {COLUMN_AMOUNT, COLUMN_INTEREST_RATE}));
	}


	@Override
	public SortableTableModel createTableModel(Object[][] entries, Object[] headers) {
		SortableTableModel model = new SortableTableModel(new DataTableModel(entries, headers)) {
			public Class getColumnClass(int columnIndex) {
				// Must agree with the class-based default renderers set in configureColumns.
				return columnIndex == COLUMN_DATE_STARTED ? Date.class : String.class;
			}

			protected ComparatorContext getColumnComparatorContext(int column) {
				// Start date, rate and amount each get their own comparator context; the status,
				// bank, length and data columns fall back to the string context.
				return column == COLUMN_DATE_STARTED ? MortgageTable.DATE_COMPARATOR_CONTEXT :
					   column == COLUMN_INTEREST_RATE ? MortgageTable.PERCENT_CONTEXT :
                       column == COLUMN_AMOUNT ? MortgageTable.AMOUNT_COMPARATOR :
						   MortgageTable.STRING_COMPARATOR_CONTEXT;
			}
		};

		return model;
	}

	private void sortMortgages() {
		// Sorts the shared Vector itself, so the new order is also seen by every other holder of
		// that Vector.
		Collections.sort(mortgages, new DescriptionComparator());
	}
}
