/*
 * Shows one Building in four text fields and writes the three editable ones back into that same
 * object. setBuilding must run before readBuilding or getBuilding, because those write into the
 * stored building reference and do not create one. A DocumentChangeListener on the name, address
 * and city documents reports edits to the CardPanel controller. setController retargets that
 * listener without rebuilding the form.
 */
package com.drarara.ui.components.tabbedComponents.buildings;

import com.drarara.data.Building;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.simpleComponents.EditTextField;
import com.drarara.ui.listeners.DocumentChangeListener;

public class BuildingDataPanel extends FormPanel {

    private EditTextField nameField = new EditTextField();
    private EditTextField addressField = new EditTextField();
    private EditTextField cityField = new EditTextField();
    private EditTextField typeField = new EditTextField(false, false, false, false);
    private Building building;
    private DocumentChangeListener listener;

    public BuildingDataPanel(CardPanel controller) {
        super(true);
        // Type is display-only: it has no document listener, and readBuilding never copies it back
        // into the building.
        typeField.setEnabled(false);
        typeField.setEditable(false);
        addFieldNewLine("Name", nameField);
        addFieldNewLine("Address", addressField);
        
        addField("City", cityField);
        newLine();
        addField("Building Type", typeField);
        attachPanel();

        listener = new DocumentChangeListener(controller);
        nameField.getDocument().addDocumentListener(listener);
        addressField.getDocument().addDocumentListener(listener);
        cityField.getDocument().addDocumentListener(listener);
    } 

    public void setController(CardPanel controller) {
        listener.setTarget(controller);
    }


    public Building getBuilding() {
        return readBuilding();
    }

    public Building readBuilding() {
        building.setName(nameField.getText());
        building.setAddress(addressField.getText());
        building.setCity(cityField.getText());
        return building;
    }
    

    /**
     * The reference is stored first so that a later readBuilding writes into this same building.
     */
    public void setBuilding(Building building) {
        this.building=building;
        // The setText calls below run while the listener is in mode 1, and mode 0 is restored once
        // all four fields are filled.
        listener.setMode(1);
        nameField.setText(building.getName());
        addressField.setText(building.getAddress());
        cityField.setText(building.getCity());
        typeField.setText(building.getType());
        
        listener.setMode(0);
    }

}
