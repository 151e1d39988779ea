/*
 * Entry card for one vendor: a VendorEntryForm header above tabs for accounting, buildings, notes,
 * tenants and workorders. setVendor binds one Vendor to the form and to every tab. save copies
 * form and tab state into that Vendor, writes it through VendorDao, and then lets each part
 * refresh. Database errors are logged and shown in a message box, except in save, which passes
 * them to its caller.
 */
package com.drarara.ui.vendors.vendors;

import com.drarara.data.Vendor;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.VendorDao;
import com.drarara.sql.reports.tablemodels.VendorListTableModel;
import com.drarara.ui.components.TabbedPanel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.tabbedComponents.accounting.AccountingTab;
import com.drarara.ui.components.tabbedComponents.buildings.BuildingController;
import com.drarara.ui.components.tabbedComponents.comments.CommentTab;
import com.drarara.ui.components.tabbedComponents.tenants.TenantController;
import com.drarara.ui.components.tabbedComponents.workorders.WorkorderTabPane;
import com.drarara.ui.vendors.VendorWorkArea;
import com.drarara.utils.AppLogger;
import com.drarara.utils.ReportPreviewer;

import java.net.URL;
import java.util.Hashtable;

import javax.swing.JPanel;

public final class VendorEntryPanel extends TabbedPanel
{
	private VendorEntryForm form;
	private Vendor vendor = new Vendor();
	private CommentTab notesPanel;
	private TenantController tenantsPanel;
	private BuildingController buildingsPanel;
	private WorkorderTabPane workordersPanel;
	private AccountingTab accountingPanel;

	public VendorEntryPanel( VendorWorkArea in_owner )
	{
		super();
		// form is assigned only in createHeaderPanel, so that hook must have run by this point.
		form.setOwner( in_owner );
		buildingsPanel = new BuildingController( in_owner );
		tenantsPanel = new TenantController( in_owner );
		workordersPanel = new WorkorderTabPane( in_owner );
		notesPanel = new CommentTab( in_owner );
		accountingPanel = new AccountingTab( in_owner );
		// Binds the blank Vendor held in the field to the form and to the tabs just built, before
		// the tabs are added.
		setVendor( vendor );

		addTab( "Accounting", accountingPanel );
		addTab( "Buildings", buildingsPanel );
		addTab( "Notes", notesPanel );
		addTab( "Tenants", tenantsPanel );
		addTab( "Workorders", workordersPanel );
	}

	private void loadPanels()
			throws AccessException
	{
		// Each tab gets its own part of the Vendor; workorders come from getContacts and
		// accounting from getLeases. An AccessException stops at that tab and leaves the later
		// tabs unloaded.
		buildingsPanel.updateBuildings( vendor.getBuildings() );
		tenantsPanel.setTenants( vendor.getTenants() );
		notesPanel.setData( vendor );
		workordersPanel.setWorkorders( vendor.getContacts() );
		accountingPanel.setAccounts( vendor.getLeases() );
	}

	@Override
	public final JPanel createHeaderPanel()
	{
		vendor = new Vendor();
		form = new VendorEntryForm();
		form.setVendor( vendor );
		return form;
	}

	public final void save()
			throws AccessException
	{
		// Form and tab state go into the Vendor before the DAO writes it. If saveVendor throws,
		// the refresh steps after it are skipped and the exception reaches the caller.
		form.initBuilder();
		tenantsPanel.beforeSave();
		buildingsPanel.beforeSave();
		notesPanel.beforeSave();
		workordersPanel.beforeSave();
		accountingPanel.onClose();

		VendorDao.saveVendor( vendor );

		form.refreshComboBoxes();
		tenantsPanel.afterSave();
		buildingsPanel.afterSave();
		notesPanel.afterSave();
		workordersPanel.afterSave();
		accountingPanel.reloadTable();
	}

	public final void newVendor()
	{
		vendor = new Vendor();
		setVendor( vendor );
	}

	private Vendor getVendor()
	{
		return vendor;
	}

	public final void reload()
	{
		if ( isVisible() )
		{
			// An id of -1 marks a Vendor that was never saved, so there is nothing to load and a
			// fresh blank one is bound instead.
			if ( vendor.getId() == -1 )
			{
				newVendor();
			}
			else
			{
				try
				{
					VendorDao.loadVendor( vendor );
					setVendor( vendor );
				}
				catch ( AccessException e )
				{
					AppLogger.logException( e );
					MessageBox.showDatabaseError( "Error connecting to database to update the vendor information" );
				}
			}
		}
	}

	public final void printReport()
	{
		URL url = getClass().getResource( "/reports/Vendor.xml" );
		// The report gets an empty table model, so its content comes only from the parameters
		// built from the current Vendor.
		VendorListTableModel data = new VendorListTableModel( new String[0][] );

		try
		{
			ReportPreviewer.showPrintPreview( this, url, data, buildReportParams() );
		}
		catch ( AccessException e )
		{
			AppLogger.logException( e );
			MessageBox.showPreviewError( "Error retrieving the data from the database" );
		}
	}

	private Hashtable buildReportParams()
			throws AccessException
	{
		Hashtable table = new Hashtable();

		table.put( "report.vendor.name", vendor.getName() );
		table.put( "report.vendor.contact", vendor.getContactName() );
		table.put( "report.vendor.phone", vendor.getAccountNumber() );
		table.put( "report.vendor.address", vendor.getAddress() );
		// Joins city and state with a comma: city Avon and state OH give "Avon, OH". A null part
		// appears as the text null.
		table.put( "report.vendor.cityAndState", vendor.getCity() + ", " + vendor.getState() );
		table.put( "report.vendor.zip", vendor.getZip() );
		table.put( "report.vendor.country", vendor.getCountry() );

		return table;
	}

	public final void setVendor( Vendor in_vendor )
	{
		vendor = in_vendor;
		form.setVendor( vendor );

		// On a database error the Vendor stays bound to the form, and the tabs may be only partly
		// loaded.
		try
		{
			loadPanels();
		}
		catch ( AccessException e )
		{
			AppLogger.logException( e );
			MessageBox.showDatabaseError( "Error loading database information" );
		}
	}
}
