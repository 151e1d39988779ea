/*
 * Edits one landlord record held as a Job. A card header switches between the individual and
 * company forms by the record's display mode, and tabs show its buildings, tenants, notes,
 * workorders, accounting and invoices. setLandlordData hands the Job to the active form, fills
 * each tab from the Job's collections and shows the matching card. save collects form and tab
 * edits, checks ownership percentages, writes through LandlordDao and reloads the views.
 */
package com.drarara.ui.landlords.landlords;

import com.drarara.data.Job;
import com.drarara.data.associations.Association;
import com.drarara.data.utils.AssociationSums;
import com.drarara.data.utils.NameUtils;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.LandlordDao;
import com.drarara.sql.reports.tablemodels.AddressBookTableModel;
import com.drarara.ui.components.TabbedContainerPanel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.tabbedComponents.accounting.AccountingTab;
import com.drarara.ui.components.tabbedComponents.comments.CommentTabController;
import com.drarara.ui.components.tabbedComponents.invoices.TenantInvoicePanel;
import com.drarara.ui.components.tabbedComponents.tenants.TenantTabPanel;
import com.drarara.ui.components.tabbedComponents.workorders.WorkorderTabPanel;
import com.drarara.ui.landlords.LandlordWorkArea;
import com.drarara.ui.landlords.buildings.BuildingTabbedPanel;
import com.drarara.utils.DebugLog;
import com.drarara.utils.ReportPreviewer;

import java.awt.CardLayout;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JPanel;

public class LandlordEditorPanel extends TabbedContainerPanel {
	private Job landlordData;
	private CardLayout cardLayout;
	private JPanel cardPanel;
	private IndividualLandlordPanel individualPanel;
	private CompanyLandlordPanel companyPanel;

	/**
	 * Keys of the two header cards; display mode 1 selects the company card and any other value
	 * selects the individual card.
	 */
	private final static String INDIVIDUAL_CARD = "individual";
	private final static String COMPANY_CARD = "company";

	private BuildingTabbedPanel buildingsPanel;
	private TenantTabPanel tenantsPanel;
	private CommentTabController commentsPanel;
	private WorkorderTabPanel workordersPanel;
	private AccountingTab accountingPanel;
	private TenantInvoicePanel invoicesPanel;

	public LandlordEditorPanel(LandlordWorkArea mainWindow) {
		landlordData = new Job();
		companyPanel.setParentWindow(mainWindow);
		individualPanel.setParentWindow(mainWindow);
		buildingsPanel = new BuildingTabbedPanel(mainWindow);
		tenantsPanel = new TenantTabPanel(mainWindow);
		workordersPanel = new WorkorderTabPanel(mainWindow);
		commentsPanel = new CommentTabController(mainWindow);
		accountingPanel = new AccountingTab(mainWindow);
		invoicesPanel = new TenantInvoicePanel(mainWindow);
		setLandlordData(landlordData);
		addTab("Accounting", accountingPanel);
		addTab("Buildings", buildingsPanel);
		addTab("Invoices", invoicesPanel);
		addTab("Notes", commentsPanel);
		addTab("Tenants", tenantsPanel);
		addTab("Workorders", workordersPanel);
	}

	/**
	 * Each tab gets one collection of the Job, and the buildings tab also gets its row id. The
	 * first AccessException stops the remaining tabs from being filled.
	 */
	private void populateTabs() throws AccessException {
		buildingsPanel.setBuildings(landlordData.getAddresses(), landlordData
				.getRowId());
		tenantsPanel.setTenants(landlordData.getNotes());
		commentsPanel.setData(landlordData);
		workordersPanel.setWorkorders(landlordData.getEvents());
		accountingPanel.setAccounts(landlordData.getAttachments());
		invoicesPanel.setInvoices(landlordData.getReminders());
	}

	/**
	 * Creates a fresh Job, gives the same instance to both forms and starts on the individual
	 * card.
	 */
	public JPanel createHeaderPanel() {
		landlordData = new Job();
		individualPanel = new IndividualLandlordPanel();
		companyPanel = new CompanyLandlordPanel();
		cardLayout = new CardLayout();
		cardPanel = new JPanel();
		cardPanel.setLayout(cardLayout);
		cardPanel.add(individualPanel, INDIVIDUAL_CARD);
		cardPanel.add(companyPanel, COMPANY_CARD);
		cardLayout.show(cardPanel, INDIVIDUAL_CARD);
		companyPanel.setLandlordData(landlordData);
		individualPanel.setLandlordData(landlordData);
		return cardPanel;
	}

	/**
	 * Only the form for the current display mode writes into the Job. The tabs commit their edits
	 * before validatePercentages runs, so pending building shares are counted; a failed check
	 * returns false with nothing written.
	 */
	public boolean save() throws AccessException {
		if (landlordData.getDisplayMode() == 1) {
			companyPanel.collectData();
		} else {
			individualPanel.collectData();
		}

		tenantsPanel.onClose();
		buildingsPanel.onClose();
		commentsPanel.onClose();
		workordersPanel.onClose();
		accountingPanel.onClose();
		invoicesPanel.commitEdits();

		if (!validatePercentages()) {
			return false;
		}

		// Associations marked delete stay in the vector through the save and are dropped only
		// afterwards, before the buildings tab is reset with the remaining ones.
		LandlordDao.save(landlordData);
		if (landlordData.getDisplayMode() == 1) {
			companyPanel.populateComboBoxes();
		} else {
			individualPanel.populateComboBoxes();
		}
		removeDeletedAssociations(landlordData.getAddresses());
		buildingsPanel.setBuildings(landlordData.getAddresses(), landlordData
				.getRowId(), false);
		
		accountingPanel.reloadTable();
		tenantsPanel.reloadTable();		
		buildingsPanel.reloadTable();
		commentsPanel.reloadTable();
		workordersPanel.reloadTable();
		invoicesPanel.refreshTable();
		return true;
	}

	/**
	 * Stepping the index back after a removal keeps the next element from being skipped. With
	 * [deleted A, B], A is removed at index 0, i becomes -1, the loop raises it to 0, and B is
	 * checked.
	 */
	private void removeDeletedAssociations(Vector associations) {
		for (int i = 0; i < associations.size(); i++) {
			Association association = (Association) associations.elementAt(i);
			if ("delete".equals(association.getStatus())) {
				associations.remove(association);
				i--;
			}
		}
	}

	/**
	 * The sum restarts for each association: it is the total AssociationSums reports for the
	 * association's building and statement, plus its own amount unless it is marked delete. For
	 * example, 60 plus 50 gives 110 and blocks saving, while exactly 100 passes. A database error
	 * also returns false.
	 */
	private boolean validatePercentages() {
		try {
			double sum = 0;
			Vector associations = landlordData.getAddresses();
			for (int i = 0; i < associations.size(); i++) {
				Association association = (Association) associations
						.elementAt(i);
				sum = AssociationSums.sumForPair(association.getBuildingId(),
						association.getStatementId());
				if (!"delete".equals(association.getStatus())) {
					sum += association.getAmount();
				}
				if (sum > 100) {
					MessageDialogs.showValidationError("The building: "
							+ NameUtils.getNameById(association.getBuildingId())
							+ "\n"
							+ "has a total percentage owned greated than 100%.\n"
							+ "This must reduced to 100% or lower before saving.");
					return false;
				}
			}
		} catch (AccessException e) {
			DebugLog.logException(e);
			MessageDialogs
					.showValidationError("Error validating data with database");
			return false;
		}
		return true;
	}

	private void showActiveCard() {
		if (landlordData.getDisplayMode() == 1) {
			cardLayout.show(cardPanel, COMPANY_CARD);
		} else {
			cardLayout.show(cardPanel, INDIVIDUAL_CARD);
		}
	}

	public void reset(boolean clearDefaults) {
		landlordData = new Job(clearDefaults);
		setLandlordData(landlordData);
		showActiveCard();
	}

	public Job getLandlordData() {
		return landlordData;
	}

	/**
	 * Does nothing while hidden. A row id of -1 is treated as an unsaved record and replaced with
	 * a new Job.
	 */
	public void refresh() {
		if (!isVisible()) {
			return;
		}
		if (getLandlordData() != null && getLandlordData().getRowId() != -1) {
			try {
				LandlordDao.loadAssociations(getLandlordData());
				// Re-setting the Job refills the form and tabs, and collectData then writes the
				// form back into the same Job. If loading fails, the error is shown and the
				// refresh goes on with the data already held.
				setLandlordData(getLandlordData());
			} catch (AccessException e) {
				DebugLog.logException(e);
				MessageDialogs
						.showDatabaseError("Error connecting to database to update the vendor information");
			}
			if (getLandlordData().getDisplayMode() == 1) {
				companyPanel.collectData();
			} else {
				individualPanel.collectData();
			}
			buildingsPanel.reloadTable();
			accountingPanel.reloadTable();
			invoicesPanel.refreshTable();
			showActiveCard();
		} else {
			landlordData = new Job();
			setLandlordData(landlordData);
		}
	}

	public void printReport() {
		URL reportUrl = this.getClass().getResource("/reports/Landlord.xml");
		// The report gets a table model with zero rows; all landlord data reaches it through the
		// parameters.
		AddressBookTableModel tableModel = new AddressBookTableModel(
				new String[0][]);
		try {
			ReportPreviewer.showPrintPreview(this, reportUrl, tableModel,
					buildReportParameters());
		} catch (AccessException e) {
			DebugLog.logException(e);
			MessageDialogs
					.showPreviewError("Error retrieving the data from the database");
		}
	}

	/**
	 * Keys follow the form's field pairing rather than the getter names. The city and province
	 * come from getPhone and getEmail, so cityAndState becomes, for example, "Toronto, ON".
	 */
	private Hashtable buildReportParameters() throws AccessException {
		Hashtable parms = new Hashtable();
		parms.put("report.landlord.displayName", landlordData.getDisplayText());
		parms.put("report.landlord.phone", landlordData.getCompany());
		parms.put("report.landlord.address", landlordData.getTitle());
		parms.put("report.landlord.cityAndState", landlordData.getPhone() + ", "
				+ landlordData.getEmail());
		parms.put("report.landlord.zip", landlordData.getAddress());
		parms.put("report.landlord.country", landlordData.getFax());
		parms.put("report.landlord.email", landlordData.getZipCode());
		return parms;
	}

	/**
	 * The Job goes only to the form for its display mode; the other form keeps the record it held
	 * before. If populateTabs fails, a database error is shown but the card is still switched.
	 */
	public void setLandlordData(Job landlordData) {
		this.landlordData = landlordData;
		if (landlordData.getDisplayMode() == 1) {
			companyPanel.setLandlordData(landlordData);
		} else {
			individualPanel.setLandlordData(landlordData);
		}
		try {
			populateTabs();
		} catch (AccessException e) {
			DebugLog.logException(e);
			MessageDialogs.showDatabaseError("Error loading database information");
		}		
		showActiveCard();
	}	
}
