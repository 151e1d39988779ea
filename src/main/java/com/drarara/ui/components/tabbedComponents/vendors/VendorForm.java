/*
 * Vendor detail form for the vendor tab, built with true and reporting changes to the given
 * CardPanel.
 */
package com.drarara.ui.components.tabbedComponents.vendors;

import com.drarara.ui.CardPanel;
import com.drarara.ui.vendors.vendors.VendorDetailsForm;

public class VendorForm extends VendorDetailsForm
{
    public VendorForm(CardPanel cardPanel)
    {
        super(true);
        setModificationListener(cardPanel);
    }


}
