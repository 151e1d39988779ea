/*
 * Edit view of the landlord tab. It builds a LandlordForm as its content, passes records picked in
 * the table on to that form, and holds the landlord Vector that the tabbed panel gives it through
 * setItems. New and delete do nothing here, so changes reach a record only when the form copies
 * its fields back into the current Job.
 */
package com.drarara.ui.components.tabbedComponents.landlords;

import com.drarara.exception.AppRuntimeBaseException;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.tabbedComponents.TabbedButtonPanel;
import com.drarara.data.Job;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JPanel;

public class LandlordDataPanel extends TabbedButtonPanel {
    private LandlordForm form;
    private Vector landlords = new Vector();

    public LandlordDataPanel(LandlordTabbedPanel tabbedPanel, CardPanel cardPanel) {
        super(tabbedPanel, cardPanel);
    }

    public void populate(Object obj) {
    }

    public void setHandler(CardPanel cardPanel) {
        super.setHandler(cardPanel);
        // form is assigned only in buildContent, so this must run after the content has been
        // built.
        form.setOwner(cardPanel);
    }

    public boolean hasNewButton() {
        return false;
    }

    public void refresh() {
        // The returned Job is dropped; the call matters because it copies the field text into the
        // current record.
        form.getLandlord();
    }

    public boolean hasDeleteButton() {
        return false;
    }

    public void showLandlord(Job landlord) {
        form.showLandlord(landlord);
    }

    public JPanel buildContent() {
        form = new LandlordForm(getHandler());
        return form;
    }

    public void onNew(ActionEvent evt) {
        throw new AppRuntimeBaseException("0131030648pm");
    }

    public void onList(ActionEvent evt) {
        Job landlord = form.readLandlord();
        // Going back to the list drops a record whose fields are all still blank, so an untouched
        // entry does not stay in the list.
        if (landlord.isBlank()) {
            getItems().remove(landlord);
        }
        super.onList(evt);
    }

    public void setItems(Vector landlords) {
        this.landlords = landlords;
    }

    public Vector getItems() {
        return landlords;
    }

    public void onDelete(ActionEvent evt) {
        //do nothing
    }

}
