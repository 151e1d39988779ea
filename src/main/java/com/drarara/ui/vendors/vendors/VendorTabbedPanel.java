/*
 * Tabbed view of one vendor: a VendorDetailsForm header above Accounting, Buildings, Notes,
 * Tenants and Workorders tabs. setVendor is the path for showing a vendor, and it gives the form
 * and the tabs the same Vendor object, so edits in the form land in the object that save later
 * passes to VendorDao. save writes the form fields into the vendor, closes each tab, stores the
 * vendor, then reloads the combo boxes and every tab. refresh reloads the current vendor from the
 * database or starts a blank one.
 */
package com.drarara.ui.vendors.vendors;

import com.drarara.data.Vendor;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.VendorDao;
import com.drarara.sql.reports.tablemodels.VendorListTableModel;
import com.drarara.ui.components.TabbedPanel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.tabbedComponents.buildings.BuildingTabController;
import com.drarara.utils.ReportPreviewer;
import com.drarara.utils.DebugLog;

import java.net.URL;
import java.util.Hashtable;

import javax.swing.JPanel;

public class VendorTabbedPanel
	extends TabbedPanel
{

	private Vendor vendor = new Vendor();
  private VendorDetailsForm detailsForm;
	private BuildingTabController buildingsTab;
	private com.drarara.ui.components.tabbedComponents.tenants.TenantTabPanel tenantsTab;
	private com.drarara.ui.components.tabbedComponents.comments.CommentTabController commentsTab;
	private com.drarara.ui.components.tabbedComponents.workorders.WorkorderTabPanel workordersTab;
	private com.drarara.ui.components.tabbedComponents.accounting.AccountingTab accountingTab;

	public VendorTabbedPanel(com.drarara.ui.vendors.VendorWorkArea vendorsView) {
    detailsForm.setModificationListener(vendorsView);
    
    buildingsTab = new BuildingTabController(vendorsView);
    tenantsTab = new com.drarara.ui.components.tabbedComponents.tenants.TenantTabPanel(vendorsView);
    workordersTab = new com.drarara.ui.components.tabbedComponents.workorders.WorkorderTabPanel(vendorsView);
    commentsTab = new com.drarara.ui.components.tabbedComponents.comments.CommentTabController(vendorsView);
  	accountingTab = new com.drarara.ui.components.tabbedComponents.accounting.AccountingTab(vendorsView);

    // Called after all five tabs exist, because loadTabs fills each of them.
    setVendor(vendor);

    addTab("Accounting", accountingTab);
    addTab("Buildings", buildingsTab);
    addTab("Notes", commentsTab);
    addTab("Tenants", tenantsTab);
    addTab("Workorders",workordersTab );
	} // end of constructor


	private void loadTabs()
	  throws AccessException
  // -------------------------------------------------------------------------
	{
	  // An AccessException here stops the tabs after it from being filled.
	  buildingsTab.setBuildings(vendor.getBuildings());
	  tenantsTab.setTenants(vendor.getTenants());
	  commentsTab.setData(vendor);
	  workordersTab.setWorkorders(vendor.getContacts());
	  accountingTab.setAccounts(vendor.getLeases());
	} // end of loadTabs ()


  public JPanel createHeaderPanel() {
    // A fresh form with a blank vendor is created on each call.
    vendor = new Vendor();
	  detailsForm = new VendorDetailsForm();
	  detailsForm.setVendor(vendor);
		return detailsForm;
	}

	public void save()
	  throws AccessException
 	  	// -------------------------------------------------------------------------
	{
    detailsForm.saveToVendor();

	  // Tabs are closed before saveVendor runs, and they are reloaded only after it succeeds; an
	  // exception at any step skips the rest and goes to the caller.
	  tenantsTab.onClose();
	  buildingsTab.onClose();
	  commentsTab.onClose();
	  workordersTab.onClose();
	  accountingTab.onClose();
		VendorDao.saveVendor(vendor);
    detailsForm.reloadComboBoxes();

	  tenantsTab.reloadTable();


	  buildingsTab.reloadTable();
	  commentsTab.reloadTable();
	  workordersTab.reloadTable();
    accountingTab.reloadTable();
	} // end of save ()

	public void newVendor()
  	// -------------------------------------------------------------------------
 	{
    setVendor(new Vendor());
	}

	public Vendor getVendor()
	  	// -------------------------------------------------------------------------
	{
  	return vendor;
	} // end of getVendor ()

	public void refresh()
	  	// -------------------------------------------------------------------------
	{
    if (isVisible()) {
      if (getVendor().getId() == -1) {
		    // Create a new vendor
    	  newVendor();
    	  return;
      }

		  try {
	      // The same object is passed to loadVendor and then to setVendor, which pushes its
	      // current values to the form and tabs.
	      VendorDao.loadVendor(getVendor());
        setVendor(getVendor());
      } catch (AccessException e) {
        DebugLog.log(e);
        MessageDialogs.showError("Error connecting to database to update the vendor information");
      }
		}
	} // end of refresh ()

  public void printReport() {
	  URL url = getClass().getResource("/reports/Vendor.xml");
	  // The table model gets no rows; the vendor's values go to the report as parameters.
	  VendorListTableModel query = new VendorListTableModel(new String[0][]);
    try {
      ReportPreviewer.printParameterizedReport(this, url, query, getReportParameters());
    } catch (AccessException e) {
      DebugLog.log(e);
      MessageDialogs.showMessage("Error retrieving the data from the database");
    }
  } // end of printReport ()


  private Hashtable getReportParameters()
    // -------------------------------------------------------------------------
    throws AccessException
  {
    Hashtable vals = new Hashtable();

    vals.put("report.vendor.name", vendor.getName());
    vals.put("report.vendor.contact", vendor.getContactName());
    vals.put("report.vendor.phone", vendor.getPhoneNumber());
    vals.put("report.vendor.address", vendor.getAddress());
    // Example: city Springfield and state IL give "Springfield, IL"; a null part is written as
    // null by string concatenation.
    String cityAndState = vendor.getCity()+", "+vendor.getState();
    vals.put("report.vendor.cityAndState", cityAndState);
    vals.put("report.vendor.zip", vendor.getZip());
    vals.put("report.vendor.country", vendor.getCountry());

    return vals;
  }


	/**
	 * The form is updated before the tabs, so if loadTabs fails the form still shows the new
	 * vendor and only an error dialog is shown.
	 */
	public void setVendor(final Vendor vendor) {
	  this.vendor = vendor;
	  detailsForm.setVendor(vendor);

	  try {
	    loadTabs();  
	  } catch (AccessException e) {
      DebugLog.log(e);
      MessageDialogs.showError("Error loading database information");
    }
	} // end of setVendor ()







} // end class
