/*
 * CRUD toolbar for the building work area; it adds a "units" button to the standard buttons and
 * routes each action to BuildingWorkArea. New asks in a dialog for a single- or multi-unit
 * building, then switches to the entry card and prepares an empty building. List returns to the
 * list card, Edit first opens the selected building, and Save and Print delegate to the work area.
 * Each of these actions shows a wait cursor during the work and restores the default cursor
 * afterwards. setMainWindow must be called before the units button is used, because openUnitsFor
 * goes through the main window.
 */
package com.drarara.ui.buildings;

import com.drarara.ui.MainPanel;
import com.drarara.ui.buildings.dialogs.BuildingTypeDialog;
import com.drarara.ui.components.CrudPanel;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JOptionPane;

public class BuildingNavPanel extends CrudPanel {
    protected static final String LIST_TITLE = "Building List";
    protected static final String ENTRY_TITLE = "Building Entry";

    private BuildingWorkArea workArea;
    private MainPanel mainWindow;
    
    /**
     * Stays null until setupButtons runs.
     */
    private JButton unitsButton;
    
    public BuildingNavPanel( BuildingWorkArea workArea ) {
        super();
        
        this.workArea = workArea;
        this.setTitle( BuildingNavPanel.LIST_TITLE );
    }

    /**
     * Adds the units button to the CRUD panel's buttons.
     * @param buttons
     */
    @Override
    public void setupButtons( Vector buttons ) {
        unitsButton = new JButton( "units" );
        buttons.add( unitsButton );
        
        ActionListener listener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                final Object source = e.getSource();
                if( source == unitsButton )
                    openUnitsFor();
            }
        };

        unitsButton.addActionListener( listener );
      }

    public void setUnitsVisible( boolean visible ) {
        this.unitsButton.setVisible( visible );
    }


    public void setMainWindow( MainPanel window ) {
        this.mainWindow = window;
    }
 
    @Override
    public boolean canSave() {
        // Save permission comes from the entry panel, reached through the work area.
        return this.workArea.isSaveAllowed();
    }
    
    void openUnitsFor() {
        // Uses whichever building the entry panel currently holds.
        this.mainWindow.showUnitsForBuilding( this.workArea.getBuilding() );
    }
    
    @Override
    public boolean saveRecord() {
        this.setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
        // The work area reports database errors itself and returns false.
        boolean success = this.workArea.save();
        this.setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );
        return success;
    }

    @Override
    public void onEdit() {
        this.setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
        // The CRUD onEdit only runs when the list card opened the selected building.
        if( this.workArea.viewSelectedBuilding() )
            super.onEdit();
        this.setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );
    }
    
    @Override
    public void onNew(ActionEvent e) {
        this.setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
        BuildingTypeDialog dialog = new BuildingTypeDialog();
        dialog.show();
        // On cancel, restores the cursor and disposes the dialog before returning, so nothing else
        // changes.
        if(dialog.getResult() == JOptionPane.CANCEL_OPTION) {
            this.setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );
            dialog.dispose();
            return;
        }
        // Reads the choice before disposing the dialog.
        boolean isMultiUnit = dialog.isMultiUnit();
        dialog.dispose();
        // Runs the base CRUD new handling with no event.
        super.onNew( null );
        // Switch to the entry card before newBuilding configures it for the chosen unit type.
        this.workArea.navigateTo( BuildingWorkArea.ENTRY_KEY );
        this.workArea.newBuilding( isMultiUnit );
        this.leaveEditMode();
        this.setTitle( ENTRY_TITLE );
        this.setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );
      }
    
    @Override
    public void onList() {
        this.setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
        super.onList();
        this.workArea.navigateTo( BuildingWorkArea.LIST_KEY );
        // Hides the units button while the list card is showing.
        this.setUnitsVisible( false );
        this.leaveEditMode();
        this.enterListMode();
        this.setTitle( LIST_TITLE );
        this.setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );
    }

    @Override
    public void onPrint( ActionEvent e ) {
        this.setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
        super.onPrint( e );
        // The work area prints whichever card is currently showing.
        this.workArea.printReport();
        this.setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );
    }
}
