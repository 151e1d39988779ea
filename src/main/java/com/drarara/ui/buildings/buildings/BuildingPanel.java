package com.drarara.ui.buildings.buildings;

import com.drarara.data.Building;
import com.drarara.exception.AccessException;
import com.drarara.sql.reports.tablemodels.PropertyTableModel;
import com.drarara.ui.buildings.BuildingWorkArea;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.utils.DebugLog;
import com.drarara.utils.ReportPreviewer;

import java.awt.CardLayout;
import java.net.URL;
import java.util.Hashtable;

import javax.swing.JPanel;

/**
 * Card layout with one single-unit and one multi-unit panel. The current building's isMultiUnit
 * decides both the visible card and which panel receives each call.
 */
public class BuildingPanel extends JPanel {
	private SingleUnitPanel singleUnitPanel;

	private MultiUnitPanel multiUnitPanel;
	private CardLayout cardLayout = new CardLayout();
	private static final String SINGLE_CARD = "single";
	private static final String MULTI_CARD = "multi";
	private Building building;
	public BuildingPanel(BuildingWorkArea editor)
	{
		singleUnitPanel = new SingleUnitPanel(editor);
		multiUnitPanel = new MultiUnitPanel(editor);
		setLayout(cardLayout);
		add(singleUnitPanel, SINGLE_CARD);
		add(multiUnitPanel, MULTI_CARD);
		// The building stays null until setBuilding or newBuilding is called. save,
		// isSaveAllowed and getBuilding need one set first.
		cardLayout.show(this, SINGLE_CARD);
	}

	/**
	 * Reload the current building and show the panel for its unit type
	 */
public void refresh()
{
	//If there is no building, then there is no task at this time
	if(building == null)
	{
		return;
	}
	// An id of -1 means the building was never stored, so there is nothing to reload. A new blank
	// building of the same type replaces it.
	if(building.getId() == -1)
	{
		newBuilding(building.isMultiUnit());
		return;
	}
	//reload the building in the active panel
	if(building.isMultiUnit())
	{
		multiUnitPanel.updateBuilding();
	}
	else
	{
		singleUnitPanel.updateBuilding();
	}
	// Pushes the building back through the panel and reselects the card, in case the reload
	// changed its unit type.
	setBuilding(building);
	showActiveCard();
}
/**
 * Save this building
 * @return true if the save was completed
 * @throws AccessException
 */
	public boolean save() throws AccessException
	{
		if(building.isMultiUnit())
		{
			return multiUnitPanel.save();
		}

		return singleUnitPanel.save();

	}

	/**
	 * Create a new building of the specified unit type and show the corresponding panel.
	 * @param isMulti
	 */
	public void newBuilding(boolean isMulti)
	{
			if(isMulti)
			{
				// The chosen panel creates the new building, loads it and returns it, so this
				// field and the panel share one object.
				building = multiUnitPanel.newBuilding(isMulti);
			}
			else
			{
				building = singleUnitPanel.newBuilding(isMulti);
			}
			showActiveCard();
	}
	/**
	 * Show the active card based on the current building type
	 */
	private void showActiveCard()
	{
		if(building.isMultiUnit())
		{
			cardLayout.show(this, MULTI_CARD);
		}
		else
		{
			cardLayout.show(this, SINGLE_CARD);
		}
	}
	/**
	 * Display the given building in the panel for its unit type.
	 * @param b the new building to display
	 */

	public void setBuilding(Building b)
	{
		building = b;
		if(b.isMultiUnit())
		{
			multiUnitPanel.setBuilding(b);
		}
		else
		{
			singleUnitPanel.setBuilding(b);
		}

		showActiveCard();
	}

	public boolean isSaveAllowed()
	{
		if(building.isMultiUnit())
		{
			return multiUnitPanel.isSaveAllowed();
		}
		return singleUnitPanel.isSaveAllowed();
	}


	/**
	 * Return the building being edited
	 * @return
	 */
	public Building getBuilding()
	{
		if(building.isMultiUnit())
		{
			return multiUnitPanel.getBuilding();
		}
		return singleUnitPanel.getBuilding();
	}

	/**
	 * Show a print preview of the building information.
	 *
	 */
public void printReport()
{
	URL url = this.getClass().getResource("/reports/Building.xml");
	// Empty table model: the report gets no rows, only the parameters below.
	PropertyTableModel model = new PropertyTableModel(new String[0][]);

	try
	{
		ReportPreviewer.showPrintPreview(this, url, model, buildReportParams());
	} catch (AccessException e)
	{
		DebugLog.logException(e);
		MessageDialogs.showPreviewError("Error retrieving the data from the database");
	}

}
	/**
	 * The keys must match the parameter names used in Building.xml. Hashtable rejects null values,
	 * so any null building field throws NullPointerException here.
	 */
	private Hashtable buildReportParams() throws AccessException {
		Hashtable data = new Hashtable();

		data.put("report.building.name", getBuilding().getName());
		data.put("report.building.address", getBuilding().getAddress());
		// String concatenation never yields null. A missing city or state shows as the text
		// "null".
		data.put("report.building.cityAndState", getBuilding().getCity() + ", " + getBuilding().getState());
		data.put("report.building.zip", getBuilding().getZip());
		data.put("report.building.country", getBuilding().getCountry());
		data.put("report.building.buildingType", getBuilding().getType());
		data.put("report.building.purchasePrice", getBuilding().getOwnerName());
		return data;
	}
}
