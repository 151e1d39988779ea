/*
 * Reuses the vendor entry form for the tabbed detail view, built with true and owned by the given
 * card panel.
 */
package com.drarara.ui.components.tabbedComponents.vendors;

import com.drarara.ui.CardPanel;
import com.drarara.ui.vendors.vendors.VendorEntryForm;

/**
 *
 * The VendorDetailPanel displays vendor details.
 *
 */
public final class VendorDetailPanel
extends VendorEntryForm
{
	/**
	 * constructor
	 */
	public VendorDetailPanel(final CardPanel controller)
	{
		super(true);
		setOwner(controller);
	}
}
