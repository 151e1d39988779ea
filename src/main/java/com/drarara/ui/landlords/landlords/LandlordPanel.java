package com.drarara.ui.landlords.landlords;

import com.drarara.data.Owner;
import com.drarara.data.associations.AssociationRecord;
import com.drarara.data.utils.AssociationHours;
import com.drarara.data.utils.NameUtils;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.CustomerData;
import com.drarara.sql.reports.tablemodels.AddressBookTableModel;
import com.drarara.ui.components.TabbedPanel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.tabbedComponents.accounting.AccountingContainerPanel;
import com.drarara.ui.components.tabbedComponents.comments.CommentTab;
import com.drarara.ui.components.tabbedComponents.invoices.TenantInvoicePanel;
import com.drarara.ui.components.tabbedComponents.tenants.TenantController;
import com.drarara.ui.components.tabbedComponents.workorders.WorkorderTabPane;
import com.drarara.ui.landlords.LandlordWorkarea;
import com.drarara.ui.landlords.buildings.BuildingTabbedComponent;
import com.drarara.utils.AppLogger;
import com.drarara.utils.ReportPreviewer;

import java.awt.CardLayout;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * Landlord panels for individual and company landlords containing card layout
 * to switch between the different landlord types. 
 */
public final class LandlordPanel extends TabbedPanel
{
	/**
	 * Landlord record represented by this form. 
	 */
	private Owner landlord = new Owner();

	/**
	 * Card layout switching between the landlord type panels.
	 */
	private CardLayout cardLayout;

	/**
	 * Panel containing the cards for individual and company landlords. 
	 */
	private JPanel cardPanel;

	/**
	 * Individual landlord form inside its card.
	 */
	private IndividualLandlordEditor individualPanel;

	/**
	 * Company landlord form inside its card.
	 */
	private CompanyLandlordEditor companyPanel;

	/**
	 * Individual landlord form card name. 
	 */
	private static final String INDIVIDUAL_CARD = "individual";

	/**
	 * Company landlord form card name. 
	 */
	private static final String COMPANY_CARD = "company";

	private BuildingTabbedComponent buildingsPanel;

	private TenantController tenantsPanel;

	private CommentTab notesPanel;

	private WorkorderTabPane workordersPanel;

	private AccountingContainerPanel accountingPanel;

	private TenantInvoicePanel invoicesPanel;

	public LandlordPanel( LandlordWorkarea owner )
	{
		// companyPanel and individualPanel must already exist here, because setOwner is called on
		// them next.
		super();

		// register the workarea with the landlord forms
		companyPanel.setOwner( owner );
		individualPanel.setOwner( owner );

		buildingsPanel = new BuildingTabbedComponent( owner );
		tenantsPanel = new TenantController( owner );
		workordersPanel = new WorkorderTabPane( owner );
		notesPanel = new CommentTab( owner );
		accountingPanel = new AccountingContainerPanel( owner );
		invoicesPanel = new TenantInvoicePanel( owner );

		// This must come after the sub-panels are created, because setLandlord loads every one of
		// them.
		setLandlord( landlord );

		addTab( "Accounting", accountingPanel );
		addTab( "Buildings", buildingsPanel );
		addTab( "Invoices", invoicesPanel );
		addTab( "Notes", notesPanel );
		addTab( "Tenants", tenantsPanel );
		addTab( "Workorders", workordersPanel );
	}

	/**
	 * Throws at the first sub-panel that fails, and the sub-panels after it are left as they were.
	 */
	private void loadSubPanels() throws AccessException
	{
		buildingsPanel.showAssociations( landlord.getProperties(),
				landlord.getId() );

		tenantsPanel.setTenants( landlord.getPayments() );

		notesPanel.setData( landlord );

		workordersPanel.setWorkorders( landlord.getAttachments() );

		accountingPanel.setEntries( landlord.getNotes() );

		invoicesPanel.setInvoices( landlord.getTags() );
	}

	/**
	 * Builds the interface representing each of the landlord types inside a
	 * card layout and returns the constructed panel.
	 * 
	 * @return panel containing the card for each landlord type.
	 */
	@Override
	public final JPanel createHeaderPanel()
	{
		// Both editors receive this same Owner, so either card can be shown without swapping
		// records.
		landlord = new Owner();

		// create the owner types panels
		individualPanel = new IndividualLandlordEditor();
		companyPanel = new CompanyLandlordEditor();

		// prepare the card panel to hold the different landlord forms
		cardLayout = new CardLayout();
		cardPanel = new JPanel();
		cardPanel.setLayout( cardLayout );
		cardPanel.add( individualPanel, INDIVIDUAL_CARD );
		cardPanel.add( companyPanel, COMPANY_CARD );

		// show the default landlord type (individual)
		cardLayout.show( cardPanel, INDIVIDUAL_CARD );

		// share the data model between the landlord panels		
		companyPanel.setLandlord( landlord );
		individualPanel.setLandlord( landlord );

		return cardPanel;
	}

	/**
	 * Only the editor that matches the landlord's kind writes to the record. Kind 1 uses the
	 * company form, and any other kind uses the individual form.
	 */
	public final boolean save() throws AccessException
	{
		// write out the form contents for the type of landlord created
		if ( landlord.getKind() == 1 )
		{
			companyPanel.writeToLandlord();
		}
		else
		{
			individualPanel.writeToLandlord();
		}

		// Sub-panel edits are applied before validation, so pending association changes count
		// toward the 100% check. If validation fails, nothing is saved and false is returned.
		tenantsPanel.commitEdits();
		buildingsPanel.commitEdits();
		notesPanel.commitEdits();
		workordersPanel.commitEdits();
		accountingPanel.commitEdits();
		invoicesPanel.commitEdits();

		// perform data validation
		if ( !validatePercentages() )
		{
			return false;
		}

		CustomerData.save( landlord );

		// reload the lookup combo boxes
		if ( landlord.getKind() == 1 )
		{
			companyPanel.reloadOptions();
		}
		else
		{
			individualPanel.reloadOptions();
		}

		// Deleted associations are dropped from the list only after the save, so the list passed
		// to the save still contains them.
		removeDeleted( landlord.getProperties() );

		buildingsPanel.setAssociations( landlord.getProperties(),
				landlord.getId(), false );

		accountingPanel.refreshTable();
		tenantsPanel.refreshTable();
		buildingsPanel.refreshTable();
		notesPanel.refreshTable();
		workordersPanel.refreshTable();
		invoicesPanel.refreshTable();

		return true;
	}

	/**
	 * Removes, in place, the associations whose status marks them for deletion.
	 */
	private static void removeDeleted( Vector vector )
	{
		for ( int i = 0; i < vector.size(); i++ )
		{
			AssociationRecord j;

			// remove the associations marked for deletion
			j = (AssociationRecord) vector.elementAt( i );
			if ( "delete".equals( j.getStatus() ) )
			{
				vector.remove( j );
				// Steps back after a removal, so the element that shifted into this index is not
				// skipped.
				i--;
			}
		}
	}

	/**
	 * Each association is checked against the percentages already recorded for its building. The
	 * first building over 100 stops the check with a message and returns false. A database error
	 * also returns false.
	 */
	private boolean validatePercentages()
	{
		try
		{
			Vector associations = landlord.getProperties();

			for ( int i = 0; i < associations.size(); i++ )
			{
				AssociationRecord j;

				j = (AssociationRecord) associations.elementAt( i );

				// An association marked for deletion adds nothing to the total. Otherwise its
				// amount is added; for example, 70 recorded plus 35 here gives 105, which is
				// rejected. Exactly 100 passes.
				double existingPercentage =
						AssociationHours.sumHours(
								j.getBuildingId(), j.getRecordId() );

				if ( !"delete".equals( j.getStatus() ) )
				{
					existingPercentage += j.getAmount();
				}

				if ( existingPercentage > 100 )
				{
					MessageBox.showValidationError(
							"The building: "
									+ NameUtils.getNameById( j.getBuildingId() )
									+ "\n"
									+ "has a total percentage owned greated than 100%.\n"
									+ "This must reduced to 100% or lower before saving." );

					return false;
				}
			}

			// the percentages are all good
			return true;
		}
		catch ( AccessException ex )
		{
			AppLogger.logException( ex );

			MessageBox
					.showValidationError( "Error validating data with database" );

			return false;
		}
	}

	/**
	 * Kind 1 shows the company card, and every other kind shows the individual card.
	 */
	private void showCard()
	{
		// determine which card to display
		if ( landlord.getKind() == 1 )
		{
			cardLayout.show( cardPanel, COMPANY_CARD );
		}
		else
		{
			cardLayout.show( cardPanel, INDIVIDUAL_CARD );
		}
	}

	/**
	 * Starts a new landlord record of the given type and shows it.
	 * 
	 * @param individual landlord type flag passed to the new record.
	 */
	public final void newLandlord( boolean individual )
	{
		landlord = new Owner( individual );
		setLandlord( landlord );
		showCard();
	}

	/**
	 * Access to the landlord record represented by this form.
	 * 
	 * @return  data model represented by this form.
	 */
	private Owner getLandlord()
	{
		return landlord;
	}

	/**
	 * Does nothing while the panel is hidden. A null landlord, or one with id -1, is replaced by a
	 * fresh Owner and nothing is reloaded.
	 */
	public final void refresh()
	{
		if ( !isVisible() )
		{
			return;
		}

		// start a fresh landlord when there is no stored record
		if ( ( landlord == null ) || ( landlord.getId() == -1 ) )
		{
			landlord = new Owner();
			setLandlord( landlord );
			return;
		}

		// reload the landlord associations from the database
		try
		{
			// If the reload fails, the error is shown and the current record is still written and
			// refreshed below.
			CustomerData.loadAssociations( landlord );
			setLandlord( landlord );
		}
		catch ( AccessException ex )
		{
			AppLogger.logException( ex );

			MessageBox
					.showDatabaseError( "Error connecting to database to update the vendor information" );
		}

		// write out the form contents for the type of landlord created
		if ( landlord.getKind() == 1 )
		{
			companyPanel.writeToLandlord();
		}
		else
		{
			individualPanel.writeToLandlord();
		}

		buildingsPanel.refreshTable();
		accountingPanel.refreshTable();
		invoicesPanel.refreshTable();

		// show the card for the landlord type
		showCard();
	}

	public final void printReport()
	{
		// get the url to the report definition file
		URL url = this.getClass().getResource( "/reports/Landlord.xml" );

		// empty table model, the report takes its data from the parameters
		AddressBookTableModel tableModel = new AddressBookTableModel( new String[0][] );

		try
		{
			Hashtable params = buildReportParams();
			ReportPreviewer.showPrintPreview( this, url, tableModel, params );
		}
		catch ( AccessException ex )
		{
			AppLogger.logException( ex );

			MessageBox
					.showPreviewError( "Error retrieving the data from the database" );
		}
	}

	private Hashtable buildReportParams() throws AccessException
	{
		// Hashtable rejects null values. Every getter used here must return a non-null value, or
		// put throws NullPointerException, which the catch in printReport does not handle.
		Hashtable hash = new Hashtable();
		hash.put( "report.landlord.displayName", landlord.getDisplayName() );
		hash.put( "report.landlord.phone", landlord.getTitle() );
		hash.put( "report.landlord.address", landlord.getEmail() );
		hash.put( "report.landlord.cityAndState",
				landlord.getStreet() + ", " + landlord.getCity() );
		hash.put( "report.landlord.zip", landlord.getCountry() );
		hash.put( "report.landlord.country", landlord.getState() );
		hash.put( "report.landlord.email", landlord.getSuffix() );

		return hash;
	}

	/**
	 * Only the editor matching the record's kind receives the new record, and the other editor
	 * keeps its previous one. If the sub-panels fail to load, the error is shown and the card
	 * still switches.
	 */
	public final void setLandlord( Owner value )
	{
		// set the landlord object in the panel
		this.landlord = value;

		// set the data reference in the different forms
		if ( value.getKind() == 1 )
		{
			companyPanel.setLandlord( value );
		}
		else
		{
			individualPanel.setLandlord( value );
		}

		try
		{
			loadSubPanels();
		}
		catch ( AccessException ex )
		{
			AppLogger.logException( ex );

			MessageBox.showDatabaseError( "Error loading database information" );
		}

		// show the landlord data on this panel 
		showCard();
	}
}
