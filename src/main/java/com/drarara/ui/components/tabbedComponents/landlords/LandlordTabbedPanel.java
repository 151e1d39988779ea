/*
 * Joins the landlord table and edit views into one tabbed card. setLandlords, or setLandlordArray,
 * hands a single Vector to this panel, the table and the data panel, then shows the table. A table
 * click comes back through showData, which loads the chosen Job into the form. Because the Vector
 * object is shared, removals in the data panel and sorting in the table model are seen by all
 * three.
 */
package com.drarara.ui.components.tabbedComponents.landlords;

import com.drarara.exception.AppRuntimeBaseException;
import com.drarara.data.Record;
import com.drarara.data.Job;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.tabbedComponents.CardTabbedPanel;
import com.drarara.ui.components.tabbedComponents.TabbedButtonPanel;
import com.drarara.ui.components.tabbedComponents.TabbedTableComponent;

import java.util.Vector;

public class LandlordTabbedPanel extends CardTabbedPanel {


    private LandlordDataPanel dataPanel;
    private LandlordTable tablePanel;
    private Vector landlords;

    public LandlordTabbedPanel(CardPanel handler) {
        super(handler);
        // dataPanel is set only in createDataPanel, so this line relies on super(handler) having
        // called it. The field has no initializer, so a value set during the super constructor is
        // not reset afterwards.
        dataPanel.setHandler(handler);
    }

    public void setData(Record lift) {
        throw new AppRuntimeBaseException("0112030644pm", "Should never be called");
    }

    public void showData(Object obj) {
        //e.g from table click
        super.showData(obj);
        dataPanel.showLandlord((Job) obj);

    }

    public void setLandlords(Vector landlords) {
        this.landlords = landlords;
        tablePanel.setLandlords(landlords);
        dataPanel.setItems(landlords);
        showTable();

    }

    public Vector getLandlords() {
        return landlords;
    }

    public void setLandlordArray(Job[] landlordArray) {
        if (landlordArray == null) {
            // A null array becomes an empty Vector rather than null, so the model loads zero rows
            // instead of returning null data.
            setLandlords(new Vector());
            return;
        }
        Vector vector = new Vector();
        for (int j = 0; j < landlordArray.length; j++) {
            vector.add(landlordArray[j]);
        }

        setLandlords(vector);
    }

    public TabbedButtonPanel createDataPanel() {
        dataPanel = new LandlordDataPanel(this, getHandler());
        return dataPanel;
    }

    public TabbedTableComponent createTablePanel() {
        tablePanel = new LandlordTable(dataPanel, this);
        return tablePanel;
    }


}
