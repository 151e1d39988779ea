// Stand-in (no registry serves com.jidesoft.grid): hides table columns from view while their data stays in the table model.
package com.jidesoft.grid;

import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class TableColumnChooser {

    /**
     * Takes the columns with the given model indices out of the column model, so they are not
     * shown; the table model still holds their values. An index not shown (or already hidden) is
     * passed over.
     */
    public static void hideColumns(TableColumnModel columnModel, int[] modelIndices) {
        if (columnModel == null || modelIndices == null) {
            return;
        }
        for (int i = 0; i < modelIndices.length; i++) {
            for (int view = columnModel.getColumnCount() - 1; view >= 0; view--) {
                TableColumn column = columnModel.getColumn(view);
                if (column.getModelIndex() == modelIndices[i]) {
                    columnModel.removeColumn(column);
                }
            }
        }
    }
}
