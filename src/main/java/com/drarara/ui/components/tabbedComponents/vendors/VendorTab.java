package com.drarara.ui.components.tabbedComponents.vendors;

import com.drarara.data.Vendor;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.tabbedComponents.TabbedTablePanel;
import com.drarara.ui.components.tabbedComponents.TabbedTableSource;

import java.util.Vector;

/**
 *
 * The VendorTab is a tabbed table for vendor information.
 *
 */
public final class VendorTab
extends TabbedTablePanel
{
	private VendorTable    table;
	private VendorTableModel model;

	private VendorController controller;
	private Vector vendors;

	/**
	 * constructor
	 */
	public VendorTab(VendorTable panel, VendorController controller, String context)
	{
		super(context);
		this.controller = controller;
	}


	/**
	*
	* @return TabbedTableSource
	*/
	@Override
	public final TabbedTableSource createTable()
	{
		model = new VendorTableModel(this, getTitle());
		// The model is created here, so setVendors, which passes the list straight to the model,
		// may only run after createTable.
		model.setData(getData());
		return model;
	}



	//do not allow add and delete operations
	@Override
	public final boolean isAddEnabled()    { return false; }
	@Override
	public final boolean isDeleteEnabled() { return false; }



	/**
	*
	* @param vendors Vector
	*/
	public final void setVendors(Vector vendors)
	{
		this.vendors = vendors;
		// The model keeps this same Vector, so its in-place sort reorders the caller's list too.
		model.setVendors(vendors);
	}


	/**
	*
	* @return Vector
	*/
	private Vector getVendors()
	{
		return vendors;
	}



	/*
	* when the add button is pressed, display the associated vendor information
	*/
	@Override
	public final void onView()
	{

		int i;
		// A negative index means no row is selected; the user is told and nothing is shown.
		if ((i = model.getSelectedRowIndex()) < 0)
		{
			MessageBox.showTitledMessage("You must first select which vendor to view", "No Vendor Selected");
			return;
		}

		// The Vendor object sits in the hidden data column (5), so the selected row's object is
		// read from there.
		final Vendor vendor = (Vendor)model.getSelectedValue(VendorTableModel.DATA_COLUMN);

		controller.showData(vendor);
	}


	@Override
	public final void onNew()   { }
	@Override
	public final void onDelete() { }
}
