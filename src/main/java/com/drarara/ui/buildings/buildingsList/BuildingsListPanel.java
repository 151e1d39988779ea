/*
 * Shows every building in a table beside View, New and Delete buttons, and acts on the selected
 * rows. One listener routes button clicks by comparing the event source, and a double-click in
 * BuildingsTable also lands in viewSelected. Viewing loads the selected building's details into
 * the work area's "buildingEntry" panel before switching cards. Deleting checks references for
 * every selected building before removing any. The table reloads through refresh only while the
 * panel is visible and GlobalFlags.enabled is clear; refresh runs after each delete attempt and
 * whenever the panel is shown.
 */
package com.drarara.ui.buildings.buildingsList;

import com.drarara.data.Building;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.BuildingRepository;
import com.drarara.sql.reports.BuildingReports;
import com.drarara.sql.utils.ReferenceChecker;
import com.drarara.ui.buildings.BuildingWorkArea;
import com.drarara.ui.buildings.buildings.BuildingPanel;
import com.drarara.ui.components.dialogs.WarningDialog;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.utils.ButtonUtils;
import com.drarara.ui.utils.PanelUtils;
import com.drarara.ui.utils.TableUtils;
import com.drarara.utils.GlobalFlags;
import com.drarara.utils.ReportPreviewHelper;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

public final class BuildingsListPanel extends JPanel {
    /**
     * Passes this panel so the table can call back into viewSelected on a double-click.
     */
    BuildingsTable table = new BuildingsTable(this);
    JButton viewButton = new JButton();
    JButton newButton = new JButton();
    JButton deleteButton = new JButton();
	BuildingWorkArea parent;

    public BuildingsListPanel(BuildingWorkArea parent) {
	    this.parent = parent;
        setLayout(new BorderLayout());
        add(table);
	    // Multiple selection lets deleteSelected remove several buildings in one pass, while
	    // viewSelected only ever opens one selected row.
	    table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        ButtonUtils.setupButton(viewButton,"tabbedPanel/viewTabbedButton");
        ButtonUtils.setupButton(newButton,"tabbedPanel/newTabbedButton");
        ButtonUtils.setupButton(deleteButton,"tabbedPanel/deleteTabbedButton");
        Vector buttons;
        (buttons = new Vector()).add(viewButton);
        buttons.add(newButton);
        buttons.add(deleteButton);
        add(PanelUtils.createButtonPanel(buttons),BorderLayout.EAST);
	    // One listener serves all three buttons; an event whose source matches none of them is
	    // ignored.
	    ActionListener al = new ActionListener() {
		    public final void actionPerformed(ActionEvent event) {
			    Object object;
			    if ((object = event.getSource()) == viewButton) {
			        viewSelected();
				    return;
			    }
			    if (object == deleteButton) {
				    deleteSelected();
				    return;
			    }
			    if (object == newButton) {
			        onNew();
				    return;
			    }
		    }
	    };
	    viewButton.addActionListener(al);
	    newButton.addActionListener(al);
	    deleteButton.addActionListener(al);
    }

    @Override
    public final void setVisible(boolean flag) {
        super.setVisible(flag);
	    // Only showing the panel triggers a reload; hiding it leaves the table as it is.
	    if (!GlobalFlags.enabled && flag) {
		    refresh();
        }
    }

    /**
     * Does nothing while the panel is hidden or GlobalFlags.enabled is set, so callers may call it at
     * any time.
     */
    public final void refresh() {
        if (isVisible() && !GlobalFlags.enabled) {
	        table.refresh();
        }
    }

	final void onNew() {
		parent.getNavPanel().onNew((ActionEvent) null);
	}

	final void deleteSelected() {
		int result;
		String msg;
		if (this.table.getSelectedRowCount() <= 0) {
			MessageDialogs.showErrorDialog("You must first select which item to delete", "No Item Selected");
			return;
		}
		msg = table.getSelectedRowCount() == 1 ? "Are you sure you want to delete this entry ?" : "Are you sure you want to delete these entries ?";
		// A confirm result of 1 cancels with nothing deleted; any other result goes on to the
		// deletion.
		result = WarningDialog.confirm(msg);
		if (result == 1)
			return;
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		// The finally block restores the default cursor and refreshes on every way out of this
		// try, including the early return for a referenced building.
		try
		{
			int[] rows = table.getSelectedRows();
			Building building;
			// Refuse the whole deletion if any selected building is still in use
			for (int i = 0; i < rows.length; i++)
			{
				building = table.getBuilding(rows[i]);
				if (ReferenceChecker.isBuildingReferenced(building.getId()))
				{
					MessageDialogs.showErrorDialog("Cannot delete these entries " + "because at least one\nbuilding (" + building.getName() + ") is still\n" + "referenced by another section of the application.", "Error Deleting Vendor");
					return;
				}
			}
			// This pass runs only after the check above found no referenced building. A
			// AccessException here stops the loop, and the rows already deleted stay deleted.
			for (int i = 0; i < rows.length; i++)
			{
				building = table.getBuilding(rows[i]);
				BuildingRepository.deleteBuilding(building.getId());
			}
		}
		catch (AccessException de)
		{
			MessageDialogs.showError("Error could not delete item from the database");
		}
		finally
		{
			// Refreshing after a partial failure too makes the table show whatever rows the
			// database still holds.
			refresh();
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}

	public final boolean viewSelected() {
		if (table.getSelectedRow() < 0)
		{
			MessageDialogs.showErrorDialog("You must first select which building to view", "No Building Selected");
			return false;
		}
		BuildingPanel buildingPanel;
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		// The entry panel is fetched before loading, but nothing visible changes until setBuilding
		// returns.
		buildingPanel = parent.getEntryPanel("buildingEntry");
		try
		{
			// The building is loaded before any card switch, so a AccessException leaves the
			// current view unchanged.
			buildingPanel.setBuilding(table.getSelectedBuilding());
			parent.showCard("buildingEntry");
			parent.resetMenu();
			parent.showEntry();
			return true;
		}
		catch (AccessException de)
		{
			MessageDialogs.showError("Error loading information for building from the database");
		}
		finally
		{
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		// Reached only when loading failed, after the error has been shown.
		return false;
	}

    public final void print() {
	    Vector values;
	    // Gathers the Building objects from the hidden data column of the table model, builds the
	    // report model from them and opens a print preview of the building list report.
	    ReportPreviewHelper.showPrintPreview(this,getClass().getResource("/reports/BuildingListPrint.xml"),BuildingReports.buildBuildingTableModel(values = TableUtils.getColumnValues(table.getTableModel(),BuildingsTable.DATA_COLUMN)));
    }



}
