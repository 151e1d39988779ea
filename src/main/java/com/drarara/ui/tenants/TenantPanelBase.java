/*
 * Abstract tabbed form for tenant screens that is given a CardPanel and requires subclasses to
 * implement a void canSave.
 */
package com.drarara.ui.tenants;

import com.drarara.ui.CardPanel;
import com.drarara.ui.components.tabbedComponents.TabbedFormPanel;

public abstract class TenantPanelBase extends TabbedFormPanel {

	public TenantPanelBase(CardPanel cardpanel) {
		super(cardpanel);
	}

	public abstract void canSave();
}
