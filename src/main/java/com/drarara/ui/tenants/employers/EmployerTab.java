/*
 * Pairs the EmployerEditor form with the EmployerListTab table for one tenant's employers;
 * createTableController passes the editor field, so it is null there unless createDataPanel ran
 * first.
 */
package com.drarara.ui.tenants.employers;

import com.drarara.exception.AccessException;
import com.drarara.ui.tenants.TenantWorkArea;
import com.drarara.ui.tenants.tabbedframework.TabbedButtonPanel;
import com.drarara.ui.tenants.tabbedframework.TabbedCardPanel;
import com.drarara.ui.tenants.tabbedframework.TenantTabbedController;

public final class EmployerTab extends TabbedCardPanel {
    private EmployerEditor editor;
    private EmployerListTab listTab;

    public EmployerTab(TenantWorkArea workarea) {
        super(workarea);
    }

    @Override
    public final TabbedButtonPanel createDataPanel() {
        editor = new EmployerEditor(this, getController());
        return editor;
    }

    @Override
    public final void reloadTable() throws AccessException {
        // Called from TenantDetails.save after the tenant is reloaded: saveForm only clears the
        // form, then the list rows are reread.
        editor.saveForm();
        listTab.reloadData();
    }

    @Override
    public final TenantTabbedController createTableController() {
        listTab = new EmployerListTab(editor, this);
        return listTab;
    }
}
