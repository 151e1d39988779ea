/*
 * Edit view of the mortgage tab. It builds a MortgageForm, holds the mortgage Vector set by the
 * tabbed panel, and handles the New, List and Delete buttons by first reading the form into its
 * current Appointment. New records take the panel's mortgage type as their priority. Delete only
 * marks the record's status and then calls the superclass.
 */
package com.drarara.ui.components.tabbedComponents.mortgages;

import com.drarara.data.Appointment;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.dialogs.WarningDialog;
import com.drarara.ui.components.tabbedComponents.TabbedButtonPanel;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class MortgageDataPanel extends TabbedButtonPanel {
    private MortgageForm form;
    /**
     * Stays -1 until the tabbed panel sets a type; onNew copies it into each Appointment it
     * creates.
     */
    private int mortgageType = -1;
    private Vector items = new Vector();

    public MortgageDataPanel(MortgageTabbedPanel tabbedPanel, CardPanel cardPanel) {
        super(tabbedPanel, cardPanel);
    }

    protected void setMortgageType(int mortgageType) {
        this.mortgageType = mortgageType;
    }

    public void populate(Object obj) {
    }

    public void getDeleteButton(Appointment appointment) {
        // Loads the given Appointment into the form, which makes it the record that later reads
        // write into.
        form.addCategory(appointment);
    }

    public void refresh() {
        // The result is unused; the call copies the form fields into the current Appointment.
        form.getMortgage();
    }

    public JPanel buildContent() {
        form = new MortgageForm(getHandler());
        return form;
    }

    public void onNew(ActionEvent evt) {
        Appointment mortgage = form.readForm();
        if (mortgage.isBlank()) {
            // A still-blank current record is taken out of the shared list before a blank one is
            // appended and shown.
            getItems().remove(mortgage);
        }
        Appointment newMortgage = new Appointment();
        // For example, with mortgageType 2 the new record gets priority 2, the same as a record
        // made by MortgageTablePanel.onNew.
        newMortgage.setPriority(mortgageType);
        getItems().add(newMortgage);
        form.addCategory(newMortgage);
    }

    public void onList(ActionEvent evt) {
        Appointment appointment = form.readForm();
        if (appointment.isBlank()) {
            getItems().remove(appointment);
        }
        super.onList(evt);
    }


    public void setItems(Vector items) {
        this.items = items;
    }

    public void setHandler(CardPanel cardPanel) {
        super.setHandler(cardPanel);
        form.setOwner(cardPanel);
    }

    public Vector getItems() {
        return items;
    }


    public void onDelete(ActionEvent evt) {
        // Only an answer of NO_OPTION stops the delete; any other return value goes ahead.
        if (WarningDialog.showWarning("Are you sure you want to delete this entry ?") == JOptionPane.NO_OPTION) {
            return;
        }
        // readForm saves the current edits into the record before it is marked, and that record is
        // the same object held in the shared list.
        form.readForm().setStatus("delete");

        super.onDelete(evt);

    }


}
