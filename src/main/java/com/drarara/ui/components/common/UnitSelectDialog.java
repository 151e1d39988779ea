/*
 * Shows a modal dialog with a building list above a unit list; selecting a building replaces the
 * unit list with that building's units. Select and Cancel record a result code and hide the
 * dialog, and because the dialog is modal, the caller resumes after it is hidden and then reads
 * getResult, getSelectedBuildingItem and getUnit. Closing the window through its frame hides it
 * without touching the result. On each showing, the dialog is centred over its parent.
 */
package com.drarara.ui.components.common;

import com.drarara.data.Record;
import com.drarara.data.Building;
import com.drarara.data.BuildingUnit;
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

public final class UnitSelectDialog extends BaseDialog
{
	// Result Codes
	public static final int RESULT_NONE = 0;
	/**
	 * RESULT_NONE remains the result when the dialog is closed through its window frame instead of
	 * a button.
	 */
	public static final int RESULT_SELECTED = 1;
	public static final int RESULT_CANCELLED = 2;
	// GUI Elements
	JButton selectButton = new JButton();
	JButton cancelButton = new JButton();
	JPanel buttonPanel = new JPanel();
	JPanel listPanel = new JPanel();
	JList buildingList;
	/**
	 * The building list's listener reads this field, which createUnitList assigns after that
	 * listener is attached; the listener uses it only on a later selection change.
	 */
	JList unitList;
	// Misc
	boolean insetsApplied = false;
	private int result = RESULT_NONE;
	// the selected items
	Building selectedBuilding;
	BuildingUnit selectedUnit;

	private UnitSelectDialog(Frame a_parent, String a_title, Object[] a_buildings)
	{
		// Passing null renderers leaves both lists with default cell rendering.
		this(a_title, a_buildings, null, null);
	}

	/**
	 * Entries in a_buildings must be Building objects, because the selection listener casts the
	 * selected value to Building.
	 */
	public UnitSelectDialog(String a_title, Object[] a_buildings, ListCellRenderer a_buildingRenderer, ListCellRenderer a_unitRenderer)
	{
		// Set defaults
		setTitle(a_title);
		setModal(true);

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

		// Two rows in one column with 5-pixel gaps: buildings on top, units below, each given
		// equal height.
		listPanel.setLayout(new GridLayout(2, 1, 5, 5));
		listPanel.add(createBuildingList(a_buildings, a_buildingRenderer));
		listPanel.add(createUnitList(a_unitRenderer));

		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		getContentPane().add(listPanel, BorderLayout.CENTER);

		addWindowListener(new WindowAdapter()
		{
			public final void windowClosing(WindowEvent a_ev)
			{
				// Acts only for events from this dialog.
				if (a_ev.getSource() == UnitSelectDialog.this)
				{
					onWindowClosing();
				}
			}
		});

		ActionListener listener = new ActionListener()
		{
			public final void actionPerformed(ActionEvent a_ev)
			{
				// One listener serves both buttons, telling them apart by event source.
				if (a_ev.getSource() == selectButton)
				{
					onSelect();
				}
				if (a_ev.getSource() == cancelButton)
				{
					onCancel();
				}
			}
		};

		selectButton.addActionListener(listener);
		cancelButton.addActionListener(listener);
	}

	private JComponent createUnitList(ListCellRenderer a_renderer)
	{

		unitList = new JList();

		// The unit list starts empty, as a zero-length Record array, until a building is chosen.
		return createScrollPane(unitList, new Record[0], a_renderer);
	}

	private JComponent createBuildingList(Object[] a_buildings, ListCellRenderer a_renderer)
	{

		buildingList = new JList();

		buildingList.addListSelectionListener(new ListSelectionListener()
		{
			public final void valueChanged(ListSelectionEvent a_ev)
			{
				// When the selection is cleared, the unit list is emptied as well, so it never
				// shows units of an unselected building.
				selectedBuilding = (Building) buildingList.getSelectedValue();
				if (selectedBuilding != null)
				{
					unitList.setListData(selectedBuilding.getUnits());
				}
				else
				{
					unitList.setListData(new Object[0]);
				}
			}
		});

		return createScrollPane(buildingList, a_buildings, a_renderer);
	}

	private static JComponent createScrollPane(JList parentList, Object[] a_list, ListCellRenderer a_renderer)
	{
		parentList.setListData(a_list);
		parentList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		if (a_renderer != null)
		{
			parentList.setCellRenderer(a_renderer);
		}

		JScrollPane scrollPane = new JScrollPane(parentList);

		scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		// The vertical bar is always shown, so the layout does not shift when the list outgrows
		// the pane.
		scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);

		return scrollPane;
	}

	public final Object getSelectedBuildingItem()
	{
		return buildingList.getSelectedValue();
	}

	public final void setVisible(boolean visible)
	{
		if (visible)
		{
			Rectangle bounds = getParent().getBounds();
			Dimension size = getSize();

			// Locate the dialog so that it is centered over its parent
			this.setLocation(bounds.x + (bounds.width - size.width) / 2, bounds.y + (bounds.height - size.height) / 2);
		}
		super.setVisible(visible);
	}

	public final int getResult()
	{
		return result;
	}

	public final void addNotify()
	{
		// The size is read before the native peer exists; after super.addNotify, getInsets returns
		// the real border sizes.
		Dimension size = getSize();

		super.addNotify();

		if (insetsApplied)
		{
			return;
		}

		Insets insets = getInsets();

		// The window grows by the border so the earlier size stays usable for content; for
		// example, 400x300 with insets of 4 left, 4 right, 30 top and 4 bottom becomes 408x334.
		setSize(insets.left + insets.right + size.width, insets.top + insets.bottom + size.height);

		Component[] components = getContentPane().getComponents();
		for (int i = 0; i < components.length; i++)
		{
			Point location = components[i].getLocation();

			// Each content component is shifted by the left and top insets so that it clears the
			// border.
			location.translate(insets.left, insets.top);
			components[i].setLocation(location);
		}
		insetsApplied = true;
	}

	void onWindowClosing()
	{
		try
		{
			// Only hides the dialog, leaving the result as it was, which is RESULT_NONE unless a
			// button was pressed earlier.
			this.setVisible(false);
		} catch (Exception e)
		{
		}
	}

	void onCancel()
	{
		try
		{
			// The result is set before hiding, because hiding the modal dialog returns control to
			// the caller, which then reads it.
			result = RESULT_CANCELLED;
			this.setVisible(false);
		} catch (Exception e)
		{
		}
	}

	void onSelect()
	{
		try
		{
			result = RESULT_SELECTED;
			this.setVisible(false);
		} catch (Exception e)
		{
		}
	}

	private Building getBuilding()
	{
		return selectedBuilding;
	}

	public final BuildingUnit getUnit()
	{
		// Reads the live list selection, so this is null when no unit is selected.
		return (BuildingUnit) unitList.getSelectedValue();
	}
}
