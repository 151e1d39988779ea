/*
 * Lists the units of the multi-unit building chosen in a combo box and lets the user view, create
 * and delete units. The panel itself listens to the combo, and each selection change stores the
 * building and reloads the UnitTable. A separate listener sends the three button clicks to
 * viewUnit, newUnit and deleteUnits. refresh reloads the building list from BuildingRepository and
 * tries to reselect the building that was current. View and new both end in openUnitEntry, which
 * switches the work area to its entry card. Delete checks references for every selected unit
 * before deleting any of them.
 */
package com.drarara.ui.units.unitList;

import com.drarara.data.Building;
import com.drarara.data.BuildingUnit;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.BuildingRepository;
import com.drarara.sql.data.BuildingUnitTable;
import com.drarara.sql.reports.UnitReports;
import com.drarara.sql.utils.ReferenceChecker;
import com.drarara.ui.components.dialogs.ConfirmDialog;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.units.UnitWorkArea;
import com.drarara.ui.units.units.UnitDetailTabs;
import com.drarara.ui.utils.ButtonUtils;
import com.drarara.ui.utils.PanelUtils;
import com.drarara.ui.utils.TableUtils;
import com.drarara.utils.ReportPreviewHelper;
import com.drarara.utils.gui.GuiColors;
import com.drarara.utils.gui.GuiUtils;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.table.TableModel;

public final class UnitListPanel extends JPanel 
	implements ActionListener
{
	public UnitListPanel( UnitWorkArea workArea )
	{
		this.workArea = workArea;

		this.table = new UnitTable();
		this.table.setOwner( this );
		
		setLayout( new BorderLayout() );
		add( table );
		
		// Rows start sorted by the tenant column.
		table.sortByColumn( UnitTable.COL_TENANT );

		Vector buttons = new Vector();
		buttons.add( viewButton );
		buttons.add( newButton );
		buttons.add( deleteButton );
		
		ButtonUtils.setupButton( viewButton, "tabbedPanel/viewTabbedButton" );
		ButtonUtils.setupButton( newButton, "tabbedPanel/newTabbedButton" );
		ButtonUtils.setupButton( deleteButton, "tabbedPanel/deleteTabbedButton" );

		add( PanelUtils.createButtonPanel( buttons ), BorderLayout.EAST );
		
		// The combo action drives onBuildingChanged. Items added later by loadBuildings also
		// change the selection and so reach it.
		buildingCombo.addActionListener( this );
		// The prototype value fixes the combo width from this string rather than from the longest
		// building name.
		buildingCombo.setPrototypeDisplayValue( "mmmmmmmmmmmmmmmmmmmmmmmmmmmmmmmmm" );
		buildingCombo.setMaximumRowCount( 15 );

		JPanel selectBuildingPanel = new JPanel();
		selectBuildingPanel.setLayout( new FlowLayout( FlowLayout.LEFT ) );
		selectBuildingPanel.add( new JLabel( "Select building" ) );
		selectBuildingPanel.add( buildingCombo );
		selectBuildingPanel.setBackground( GuiColors.PANEL_BACKGROUND );
		add( selectBuildingPanel, BorderLayout.NORTH );

		ActionListener buttonListener = new ActionListener()
		{
			public void actionPerformed( ActionEvent ae )
			{
				Object source = ae.getSource();

				if ( source == viewButton ) 
					viewUnit(); 
				else if ( source == newButton )
					newUnit();
				else if ( source == deleteButton )
					deleteUnits();
			}
		};
		
		viewButton.addActionListener( buttonListener );
		newButton.addActionListener( buttonListener );
		deleteButton.addActionListener( buttonListener );
	}
	
	/**
	 * This only delegates to JPanel.
	 */
	@Override
	public void setVisible( boolean visible )
	{
		super.setVisible( visible );
	}
	
	/**
	 * Hidden panels skip the reload.
	 */
	public final void refresh()
	{		
		if ( !isVisible() )
			return;
		
		// The current building is saved first because loading the combo changes its selection, and
		// that updates the building field through onBuildingChanged.
		Building current = building;
		loadBuildings();
		
		if ( current != null )
		{
			if ( buildings.size() > 0 )
			{
				// Reselects the building that was current before the list was rebuilt.
				buildingCombo.setSelectedItem( current );
			}
		}
	}

	/**
	 * This sets only the field and does not touch the combo or the table. selectBuilding does
	 * both.
	 */
	public final void setBuilding( Building building )
	{
		this.building = building;
	}
	
	/**
	 * The field, the table's building and the table rows all follow the combo's selected item,
	 * which may be null.
	 */
	private void onBuildingChanged()
	{
		Building b = ( Building ) buildingCombo.getSelectedItem();
		building = b;
		table.setBuilding( b );
		table.reloadData();
	}
	
	public final Building getSelectedBuilding()
	{
		return ( Building ) buildingCombo.getSelectedItem();
	}

	public final void selectBuilding( Building b )
	{
		setBuilding( b );
		buildingCombo.setSelectedItem( b );
	}

	private void loadBuildings()
	{
		// The combo is emptied before the query, so after a database error it stays empty.
		GuiUtils.clearItems( buildingCombo );
		
		try
		{
			buildings = BuildingRepository.getMultiUnitBuildings();
			// Work area controls are enabled only when at least one multi-unit building exists.
			workArea.setControlsEnabled( buildings.size() > 0 );
			
			for( int i = 0; i < buildings.size(); i++ )
			{
				buildingCombo.addItem( buildings.elementAt( i ) );
			}
		}
		catch( AccessException e )
		{
			MessageDialogs.showError( "Error loading building list from database" );
		}
	}
	
	/**
	 * The entry card is shown and made editable. The title and panel are reset on the way.
	 */
	private void openUnitEntry()
	{
		workArea.setTitle( workArea.ENTRY_CARD );
		workArea.clearPanel();
		workArea.resetTitle();
		workArea.showCard( workArea.ENTRY_CARD );
		workArea.setEditable( true );
	}
	
	public final boolean viewUnit()
	{		
		boolean viewOK = true;
		// A negative index means no row is selected.
		int index = table.selectedRowIndex();
				
		if ( index < 0 )
		{
			MessageDialogs.showWarning( 
				"You must first select which unit to view",
				"No Unit Selected" );
			viewOK = false;
		}
		else
		{
			// The wait cursor is restored in the finally block, even when loading the details
			// fails.
			this.setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );

			try
			{
				BuildingUnit unit = table.getSelectedUnit();
				UnitDetailTabs unitEntry = workArea.getEntryPanel();
				// Details are loaded into the unit before it is handed to the entry panel.
				BuildingUnitTable.loadUnitDetails( unit );
				
				unitEntry.setUnit( unit );
				
				openUnitEntry();
			}
			catch( AccessException e )
			{
				viewOK = false;
				MessageDialogs.showError( "Error loading information for unit" );
			}
			finally
			{
				this.setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );
			}
		}
		
		return viewOK;
	}

	/**
	 * A new unit is attached to the building field. If the work area is not ready, the user gets a
	 * warning instead. The cursor is reset after either branch.
	 */
	final void newUnit()
	{
		this.setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );

		if ( workArea.isReady() )
		{
			UnitDetailTabs unit = workArea.getEntryPanel();
			// Uses the building field, which follows the current combo selection.
			unit.newUnit( building );
		
			openUnitEntry();
		}
		else
		{
			MessageDialogs.showWarning(
				"Before you can create a new unit at least one multi-unit building must exist",
				"Error creating new unit" );
		}
		
		this.setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );
	}
	
	final void deleteUnits()
	{
		if ( table.selectedCount() <= 0 )
		{
			MessageDialogs.showWarning( 
				"You must first select which item to delete",
				"No Item Selected" );
			return;
		}

		String message = null;
		
		// The confirmation wording is singular for one selected row and plural otherwise.
		if ( table.selectedCount() == 1 )
			message = "Are you sure you want to delete this entry ?";
		else
			message = "Are you sure you want to delete these entries ?";			

		int result =  ConfirmDialog.confirm( message );

		switch( result )
		{
			// A result of 1 ends the delete without any change.
			case 1:
				return;
		}
		
		this.setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
		
		try
		{
			// This works in two passes. First every selected unit is checked, and the method stops
			// at the first referenced one before anything is deleted. Only then is every unit
			// deleted. For example, with three units selected where the second is referenced, the
			// user is warned about the second and none of the three are deleted.
			int[] selectedRows = table.selectedRows();

			for( int i = 0; i < selectedRows.length; i++ )
			{
				BuildingUnit unit = this.table.getUnitAt( selectedRows[ i ] );
				boolean exists = ReferenceChecker.isReferenced( unit.getId() );
				
				if ( exists )
				{
					MessageDialogs.showWarning( 
						"Cannot delete these entries because at least one\n" + 
						"unit (" + unit.getName() + ") is still\n" + 
						"referenced by another section of the application.",
						"Error Deleting Unit");
					return;
				}
			}
			
			for( int i = 0; i < selectedRows.length; i++ )
			{
				BuildingUnit unit = this.table.getUnitAt( selectedRows[ i ] );				
				BuildingUnitTable.forceDeleteUnit( unit.getId() );
			}
		}
		catch ( AccessException e )
		{
			MessageDialogs.showError( "Error could not delete item from the database" );
		}
		finally
		{
			// The list is refreshed and the cursor reset in the finally block. This happens after
			// an early return on a referenced unit, after a database error, and after success.
			this.refresh();
			this.setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );
		}
	}
	
	/** 
	 * Used to detect a change in the selected building which in turn
	 * will cause the list of units to refresh.
	 */
	public void actionPerformed( ActionEvent ae ) 
	{
		onBuildingChanged();
	}
	
	/**
	 * The report is built from the unit objects in the table's data column, in the table's current
	 * row order, along with the selected building's address details.
	 */
	public void printReport()
	{		
		try
		{
			URL url = this.getClass().getResource( "/reports/UnitListPrint.xml" );

			Building b = ( Building ) buildingCombo.getSelectedItem();

			Vector units = TableUtils.getColumnValues( table.getTableModel(), UnitTable.COL_DATA );
			TableModel model = UnitReports.unitModel( ( BuildingUnit[] ) units.toArray( new BuildingUnit[ units.size() ] ) );
			
			Hashtable parameters = new Hashtable();
			parameters.put( "report.building.name", b.getName() );
			parameters.put( "report.building.address", b.getAddress() );
			parameters.put( "report.building.cityAndState", b.getCity() + ", " + b.getState() );
			parameters.put( "report.building.country", b.getCountry() );
			parameters.put( "report.building.zip", b.getZip() );
			
			ReportPreviewHelper.showPrintPreview( this, url, model, parameters );
		}
		catch( AccessException e )
		{
			MessageDialogs.showError( "Error loading information from the database" );
		}
	}
	
	private UnitTable table;
	private JComboBox buildingCombo = new JComboBox();
	
	private Vector buildings;
	private JButton viewButton = new JButton();
	private JButton newButton = new JButton();
	private JButton deleteButton = new JButton();
	
	private UnitWorkArea workArea;
	/**
	 * This tracks the combo selection through onBuildingChanged, but setBuilding can change it
	 * alone. newUnit reads this field.
	 */
	private Building building;
}
