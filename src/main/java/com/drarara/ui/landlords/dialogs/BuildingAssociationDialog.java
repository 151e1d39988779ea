/*
 * Lets the user pick a building to associate and enter a percentage owned, on top of the
 * percentage-ownership dialog. The inner table loads buildings from the data layer and drops those
 * already present in the associations vector. It also refreshes unit data for multi-unit buildings
 * before it builds the rows. Because loadData reads the exclusion index and the associations,
 * callers should set both before the table loads. Saving runs three checks in order (a row is
 * selected, a percentage is entered, and the existing total plus the new value stays at or below
 * 100) and only then hands off to the parent's save.
 */
package com.drarara.ui.landlords.dialogs;

import com.drarara.data.Building;
import com.drarara.data.associations.Association;
import com.drarara.data.utils.AssociationSums;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.BuildingDataAccess;
import com.drarara.ui.components.AbstractTablePanel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.dialogs.PercentageOwnedDialog;
import com.drarara.utils.DebugLog;
import com.drarara.utils.StringUtils;

import java.awt.event.ActionEvent;
import java.util.Vector;

public class BuildingAssociationDialog extends PercentageOwnedDialog {
	private BuildingTablePanel buildingTable;
	/**
	 * Passed as the exclusion argument to getBuildingsExcluding; stays -1 until setSelectedIndex
	 * is called.
	 */
	private int selectedIndex = -1;
    /**
     * Read by the inner table's loadData; setAssociations replaces it by reference.
     */
    private Vector associations = new Vector();

	// Table of the buildings that are not yet associated
	private class BuildingTablePanel extends AbstractTablePanel {

			@Override
			public Object[] getColumnNames() {
				return new String[] { "Name", "Address", "# Units" };
			}

            public static final int FIRST_OPTION = 0;
            public static final int SECOND_OPTION = 1;
            public static final int THIRD_OPTION = 2;

            /**
             * Kept in table row order so getSelectedBuilding can map a selected row straight to
             * its building.
             */
            private Building[] buildings;

			@Override
			public void onDoubleClick() {
			}

            // The buildings list needs to be refreshed and refined before loading the table
			@Override
			public Object[][] loadData() throws AccessException {
                buildings = BuildingDataAccess.getBuildingsExcluding(selectedIndex);
                buildings = filterByAssociations(buildings, associations);
                for (int i = 0; i < buildings.length; i++) {
                    // Unit data is refreshed before getUnitCount is read for the "# Units" column.
                    if (buildings[i].isMultiUnit()) BuildingDataAccess.refreshUnit(buildings[i]);
                }
				String [][] cutomers = new String[buildings.length][];
				for (int i = 0; i < buildings.length; i++) {
					cutomers[i] = new String[] { buildings[i].getName(),
												 buildings[i].getAddress(),
												 Integer.toString(buildings[i].getUnitCount()) };
				}

				return cutomers;
			}

            /**
             * Keeps each building whose row id matches no association's building id, in input
             * order. For buildings with ids 1, 2 and 3 and one association with building id 2, the
             * result holds 1 and 3. An empty vector returns the same array unchanged.
             */
            private Building[] filterByAssociations(Building[] buildings, Vector associations) {
                if (associations.size() == 0) return buildings;
                int i = 0;
                Vector result = new Vector();
                while (i < buildings.length) {
                    int j = 0;
                    while (j < associations.size()) {
                        Association assoc = (Association) associations.elementAt(j);
                        // On a match the building is skipped by advancing i, and breaking leaves j
                        // below the size so the check after the loop does not add it.
                        if (buildings[i].getRowId() == assoc.getBuildingId()) {
                            i++;
                            break;
                        }
                        j++;
                    }
                    if (j >= associations.size()) result.add(buildings[i++]);
                }

                return (Building[]) result.toArray(new Building[result.size()]);
            }

            public Building getSelectedBuilding() {
                // Assumes a row is selected; onSave checks hasBuildingSelected before the
                // percentage check calls this.
                int i = getTable().getSelectedRow();
                return buildings[i];
            }

            @Override
			public void afterLoad() {
			}

			@Override
			public void onLoaded() {
				// Column indices follow getColumnNames: name gets 100, address 200 and unit count
				// 50.
				setColumnWidth(FIRST_OPTION, 100);
				setColumnWidth(SECOND_OPTION, 200);
				setColumnWidth(THIRD_OPTION, 50);
			}
	}

	@Override
	public AbstractTablePanel createOwnershipPanel() {
		buildingTable = new BuildingTablePanel();

		return buildingTable;
	}

    public void setAssociations(Vector associations) {
        this.associations = associations;
    }

    public String getDialogTitle() {
        return "Building Association";
    }

    public void setSelectedIndex(int index) {
		this.selectedIndex = index;
	}

	public Building getSelectedBuilding() {
		return buildingTable.getSelectedBuilding();
	}

    private boolean hasBuildingSelected() {
        if (buildingTable.getSelectedRowCount() <= 0) {
            MessageDialogs.showErrorDialog("Please select a building", "No Building Selected");
            return false;
        }
        return true;
    }

    private boolean hasPercentageOwned() {
        if (StringUtils.isEmpty(getPercentage())) {
            MessageDialogs.showErrorDialog("You must enter a percentage owned.",
                    "Missing percentage owned");
            return false;
        }
        return true;
    }

    public void onSave(ActionEvent ev) {
        if (!hasBuildingSelected()) return;
        if (!hasPercentageOwned()) return;
        // Order matters here, because the percentage check needs both a selected building and a
        // non-empty percentage.
        if (!isWithinTotalPercentage()) return;
        super.onSave(ev);
    }

    private boolean isWithinTotalPercentage() {
        try {
            // Example: existing associations summing to 60 with 40 entered give 100 and pass,
            // while 45 entered gives 105 and is rejected.
            double assocTotal = AssociationSums.sumForId(getSelectedBuilding().getRowId());
            double total = assocTotal + Double.parseDouble(getPercentage());
            if (total <= 100.0D) return true;

            MessageDialogs.showErrorDialog("Total percentage owned for this building exceeds 100%",
                    "Percentage Owned exceeds 100%");
            return false;
        } catch (AccessException aex) {
            DebugLog.logException(aex);
            MessageDialogs.showErrorDialog("Error validating percentage owned for this building",
                    "Validation Error");
            return false;
        }
    }

}
