/*
 * Form for one building association, with an editable name, address, city and percentage owned
 * plus a read-only building type. addCategory loads an AssociationRecord into the fields while
 * both document listeners are quieted. readFields writes the field text back into that same
 * record. Edits to the four editable fields notify an update listener aimed at a CardPanel and a
 * validation listener that holds the record.
 */
package com.drarara.ui.landlords.buildings;

import com.drarara.data.associations.AssociationRecord;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.simpleComponents.ContextMenuTextField;
import com.drarara.ui.components.simpleComponents.jtextfieldValidators.PercentageTextField;
import com.drarara.ui.listeners.DataFieldListener;
import com.drarara.ui.listeners.FormFieldListener;

import javax.swing.event.DocumentListener;

public final class BuildingDetailPanel extends FormPanel {
  private ContextMenuTextField nameField = new ContextMenuTextField();
  private ContextMenuTextField addressField = new ContextMenuTextField();
  private ContextMenuTextField cityField = new ContextMenuTextField();
  private ContextMenuTextField buildingTypeField = new ContextMenuTextField(false, false, false, false);
  private PercentageTextField percentField = new PercentageTextField();
  private AssociationRecord association;
  private FormFieldListener updateListener;
  private DataFieldListener validationListener;

  public BuildingDetailPanel(CardPanel context) {
    super(true);

    // The building type is display only: its text comes from the record's building key, and
    // readFields never writes it back.
    buildingTypeField.setEnabled(false);
    buildingTypeField.setEditable(false);
    addFieldAndNewLine("Name", nameField);
    addFieldAndNewLine("Address", addressField);
    addWideField("City", cityField);
    newLine();
    addWideField("Building Type", buildingTypeField);
    newLine();
    addLabeled("Percentage Owned (%)", percentField);
    build();

    updateListener = new FormFieldListener(context);
    // association is still null at this point, and addCategory later hands the real record to this
    // listener through setModel.
    validationListener = new DataFieldListener(association);

    addListener(updateListener);
    addListener(validationListener);
  }

  /**
   * The listener is attached to the four editable fields only, so the building type field has
   * none.
   */
  private void addListener(DocumentListener listener) {
    nameField.getDocument().addDocumentListener(listener);
    addressField.getDocument().addDocumentListener(listener);
    cityField.getDocument().addDocumentListener(listener);
    percentField.getDocument().addDocumentListener(listener);
  }

  public final void setEntryContext(CardPanel entryContext) {
    // Changes which card panel the update listener reports field edits to.
    updateListener.setTarget(entryContext);
  }

  public final AssociationRecord initBuilder() {
    return readFields();
  }

  /**
   * Writes into the record passed to addCategory and returns that same object, so addCategory must
   * run first or association is null.
   */
  public final AssociationRecord readFields() {
    association.setBuildingName(nameField.getText());
    association.setAddress(addressField.getText());
    association.setCity(cityField.getText());
    association.setAmountText(percentField.getText());
    return association;
  }

  public final void addCategory(AssociationRecord assoc) {
    this.association = assoc;

    // Mode 1 keeps the listeners quiet while the fields are filled, mode 0 turns them back on
    updateListener.setMode(1);
    validationListener.setMode(1);

    nameField.setText(assoc.getBuildingName());
    addressField.setText(assoc.getAddress());
    cityField.setText(assoc.getCity());
    percentField.setText(assoc.getAmountText());
    buildingTypeField.setText(assoc.getBuildingKey());

    // The model is set before the modes are restored, so the validation listener already points at
    // the new record when edits resume.
    validationListener.setModel(assoc);

    validationListener.setMode(0);
    updateListener.setMode(0);
  }
}
