/*
 * Lists the accounting color codes (AccountStyle) in a tabbed table. getRowData loads every code
 * through ColorCodeData.listAll and builds four-entry rows. createTableModel wraps those rows in a
 * sortable model that orders the day columns as integers. configureColumns installs one shared
 * renderer that paints column 0 as a color swatch and turns the day count in column 1 into words.
 * The AccountStyle kept in the hidden column 3 links each row back to its object, for both the
 * renderer and getSelectedColorCode.
 */
package com.drarara.ui.accounting.colorcode;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.data.accountdata.AccountStyle;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.accounting.ColorCodeData;
import com.drarara.ui.components.BaseTable;
import com.drarara.ui.components.ObjectTableModel;
import com.drarara.ui.components.common.renderers.ColorFillRenderer;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.tabbedComponents.TabbedTableSource;
import com.drarara.ui.components.tabbedComponents.TabbedTablePanel;
import com.drarara.utils.gui.GuiColors;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

public final class ColorCodeTable2 extends TabbedTableSource {

	private static final int STATUS_COLUMN = 0;

	private static final int DAYS_COLUMN = 1;

	private static final int DESCRIPTION_COLUMN = 2;

	private static final int COLOR_COLUMN = 3;

	/**
	 * Column 0 holds the days for sorting and is drawn as the color swatch; column 3 holds the
	 * AccountStyle object itself, which getColorCode reads back.
	 */
	private static final String[] COLUMN_NAMES = new String[] { " ",
			"Days late/early", "Description", "Color Code" };

	/**
	 * A single renderer instance serves every cell, so each branch sets both text and colors on
	 * every call rather than relying on what the previous cell left behind.
	 */
	private DefaultTableCellRenderer cellRenderer = new DefaultTableCellRenderer() {
		@Override
		public final Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			DefaultTableCellRenderer renderer = (DefaultTableCellRenderer) super
					.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			if (column != 0) {
				// Column 1 values must be "NSF" or an integer string, because any other text
				// reaches parseInt. The two extreme values are matched before negating, since
				// -2147483648 * -1 overflows back to -2147483648. For example, "0" gives "On
				// time", "5" gives "up to 5 days late" and 2147483647 gives "Latest".
				if ((column == 1) && (!value.toString().equals("NSF"))) {
					if (value.toString().equals("0")) {
						renderer.setText("On time");
					} else if (Integer.toString(2147483647).equals(
							value.toString())) {
						renderer.setText("Latest");
					} else if (Integer.toString(-2147483648).equals(
							value.toString())) {
						renderer.setText("Earliest");
					} else if (Integer.parseInt(value.toString()) > 0)
						renderer.setText("up to " + value.toString() + " days late");
					else if (Integer.parseInt(value.toString()) < 0) {
						// For example, "-3" gives "up to 3 days early".
						renderer.setText("up to "
								+ (Integer.parseInt(value.toString()) * -1)
								+ " days early");
					}
				}
				// Colors follow the table's row selection, so every text cell of a selected row
				// uses the selection colors.
				if (ColorCodeTable2.this.getTable().isRowSelected(row)) {
					renderer.setForeground(Color.white);
					renderer.setBackground(GuiColors.SELECTION_BACKGROUND);
				} else {
					renderer.setForeground(Color.black);
					renderer.setBackground(Color.white);
				}
				return renderer;
			}
			// the first column shows the color itself
			ColorFillRenderer colorRenderer;
			(colorRenderer = new ColorFillRenderer()).setColor(ColorCodeTable2.this
					.getColorCode(row).getColor());
			if (ColorCodeTable2.this.getTable().isRowSelected(row))
				;
			// A fresh ColorFillRenderer is built for each swatch cell and filled with the color of
			// the AccountStyle in that row's column 3.
			return colorRenderer;
		}
	};

	public ColorCodeTable2(TabbedTablePanel parent) {
		super(parent, "2612051248am");
	}

	@Override
	public final void setColumnWidths() {
		setColumnWidth(0, 10);
		setColumnWidth(1, 150);
		setColumnWidth(2, 500);
		// Column 3 carries the AccountStyle object for lookups, not text, so it is kept out of
		// view.
		hideColumn(3);
	}

	@Override
	public final Object[][] getRowData() {
		Object[][] rows = null;
		AccountStyle[] colorCodes = null;
		try {
			colorCodes = ColorCodeData.listAll();
		} catch (AccessException e) {
			MessageDialogs
					.showError("Error loading Accounting Color Codes information from the database");
			// A database failure shows an error dialog and yields null, the same result as a null
			// list or an empty one below.
			return (Object[][]) null;
		}
		if (colorCodes == null) {
			return (Object[][]) null;
		}
		// An empty list gives null rather than a zero-row array.
		if (colorCodes.length > 0) {
			rows = new Object[colorCodes.length][];
		} else {
			return (Object[][]) null;
		}
		for (int i = 0; i < colorCodes.length; i++) {
			AccountStyle colorCode = colorCodes[i];
			// For example, a code with days 5 and description "Late" becomes {5, 5, "Late", code}.
			// Column 0's copy only drives sorting, because the renderer draws a swatch there.
			rows[i] = new Object[] { colorCode.getDays(), colorCode.getDays(),
					colorCode.getDescription(), colorCode };
		}
		return rows;
	}

	@Override
	public final SortableTableModel createTableModel(Object[][] data, Object[] columnNames) {
		return new SortableTableModel(new ObjectTableModel(data, columnNames)) {
			// Every column reports String, so the one renderer registered for String.class in configureColumns()
			// draws them all.
			public final Class getColumnClass(int column) {
				return String.class;
			}

			protected final ComparatorContext getColumnComparatorContext(int column) {
				// With integer comparison, days such as -3, 5 and 10 sort numerically. Column 3
				// gets no comparator context.
				if ((column == 1) || (column == 0)) {
					return BaseTable.INTEGER_CONTEXT;
				}
				if (column == 2) {
					return BaseTable.STRING_CONTEXT;
				}
				return null;
			}
		};
	}

	@Override
	public final void configureColumns() {
		getTable().setDefaultRenderer(String.class, this.cellRenderer);
		// Caps the swatch column at the same 10 pixels set in setColumnWidths, so resizing cannot
		// widen it.
		TableColumn column;
		(column = getColumnModel().getColumn(0)).setMaxWidth(10);
	}

	/**
	 * A row must be selected: getSelectedRow returns -1 when none is, and that index goes straight
	 * into getValueAt.
	 */
	public final AccountStyle getSelectedColorCode() {
		return (AccountStyle) getTable().getModel()
				.getValueAt(getTable().getSelectedRow(), 3);
	}

	/**
	 * The renderer calls this once per swatch cell, so it runs on every repaint of column 0.
	 */
	public final AccountStyle getColorCode(int row) {
		return (AccountStyle) getTable().getModel().getValueAt(row, 3);
	}

	@Override
	public final Object[] getColumnNames() {
		return COLUMN_NAMES;
	}

}
