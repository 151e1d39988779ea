/*
 * Workarea for tenants that switches between two cards, the tenant list and the TenantDetails
 * editor, under a TenantTabPanel header whose list, view and edit modes these methods set. Both
 * cards are built in field initializers with this workarea as their controller, and the header
 * comes from createHeader. Leaving with unsaved changes goes through canLeave: ask, validate,
 * process the tenant's photos, then save or discard. Activation reloads both cards unless
 * GlobalFlags.enabled is set, and printing goes to whichever card is showing.
 */
package com.drarara.ui.tenants;

import com.drarara.data.Photo;
import com.drarara.exception.BaseRuntimeException;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.ImageData;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.utils.AppLogger;
import com.drarara.utils.ErrorReporter;
import com.drarara.utils.GlobalFlags;

import java.util.Iterator;
import java.util.Vector;

import javax.swing.JPanel;

public final class TenantWorkarea extends TenantWorkArea {
    /**
     * Assigned only in createHeader and has no initializer, so a value set there during the
     * superclass constructor is kept; the constructor's enterListMode call needs it set by then.
     */
    private TenantTabPanel tenantPanel;
    private TenantDetails tenantDetails = new TenantDetails(this);
    private TenantListPanel tenantList = new TenantListPanel(this);

    public static final String TENANT_PANEL = "tenantPanel";
    public static final String TENANT_LIST = "tenantList";

    public TenantWorkarea() {
        super("tenants");
        addCard(tenantList, TENANT_LIST);
        addCard(tenantDetails, TENANT_PANEL);
        showCard(TENANT_LIST);

        tenantPanel.enterListMode();
    }

    @Override
    public final JPanel createHeader() {
        tenantPanel = new TenantTabPanel(this);
        return tenantPanel;
    }

    /**
     * Returns true to allow leaving. Image removal runs whether the user saves or discards, unless
     * validation refuses the save.
     */
    @Override
    public final boolean canLeave() {
        if (tenantPanel.isDirty()) {
            int response = MessageBox.askOption("Would you like to save before leaving this workarea ? If you do not save this data will be lost", "Do you wish to save?", "Save", "Do Not Save");
            // Index 1 is the second option, "Do Not Save"; every other response takes the save
            // path.
            boolean discard = (response == 1);
            // Failed validation keeps the user in the workarea, before the photos are touched.
            if (!discard && !validateDetails()) {
                return false;
            }

            Vector photos = tenantDetails.getTenant().getNotices();
            if (!discard) {
                // On the save path every photo goes through setAllEditable with false before the
                // loop below checks isEnabled; on discard the photos are left as they are.
                setAllEditable(photos, false);
            }
            try {
                Iterator iterator = photos.iterator();
                // Every photo still enabled is removed. A false result is reported and the loop
                // continues; a AccessException ends the loop, but leaving still proceeds.
                while ( iterator.hasNext()) {
                    Photo photo = (Photo) iterator.next();

                    if ( photo.isEnabled()) {
                        // Reset for each photo, so a failure is reported once per failing photo.
                        boolean globalSuccess = true;
                        if(!( ImageData.saveImageForType(photo,1))) {
                            globalSuccess = false;
                        }

                        if (!globalSuccess) {
                            ErrorReporter.reportMessage("1203060533pm - Error Removing images");
                        }
                    }
                }
            } catch (AccessException ex) {
                AppLogger.logException(ex);
                ErrorReporter.reportError("2303061203am - Error Updating images", ex);
            }

            if (discard) {
                return true;
            }
            // saveTenant handles database errors itself, so a failed save still returns true.
            saveTenant();
            return true;
        } else {
            return true;
        }
    }

    // The first part's card (this card's base) names canLeave confirmLeave.
    @Override
    public final boolean confirmLeave() {
        return canLeave();
    }

    public final boolean validateDetails() {
        return tenantDetails.validateInput();
    }

    // The names the first part's header (TenantTabPanel) calls this card's steps by.
    @Override
    public final boolean canSaveTenant() {
        return validateDetails();
    }

    @Override
    public final void refresh() {
        // Only switches the header into edit mode; reloading data is done by reload through
        // onActivate.
        tenantPanel.enterEditMode();
    }

    public final boolean isToolbarDirty() {
        return tenantPanel.isDirty();
    }

    public final void resetMenu() {
        tenantPanel.leaveEditMode();
    }

    @Override
    public final void onActivate() {
        // While GlobalFlags.enabled is true, activation and reload leave both cards untouched.
        if (!GlobalFlags.enabled) {
            tenantDetails.refresh();
            tenantList.refreshIfVisible();
        }
    }

    @Override
    public final void reload() {
        onActivate();
    }

    /**
     * Database errors are logged and shown here and not rethrown, so callers such as canLeave
     * continue as if the save finished.
     */
    public final void saveTenant() {
        try {
            tenantDetails.save();
        } catch (AccessException ex) {
            AppLogger.logException(ex);
            MessageBox.showDatabaseError("Error saving Tenant information to the database");
        }
    }

    public final void showEntry() {
        tenantPanel.enterViewMode();
        tenantPanel.setTitle("Tenant Entry");
    }

    /**
     * Starts a blank tenant without changing the card or header mode; showEntry is the call that
     * puts the header into view mode.
     */
    public final void addNewTenant() {
        tenantDetails.createTenant();
        tenantPanel.setTitle("Tenant Entry");
    }

    @Override
    public final void newTenant() {
        addNewTenant();
    }

    @Override
    public final boolean viewSelectedTenant() {
        // Returns false without doing anything when the details card is already showing; otherwise
        // the result is whatever the list's viewTenant returns.
        if (getCurrentCard() instanceof TenantDetails) {
            return false;
        }
        tenantPanel.setTitle("Tenant Entry");
        return tenantList.viewTenant();
    }

    @Override
    public final void printReport() {
        JPanel currentCard = getCurrentCard();
        if (currentCard instanceof TenantDetails) {
            tenantDetails.printReport();
        } else if (currentCard instanceof TenantListPanel) {
            tenantList.printList();
        } else {
            // Any card other than the two added in the constructor is an error.
            throw new BaseRuntimeException("2906030934pm");
        }
    }

    public final TenantDetails getTenantDetails() {
        return tenantDetails;
    }
}
