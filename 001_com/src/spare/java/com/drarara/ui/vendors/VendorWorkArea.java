/*
 * Card panel that switches between one vendor entry card and one vendor list card, with a header
 * action panel that holds the editing mode and the title. The constructor ends with
 * actionPanel.enterListMode(), so createHeader, the only place that sets actionPanel, must already
 * have run by then. Save, leave, print and reload requests are routed to whichever card they
 * concern.
 */
package com.drarara.ui.vendors;

import com.drarara.exception.AccessException;
import com.drarara.exception.AppRuntimeBaseException;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.vendors.vendorList.VendorListPanel;
import com.drarara.ui.vendors.vendors.VendorTabbedPanel;
import com.drarara.utils.DebugLog;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class VendorWorkArea extends CardPanel {

    private VendorActionPanel actionPanel;
    private VendorTabbedPanel entryPanel;
    private VendorListPanel listPanel;

    public static final String entryKey = "VendorEntry";
    public static final String listKey = "VendorList";

    public VendorWorkArea() {
        entryPanel = new VendorTabbedPanel(this);
        listPanel = new VendorListPanel(this);
        addCard(entryPanel, entryKey);
        addCard(listPanel, listKey);
        showCard(listKey);
        actionPanel.enterListMode();
    }

    /**
     * The key is ignored; the one entry panel is returned for any value.
     */
    public VendorTabbedPanel getEntryPanel(String key) {
        return entryPanel;
    }

    public JPanel createHeader() {
        actionPanel = new VendorActionPanel(this);
        return actionPanel;
    }

    public void newEntry() {
        entryPanel.newVendor();
        actionPanel.setTitle(actionPanel.entryTitle);
    }

    /**
     * Returns false without any change while the entry card is showing. Otherwise it reports
     * whether listPanel.viewVendor showed a vendor, and retitles the header only in that case.
     */
    public boolean selectList() {
        if (getCurrentPanel() instanceof VendorTabbedPanel) {
            return false;
        } else {
            boolean shown = listPanel.viewVendor();
            if (shown) {
                actionPanel.setTitle(actionPanel.entryTitle);
            }
            return shown;
        }
    }

    public void refresh() {
        actionPanel.enterEditMode();
    }

    /**
     * Database errors are logged and shown in a dialog, not thrown; false tells the caller the
     * save failed.
     */
    public boolean save() {
        try {
            entryPanel.saveVendor();
        } catch (AccessException ex) {
            DebugLog.logException(ex);
            MessageDialogs.showDatabaseError("Error saving Vendor information to the database");
            return false;
        }
        return true;
    }

    public void resetPanel() {
        actionPanel.enterViewMode();
        actionPanel.setTitle(actionPanel.entryTitle);
    }

    public void hideSaveButton() {
        actionPanel.hideSaveButton();
    }

    /**
     * Both cards are refreshed, not just the one on show.
     */
    public void reload() {
        entryPanel.refreshVendor();
        listPanel.refresh();
    }

    public void navigateTo(String destinationKey) {
        showCard(destinationKey);
    }

    /**
     * "Do Not Save" leaves with the edits dropped; a failed save returns false and keeps the
     * user here with the edits.
     */
    public boolean confirmLeave() {
        if (actionPanel.isEditing()) {
            // Nothing is asked when the action panel is not editing. Only YES_OPTION saves; any
            // other value askOptions returns lets the user leave.
            int choice = MessageDialogs.askOptions("Would you like save before leaving this workarea ? If you do not save this data " +
                "will be lost", "Do you wish to save?", "Save", "Do Not Save");
            if (choice == JOptionPane.YES_OPTION)
                return save();
        }
        return true;
    }

    /**
     * Dispatches on the type of the card on show; a card that is neither the entry nor the list
     * panel throws AppRuntimeBaseException.
     */
    public void printCurrent() {
        JPanel panel = getCurrentPanel();
        if (panel instanceof VendorTabbedPanel) {
            entryPanel.printReport();
        } else if (panel instanceof VendorListPanel) {
            listPanel.printReport();
        } else {
            throw new AppRuntimeBaseException("1107030937pm");
        }
    }


}
