/*
 * Form for one building association: name, address, city, a read-only building type and the
 * percentage owned. Typing in the four editable fields is reported through a
 * DocumentChangeListener to a card panel. setBuilding keeps the Association and loads the fields
 * with notifications muted. collectBuilding writes the field text back into that same object, so
 * setBuilding must run before collectBuilding or getBuilding.
 */
package com.drarara.ui.landlords.buildings;

import com.drarara.data.associations.Association;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.simpleComponents.EditTextField;
import com.drarara.ui.components.simpleComponents.jtextfieldValidators.PercentField;
import com.drarara.ui.listeners.DocumentChangeListener;

public class BuildingDataPanel extends FormPanel {

  private EditTextField nameField = new EditTextField();
  private EditTextField addressField = new EditTextField();
  private EditTextField cityField = new EditTextField();
  private EditTextField typeField = new EditTextField(false, false, false, false);
  private PercentField percentField = new PercentField();

  private Association building;
  private DocumentChangeListener changeListener;


  public BuildingDataPanel(CardPanel cardPanelA) {
    super(true);
    // The type is display only, so it gets no change listener below.
    typeField.setEnabled(false);
    typeField.setEditable(false);

    addFieldNewLine("Name", nameField);
    addFieldNewLine("Address", addressField);
    addField("City", cityField);
    newLine();
    addField("Building Type", typeField);
    newLine();
    addFieldSpaced("Percentage Owned (%)",percentField);
    attachPanel();

    changeListener = new DocumentChangeListener(cardPanelA);

    nameField.getDocument().addDocumentListener(changeListener);
    addressField.getDocument().addDocumentListener(changeListener);
    cityField.getDocument().addDocumentListener(changeListener);
    percentField.getDocument().addDocumentListener(changeListener);
  }

  /**
   * Points change notifications at another card panel without rebuilding the form.
   */
  public void setWorkArea(CardPanel cardPanelA) {
    changeListener.setTarget(cardPanelA);
  }

  public Association getBuilding() {
    return collectBuilding();
  }

  /**
   * Updates the held object in place; the type field is not written back, since it only shows
   * getCounty.
   */
  public Association collectBuilding() {
    building.setName(nameField.getText());
    building.setAddress(addressField.getText());
    building.setCity(cityField.getText());
    building.setAmount(percentField.getText());
    return building;
  }

  public void setBuilding(Association buildingA) {
    building = buildingA;
    // mode 1 mutes change notifications while the fields are filled, mode 0 restores them
    changeListener.setMode(1);

    nameField.setText(buildingA.getName());
    addressField.setText(buildingA.getAddress());
    cityField.setText(buildingA.getCity());
    percentField.setText(buildingA.getAmountText());
    typeField.setText(buildingA.getCounty());

    changeListener.setMode(0);
  }
}
