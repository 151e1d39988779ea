/*
 * Data side of the vendor tab. It wraps a VendorForm built in buildContent and keeps a reference
 * to the tab's vendor Vector. onNew and onDelete always throw, and refresh has the form save into
 * its vendor.
 */
package com.drarara.ui.components.tabbedComponents.vendors;

import com.drarara.data.Vendor;
import com.drarara.exception.AppRuntimeBaseException;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.tabbedComponents.TabbedButtonPanel;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JPanel;

public class VendorDataComponent extends TabbedButtonPanel
{

	private VendorForm form;
	/**
	 * This field has no initial value, so setVendors must run before onList, which removes from
	 * it.
	 */
	private Vector vendors;

	public VendorDataComponent(VendorTabPanel tabPanel, CardPanel cardPanel)
	{
		super(tabPanel, cardPanel);
	}

	public void setHandler(CardPanel cardPanel)
	{
		// form is created in buildContent, so this needs that method to have run.
		super.setHandler(cardPanel);
		form.setModificationListener(cardPanel);
	}

	public void populate(Object obj)
	{
	}

	public void setVendor(Vendor vendor)
	{
		form.setVendor(vendor);
	}

	public void setVendors(Vector vector)
	{
		vendors = vector;
	}

	public void refresh()
	{
		form.saveToVendor();
	}

	public JPanel buildContent()
	{
		form = new VendorForm(getHandler());
		return form;
	}

	public void onNew(ActionEvent ev)
	{
		// Always throws; hasNewButton returns false for this panel.
		throw new AppRuntimeBaseException("2805031258pm");
	}

	public boolean hasNewButton()
	{
		return false;
	}

	public boolean hasDeleteButton()
	{
		return false;
	}

	public void onList(ActionEvent actionEvent)
	{
		// A still-blank vendor is removed from the shared list by its first equals match before control
		// returns to the table.
		Vendor vendor = form.getVendor();
		if(vendor.isBlank())
			vendors.remove(vendor);
		super.onList(actionEvent);
	}

	public void onDelete(ActionEvent ev)
	{
		throw new AppRuntimeBaseException("2805030121pm");
	}

}
