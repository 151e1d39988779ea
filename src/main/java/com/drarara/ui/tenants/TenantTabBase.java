package com.drarara.ui.tenants;

import com.drarara.ui.CardPanel;
import com.drarara.ui.components.tabbedComponents.TabbedPanelBase;

/**
 * Base class for the tabbed tenant panels.
 */
public abstract class TenantTabBase
    extends TabbedPanelBase
{
    /**
     * Called when the panel becomes the active panel for a tab.
     */
    public abstract void activate();

    /**
     * The content panel is passed unchanged to TabbedPanelBase.
     */
    public TenantTabBase(CardPanel contentPanel)
    {
        super(contentPanel);
    }

}
