/*
 * Edits one tenant through five text fields laid out in a form. setTenant loads a tenant into the
 * fields while both document listeners are in mode 1. collectTenant copies the field text back
 * into that same object. One listener targets the card panel controller, and setUiController can
 * retarget it. The other listener is bound to the tenant model through setModel.
 */
package com.drarara.ui.components.tabbedComponents.tenants;

import com.drarara.data.Tenant;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.simpleComponents.ContextMenuTextField;
import com.drarara.ui.listeners.DataFieldListener;
import com.drarara.ui.listeners.FormFieldListener;

import javax.swing.event.DocumentListener;

/**
 *
 * The TenantDetailPanel displays tenant details.
 *
 */
public final class TenantDetailPanel
extends FormPanel
{
	private Tenant tenant;

	private ContextMenuTextField firstName   = new ContextMenuTextField();
	private ContextMenuTextField lastName    = new ContextMenuTextField();
	private ContextMenuTextField homePhone   = new ContextMenuTextField();
	private ContextMenuTextField cellPhone   = new ContextMenuTextField();
	private ContextMenuTextField workPhone   = new ContextMenuTextField();

	private FormFieldListener uiListener;
	private DataFieldListener dataListener;


	/**
	 * constructor
	 */
	public TenantDetailPanel(final CardPanel controller)
	{
		super(true);

		addWideField("First Name",	firstName);
		addWideField("Last Name",  	lastName);
		addWideField("Home Phone",	homePhone);
		addWideField("Cell Phone",	cellPhone);
		addWideField("Work Phone",	workPhone);

		build();

		uiListener   = new FormFieldListener(controller);
		// tenant is still unset here; this listener receives its real model only when setTenant
		// calls setModel.
		dataListener = new DataFieldListener(tenant);

		addListeners(uiListener);
		addListeners(dataListener);
	}



	private void addListeners(DocumentListener l)
	{
		firstName.getDocument().addDocumentListener(l);
		lastName.getDocument().addDocumentListener(l);
		homePhone.getDocument().addDocumentListener(l);
		workPhone.getDocument().addDocumentListener(l);
		cellPhone.getDocument().addDocumentListener(l);
	}


	/**
	 *
	 * @param controller CardPanel
	 */
	public void setUiController(final CardPanel controller)
	{
		uiListener.setTarget(controller);
	}




	/**
	* return the tenant
	* @return Tenant
	*/
	public Tenant getTenant() {	return collectTenant(); }



	/**
	* collect the fields from the UI and put them into a tenant object
	* @return Tenant
	*/
	public Tenant collectTenant()
	{
		// Needs setTenant to have run first, since tenant starts null; the text is written into
		// the existing object and no new Tenant is created.
		tenant.setFirstName(firstName.getText());
		tenant.setLastName(lastName.getText());

		// Home phone text is stored through setSsn, cell through setEmployer and work through
		// setEmergencyContact. setTenant reads them back through the matching getters, so both
		// methods must change together.
		tenant.setSsn(homePhone.getText());
		tenant.setEmployer(cellPhone.getText());

		tenant.setEmergencyContact(workPhone.getText());

		return tenant;
	}


	/**
	* initialize the tenant
	* @param tenant Tenant
	*/
	public void setTenant(final Tenant tenant)
	{
		this.tenant = tenant;

		//do this to stop listening to the field make the changes, then hook up listeners
		uiListener.setMode(1);
		dataListener.setMode(1);

			firstName.setText(tenant.getFirstName());
			lastName.setText(tenant.getLastName());

			homePhone.setText(tenant.getSsn());
			cellPhone.setText(tenant.getEmployer());

			workPhone.setText(tenant.getEmergencyContact());

			// The listener is rebound to the new tenant while both listeners are still in mode 1.
			dataListener.setModel(tenant);

		uiListener.setMode(0);
		dataListener.setMode(0);
	}
}
