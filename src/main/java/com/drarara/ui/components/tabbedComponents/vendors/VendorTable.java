/*
 * Hosts the vendor detail form inside a tabbed entry panel and shares the vendor Vector set by the
 * controller. Returning to the list drops a vendor left empty. commitFields writes form edits
 * through the form's commit. The new and delete actions are disabled.
 */
package com.drarara.ui.components.tabbedComponents.vendors;

import com.drarara.data.Vendor;
import com.drarara.exception.BaseRuntimeException;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.tabbedComponents.TabbedEntryPanel;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JPanel;

/**
 *
 * The VendorTable is a tabbed component for vendor editing.
 *
 */
public final class VendorTable
extends TabbedEntryPanel
{
	private VendorDetailPanel panel;
	private Vector vendors;


	public VendorTable(final VendorController controller, final CardPanel nav)
	{
		super(controller, nav);
	}

    @Override
    public final void setContext(final CardPanel nav)
    {
		super.setContext(nav);
		// panel exists only after createContent, so this override needs the content built before
		// setContext is called.
		panel.setOwner(nav);
	}

	@Override
	public final void resetFields() { }

	/**
	* when the list button is pressed, remove the vendor from the list if it is empty
	*/
	@Override
	public final void onList(ActionEvent e)
	{
		final Vendor vendor = panel.getVendor();

		// vendors is null until setVendors runs. Removing an entry from this shared Vector also
		// drops its row the next time the table model builds rows.
		if (vendor.isEmpty())
			vendors.remove(vendor);

		super.onList(e);
	}


	public final void showVendor(Vendor vendor)
	{
		panel.setVendor(vendor);
	}

	public final void setVendors(Vector v)
	{
		this.vendors = v;
	}

	@Override
	public final void commitFields() { panel.commit(); }


	/**
	 *
	 * @return JPanel
	 */
	@Override
	public final JPanel createContent()
	{
		panel = new VendorDetailPanel(getContext());
		return panel;
	}




	@Override
	public final void onNew() { throw new BaseRuntimeException("2805031258pm"); }
	@Override
	public final boolean hasNewButton() { return false; }

	@Override
	public final boolean hasDeleteButton() { return false; }
	@Override
	public final void onDelete(ActionEvent e)
	{
		throw new BaseRuntimeException("2805030121pm");
	}


}
