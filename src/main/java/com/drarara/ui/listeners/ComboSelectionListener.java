package com.drarara.ui.listeners;

import com.drarara.ui.CardPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

/**
 * Centralized repository for doing propogation of state changes
 */
public final class ComboSelectionListener implements ActionListener
{

	// *****************************************************
	// Variables
	// *****************************************************

	/** Holds the current data card panel */
	private CardPanel target;

	// *****************************************************
	// State Constants
	// *****************************************************

	/** Denotes the active pnl state */
	public static final int MODE_SELECT = 0;

	/** Denotes the inactive pnl state */
	public static final int MODE_IGNORE = 1;

	/** Controls the current mode of the pnl */
	private int mode = MODE_SELECT;

	// *****************************************************
	// constructors
	// *****************************************************

	/**
	 * Creates a data based combo box listener
	 * @param target The data card pnl that cares about this change
	 */
	public ComboSelectionListener(CardPanel target)
	{
		// A null target is allowed; selection changes then do nothing.
		this.target = target;
	}

	// *****************************************************
	// accessors
	// *****************************************************

	/**
	 * Sets the current pnl mode to control enabling, etc
	 * @param mode The mode of the pnl
	 */
	public final void setMode(int mode)
	{
		// MODE_IGNORE lets code change the selection without triggering a refresh. Any other value
		// behaves like MODE_SELECT.
		this.mode = mode;
	}

	// *****************************************************
	// action code
	// *****************************************************

	/**
	 * Performs the state change of the component
	 * @param event The action event that details the change
	 */
	public final void actionPerformed(ActionEvent event)
	{
		// grab the source from the event
		JComboBox source = (JComboBox) event.getSource();
		// The listener must be registered only on a JComboBox, or this cast fails. A null
		// selection, such as a cleared combo, is skipped before the mode is checked.
		Object select = source.getSelectedItem();

		// coming in with a null value implies its safe to return at any time
		if (select == null) return;

		// skip while changes are ignored
		if (mode == MODE_IGNORE) return;

		// update if necessary
		if (target != null) target.refresh();
	}

	/** Updates the target for any callbacks */
	public final void setTarget(CardPanel target)
	{
		this.target = target;
	}

}
