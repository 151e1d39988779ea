/*
 * Modal picker with a building list above a unit list, plus Select and Cancel buttons. Picking a
 * building records it and loads that building's units into the lower list. Select or Cancel sets
 * the result code and hides the dialog, which returns control to the caller that showed it; the
 * caller then reads getResult and the selections. Closing the window hides the dialog without
 * changing the result. Optional renderers replace each list's default cell rendering.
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
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class BuildingUnitSelectDialog extends BaseDialog {
	public static final int RESULT_NONE = 0;
	public static final int RESULT_SELECTED = 1;
	public static final int RESULT_CANCELLED = 2;
	JButton selectButton = new JButton();
	JButton cancelButton = new JButton();
	JPanel buttonPanel = new JPanel();
	JPanel listPanel = new JPanel();
	JList buildingList;
	JList unitList;
	boolean initialized = false;
	/**
	 * Stays RESULT_NONE until a button is pressed and is never reset, so a reused dialog keeps the
	 * last button's result.
	 */
	private int result = RESULT_NONE;
	/**
	 * Written only by the building list listener, so it follows the current selection and becomes
	 * null when the selection is cleared.
	 */
	Building selectedBuilding;
	BuildingUnit selectedUnit;

	public BuildingUnitSelectDialog(Frame parent, String title, Object[] buildingData) {
		this(parent, title, buildingData, null, null);
	}

	public BuildingUnitSelectDialog(
		Frame parent,
		String title,
		Object[] buildingData,
		ListCellRenderer buildingRenderer,
		ListCellRenderer unitRenderer) {

		this.setTitle(title);
		this.setModal(true);
		this.getContentPane().setLayout(new BorderLayout());
		this.setVisible(false);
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
		listPanel.setLayout(new GridLayout(2, 1, 5, 5));
		listPanel.add(this.createBuildingListPane(buildingData, buildingRenderer));
		listPanel.add(this.createUnitListPane(unitRenderer));
		this.getContentPane().add(this.buttonPanel, BorderLayout.SOUTH);
		this.getContentPane().add(this.listPanel, BorderLayout.CENTER);
		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				if (e.getSource() == BuildingUnitSelectDialog.this)
					onWindowClosing(e);
			}
		});
		ActionListener listener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Object source = e.getSource();
				if (source == selectButton)
					onSelect(e);
				if (source == cancelButton)
					onCancel(e);
			}
		};
		selectButton.addActionListener(listener);
		cancelButton.addActionListener(listener);
	}

	private JComponent createUnitListPane(ListCellRenderer unitRenderer) {
		unitList = new JList();
		// The unit list starts empty and is filled only when a building is chosen.
		return this.createListPane(unitList, new Record[0], unitRenderer);
	}

	private JComponent createBuildingListPane(Object[] data, ListCellRenderer renderer) {
		buildingList = new JList();
		buildingList.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) { 
				// setListData replaces the unit list's contents, so any unit selection is dropped
				// whenever the building changes.
				selectedBuilding = (Building) buildingList.getSelectedValue();
				if (selectedBuilding == null)
					unitList.setListData(new Record[0]);
				else
					unitList.setListData(selectedBuilding.getUnits());
				
			}
		});
		return this.createListPane(buildingList, data, renderer);
	}

	private JComponent createListPane(JList list, Object[] data, ListCellRenderer renderer) {
		list.setListData(data);
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		if (renderer != null)
			list.setCellRenderer(renderer);
		JScrollPane scrollPane = new JScrollPane(list);
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		return scrollPane;
	}

	public Object getSelectedBuildingValue() {
		return buildingList.getSelectedValue();
	}

	/**
	 * Centers on the parent's bounds before showing. With a parent at x 100 and 800 wide and a
	 * dialog 300 wide, x is 100 + (800 - 300) / 2 = 350; y is found the same way. Hiding skips the
	 * centering.
	 */
	public void setVisible(boolean b) {
		if (b) {
			Rectangle dlgBounds = getParent().getBounds();
			Dimension dlgSize = getSize();
			this.setLocation(
				dlgBounds.x + (dlgBounds.width - dlgSize.width) / 2,
				dlgBounds.y + (dlgBounds.height - dlgSize.height) / 2);
		}
		super.setVisible(b);
	}

	public int getResult() {
		return result;
	}

	public void addNotify() {
		// The size is read before super.addNotify creates the native peer, because the window
		// insets are known only once the peer exists.
		Dimension d = this.getSize();
		super.addNotify();
		if (initialized)
			return;
		// Grow the dialog by its insets once and shift the content to match
		Insets insets = this.getInsets();
		// For a 300 by 200 size with insets of 4 left, 4 right, 23 top and 4 bottom, the dialog
		// becomes 308 by 227 and each content component moves 4 right and 23 down.
		this.setSize(
			insets.left + insets.right + d.width,
			insets.top + insets.bottom + d.height);
		Component[] components = this.getContentPane().getComponents();
		for (int i = 0; i < components.length; i++) {
			Point p = components[i].getLocation();
			p.translate(insets.left, insets.top);
			components[i].setLocation(p);
		}
		// Set last so later addNotify calls, such as after dispose and a new show, skip the
		// resize.
		initialized = true;
	}

	void onWindowClosing(WindowEvent e) {
		try {
			setVisible(false);
		}
		catch (Exception ex) {
		}
	}

	void onCancel(ActionEvent e) {
		try {
			result = RESULT_CANCELLED;
			setVisible(false);
		}
		catch (Exception ex) {
		}
	}

	void onSelect(ActionEvent e) {
		try {
			// The result is set before hiding, so it is already in place when the caller's modal
			// setVisible call returns.
			result = RESULT_SELECTED;
			setVisible(false);
		}
		catch (Exception ex) {
		}
	}

	

	public Building getSelectedBuilding() {
		return selectedBuilding;
	}

	public BuildingUnit getSelectedUnit() {
		// Read live from the list, unlike the building, which comes from the field kept by the
		// listener; null when no unit is selected.
		return (BuildingUnit) unitList.getSelectedValue();
	}

}
