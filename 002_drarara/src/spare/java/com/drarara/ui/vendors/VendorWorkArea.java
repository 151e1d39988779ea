/*
 * Hosts the vendor screens as two switchable panels, an entry panel and a list panel, under a
 * VendorControlPanel. The list panel drives the flow: viewing or creating a vendor fills the entry
 * panel obtained through getVendorEntry and then switches to it. This class handles saving and
 * printing, and before the user leaves it asks whether unsaved entry changes should be kept.
 */
package com.drarara.ui.vendors;

import com.drarara.exception.AppRuntimeException;
import com.drarara.exception.AccessException;
import com.drarara.ui.ParentWindow;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.vendors.vendorList.VendorListPanel;
import com.drarara.ui.vendors.vendors.VendorTabs;
import com.drarara.utils.AppFlags;

import javax.swing.JPanel;

/**
 * Represents the work area for the vendor for the system.
 * 
 */
public final class VendorWorkArea extends ParentWindow {

    private VendorControlPanel mainPanel;
    private VendorTabs vendorEntry;
    private VendorListPanel vendorList;

    public static final String VENDOR_ENTRY_TAB = "VendorEntry";
    public static final String VENDOR_LIST_TAB = "VendorList";

    /**
     * mainPanel is assigned only in createPanel, so that method must have run before initialize is
     * called below; because the field has no initializer, a value set during the superclass
     * constructor is kept.
     */
    public VendorWorkArea() {
        super("vendor");
        this.vendorEntry = new VendorTabs(this);
        this.vendorList = new VendorListPanel(this);
        addPanel(vendorEntry, VENDOR_ENTRY_TAB);
        addPanel(vendorList, VENDOR_LIST_TAB);
        showPanel(VENDOR_LIST_TAB);
        mainPanel.initialize();
    }

    public VendorTabs getVendorEntry() {
        return vendorEntry;
    }

    @Override
    public JPanel createPanel() {
        mainPanel = new VendorControlPanel(this);
        return mainPanel;
    }

    public void newEntry() {
        vendorEntry.newVendor();
        mainPanel.select("Vendor Entry");
    }

    /**
     * Refuses while the entry panel is showing; otherwise it tries to open the selected list row,
     * so the result is false when no row is selected or loading fails.
     */
    public boolean canClose() {
        if (getCurrentPanel() instanceof VendorTabs) {
            return false;
        }

        mainPanel.select("Vendor Entry");
        return vendorList.viewSelected();
    }

    @Override
    public void refreshPanel() {
        mainPanel.refresh();
    }

    @Override
    public boolean confirmLeave() {
        // Leaving is blocked only when the chosen save fails; that failure shows an error and
        // returns false.
        if (mainPanel.hasChanges()) {
            int select = MessageDialogs.showOptionDialog("Would you like to save before leaving this workarea ? If you do not save this data will be lost",
                            "Do you wish to save?", "Save", "Do Not Save");
            // 0 is the first option, Save; any other answer leaves without saving.
            if (select == 0) {
                try {
                    vendorEntry.save();
                } catch (AccessException e) {
                    MessageDialogs.showError("Error saving Vendor information to the database");
                    return false;
                }
            }
            return true;
        }
        return true;
    }

    public void resetEntry() {
        mainPanel.resetEntry();
        mainPanel.select("Vendor Entry");
    }

    public void refreshVendorList() {
        mainPanel.refreshVendorList();
    }

    @Override
    public void onShow() {
        if (!AppFlags.suppressRefresh) {
            vendorEntry.refresh();
            vendorList.refresh();
        }
    }

    @Override
    public void showTab(String tabName) {
        showPanel(tabName);
    }

    /**
     * A save failure is reported in a dialog and is not passed on to the caller.
     */
    public void saveVendor() {
        try {
            vendorEntry.save();
        } catch (AccessException e) {
            MessageDialogs.showError("Error saving Vendor information to the database");
        }

    }

    /**
     * Prints whichever panel is current; any other panel type raises an AppRuntimeException.
     */
    public void printCurrent() {
        JPanel current = getCurrentPanel();
        if (current instanceof VendorTabs)
            vendorEntry.printReport();
        else if (current instanceof VendorListPanel)
            vendorList.printList();
        else {
            throw new AppRuntimeException("1107030937pm");
        }

    }
}
