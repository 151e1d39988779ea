package com.drarara.ui.buildings.dialogs;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.ui.components.dialogs.ActionDialog;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 *  Choose the type of a new building
 */
public class BuildingTypeDialog extends ActionDialog
{
	private JRadioButton residenceButton;
	private JRadioButton multiUnitButton;

	public BuildingTypeDialog()
	{
		super(null);

		setSize(300, 115);
	}

	/**
	 *  Centers the dialog on the screen and sets whether it is visible
	 *
	 *@param  set  Whether dialog is visible or not
	 */
	public void setVisible(boolean set)
	{
		// Recentres on every call, hiding included. Example: a 1024x768 screen and the 300x115
		// dialog give (362, 326); integer division drops the half pixel.
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension dlg = getSize();

		setLocation((d.width - dlg.width) / 2, (d.height - dlg.height) / 2);
		super.setVisible(set);
	}

	public String getButtonKey()
	{
		return "dialogs/ok";
	}

	/**
	 *  Gets the dialogTitle attribute of the BuildingTypeDialog object
	 *
	 *@returns    The dialogTitle value
	 */
	public String getDialogTitle()
	{
		return "New Building Type Selection";
	}

	public JPanel createContentPanel()
	{
		// Three columns and seven rows. The title and both buttons sit in rows 2, 4 and 6, with
		// 4dlu gaps around them.
		FormLayout		layout = new FormLayout("4dlu, p:grow, 4dlu", "4dlu, p, 4dlu, p, 4dlu, p, 4dlu");
		CellConstraints cc = new CellConstraints();
		PanelBuilder	builder = new PanelBuilder(layout);

		residenceButton = new JRadioButton("Single Residence Home");
		residenceButton.setSelected(true);
		residenceButton.setFocusPainted(false);
		
		multiUnitButton = new JRadioButton("Multi-unit Building");
		multiUnitButton.setFocusPainted(false);

		// The group keeps exactly one type chosen, and single residence starts selected.
		ButtonGroup group = new ButtonGroup();
		
		group.add(residenceButton);
		group.add(multiUnitButton);		
		
		builder.addTitle("Please select the type for the new building", cc.xy(2, 2));
		builder.add(residenceButton, cc.xy(2, 4));
		builder.add(multiUnitButton, cc.xy(2, 6));
		
		return builder.getPanel();
	}
	
	/**
	 * False unless the user picked multi-unit. Valid only after createContentPanel has built the
	 * buttons.
	 */
	public boolean isMultiUnit()
	{
		return multiUnitButton.isSelected();
	}
}
