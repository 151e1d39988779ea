/*
 * Runs the units work area: a card layout holding a unit list and a unit entry panel, with an area
 * panel that owns titles, editing state and loading status. Most actions first check which card is
 * visible and then go to the list panel or the entry panel, and throw an AppRuntimeException when
 * neither is showing. Both cards get this object as their owner, so they can call back into it.
 * Leaving the area goes through confirmLeave, which can save the unit and its document images
 * before it allows the switch.
 */
package com.drarara.ui.units;

import com.drarara.data.Building;
import com.drarara.data.Photo;
import com.drarara.exception.AppRuntimeException;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.ImageData;
import com.drarara.ui.MainPanel;
import com.drarara.ui.ParentWindow;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.units.unitList.UnitListPanel;
import com.drarara.ui.units.units.UnitDetailTabs;
import com.drarara.utils.GlobalFlags;
import com.drarara.utils.ErrorReporter;

import java.util.Iterator;
import java.util.Vector;

import javax.swing.JPanel;

/** 
 * Provides the user with the ability to view a list of all the units that have been entered
 * in to the system.  Allows the user to manage the data related to each unit and then to 
 * actually create a new unit and / or edit an existing unit.
 */
public final class UnitWorkArea extends ParentWindow
{
	/**
	 * Both cards are built and added before the list card is shown. The area panel is initialized
	 * last, once its cards exist; createView is the only place that assigns areaPanel.
	 */
	public UnitWorkArea( MainPanel mainPanel )
	{
		super( "units" );
		
		areaPanel.setMainPanel( mainPanel );
		
		entryPanel = new UnitDetailTabs( this );
		listPanel = new UnitListPanel( this );

		addCard( entryPanel, ENTRY_CARD );
		addCard( listPanel, LIST_CARD );
		showCard( LIST_CARD );		
				
		areaPanel.initialize();
	}

	public final UnitDetailTabs getEntryPanel()
	{
		return this.entryPanel;
	}

	@Override
	public final boolean confirmLeave()
	{
		// Stays true when nothing is unsaved. It is cleared only when the final unit save throws.
		boolean allowLeave = true;
		
		if ( areaPanel.hasUnsavedChanges() )
		{
			String message = "Would you like to save before leaving this workarea ? If you do not save this data will be lost";
			String title = "Do you wish to save?";
			String saveRemove = "Save";
			String leave = "Do Not Save";
			// Any return other than 1 from the choice dialog counts as a request to save.
			boolean shouldSave = MessageDialogs.showChoice( message, title, saveRemove, leave ) != 1 ? true : false;
			// canSave is checked before anything is written, so a refusal returns false and leaves
			// both the images and the unit untouched.
			if ( shouldSave && !saveUnit() )
				return false;

			Vector docs = entryPanel.getUnit().getDocuments();
			
			if ( shouldSave )
				setDocumentsSaved( docs, false );
			
			try
			{
				// A failed image save is only reported. A AccessException stops the loop for the
				// remaining documents, but leaving still goes ahead.
				for( Iterator i = docs.iterator(); i.hasNext(); )
				{
					Photo doc = ( Photo ) i.next();
					
					// This loop runs whether or not the user chose to save, so any document
					// flagged as needing saving is written either way.
					if ( doc.needsSaving() )
					{
						if ( !ImageData.saveImageForType( doc, 2 ) )
							ErrorReporter.reportMessage( "1203060534pm" + " - Error Removing images" );
					}
				}
			}
			catch( AccessException ex )
			{
				ErrorReporter.reportException( "2303061204am" + " - Error Updating images", ex );
			}

			// The unit itself is saved only after its images. If that save throws, the user stays
			// in the area.
			if ( shouldSave )
			{
				try
				{
					entryPanel.save();
				}
				catch ( AccessException ex )
				{
					ErrorReporter.reportException( "Error Saving unit", ex, false );
					allowLeave = false;
				}
			}
		}

		return allowLeave;
	}

	public final void selectBuilding( Building b )
	{
		listPanel.setBuilding( b );
		showCard( LIST_CARD );
	}

	@Override
	public final void refreshView()
	{
		// While GlobalFlags.enabled is set, neither card is refreshed.
		if ( GlobalFlags.enabled )
			return;

		JPanel visiblePanel = currentPanel();

		if ( visiblePanel instanceof UnitDetailTabs )
			entryPanel.refreshData();
		else if ( visiblePanel instanceof UnitListPanel )
			listPanel.refresh();
	}

	public final boolean saveUnit()
	{
		return entryPanel.canSave();
	}
	
	@Override
	public final JPanel createView() 
	{ 
		areaPanel = new AreaPanel( this );
		return areaPanel;
	}
	
	public final boolean viewUnit()
	{
		boolean viewOK = true;
		
		// Returns false and changes nothing while the entry card is showing. Otherwise the result
		// comes from the list panel.
		if ( currentPanel() instanceof UnitDetailTabs )
			viewOK = false;
		else
		{
			areaPanel.setTitle( "Unit Entry" );
			viewOK = listPanel.viewUnit();
		}
	
		return viewOK;
	}
	
	public final Building getSelectedBuilding()
	{
		JPanel visiblePanel = currentPanel();
		
		if ( visiblePanel instanceof UnitDetailTabs )
			return entryPanel.getBuilding();
		else if ( visiblePanel instanceof UnitListPanel )
			return listPanel.getSelectedBuilding();
		else
			throw new AppRuntimeException( "1207030414pm" );
	}
	
	public final void showBuilding( Building b )
	{
		JPanel visiblePanel = currentPanel();
		
		// Selecting a building is only allowed from the list card.
		if ( visiblePanel instanceof UnitDetailTabs )
			throw new AppRuntimeException( "1207030427pm" );
		else if ( visiblePanel instanceof UnitListPanel )
			listPanel.selectBuilding( b );
		else
			throw new AppRuntimeException( "1207030414pm" );
	}
	
	public final void setEntryBuilding( Building b )
	{
		JPanel visiblePanel = currentPanel();
		
		// Both branches do the same thing, so a new unit for b is started whichever card is
		// visible.
		if ( visiblePanel instanceof UnitDetailTabs )
			entryPanel.newUnit( b );
		else if ( visiblePanel instanceof UnitListPanel )
			entryPanel.newUnit( b );
		else
			throw new AppRuntimeException( "1207030414pm" );

		areaPanel.setTitle( "Unit Entry" );
	}

	@Override
	public final void dispose()
	{
		areaPanel.close();
	}

	public final void resetTitle()
	{
		areaPanel.clearTitle();
		areaPanel.setTitle( "Unit Entry" );
	}

	public final void clearPanel()
	{
		areaPanel.clear();
	}

	public final void setControlsEnabled( boolean enableControls ) 
	{ 
		areaPanel.setControlsEnabled( enableControls );
	}

	public final boolean isReady()
	{
		return areaPanel.isLoaded();
	}

	@Override
	public final void setTitle( String title )
	{
		// The title is passed straight to showCard as a card name.
		showCard( title );
	}
	
	public final void setEditable( boolean editable )
	{
		areaPanel.setEditable( editable );
	}
	
	/**
	 * Calls save on the entry panel. A AccessException is reported and ends here with no result to
	 * the caller.
	 */
	public final void deleteUnit()
	{
		try 
		{
			entryPanel.save();
		} 
		catch ( AccessException e ) 
		{	
			ErrorReporter.reportException( "Error Saving unit", e, false );
		}
	}
	
	public final void loadUnits()
	{
		// Prints the report of whichever card is visible.
		JPanel visiblePanel = currentPanel();
		
		if ( visiblePanel instanceof UnitDetailTabs )
			entryPanel.printReport();
		else if ( visiblePanel instanceof UnitListPanel )
			listPanel.printReport();
		else
			throw new AppRuntimeException( "1107031114pm" );
	}
	
	private UnitDetailTabs entryPanel;
	private UnitListPanel listPanel;
	
	/**
	 * Card names given to addCard and showCard.
	 */
	public static final String ENTRY_CARD = "unitEntry";
	public static final String LIST_CARD = "unitList";

	private AreaPanel areaPanel;
}
