/*
 * Loads all landlords through the data access layer into a four-column table. It keeps the loaded
 * array so row indices map back to landlord objects. Double-clicking delegates to the owning list
 * panel's view action, so setListPanel must be called before the user can interact with the table.
 */
package com.drarara.ui.landlords.landlordList;

import com.drarara.data.Job;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.LandlordDao;
import com.drarara.ui.components.AbstractTablePanel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.utils.DebugLog;

public class LandlordTable extends AbstractTablePanel {
    private LandlordListPanel listPanel;
    /**
     * Indexed by table row and replaced on each successful loadData.
     */
    private Job landlords[];

    protected void setListPanel(LandlordListPanel listPanel) {
        this.listPanel = listPanel;
    }

    public Object[] getColumnNames() {
        return new String[] {
            "Name",
            "Address",
            "Phone",
            "Email"
        };
    }

    public void onDoubleClick() {
        listPanel.viewSelected();
    }

    public Object[][] loadData() {
        try {
            landlords = LandlordDao.findAllArray();
        } catch (AccessException ex) {
            DebugLog.logException(ex);
            MessageDialogs.showMessage(this, "Error loading the landlords " +
                    "from the database : " + ex.getMessage(), "Error loading data from the database");
            // Returns null after showing the error; landlords keeps its previous contents because
            // the assignment never completed.
            return null;
        }

        String[][] data = new String[landlords.length][];
        for (int i = 0; i < landlords.length; i++) {
            // Display mode 1 puts the display name in the first column, and any other mode uses
            // the full name.
            if (landlords[i].getDisplayMode() == 1) {
                data[i] = new String[] {
                        landlords[i].getDisplayName(),
                        landlords[i].getTitle(),
                        landlords[i].getCompany(),
                        landlords[i].getZipCode() };
            } else {
                data[i] = new String[] {
                        landlords[i].getFullName(),
                        landlords[i].getTitle(),
                        landlords[i].getCompany(),
                        landlords[i].getZipCode() };
            }
        }
        return data;
    }

    public Job getSelectedLandlord() throws AccessException {
        // Associations are loaded on every call, so the caller gets them freshly read for the
        // selected row.
        Job landlord = landlords[getSelectedRow()];
        LandlordDao.loadAssociations(landlord);
        return landlord;
    }

    public Job getLandlord(int index) throws AccessException {
        // Returns the landlord as loaded, without loading its associations.
        return landlords[index];
    }
}
