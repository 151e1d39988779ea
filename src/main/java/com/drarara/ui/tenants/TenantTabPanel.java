package com.drarara.ui.tenants;

import com.drarara.ui.components.CrudPanel;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

/**
 * Switches the tenant work area between the tenant list and the tenant
 * entry panel.
 */
public class TenantTabPanel
    extends CrudPanel
{
    private TenantWorkArea tenantTabs;

    protected static final String LIST_TAB_TITLE = "Tenant List";
    protected static final String ENTRY_TAB_TITLE = "Tenant Entry";

    public TenantTabPanel(TenantWorkArea tenantTabs)
    {
        // Starts in list mode with the list title.
        this.tenantTabs = tenantTabs;
        setTitle(LIST_TAB_TITLE);
    }

    public boolean saveRecord()
    {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        tenantTabs.saveTenant();
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        return true;
    }

    public boolean canSave()
    {
        // Whether saving is allowed is decided entirely by the work area.
        return tenantTabs.canSaveTenant();
    }

    public void onNew(ActionEvent evt)
    {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        super.onNew(evt);
        tenantTabs.navigateTo("tenantPanel");
        tenantTabs.newTenant();
        setTitle(TenantTabPanel.ENTRY_TAB_TITLE);
        // Edit mode is left when a new entry is opened.
        leaveEditMode();
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    public void onSave(ActionEvent event)
    {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        super.onSave(event);
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    public void onEdit()
    {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // The base onEdit runs only when the list card is showing and the selected tenant was
        // opened; otherwise only the cursor changes.
        if ( tenantTabs.viewSelectedTenant() )
        {
            super.onEdit();
        }
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    public void onList()
    {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // The base list handling runs first; then the work area switches to the list card, and the
        // title is set last.
        super.onList();
        tenantTabs.navigateTo("tenantList");
        leaveEditMode();
        enterListMode();
        setTitle(LIST_TAB_TITLE);
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    public void onPrint(ActionEvent evt)
    {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        super.onPrint(evt);
        // Printing first, then the work area prints the report of the card that is showing.
        tenantTabs.printReport();
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

}
