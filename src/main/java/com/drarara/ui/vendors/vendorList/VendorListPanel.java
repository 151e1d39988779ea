/*
 * Panel that shows the vendor list beside a column of View, New and Delete buttons, and sends the
 * user to the VendorEntry panel of the owning VendorWorkArea. The constructor creates the
 * VendorListModel, links it back to this panel so double clicks reach viewSelected, and loads it.
 * All three buttons go through one listener that dispatches on the event source. View and New hand
 * a vendor to the VendorEntry panel and then switch to it, while Delete checks references before
 * deleting and reloads the list afterwards.
 */
package com.drarara.ui.vendors.vendorList;

import com.drarara.data.Vendor;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.VendorDao;
import com.drarara.sql.reports.VendorReports;
import com.drarara.ui.components.dialogs.WarningDialog;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.vendors.VendorWorkArea;
import com.drarara.utils.DebugLog;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class VendorListPanel
	extends JPanel
{
	private VendorListModel table;
 	private JButton viewButton = new JButton();
	private JButton newButton = new JButton();
	private JButton deleteButton = new JButton();
	private VendorWorkArea vendorsView;

  	public VendorListPanel(final VendorWorkArea vendorsView) {
  	  this.vendorsView = vendorsView;
    	table = new VendorListModel();
    	// onDoubleClick uses this link, so it is set before the table is added and loaded.
    	table.setListPanel(this);
      setLayout(new BorderLayout());
      add(table);
      table.setSelectionMode(2);
      table.refresh();

      final Vector vector = new Vector();
      vector.add(viewButton);
      vector.add(newButton);
      vector.add(deleteButton);

      com.drarara.ui.utils.ButtonIcons.setButtonIcons(viewButton, "tabbedPanel/viewTabbedButton");
      com.drarara.ui.utils.ButtonIcons.setButtonIcons(newButton, "tabbedPanel/newTabbedButton");
      com.drarara.ui.utils.ButtonIcons.setButtonIcons(deleteButton, "tabbedPanel/deleteTabbedButton");

			JPanel panel = com.drarara.ui.utils.PanelUtils.createButtonPanel(vector);

      add(panel, BorderLayout.EAST);

      // install our action listener
      final ActionListener buttonListener = new ActionListener() {
			  public void actionPerformed(final ActionEvent event) {
			    Object source = event.getSource();
			    if (source == viewButton) {
				    viewSelected();
			    } else if (source == newButton) {
            newVendor(event);    
			    } else if (source == deleteButton) {
			      deleteSelected();
			    }
			  }
      };
	    viewButton.addActionListener(buttonListener);
	    newButton.addActionListener(buttonListener);
	    deleteButton.addActionListener(buttonListener);
  	} // end of constructor

  	/**
    * Refreshes the table whenever the visibility changes.
    */
  	public void setVisible ( final boolean b ) {
    	super.setVisible( b );
    	table.refresh();
  	}

  	public void refresh() {
      if (isVisible()) {
      	table.refresh();
      }
  	}

	/**
	 * Shared by viewSelected and newVendor after they have put a vendor into the VendorEntry
	 * panel.
	 */
	private void showVendorEntry() {
	  	vendorsView.setActivePanel("VendorEntry");
	  	vendorsView.updateMenus();
	  	vendorsView.updateToolBar();
	  	vendorsView.showPanel("VendorEntry");
	}

	void deleteSelected()
  	// -------------------------------------------------------------------------
  	{
    	  if (table.getSelectedRowCount() <= 0) {
	        MessageDialogs.showWarning("You must first select which item to delete",
	                          "No Item Selected");
        	return;
    	  }

    	  final String prompt;
    	  // Example: three selected rows give the plural prompt, and one row gives the singular.
    	  if (table.getSelectedRowCount() == 1) {
    	    prompt = "Are you sure you want to delete this entry ?";
    	  } else {
    	    prompt = "Are you sure you want to delete these entries ?";
    	  }

    	  int response = WarningDialog.show( prompt );

    	  // Only NO_OPTION cancels; any other value returned by the dialog goes on to the delete.
    	  if (response == JOptionPane.NO_OPTION) {
          return;
    	  }

        // The cursor goes back to default in the finally block, which also covers the early return
        // when a referenced vendor is found.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        try {
      	  int[] selectedIndexes = table.getSelectedRows();
      	  // Nothing is deleted while any selected vendor is still referenced
      	  for (int i=0; i<selectedIndexes.length; i++) {
      	    Vendor next = table.getVendorAt(selectedIndexes[i]);
            if (com.drarara.sql.utils.ReferenceChecker.isVendorReferenced(next.getId())) {
              MessageDialogs.showWarning(
                "Cannot delete these entries because at least one\n" +
                "vendor ("+next.getName()+") is still\n" +
                "referenced by another section of the application.",
                "Error Deleting Vendor");
              return;
            }
      	  } // end of for ()

      	  // Only reached when no selected vendor is referenced. A AccessException part way
      	  // through leaves the earlier vendors deleted; the finally block reloads the list either
      	  // way.
      	  for (int i=0; i<selectedIndexes.length; i++) {
    				VendorDao.deleteVendor(
    				  table.getVendorAt(selectedIndexes[i]).getId());
      	  } // end of for ()
        } catch (AccessException e) {
          DebugLog.log(e);
          MessageDialogs.showError("Error could not delete item from the database");
        } finally {
          // The list is reloaded only while the panel is visible.
          refresh();
      	  setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
  	}

  	public boolean viewSelected()
  	{
    	  // With no selection getSelectedRow is negative, and indexing the vendor array with it
    	  // would fail, so the method stops here and returns false.
    	  if (table.getSelectedRow() < 0) {
	        MessageDialogs.showWarning("You must first select which vendor to view",
	                          "No Vendor Selected");
        	return false;
    	  }
    	  setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        try {
          // The vendor's full details are loaded from the database before the entry panel gets it;
          // on failure the view is not switched.
          Vendor vendor = table.getSelectedVendor();
          vendorsView.getPanel("VendorEntry").setVendor(vendor);
  				showVendorEntry();
  				return true;
        } catch (AccessException e) {
          DebugLog.log(e);
          MessageDialogs.showError("Error loading information for vendor");
          return false;
        } finally {
          setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
  	}

  	void newVendor(final ActionEvent event)
  	// -------------------------------------------------------------------------
  	{
    	setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    	// The entry panel starts from a new vendor before it is shown.
    	vendorsView.getPanel("VendorEntry").newVendor();
    	showVendorEntry();
    	setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  	}

  	public void printReport()
		// -------------------------------------------------------------------------
		{
      try {
        // The report layout is read from the class path, and the data model holds every vendor.
        URL url = getClass().getResource("/reports/VendorList.xml");
        com.drarara.utils.ReportPreviewer.printReport(this, url, VendorReports.buildAllVendorsModel());
      } catch (AccessException e) {
        DebugLog.log(e);
        MessageDialogs.showError("Error loading information from the database");
      }
		}
}
