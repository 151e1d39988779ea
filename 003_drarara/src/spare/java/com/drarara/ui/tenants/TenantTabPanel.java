/*
 * Connects the generic CrudPanel toolbar to a TenantWorkarea controller. The action handlers show
 * the AWT wait cursor, run the CrudPanel behaviour, then have the controller switch cards
 * ("tenantPanel" for entry, "tenantList" for the list), create, save or refresh a tenant, and
 * restore the default cursor. The panel title alternates between the list and entry titles as
 * onNew and onList run.
 */
package com.drarara.ui.tenants;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

import com.drarara.ui.components.CrudPanel;

public final class TenantTabPanel extends CrudPanel {
	private TenantWorkarea controller;
	protected static final String TENANT_LIST_TITLE = "Tenant List";
	protected static final String TENANT_ENTRY_TITLE = "Tenant Entry";

	/**
	 * Performs the save itself and returns true unconditionally; any validation happens beforehand
	 * through confirmSave.
	 */
	public final boolean canSave() {
		setCursor(Cursor.getPredefinedCursor(3));
		controller.saveTenant();
		setCursor(Cursor.getPredefinedCursor(0));
		return true;
	}

	public final boolean confirmSave() {
		return controller.validateDetails();
	}

	public TenantTabPanel(TenantWorkarea tenantworkarea) {
		controller = tenantworkarea;
		setTitle("Tenant List");
	}

	public final void onNew(ActionEvent actionevent) {
		setCursor(Cursor.getPredefinedCursor(3));
		super.onNew(actionevent);
		controller.navigateTo("tenantPanel");
		controller.addNewTenant();
		setTitle("Tenant Entry");
		onSaved();
		setCursor(Cursor.getPredefinedCursor(0));
	}

	public final void onSave(ActionEvent actionevent) {
		setCursor(Cursor.getPredefinedCursor(3));
		super.onSave(actionevent);
		setCursor(Cursor.getPredefinedCursor(0));
	}

	public final void onEdit() {
		setCursor(Cursor.getPredefinedCursor(3));
		// When the controller refuses editing, the panel keeps its current mode and only the
		// cursor changes.
		if (controller.canEditContacts())
			super.onEdit();
		setCursor(Cursor.getPredefinedCursor(0));
	}

	public final void onList() {
		setCursor(Cursor.getPredefinedCursor(3));
		super.onList();
		controller.navigateTo("tenantList");
		onSaved();
		showListView();
		setTitle("Tenant List");
		setCursor(Cursor.getPredefinedCursor(0));
	}

	public final void onPrint(ActionEvent actionevent) {
		setCursor(Cursor.getPredefinedCursor(3));
		super.onPrint(actionevent);
		controller.refreshActivePanel();
		setCursor(Cursor.getPredefinedCursor(0));
	}
}
