/*
 * Vendor tab that pairs a table with a data panel. setVendors shares one Vector with both children
 * and shows the table, and showData switches views and opens one vendor in the data panel.
 */
package com.drarara.ui.components.tabbedComponents.vendors;

import com.drarara.data.Record;
import com.drarara.data.Vendor;
import com.drarara.exception.AppRuntimeBaseException;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.tabbedComponents.CardTabbedPanel;
import com.drarara.ui.components.tabbedComponents.TabbedButtonPanel;
import com.drarara.ui.components.tabbedComponents.TabbedTableComponent;

import java.util.Vector;

public class VendorTabPanel extends CardTabbedPanel
{

	/**
	 * Assigned only in createDataPanel, so the constructor and createTablePanel rely on that
	 * method having run first.
	 */
	private VendorDataComponent dataJPanel;
	private VendorTableComponent tableJPanel;
	private Vector vendors;

	public VendorTabPanel(CardPanel cardPanel)
	{
		super(cardPanel);
		dataJPanel.setHandler(cardPanel);
	}

	public void setData(Record data)
	{
		throw new AppRuntimeBaseException("1505031240pm", "Should never be called");
	}

	public void showData(Object obj)
	{
		super.showData(obj);
		dataJPanel.setVendor((Vendor)obj);
	}

	public void setVendors(Vendor vendor[])
	{
		// Expects a non-null array, since vendor.length is read directly. Elements keep array
		// order until the table sorts them.
		Vector vector = new Vector();
		for(int i = 0; i < vendor.length; i++)
			vector.add(vendor[i]);

		setVendors(vector);
	}

	public void setVendors(Vector vector)
	{
		// The Vector is not copied, so the table's in-place sort and the data panel's removal of a
		// blank vendor both act on this same list.
		vendors = vector;
		tableJPanel.setVendors(vector);
		dataJPanel.setVendors(vector);
		showTable();
	}


	public TabbedButtonPanel createDataPanel()
	{
		dataJPanel = new VendorDataComponent(this, getHandler());
		return dataJPanel;
	}

	public TabbedTableComponent createTablePanel()
	{
		tableJPanel = new VendorTableComponent(dataJPanel, this);
		return tableJPanel;
	}

}
