package com.drarara.ui.listeners;

import com.drarara.utils.gui.GuiColors;

import java.awt.Color;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Goes in a JTabbedPane and highlights the tab once selected
 */
public final class TabHighlightListener implements ChangeListener
{

	// *****************************************************
	// attributes
	// *****************************************************

	/** Holds the tab that was most recently highlighted */
	private int selectedTab = -1;

	/** The default tab color */
	private Color defaultColor;

	// *****************************************************
	// api
	// *****************************************************

	/** Handles the change */
	public final void stateChanged(ChangeEvent changeEvent)
	{
		// grab the source
		JTabbedPane source = (JTabbedPane)changeEvent.getSource();

		// check the tab
		if (selectedTab != -1) { if (selectedTab < source.getTabCount()) source.setBackgroundAt(selectedTab, defaultColor); }
		else if (source.getTabCount() > 0) defaultColor = source.getBackgroundAt(0);

		// highlight the selected
		if (source.getSelectedIndex() != -1) source.setBackgroundAt(source.getSelectedIndex(), GuiColors.TAB_HIGHLIGHT);

		// update
		selectedTab = source.getSelectedIndex();
	}

}
