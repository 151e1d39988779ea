/*
 * Turns the shared mortgage Vector into six string columns (status, bank, amount, length, rate,
 * start date). It first sorts that Vector in place with AppointmentRoomComparator, so table rows
 * line up with Vector elements. onLoaded gives column 0 a DeleteIconRenderer and a narrow width.
 */
package com.drarara.ui.components.tabbedComponents.mortgages;

import com.drarara.data.Appointment;
import com.drarara.ui.components.common.comparators.AppointmentRoomComparator;
import com.drarara.ui.components.common.renderers.DeleteIconRenderer;
import com.drarara.ui.components.tabbedComponents.TabbedDataComponent;
import com.drarara.ui.components.tabbedComponents.TabbedTableComponent;

import java.util.Collections;
import java.util.Vector;

import javax.swing.table.TableColumn;

public class MortgageTableModel extends TabbedDataComponent {


    private Vector mortgages = new Vector();
    private DeleteIconRenderer renderer = new DeleteIconRenderer();


    public MortgageTableModel(TabbedTableComponent owner) {
        super(owner);
    }


    public void setMortgages(Vector mortgages) {
        this.mortgages = mortgages;
    }


    public Object[][] loadData() {
        if (mortgages == null) {
            return null;
        }
        // Taking the array size before the sort is correct, because sorting never changes the
        // number of elements.
        String[][] data = new String[mortgages.size()][];
        sortMortgages();
        for (int j = 0; j < mortgages.size(); j++) {
            Appointment mortgage = (Appointment) mortgages.elementAt(j);
            // Column 0 holds the status string, which MortgageTablePanel.onDelete sets to
            // "delete"; the renderer on that column draws it.
            data[j] = new String[]{
                mortgage.getStatus(),
                mortgage.getRoom(),
                mortgage.getLocation(),
                mortgage.getOwner(),
                mortgage.getDescription(),
                mortgage.getDateText()
            };
        }
        return data;
    }

    public Object[] getColumnNames() {
        return new String[]{" ", "Bank", "Amount",
        "Length", "Interest Rate",
        "Date Started"};

    }


    public void onLoaded() {
        TableColumn column = getColumnModel().getColumn(0);
        column.setCellRenderer(renderer);
        // The status column is capped at 10 pixels wide.
        column.setMaxWidth(10);

        // These indices follow getColumnNames, from 1 for bank through 5 for date started.
        setColumnWidth(1, 100);
        setColumnWidth(2, 20);
        setColumnWidth(3, 50);
        setColumnWidth(4, 10);
        setColumnWidth(5, 75);

    }

    public void sortMortgages() {
        Collections.sort(mortgages, new AppointmentRoomComparator());
    }


}
