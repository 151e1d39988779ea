/*
 * Table that lists one building's units together with a tenant column, for the unit list panel.
 * loadData queries the units of the building given to setBuilding and keeps them in units, so a
 * table row index maps straight to the unit shown in that row; getUnit and getSelectedUnit read
 * that array. Double-clicking a row asks the list panel to open the unit.
 */
package com.drarara.ui.units.unitList;

import com.drarara.data.Building;
import com.drarara.data.BuildingUnit;
import com.drarara.data.Tenant;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.BuildingUnitDao;
import com.drarara.sql.data.TenantDao;
import com.drarara.ui.components.AbstractTablePanel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.utils.DebugLog;

import java.util.Vector;

/* Table listing the units of a building together with their tenants
 */
public class UnitListTable extends AbstractTablePanel
{
	private static final int COLUMN_UNIT = 0;
	private static final int COLUMN_DESCRIPTION = 1;
	private static final int COLUMN_TENANT = 2;

	private UnitListPanel listPanel;
	private BuildingUnit units[];
	private Building building;

	public void afterLoad()
	{
		setColumnWidth(COLUMN_UNIT, 20);
		setColumnWidth(COLUMN_DESCRIPTION, 300);
		setColumnWidth(COLUMN_TENANT, 150);
	}

	public void setBuilding(Building building)
	{
		this.building = building;
	}

	protected void setListPanel(UnitListPanel listPanel)
	{
		this.listPanel = listPanel;
	}

	public Object[] getColumnNames()
	{
		return new String[]{"Unit #", "Description", "Tenant"};
	}
	public void onDoubleClick()
	{
		listPanel.viewUnit();
	}

	// load the units of the selected building
	public Object[][] loadData()
	{
		if(building == null)
			return null;
		
		// A row id of -1 gives no rows, the same as having no building.
		if(building.getRowId() == -1)
			return null;

		try
		{
			Vector unitList = BuildingUnitDao.queryUnitsByBuilding(building.getRowId());
			units = (BuildingUnit[]) unitList.toArray(new BuildingUnit[unitList.size()]);
		}
		catch (AccessException ex)
		{
			DebugLog.logException(ex);
			MessageDialogs.showMessage(this, "Error loading the units from the database : " + ex.getMessage(),
									   "Error loading data from the database");
			return null;
		}

		String data[][] = new String[units.length][];
		for (int i = 0; i < units.length; i++)
		{
			// Cells follow the COLUMN_ constants: the name, then the type under Description, then
			// the tenant looked up per unit, so each row costs one more tenant query.
			data[i] = new String[]{units[i].getName(), units[i].getType(), getTenantName(units[i])};
		}

		return data;
	}

	private String getTenantName(BuildingUnit unit)
	{
		try
		{
			Tenant tenant = TenantDao.getTenantByUnit(unit.getRowId());
			// A unit with no tenant shows an empty cell; a failed lookup also shows an empty cell,
			// after the error dialog.
			if (tenant == null)
				return "";
			else
				return tenant.getFullName();
		}
		catch (AccessException e)
		{
			DebugLog.logException(e);
			MessageDialogs.showDatabaseError("Error loading information from the database");
			return "";
		}
	}

	public BuildingUnit getSelectedUnit() throws AccessException
	{
		// Needs a selected row, which viewUnit checks before calling; the unit details are loaded
		// only when a unit is opened, not when the list loads.
		BuildingUnit ret = units[this.getSelectedRow()];
		BuildingUnitDao.loadUnitDetails(ret);
		return ret;
	}

	public BuildingUnit getUnit(int row)throws AccessException
	{
		return units[row];
	}
}
