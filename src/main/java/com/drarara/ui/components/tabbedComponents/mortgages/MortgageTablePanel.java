/*
 * Table view of the mortgage tab. It holds the shared mortgage Vector for a MortgageTableModel,
 * opens the selected row in the edit view, adds new Appointments tagged with the current mortgage
 * type, and marks selected rows for deletion. After marking, both the model and the owning handler
 * are refreshed.
 */
package com.drarara.ui.components.tabbedComponents.mortgages;

import com.drarara.data.Appointment;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.dialogs.WarningDialog;
import com.drarara.ui.components.tabbedComponents.TabbedDataComponent;
import com.drarara.ui.components.tabbedComponents.TabbedTableComponent;

import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.ListSelectionModel;

public class MortgageTablePanel extends TabbedTableComponent {

    private MortgageDataPanel dataPanel;
    private MortgageTableModel model;
    private MortgageTabbedPanel tabbedPanel;
    private Vector mortgages;
    private int mortgageType = -1;

    public MortgageTablePanel(MortgageDataPanel dataPanel, MortgageTabbedPanel tabbedPanel) {
        super();
        this.tabbedPanel = tabbedPanel;
        this.dataPanel = dataPanel;
        // Multiple interval selection is what lets onDelete act on several rows at once.
        createTable().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    }

    public void setMortgageType(int mortgageType) {
        this.mortgageType = mortgageType;
    }


    public TabbedDataComponent createDataView() {
        model = new MortgageTableModel(this);
        model.setMortgages(getMortgages());
        return model;
    }

    public void setMortgages(Vector mortgages) {
        this.mortgages = mortgages;
        model.setMortgages(mortgages);
    }

    public Vector getMortgages() {
        return mortgages;
    }

    public void onView() {
        int row = model.getSelectedRow();
        if (row < 0) {
            MessageDialogs.showErrorDialog("You must first select which mortgage to view", "No Mortgage Selected");
            return;
        }
        // The row maps straight into the Vector because the model has sorted that Vector in place.
        Appointment Appointment = (Appointment) getMortgages().elementAt(row);
        tabbedPanel.showData(Appointment);
    }

    public void onNew() {
        Appointment Appointment = new Appointment();
        Appointment.setPriority(mortgageType);
        // The record goes into the shared Vector, so the data panel and tabbed panel see it at
        // once.
        getMortgages().add(Appointment);
        tabbedPanel.showData(Appointment);

    }

    public void onDelete() {
        // A count of zero means nothing is selected, so a message is shown and nothing changes.
        if (model.getSelectedRowCount() <= 0) {
            MessageDialogs.showErrorDialog("You must first select which item to delete", "No Item Selected");
            return;
        }
        // For example, two selected rows give the plural prompt and one row gives the singular
        // prompt.
        if (WarningDialog.showWarning(model.getSelectedRowCount() == 1 ? "Are you sure you want to delete this entry ?" : "Are you sure you want to delete these entries ?") == JOptionPane.NO_OPTION) {
            return;
        }

        // entries are only marked for deletion here
        int[] selectedRows = model.getSelectedRows();
        for (int j = 0; j < selectedRows.length; j++) {
            ((Appointment) getMortgages().elementAt(selectedRows[j])).setStatus("delete");
            // The same Vector is passed again on each pass, and the table redraws only at the
            // refresh below.
            model.setMortgages(getMortgages());

        }
        model.refresh();
        // The handler refresh lets the owning CardPanel react to the change.
        tabbedPanel.getHandler().refresh();
    }
}
