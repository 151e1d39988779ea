/*
 * Tab panel holding associations, each built from a landlord chosen in a dialog and given the
 * dialog's percentage as its amount. Users can add, list and delete associations from it.
 * buildContent creates the LandlordDataPanel that the other methods use, so it must run before
 * setHandler, refresh or the button handlers. A new entry goes into both the associations Vector
 * and that panel, after which the card panel's handler is refreshed.
 */
package com.drarara.ui.buildings.landlords;

import com.drarara.data.associations.Association;
import com.drarara.ui.CardPanel;
import com.drarara.ui.buildings.dialogs.LandlordAssociationDialog;
import com.drarara.ui.components.dialogs.WarningDialog;
import com.drarara.ui.components.tabbedComponents.TabbedButtonPanel;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class AssociationsPanel extends TabbedButtonPanel {

    /**
     * Null until buildContent runs.
     */
    private LandlordDataPanel associationPanel;
    private LandlordAssociationDialog associationDialog = new LandlordAssociationDialog();
    /**
     * setAssociations replaces this reference rather than copying the Vector, so adds and removes
     * here act on the caller's Vector.
     */
    private Vector associations  = new Vector();
    /**
     * Stays -1 until setAssociations supplies a value. onNew passes it to the dialog as the
     * building id.
     */
    private int selectedIndex = -1;


    public AssociationsPanel(LandlordTabbedPanel parentWindow, CardPanel cardPanel) {
          super(parentWindow,cardPanel);
    }

    /**
     * Ignores the record. Content comes from setAssociations and onNew instead.
     */
    public void populate(Object record){

        return;
    }

    public void setHandler(CardPanel handler){
        super.setHandler(handler);
        associationPanel.setParentWindow(handler);
    }

    public void refresh() {
        associationPanel.getLandlord();
    }

    public String newButtonText() {
        return "tabbedPanel/addTabbedButton";
    }

    public String deleteButtonText() {
        return "tabbedPanel/removeTabbedButton";
    }

    /**
     * Passes the association to associationPanel.addCategory.
     */
    public void getDeleteButton(Association association) {
           associationPanel.addCategory(association);
    }


    public JPanel buildContent(){
        associationPanel = new LandlordDataPanel(this.getHandler());

        return associationPanel;
    }

    public void onNew(ActionEvent ae) {

        associationDialog.setBuildingId(this.selectedIndex);
        associationDialog.setAssociations(this.associations);
        associationDialog.show();

        // Any result other than CANCEL_OPTION goes on to create the association.
        if(associationDialog.getResult() == JOptionPane.CANCEL_OPTION ) return;

        Association association = new Association(this.associationDialog.getSelectedLandlord());
        association.setAmount(associationDialog.getPercentage());
        // The association is added to both the Vector and the panel, so the two stay in step
        // before the handler refresh.
        this.getAssociations().add(association);
        associationPanel.addCategory(association);
        this.getCardPanel().getHandler().refresh();

    }

    public void onList(ActionEvent ae) {
        // The wait cursor covers reading the fields and super.onList, and is restored only after
        // super.onList returns.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        Association association = associationPanel.readLandlordFields();
        // Only a still-blank association is removed; Vector.remove matches it with
        // equals.
        if (association.isBlank())getAssociations().remove(association);
        super.onList(ae);
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    public void onDelete(ActionEvent ae) {
        int result = WarningDialog.showWarning("Are you sure you want to remove this association ?");
        // Only NO_OPTION stops the delete. Any other value from the warning dialog goes ahead.
        if(result == JOptionPane.NO_OPTION)return;
        Association association = associationPanel.readLandlordFields();
        // The association read from the fields is marked with status "delete", not removed from
        // the Vector, before super.onDelete runs.
        association.setStatus("delete");
        super.onDelete(ae);
    }

    public void setAssociations(Vector associations, int selectedIndex) {
        this.associations = associations;
        this.selectedIndex = selectedIndex;
    }

    public Vector getAssociations(){
        return this.associations;
    }


}
