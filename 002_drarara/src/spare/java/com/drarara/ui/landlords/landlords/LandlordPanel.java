package com.drarara.ui.landlords.landlords;

import com.drarara.data.Landlord;
import com.drarara.data.associations.BuildingAssociation;
import com.drarara.data.utils.AssociationTotals;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.BuildingRepository;
import com.drarara.sql.data.Landlords;
import com.drarara.sql.reports.tablemodels.ReportTableModel2;
import com.drarara.ui.components.TabbedPanel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.tabbedComponents.accounting.AccountingPanel;
import com.drarara.ui.components.tabbedComponents.comments.CommentsPanel;
import com.drarara.ui.components.tabbedComponents.invoices.InvoicesPanel;
import com.drarara.ui.components.tabbedComponents.tenants.TenantsPanel;
import com.drarara.ui.components.tabbedComponents.workorders.WorkordersPanel;
import com.drarara.ui.landlords.LandlordPanelBase;
import com.drarara.ui.landlords.buildings.BuildingsPanel;
import com.drarara.utils.ReportPreviewHelper;

import java.awt.CardLayout;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * A card layout switches between the individual and company forms. Everywhere in this class, type
 * 1 selects the company form and any other value selects the individual form.
 */
public final class LandlordPanel extends TabbedPanel {
	private Landlord data = new Landlord();
	private CardLayout cardLayout;
	private JPanel cardPanel;
	private IndividualPanel individualPanel;
	private CompanyPanel companyPanel;
	private static final String INDIVIDUAL_CARD = "individual";
	private static final String COMPANY_CARD = "company";

	private BuildingsPanel buildingsPanel;
	private TenantsPanel tenantsPanel;
	private CommentsPanel commentsPanel;
	private WorkordersPanel workordersPanel;
	private AccountingPanel accountingPanel;
	private InvoicesPanel invoicesPanel;

	public LandlordPanel(LandlordPanelBase parentWindow) {
		// tabs
		// create the components
		companyPanel.setOwner(parentWindow);
		individualPanel.setOwner(parentWindow);

		buildingsPanel = new BuildingsPanel(parentWindow);
		tenantsPanel = new TenantsPanel(parentWindow);
		workordersPanel = new WorkordersPanel(parentWindow);
		commentsPanel = new CommentsPanel(parentWindow);
		accountingPanel = new AccountingPanel(parentWindow);
		invoicesPanel = new InvoicesPanel(parentWindow);

		addTabPanel("Accounting", accountingPanel);
		addTabPanel("Buildings", buildingsPanel);
		addTabPanel("Invoices", invoicesPanel);
		addTabPanel("Notes", commentsPanel);
		addTabPanel("Tenants", tenantsPanel);
		addTabPanel("Workorders", workordersPanel);
	}

	private void populateTabs() throws AccessException {
		buildingsPanel.loadAssociations(data.getBuildingAssociations(), data.getId());
		tenantsPanel.loadTenants(data.getTenants());
		commentsPanel.loadComments(data);
		workordersPanel.loadWorkorders(data.getWorkorders());
		accountingPanel.loadAccounting(data.getAccountingEntries());
		invoicesPanel.loadInvoices(data.getInvoices());
	}

	/**
	 * Initializes all components
	 */
	@Override
	public final JPanel createMainPanel() {
		this.data = new Landlord();

		individualPanel = new IndividualPanel();
		companyPanel = new CompanyPanel();

		cardLayout = new CardLayout();
		cardPanel = new JPanel();
		cardPanel.setLayout(cardLayout);

		cardPanel.add(individualPanel, INDIVIDUAL_CARD);
		cardPanel.add(companyPanel, COMPANY_CARD);

		cardLayout.show(cardPanel, INDIVIDUAL_CARD);

		// Both forms start on the same new Landlord, so whichever card is shown is empty.
		companyPanel.setData(data);
		individualPanel.setData(data);

		return cardPanel;
	}

	/**
	 * Saves any data related to this panel instance.
	 * 
	 * @return whether the panel is allowed to be saved
	 * @throws AccessException
	 */
	public final boolean save() throws AccessException {
		// first we must be able to save any information entered into the table.
		// This should be done so that the dirty indicator is properly updated
		// for the new
		// information, instead of getting a loss because of incomplete
		// information.
		if (data.getType() == 1) {
			// First the visible form is copied into data, and every tab table stops editing. This
			// way a cell still being edited is included in the percentage check and the save.
			companyPanel.saveToData();
		} else {
			individualPanel.saveToData();
		}
		tenantsPanel.stopEditing();
		buildingsPanel.stopEditing();
		commentsPanel.stopEditing();
		workordersPanel.stopEditing();
		accountingPanel.stopEditing();
		invoicesPanel.stopEditing();

		// now we save all the information into the data record.
		if (!validatePercentages()) {
			// if the validation failed, return
			return false;
		}

		// save landlord to database
		Landlords.saveLandlord(data);

		// Option lists are reloaded only after the landlord is stored, and they reselect the
		// values now held in data.
		if (data.getType() == 1) {
			companyPanel.refreshOptions();
		} else {
			individualPanel.refreshOptions();
		}

		// Associations marked for deletion are dropped from the list only after the database save,
		// and before the buildings tab reloads from it.
		removeDeletedAssociations(data.getBuildingAssociations());

		buildingsPanel.reloadAssociations(data.getBuildingAssociations(), data.getId(), false);

		accountingPanel.reload();
		// inform any tabs that they should reload themselves
		tenantsPanel.reload();
		buildingsPanel.reload();
		commentsPanel.reload();
		workordersPanel.reload();
		invoicesPanel.reload();

		return true;
	}

	/**
	 * removes all deleted associations (since they were marked as
	 * deleted).
	 */
	private static void removeDeletedAssociations(Vector associations) {
		BuildingAssociation association;

		// clean up the deleted buildings
		for (int i = 0; i < associations.size(); i++) {
			association = (BuildingAssociation) associations.elementAt(i);
			if ("delete".equals(association.getState())) {
				associations.remove(association);
				// Stepping back keeps i on the element that moved into the removed slot, so
				// consecutive deleted entries are all removed.
				i--;
			}
		}
	}

	/**
	 * If this method returns <code>false</code>, the entire save operation
	 * is disabled.
	 * <p>
	 * The cells containing the associated buildings must be validated to make
	 * sure they add up to 100% at the most. If they add up to more than 100%,
	 * this is not a valid Landlord.
	 */
	private boolean validatePercentages() {
		// For each association, the AssociationTotals figure for that building and landlord plus
		// this association's own percentage must not exceed 100.0. For example, 60 + 40 = 100
		// passes and 60 + 45 = 105 blocks the save. Entries marked for deletion add nothing, and
		// the first building over the limit ends the check.
		double runningPercentage;
		BuildingAssociation association;
		Vector associations = null;

		try {
			// get the list of associations
			associations = data.getBuildingAssociations();

			for (int i = 0; i < associations.size(); i++) {
				runningPercentage = 0.0;

				association = (BuildingAssociation) associations.elementAt(i);

				// get all buildings this landlord is associated with
				runningPercentage = AssociationTotals.totalBetween(
						association.getBuildingId(), association.getLandlordId());

				// if necessary add this associations' values to the total
				if (!"delete".equals(association.getState())) {
					runningPercentage += association.getPercentage();
				}

				// if the total is greater than 100%
				if (runningPercentage > 100.0) {
					// display error message
					MessageDialogs.showWarning("The building: "
							+ BuildingRepository.getBuilding(
									association.getBuildingId()).getName()
							+ "\n" + "has a total percentage owned greated"
							+ " than 100%.\n" + "This must reduced to 100% "
							+ "or lower before saving.");
					// that that there is an error
					return false;
				}
			}

		} catch (AccessException excp) {
			// A database error also blocks the save instead of letting unchecked percentages
			// through.
			MessageDialogs.showWarning("Error validating data with database");
			return false;
		}
		return true;
	}

	/**
	 * selects the card that the landlord should view
	 */
	private void showCard() {
		// if it is a company show the company card
		if (data.getType() == 1) {
			cardLayout.show(cardPanel, COMPANY_CARD);
		}
		// else show the individual panel
		else {
			cardLayout.show(cardPanel, INDIVIDUAL_CARD);
		}
	}

	/**
	 * Starts a new landlord and shows it in the panel.
	 */
	public final void newLandlord(boolean resetData) {
		// The new instance goes through loadLandlord so the form, the tabs and the card all switch
		// to it.
		data = new Landlord(resetData);
		loadLandlord(data);
		showCard();
	}

	/**
	 * Gets the currently used <code>Data</code> instance for this form.
	 * 
	 * @return the instance to load the GUI from and to save to.
	 */
	private Landlord getData() {
		return data;
	}

	/**
	 * Loads the panel with information from the selected landlord.
	 */
	public final void refresh() {
		// Hidden panels skip the database round trip, so refresh has to be called again once the
		// panel is visible.
		if (!this.isVisible())
			return;
		// With no data, or with an id of -1, the panel starts a blank landlord instead of loading
		// details.
		if (data != null && data.getId() != -1) {
			try {
				Landlords.loadLandlordDetails(data);
				loadLandlord(data);
			} catch (AccessException excp) {
				MessageDialogs
						.showError("Error connecting to database to update the vendor information");
			}
			// This runs even when loading failed, copying whatever the form now shows back into
			// data.
			if (data.getType() == 1) {
				companyPanel.saveToData();
			} else {
				individualPanel.saveToData();
			}

			buildingsPanel.reload();
			accountingPanel.reload();
			invoicesPanel.reload();
			showCard();

		} else {
			data = new Landlord();
			loadLandlord(data);
		}
	}

	/**
	 * Shows a print preview of the current landlord.
	 */
	public final void printReport() {
		// Create a report template
		URL url = getClass().getResource("/reports/Landlord.xml");

		// Create an empty table model
		ReportTableModel2 model = new ReportTableModel2(new String[][] {});

		// The table model is empty, so the report gets all its content from buildReportParams.
		try {
			ReportPreviewHelper.showPrintPreview(this, url, model,
					buildReportParams());
		} catch (AccessException dataBaseExcp) {
			MessageDialogs.showMessage("Error retrieving the data from the database");
		}
	}

	/**
	 * Builds a <code>Hashtable</code> of report parameters based on the
	 * current landlord.
	 * 
	 */
	private Hashtable buildReportParams() throws AccessException {
		Hashtable params = new Hashtable();

		// panel with landlord's information
		params.put("report.landlord.displayName", data.getDisplayName());
		params.put("report.landlord.phone", data.getPhone());
		params.put("report.landlord.address", data.getAddress());
		// City and province share one parameter, e.g. "Toronto, Ontario".
		params.put("report.landlord.cityAndState", data.getCity() + ", "
				+ data.getProvince());
		params.put("report.landlord.zip", data.getPostalCode());
		params.put("report.landlord.country", data.getCountry());
		params.put("report.landlord.email", data.getEmail());

		return params;
	}

	/**
	 * Loads the given landlord's information into the panel
	 */
	public final void loadLandlord(Landlord data) {
		this.data = data;
		// Only the form matching the type receives the new instance. The other form keeps its
		// previous one.
		if (data.getType() == 1) {
			companyPanel.setData(data);
		} else {
			individualPanel.setData(data);
		}
		try {
			// load the tabs from the database
			populateTabs();
		} catch (AccessException databaseExcp) {
			// A failed tab load still leaves the form filled and the card switched.
			MessageDialogs.showError("Error loading database information");
		}
		showCard();
	}
}
