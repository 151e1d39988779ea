package com.drarara.ui.components.tabbedComponents.appliances;

import com.drarara.data.Account;
import com.drarara.ui.components.common.comparators.TitleComparator;
import com.drarara.ui.components.common.renderers.DeleteIconRenderer;
import com.drarara.ui.components.tabbedComponents.TabbedTablePanel;
import com.drarara.ui.components.tabbedComponents.TabbedTableSource;

import java.util.Collections;
import java.util.Vector;

import javax.swing.table.TableColumn;

/**
 * This is a table showing the list of appliances and extra information relating
 * to each one in associated columns.
 */
public final class ApplianceTable extends TabbedTableSource {
    /**
     * This column holds the Account object itself, not a displayed value.
     */
    protected final static int VALUE_COLUMN = 4;
    private Vector appliances = new Vector();
    private DeleteIconRenderer renderer = new DeleteIconRenderer();
    /**
     * Column headers of the table
     */
    public final static String[] COLUMN_NAMES = new String[] {
            " ",
            "Type",
            "Make",
            "Model",
            "data" };
    private String title;
    /**
     * @param parent
     * @param title
     */
    public ApplianceTable(TabbedTablePanel parent, String title) {
        // The table key joins the title with a fixed suffix.
        super(parent, title + "." + "2612050102pm");
    }
    /**
     * <p>
     * This method can be used to set the appearance of the table columns
     * </p>
     */
    @Override
    public final void configureColumns() {
        // Column 0 shows the status through the delete icon renderer and is at most 10 pixels
        // wide.
        TableColumn column = getTable().getColumnModel().getColumn(0);
        column.setCellRenderer(renderer);
        column.setMaxWidth(10);
    }
    /**
     * Sets the appliances shown in the table
     */
    public final void setAppliances(Vector vector) {
        appliances = vector;
    }
    @Override
    public final void selectDefault() {
        if (appliances != null && !appliances.isEmpty())
            selectRow(0);
    }
    /**
     * Gets the data from the appliances and populates the table rows
     * 
     * @return RowData
     */
    @Override
    public final Object[][] getRowData() {
        // No data was available when this method was called
        if (appliances == null)
            return null;
        Object rows[][] = new Object[appliances.size()][];
        // Sorts the shared Vector in place, so every holder of the list sees the new order.
        sortAppliances();
        for (int i = 0; i < appliances.size(); i++) {
            Account list = (Account) appliances.elementAt(i);
            // The order follows COLUMN_NAMES. Type, make and model are stored in the holder name,
            // routing number and account number fields, as ApplianceForm writes them. The last
            // column is the Account itself.
            rows[i] = new Object[] {
                    list.getStatus(),
                    list.getHolderName(),
                    list.getRoutingNumber(),
                    list.getAccountNumber(),
                    list };
        }
        return rows;
    }
    @Override
    public final Object[] getColumnNames() {
        return COLUMN_NAMES;
    }
    private void sortAppliances() {
        Collections.sort(appliances, new TitleComparator());
    }
}
