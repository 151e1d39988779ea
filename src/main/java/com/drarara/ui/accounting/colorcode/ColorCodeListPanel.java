/*
 * Shows the color code table and handles its View, New and Delete actions. Viewing and creating
 * pass a Tag to ColorCodeTabs.showData, which opens it in the editor, while deletion calls
 * ColorCodeDao directly. setFrame must be called before onDelete, which reloads through the stored
 * CardPanel.
 */
package com.drarara.ui.accounting.colorcode;

import com.jgoodies.forms.layout.FormLayout;
import com.drarara.data.accountdata.Tag;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.accounting.ColorCodeDao;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.dialogs.WarningDialog;
import com.drarara.ui.components.tabbedComponents.TabbedDataComponent;
import com.drarara.ui.components.tabbedComponents.TabbedTableComponent;
import com.drarara.utils.DebugLog;

import javax.swing.JOptionPane;
import javax.swing.ListSelectionModel;

public class ColorCodeListPanel extends TabbedTableComponent {

    private ColorCodeEditorPanel dataPanel;
    private ColorCodeTableModel table2;
    private ColorCodeTabs colorCodeTabs;
    private CardPanel frame;

    public ColorCodeListPanel(ColorCodeEditorPanel dataPanel, ColorCodeTabs tabs) {      
        super();
        this.colorCodeTabs = tabs;
        this.dataPanel = dataPanel;

        // Multiple selection lets onDelete remove several codes in one action.
        this.createTable().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    }

    public void setFrame(CardPanel frame) {
        this.frame = frame;
    }

    public CardPanel getFrame() {
        return this.frame;
    }

    public TabbedDataComponent createDataView() {
        table2 = new ColorCodeTableModel(this);
        table2.setData(getData());
        return table2;
    }

    public FormLayout createLayout() {
        return new FormLayout("615px:grow, 1px, center:72px, 8px", "top:default:grow");
    }

    public void onView() {
        // getSelected indexes the loaded codes array by the selected row, so a selection is
        // required first.
        if (table2.getSelectedRow() < 0) {
            MessageDialogs.showErrorDialog("You must first select which Accounting Color Code to view", "No Accounting Color Code Selected");
            return;
        }
        Tag code = table2.getSelected();
        colorCodeTabs.showData(code);
    }

    public void onNew() {
        // The new Tag is handed straight to the tabs; nothing here adds it to a list.
        Tag code = new Tag();
        colorCodeTabs.showData(code);
    }

    public void onDelete() {
        if (table2.getSelectedRowCount() <= 0) {
            MessageDialogs.showErrorDialog("You must first select which item to delete", "No Item Selected");
            return;
        }
        //--- pre-defined color codes cannot be deleted
        int rows[] = table2.getSelectedRows();
        // The whole request is refused if any selected row is predefined, so nothing is deleted at
        // this stage.
        for (int i = 0; i < rows.length; i++) {
            if (!table2.getCode(rows[i]).isEnabled()) {
                MessageDialogs.
                        showErrorDialog("At least one of the accounting color codes you have\nselected to delete is a pre-defined color code.\nOnly non-predefined accounting color codes can be deleted.",
                                "Error Deleting Color Codes");
                return;
            }
        }
        String question = table2.getSelectedRowCount() == 1 ?
                "Are you sure you want to delete this entry ?" :
                "Are you sure you want to delete these entries ?";
        int option = WarningDialog.showWarning(question);
        if (option == JOptionPane.NO_OPTION) {
            return;
        }
        try {
            // Rows are read again after the dialog. Each row is deleted with its own DAO call by
            // row id; if one call fails, earlier rows stay deleted and the remaining rows are
            // skipped.
            rows = table2.getSelectedRows();
            for (int i = 0; i < rows.length; i++) {
                int rowId = table2.getCode(rows[i]).getRowId();
                ColorCodeDao.delete(rowId);
            }
        }
        catch (AccessException ex) {
            DebugLog.logException(ex);
            MessageDialogs.showDatabaseError("Error deleting Accounting Color Code from the database");
        }
        finally {
            // Runs after both success and failure, so the table shows whatever was actually
            // deleted.
            table2.refresh();
            this.getFrame().reload();
        }
    }
}
