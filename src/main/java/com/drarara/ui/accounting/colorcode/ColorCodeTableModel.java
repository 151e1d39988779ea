/*
 * Loads the color codes sorted by ColorCodeDao and shows them in three columns: a color swatch,
 * the days value and the name. loadData keeps the loaded Tags in codes in row order, and
 * getSelected, getCode and the renderer all index that array by row. onLoaded installs one shared
 * renderer, which turns stored signed day counts into readable text and paints selected rows.
 */
package com.drarara.ui.accounting.colorcode;

import com.drarara.data.accountdata.Tag;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.accounting.ColorCodeDao;
import com.drarara.ui.components.common.renderers.ColoredCellRenderer;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.tabbedComponents.TabbedDataComponent;
import com.drarara.ui.components.tabbedComponents.TabbedTableComponent;
import com.drarara.utils.DebugLog;
import com.drarara.utils.gui.GuiColors;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Table listing the accounting color codes
 *
 */
public class ColorCodeTableModel extends TabbedDataComponent {

    private static final int COLUMN_SPACER = 0;
    private static final int COLUMN_DAYS = 1;
    private static final int COLUMN_DESCRIPTION = 2;
    private DefaultTableCellRenderer cellRenderer = new DefaultTableCellRenderer() {
        public Component getTableCellRendererComponent(JTable table,
                                                       Object value, boolean isSelected, boolean hasFocus, int row,
                                                       int column) {
            DefaultTableCellRenderer cell = (DefaultTableCellRenderer) super.
                    getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

            // The swatch column ignores value and reads the color from codes[row]; on a selected
            // row, resetBackground is applied to the swatch.
            if (column == COLUMN_SPACER) {
                ColoredCellRenderer cCell = new ColoredCellRenderer();
                cCell.setColor(codes[row].getColor());
                if (getTable().isRowSelected(row)) {
                    cCell.resetBackground();
                }
                return cCell;

            }
            // Uses the same mapping as ColorCodeEditor.toDisplayValue but adds a direction: "7"
            // shows as "up to 7 days late" and "-3" as "up to 3 days early". NSF, and any value
            // that parses to zero without being "0", keeps the superclass's plain text.
            if (column == COLUMN_DAYS) {
                if (!value.toString().equals("NSF")) {
                    if (value.toString().equals("0")) {
                        cell.setText("On time");
                    }
                    else if (Integer.toString(Integer.MAX_VALUE).equals(value.toString())) {
                        cell.setText("Latest");
                    }
                    else if (Integer.toString(Integer.MIN_VALUE).equals(value.toString())) {
                        cell.setText("Earliest");
                    }
                    else if (Integer.parseInt(value.toString()) > 0) {
                        cell.setText(new StringBuffer("up to ").append(value.toString()).append(" days late").toString());
                    }
                    else if (Integer.parseInt(value.toString()) < 0) {
                        cell.setText(new StringBuffer("up to ").append(Integer.parseInt(value.toString()) * -1).append(" days early").toString());
                    }
                }
            }
            // Colors are set on every call because one renderer component is reused for all cells.
            if (getTable().isRowSelected(row)) {
                cell.setForeground(Color.white);
                cell.setBackground(GuiColors.SELECTED_BACKGROUND);
            }
            else {
                cell.setForeground(Color.black);
                cell.setBackground(Color.white);
            }
            return cell;
        }
    };
    /**
     * Parallel to the rows returned by loadData, so row i of the table is codes[i].
     */
    private Tag codes[];

    public ColorCodeTableModel(TabbedTableComponent ttc) {
        super(ttc);
    }

    public void afterLoad() {
        this.setColumnWidth(COLUMN_SPACER, 10);
        this.setColumnWidth(COLUMN_DAYS, 150);
        this.setColumnWidth(COLUMN_DESCRIPTION, 500);
    }

    /**
     * Returns null on a database error, a null result or an empty array, and in those cases the
     * table gets no rows.
     */
    public Object[][] loadData() {
        try {
            codes = ColorCodeDao.getSortedColorCodes();
        }
        catch (AccessException ex) {
            DebugLog.logException(ex);
            MessageDialogs.showDatabaseError("Error loading Accounting Color Codes information from the database");
            return null;
        }
        if (codes == null) {
            return null;
        }
        if (codes.length <= 0) {
            return null;
        }
        onDataLoaded();
        Object data[][] = new Object[codes.length][];
        Tag code;
        for (int i = 0; i < codes.length; i++) {
            code = codes[i];
            // The order must match the COLUMN_ constants: the color feeds the swatch, the Tag
            // description holds the stored days, and the Tag name appears under Description.
            data[i] = new Object[]{code.getColor(),
                                   code.getDescription(),
                                   code.getName()
            };
        }
        return data;
    }

    public void onLoaded() {
        // Registered for Object.class, so it renders every column whose class resolves to Object.
        getTable().setDefaultRenderer(Object.class, cellRenderer);
        this.getColumnModel().getColumn(COLUMN_SPACER).setMaxWidth(10);
    }

    public void onDataLoaded() {
    }

    public Tag getSelected() {
        // The caller must first check that getSelectedRow is not negative, as onView does.
        return codes[getSelectedRow()];
    }

    public Tag getCode(int iRow) {
        return codes[iRow];
    }

    public Object[] getColumnNames() {
        return new String[]{
                " ",
                "Days late/early",
                "Description"
        };
    }

}
