/*
 * Asks the user whether a new landlord is an individual owner or a company, using two radio
 * buttons in a 300 by 115 dialog. createCenterPanel builds the buttons and keeps them in fields
 * that isCompanySelected later reads, so that method needs the panel built first. setVisible
 * recenters the dialog on the screen each time it is shown.
 */
package com.drarara.ui.landlords.dialogs;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.ui.components.dialogs.ResultDialog;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public final class LandlordTypeDialog extends ResultDialog
{
	private JRadioButton individualButton;

	private JRadioButton companyButton;

	/**
	 * Creates a new instance of LandlordTypeDialog
	 */
	public LandlordTypeDialog()
	{
		super( null );

		final int width = 300;
		final int height = 115;

		setSize( width, height );
	}

	@Override
	public final void setVisible( boolean show )
	{
		// determine the center of the visible screen 
		final Toolkit toolkit = Toolkit.getDefaultToolkit();
		final Dimension screen = toolkit.getScreenSize();
		final Dimension size = getSize();

		// Integer halves of the free space: on a 1920 by 1080 screen, the 300 by 115 size puts the
		// corner at (810, 482).
		setLocation( ( screen.width - size.width ) / 2,
				( screen.height - size.height ) / 2 );

		super.setVisible( show );
	}

	@Override
	public final String getButtonKey()
	{
		return "dialogs/ok";
	}

	@Override
	public final String getDialogTitle()
	{
		return "New Landlord Type Selection";
	}

	@Override
	public final JPanel createCenterPanel()
	{
		// A growing middle column between 4px margins; rows 2, 4 and 6 take the title and buttons,
		// with 4px gaps between them.
		final FormLayout layout =
				new FormLayout( "4px, p:grow, 4px", "4px, p, 4px, p, 4px, p, 4px" );

		final CellConstraints cc = new CellConstraints();
		final PanelBuilder builder = new PanelBuilder( layout );

		individualButton = new JRadioButton( "Individual Owner" );
		// Preselecting this button leaves one button always selected, so isCompanySelected stays
		// false unless Company is picked.
		individualButton.setSelected( true );
		individualButton.setFocusPainted( false );

		companyButton = new JRadioButton( "Company" );
		companyButton.setFocusPainted( false );

		final ButtonGroup map = new ButtonGroup();
		map.add( individualButton );
		map.add( companyButton );

		builder.addTitle( "Please select the type for the new landlord",
				cc.xy( 2, 2 ) );

		builder.add( individualButton, cc.xy( 2, 4 ) );
		builder.add( companyButton, cc.xy( 2, 6 ) );

		return builder.getPanel();
	}

	public final boolean isCompanySelected()
	{
		return companyButton.isSelected();
	}
}
