/*
 * Modal two-list picker: the upper list shows the given buildings, and the lower list is refilled
 * with the units of whichever building is selected. The caller shows the dialog, which blocks
 * until the Select button, the Cancel button or closing the window hides it. The caller then reads
 * getResult together with getSelectedUnit or getBuildingChoice. Both buttons share one listener
 * that records the outcome in result before hiding; closing the window hides the dialog without
 * touching result.
 */
package com.drarara.ui.components.common;

import com.drarara.data.Building;
import com.drarara.data.BuildingUnit;
import com.drarara.data.Record;
import com.drarara.ui.components.dialogs.BaseDialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public final class BuildingSelectionDialog extends BaseDialog {
	
	/**
	 * Outcome codes returned by getResult. RESULT_NONE is the starting value, and it stays if the
	 * window is closed instead of a button being pressed.
	 */
	public static final int RESULT_NONE = 0;
	public static final int RESULT_SELECT = 1;
	public static final int RESULT_CANCEL = 2;

	JList buildingList;
	JList unitList;
	
    //Components
    JButton selectButton = new JButton();
    JButton cancelButton = new JButton();
    JPanel buttonPanel = new JPanel();
    JPanel listPanel = new JPanel();
    /**
     * Set once addNotify has grown the dialog by its insets, so later peer creations do not
     * enlarge it again.
     */
    boolean laidOut2 = false;
    private int result = RESULT_NONE;
    
    /**
     * Kept in step with the building list by its selection listener; null while nothing is
     * selected.
     */
    Building selectedBuilding;
    BuildingUnit selectedUnit;
    
    private BuildingSelectionDialog(Frame frame, String title, Object[] buildings) {
    	this(title, buildings, null, null);
    }
    
    public BuildingSelectionDialog(String title, Object[] buildings, ListCellRenderer buildingRenderer, ListCellRenderer unitRenderer)  {
    	
		setTitle(title);
		setModal(true);
    	
        //Set up the GUI.

        this.getContentPane().setLayout(new BorderLayout());
		// Goes through the overridden setVisible; with false it skips the centering step and just
		// hides.
		setVisible(false);

        selectButton.setText("Select");
        selectButton.setActionCommand("Select");
        selectButton.setOpaque(false);
        selectButton.setMnemonic(KeyEvent.VK_S);
        
        cancelButton.setText("Cancel");
        cancelButton.setActionCommand("Cancel");
        cancelButton.setOpaque(false);
        cancelButton.setMnemonic(KeyEvent.VK_C);
        
        buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
        buttonPanel.add(selectButton);
        buttonPanel.add(cancelButton);
        
        // Two equal rows separated by 5 pixels: the building list above the unit list.
        listPanel.setLayout(new GridLayout(2, 1, 5, 5));
        listPanel.add(createBuildingPanel(buildings, buildingRenderer));
        listPanel.add(createUnitPanel(unitRenderer));
        
        this.getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        this.getContentPane().add(listPanel, BorderLayout.CENTER);
		
        //Listeners
        this.addWindowListener(new WindowAdapter() {
            public final void windowClosing(WindowEvent ev) {
                // Reacts only to the closing of this dialog; close hides it and leaves result
                // unchanged.
                if (ev.getSource() == BuildingSelectionDialog.this) {
                    close();
                }
            }
        });

        ActionListener al = new ActionListener() {
            public final void actionPerformed(ActionEvent ev) {
                Object src = null;
                
                // One listener serves both buttons, and the event source decides whether the
                // outcome is a selection or a cancel.
                if ((src = ev.getSource()) == selectButton) {
                    confirm();
                } 
                
                if (src == cancelButton) {
                    cancel();
                }
            }
        };

        selectButton.addActionListener(al);
        cancelButton.addActionListener(al);
    }
    
    private JComponent createUnitPanel(ListCellRenderer unitRenderer) {
    	unitList = new JList();
    	// Starts empty; the building list's selection listener fills it once a building is chosen.
    	return createScrollPane(unitList, new Record[] {}, unitRenderer);
    }
    
    private JComponent createBuildingPanel(Object[] buildings, ListCellRenderer buildingRenderer) {
    	buildingList = new JList();
    	
    	buildingList.addListSelectionListener(new ListSelectionListener(){
        	public void valueChanged(ListSelectionEvent ev) {
        		// Clearing the selection yields null, which empties the unit list rather than
        		// leaving the previous building's units on show.
        		selectedBuilding = (Building) buildingList.getSelectedValue();
        		if (selectedBuilding == null) {
        			unitList.setListData(new Record[] {});
        		} else {
        			unitList.setListData(selectedBuilding.getUnits());
        		}
        		
        	}
        });
    	
    	return createScrollPane(buildingList, buildings, buildingRenderer);
    }
    
    private static JComponent createScrollPane(JList list, Object[] data, ListCellRenderer renderer) {
    	// Loads the data and limits the list to one selected row. The renderer is installed only
    	// when one is given; otherwise the list keeps its default renderer.
    	list.setListData(data);
    	
    	list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        if (renderer != null) list.setCellRenderer(renderer);
        
        JScrollPane sp = new JScrollPane(list);
        sp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        sp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    	
    	return sp;
    }
    
    /**
     * Returns the selected entry of the building list, or null when none is selected.
     */
    public final Object getBuildingChoice() {
    	return buildingList.getSelectedValue();
    }
    
	public final void setVisible(boolean visible) {
		if (visible) {
    		// Centers the dialog over the parent's bounds. For example, a 300x200 dialog over a
    		// parent at (100,50) sized 900x600 lands at (100+(900-300)/2, 50+(600-200)/2) =
    		// (400,250).
    		Rectangle bounds = getParent().getBounds();
    		Dimension size = getSize();
    		setLocation(
    			bounds.x + (bounds.width - size.width) / 2,
    			bounds.y + (bounds.height - size.height) / 2
    		);
    	}

	    // For this modal dialog, showing blocks the caller until close, cancel or confirm hides
	    // it.
	    super.setVisible(visible);
	}
	
	public final int getResult() {
		return result;
	}
	
    public final void addNotify() {
        // The size is read before the peer exists. The dialog is then enlarged by its insets, and
        // each content-pane child is shifted right and down by the left and top insets. For
        // example, 400x300 with insets of 30 top and 8 on the other sides becomes 416x338.
        Dimension size = getSize();
        super.addNotify();
        // The adjustment runs only on the first peer creation.
        if (laidOut2) return;
        Insets insets = getInsets();
        setSize(insets.left + insets.right + size.width, insets.top + insets.bottom + size.height);
        Component components[] = getContentPane().getComponents();
        
        for (int i = 0; i < components.length; i++) {
            Point point = components[i].getLocation();
            point.translate(insets.left, insets.top);
            components[i].setLocation(point);
        }
        
        laidOut2 = true;
    }
    
    /**
     * Hides the dialog without changing result, so the previous outcome stays readable.
     */
    final void close() {
    	try {
          	setVisible(false);
    	} catch (Exception ex) {
    		// ignored
    	}
    }
    
    final void cancel() {
    	try {
    		// result is set before hiding, so the caller released from setVisible already sees
    		// RESULT_CANCEL; any exception from hiding is swallowed.
    		result = RESULT_CANCEL;
          	setVisible(false);
    	} catch (Exception ex) {
    		// ignored
    	}
    }
    
    final void confirm() {
    	try {
    		// result is set before hiding, so the caller released from setVisible already sees
    		// RESULT_SELECT.
    		result = RESULT_SELECT;
          	setVisible(false);
    	} catch (Exception ex) {
    		// ignored
    	}
    }
	
	private Building getSelectedBuilding() {
		return selectedBuilding;
	}
	
	/**
	 * Reads the unit list directly; returns null when no unit is selected.
	 */
	public final BuildingUnit getSelectedUnit() {
		return (BuildingUnit) unitList.getSelectedValue();
	}
}
