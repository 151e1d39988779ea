/*
 * Joins the mortgage table and edit views. setMortgages, or setMortgageArray, hands one Vector to
 * both children and shows the table. updateMortgages does the same without switching the view, and
 * showData loads a picked Appointment into the edit form. setMortgageType passes the type to both
 * children, so records created from either view carry it.
 */
package com.drarara.ui.components.tabbedComponents.mortgages;

import com.drarara.data.Appointment;
import com.drarara.data.Record;
import com.drarara.exception.AppRuntimeBaseException;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.tabbedComponents.CardTabbedPanel;
import com.drarara.ui.components.tabbedComponents.TabbedButtonPanel;
import com.drarara.ui.components.tabbedComponents.TabbedTableComponent;

import java.util.Vector;

public class MortgageTabbedPanel extends CardTabbedPanel {


    private MortgageDataPanel dataPanel;
    private MortgageTablePanel tablePanel;
    private Vector mortgages;
    private int mortgageType = -1;

    public MortgageTabbedPanel(CardPanel handler) {
        super(handler);
        // dataPanel and tablePanel are set only in createDataPanel and createTablePanel, so these
        // lines rely on super(handler) having called both.
        dataPanel.setHandler(handler);
        dataPanel.setMortgageType(mortgageType);
        tablePanel.setMortgageType(mortgageType);
    }

    /**
     * The type goes only to the children; this class's own mortgageType stays at -1.
     */
    public void setMortgageType(int mortgageType) {
        dataPanel.setMortgageType(mortgageType);
        tablePanel.setMortgageType(mortgageType);
    }

    public void setData(Record lift) {
        throw new AppRuntimeBaseException("2107030623pm");
    }

    public void showData(Object obj) {
        //e.g from table click
        super.showData(obj);
        dataPanel.getDeleteButton((Appointment) obj);

    }


    public void setMortgages(Vector mortgages) {
        this.mortgages = mortgages;
        tablePanel.setMortgages(mortgages);
        dataPanel.setItems(mortgages);

        showTable();

    }


    /**
     * Unlike setMortgages, this does not call showTable, so a record open in the form stays on
     * screen.
     */
    public void updateMortgages(Vector mortgages) {
        this.mortgages = mortgages;
        tablePanel.setMortgages(mortgages);
        dataPanel.setItems(mortgages);

    }


    public Vector getMortgages() {
        return mortgages;
    }

    public void setMortgageArray(Appointment[] appointmentArray) {
        if (appointmentArray == null) {
            setMortgages(new Vector());
            return;
        }
        Vector vector = new Vector();
        for (int j = 0; j < appointmentArray.length; j++) {
            vector.add(appointmentArray[j]);
        }

        setMortgages(vector);
    }

    public TabbedButtonPanel createDataPanel() {
        dataPanel = new MortgageDataPanel(this, getHandler());
        return dataPanel;
    }

    public TabbedTableComponent createTablePanel() {
        // The table keeps the dataPanel reference passed here, so createDataPanel must have run
        // first.
        tablePanel = new MortgageTablePanel(dataPanel, this);
        return tablePanel;
    }

}
