package com.drarara.ui.listeners;

import com.drarara.data.Record;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

/**
 * Repository class for combobox listener, fine grained updates
 */
public final class DataComboListener implements ActionListener
{

	// *****************************************************
	// Variables
	// *****************************************************

	/** Holds the model being updated */
	private Record model;

	// *****************************************************
	// Constants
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
	 */
	public DataComboListener(Record model)
	{
		// set the model
		this.model = model;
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
		// MODE_IGNORE stops dirty marking while code changes the selection, and any other value
		// behaves like MODE_SELECT. Unlike DataFieldListener.setModel, setModel here leaves the
		// mode as it is.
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
		// The source must be a JComboBox for this cast. A null selection is skipped before the
		// mode is checked, and a null model is tolerated.
		Object select = source.getSelectedItem();

		// coming in with a null value implies its safe to return at any time
		if (select == null) return;

		// skip while changes are ignored
		if (mode == MODE_IGNORE) return;

		// mark the model as dirty if necessary
		if (model != null) model.setFlags(1);
	}

	/** Updates the target for any callbacks */
	public final void setModel(Record model) { this.model = model; }

}
