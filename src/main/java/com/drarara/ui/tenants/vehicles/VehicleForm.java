/*
 * Edits one TenantKey as a vehicle through make, model, year, license and color fields plus a
 * scrollable comments area. setVehicle fills the inputs from the key and rebinds the field
 * listener to it; readVehicle writes the six inputs back into that same key and returns it. A
 * state listener and a field listener both watch the documents of all six inputs, and VehicleTab
 * calls readVehicle before it acts on the shown vehicle.
 */
package com.drarara.ui.tenants.vehicles;

import com.drarara.data.tenantdata.TenantKey;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.simpleComponents.ContextMenuTextArea;
import com.drarara.ui.components.simpleComponents.ContextMenuTextField;
import com.drarara.ui.components.simpleComponents.jtextfieldValidators.IntegerTextField;
import com.drarara.ui.listeners.DataFieldListener;
import com.drarara.ui.listeners.FormFieldListener;
import com.drarara.ui.tenants.TenantPanelBase;
import com.drarara.ui.tenants.TenantWorkArea;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.DocumentListener;

/**
 * Form for editing a tenant vehicle
 *
 */
public final class VehicleForm extends TenantPanelBase {

    /**
     * The key under edit; it is null until setVehicle runs, and readVehicle and canSave rely on
     * that call.
     */
    private TenantKey vehicle;
    private ContextMenuTextField makeField = new ContextMenuTextField();
    private ContextMenuTextField modelField = new ContextMenuTextField();
    /**
     * The year is typed into an integer field but travels as text, so it is stored in the key's
     * zone as a String.
     */
    private IntegerTextField yearField = new IntegerTextField();
    private ContextMenuTextField licenseField = new ContextMenuTextField();
    private ContextMenuTextField colorField = new ContextMenuTextField();
    private JScrollPane scrollPane = new JScrollPane();
    private ContextMenuTextArea commentsArea = new ContextMenuTextArea();
    //
    // current state listener
    private FormFieldListener stateListener;
    //
    // Field listener
    private DataFieldListener fieldListener;

    /**
     * Constructor
     *
     * @param controller the parent controller
     */
    public VehicleForm(TenantWorkArea controller) {
        super(controller);

        // create the form panel
        final FormPanel panel = new FormPanel(true);

        panel.addWideField("Make", makeField);
        //
        panel.addWideField("Model", modelField);
        //
        panel.newLine();
        // Rows are laid out as make and model, then year and license, then color, then comments;
        // each newLine starts the next row.
        panel.addFieldWithSpacer("Year", yearField);
        //
        panel.addWideField("License", licenseField);
        //
        panel.newLine();
        panel.addWideField("Color", colorField);

        panel.newLine();

        // Four rows fix the comments area's height, and the pane shows no horizontal scroll bar.
        commentsArea.setRows(4);
        scrollPane.setOpaque(true);
        scrollPane.getViewport().add(commentsArea);
        scrollPane.setHorizontalScrollBarPolicy(
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        panel.addComments(scrollPane);
        // build the panel
        panel.build();

        setLayout(new BorderLayout(0, 0));
        add(panel);

        // Create listeners
        stateListener = new FormFieldListener(controller);
        // vehicle is still null here; setVehicle later passes the real key to this listener
        // through setModel.
        fieldListener = new DataFieldListener(vehicle);

        addListeners(stateListener);
        addListeners(fieldListener);
    }

    /**
     * One listener goes on all six documents, so an edit in any input notifies it.
     */
    private void addListeners(DocumentListener dl) {
        makeField.getDocument().addDocumentListener(dl);
        modelField.getDocument().addDocumentListener(dl);
        yearField.getDocument().addDocumentListener(dl);
        licenseField.getDocument().addDocumentListener(dl);
        colorField.getDocument().addDocumentListener(dl);
        commentsArea.getDocument().addDocumentListener(dl);
    }

    @Override
    public void canSave() {
        // Saving only copies the inputs into the current key; no value is checked and nothing is
        // returned.
        readVehicle();
    }


    /**
     * Read the form fields into the vehicle
     *
     * @return the vehicle
     */
    public TenantKey readVehicle() {
        // Fields map to TenantKey as the table reads them back: make to code, model to region,
        // year to zone, license to block, color to unit, comments to label.
        vehicle.setRegion(modelField.getText());
        vehicle.setCode(makeField.getText());
        vehicle.setZone(yearField.getText());
        vehicle.setUnit(colorField.getText());
        vehicle.setBlock(licenseField.getText());
        vehicle.setLabel(commentsArea.getText());

        return vehicle;
    }

    /**
     * Set the vehicle into the form
     *
     * @param vehicle the vehicle
     */
    public void setVehicle(TenantKey vehicle) {
        this.vehicle = vehicle;

        // Both listeners stay in mode 1 while the six inputs are filled and return to 0 only
        // afterwards, so the document events from these setText calls arrive while they are in
        // mode 1.
        stateListener.setMode(1);
        fieldListener.setMode(1);
        makeField.setText(vehicle.getCode());
        modelField.setText(vehicle.getRegion());
        yearField.setText(vehicle.getZone());
        colorField.setText(vehicle.getUnit());
        licenseField.setText(vehicle.getBlock());
        commentsArea.setText(vehicle.getLabel());
        // The field listener gets the new key before the modes go back to 0.
        fieldListener.setModel(vehicle);
        fieldListener.setMode(0);
        stateListener.setMode(0);
    }
}
