/*
 * Asks whether a new building is a single residence or a multi-unit building, using two mutually
 * exclusive radio buttons with single residence preselected. The overrides give the ResultDialog
 * base its title, button key and centre panel. Each time the dialog is shown or hidden it is first
 * moved to the centre of the screen. Callers read the choice through isMultiUnit, which works only
 * once createCenterPanel has built the buttons.
 */
package com.drarara.ui.buildings.dialogs;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.ui.components.dialogs.ResultDialog;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public final class BuildingTypeDialog
	extends ResultDialog
{
	private JRadioButton singleResidenceButton;
	private JRadioButton multiUnitButton;

	public BuildingTypeDialog()
	{
		super(null);

		// Fixed size, which setVisible reads to work out the centred position.
		setSize(300, 115);
	}

	@Override
	public final void setVisible(boolean visible)
	{
		// Centres on every call, hiding included, using the current size. For a 1920x1080 screen
		// and the 300x115 size, x = (1920-300)/2 = 810 and y = (1080-115)/2 = 482 with integer
		// division.
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = getSize();

		int x = (screenSize.width - frameSize.width) / 2;
		int y = (screenSize.height - frameSize.height) / 2;

		setLocation(x, y);

		super.setVisible(visible);
	}

	@Override
	public final String getButtonKey()
	{
		return "dialogs/ok";
	}

	@Override
	public final String getDialogTitle()
	{
		return "New Building Type Selection";
	}

	@Override
	public final JPanel createCenterPanel()
	{
		// Three columns put 4dlu gutters around one growing column. Seven rows alternate 4dlu gaps
		// with content, so rows 2, 4 and 6 hold the title and the two buttons.
		FormLayout layout = new FormLayout(
			"4dlu, p:grow, 4dlu",
			"4dlu, p, 4dlu, p, 4dlu, p, 4dlu");

		CellConstraints constraints = new CellConstraints();
		PanelBuilder builder = new PanelBuilder(layout);

		singleResidenceButton = new JRadioButton("Single Residence Home");
		// Preselecting this button means one option is always chosen, so isMultiUnit returns false
		// unless the user switches.
		singleResidenceButton.setSelected(true);
		singleResidenceButton.setFocusPainted(false);
		multiUnitButton = new JRadioButton("Multi-unit Building");
		multiUnitButton.setFocusPainted(false);

		// The group makes selecting one button clear the other.
		ButtonGroup buttonGroup = new ButtonGroup();

		buttonGroup.add(singleResidenceButton);
		buttonGroup.add(multiUnitButton);

		builder.addTitle("Please select the type for the new building",
			constraints.xy(2, 2));

		builder.add(singleResidenceButton, constraints.xy(2, 4));
		builder.add(multiUnitButton, constraints.xy(2, 6));

		return builder.getPanel();
	}

	/**
	 * Reads the button created in createCenterPanel, so that method must have run before this is
	 * called.
	 */
	public final boolean isMultiUnit()
	{
		return multiUnitButton.isSelected();
	}
}
