/*
 * A tabbed card panel that pairs a landlord table with a data panel for one building. Every
 * setLandlords overload ends in the three-argument form. That form stores the list and selected
 * index, passes the same Vector to both the table and the data panel, and reloads the table unless
 * told not to. createTablePanel passes dataJPanel into the table panel, so createDataPanel must
 * already have run.
 */
package com.drarara.ui.buildings.landlords;

import com.drarara.data.Record;
import com.drarara.data.associations.Association;
import com.drarara.exception.AppRuntimeBaseException;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.tabbedComponents.CardTabbedPanel;
import com.drarara.ui.components.tabbedComponents.TabbedButtonPanel;
import com.drarara.ui.components.tabbedComponents.TabbedTableComponent;

import java.util.Vector;

/**
 *  Handle landlords for a building
 */
public class LandlordTabbedPanel extends CardTabbedPanel
{
	private AssociationsPanel dataJPanel;
	private LandlordTablePanel tableJPanel;
	private Vector landlords;
	private int selectedIndex = -1;

	/**
	 *  Constructor for the LandlordTabbedPanel object
	 */
	public LandlordTabbedPanel(CardPanel parent)
	{
		super(parent);
		
		// dataJPanel must already be set by this point, since it is used right after the
		// superclass constructor returns.
		dataJPanel.setHandler(parent);
	}
	
	public void setData(Record data)
	{
		// Always throws; associations are shown through showData instead.
		throw new AppRuntimeBaseException("0412031139am");

	}

	@Override
	public void showData(Object data)
	{
		super.showData(data);

		// The object passed in must be an Association, or the cast fails.
		dataJPanel.populate((Association) data);
	}

	public void setLandlords(Vector landlords, int selectedIndex)
	{
		setLandlords(landlords, selectedIndex, true);
	}

	public void setLandlords(Vector landlords, int selectedIndex, boolean reload)
	{
		this.landlords = landlords;
		this.selectedIndex = selectedIndex;
		tableJPanel.setLandlords(landlords, selectedIndex);
		dataJPanel.setAssociations(landlords, selectedIndex);
		
		if (reload == true) reloadTable();
	}

	public void setLandlords(Association[] assoc)
	{
		// A null array is treated as an empty list rather than an error.
		if (assoc == null)
		{
			// Both the null and array paths keep the current selectedIndex and reload the table.
			setLandlords(new Vector(), selectedIndex);
			return;
		}
		
		Vector v = new Vector();
		
		for (int i = 0; i < assoc.length; i++)
		{
			v.add(assoc[i]);
		}
		
		setLandlords(v, selectedIndex);
	}
	
	public TabbedButtonPanel createDataPanel()
	{
		dataJPanel = new AssociationsPanel(this, getHandler());
		return dataJPanel;
	}

	public TabbedTableComponent createTablePanel()
	{
		tableJPanel = new LandlordTablePanel(dataJPanel, this);
		return tableJPanel;
	}

	public void setDataPanel(AssociationsPanel dataJPanel)
	{
		this.dataJPanel = dataJPanel;
	}

	public void setTablePanel(LandlordTablePanel tableJPanel)
	{
		this.tableJPanel = tableJPanel;
	}
}
