package com.drarara.ui.listeners;

import com.drarara.data.Record;
import com.drarara.exception.BaseRuntimeException;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Simple repository for change update listener
 */
public final class DataFieldListener implements DocumentListener
{

	// *****************************************************
	// constants
	// *****************************************************

	/** Denotes the active pnl state */
	public static final int MODE_SELECT = 0;

	/** Denotes the inactive pnl state */
	public static final int MODE_IGNORE = 1;

	// *****************************************************
	// Variables
	// *****************************************************

	/** The model being updated through this listener */
	Record model;

	/** Controls the current mode of the pnl */
	private int mode = MODE_SELECT;

	// *****************************************************
	// constructors
	// *****************************************************

	/**
	 * Creates a data field listener
	 */
	public DataFieldListener(Record model)
	{
		// save the target
		setModel(model);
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
		// Any value other than MODE_IGNORE behaves like MODE_SELECT. Ignoring affects only insert
		// and remove. changedUpdate throws in every mode, so this listener suits only documents
		// that never fire attribute changes.
		this.mode = mode;
	}

	// *****************************************************
	// action methods
	// *****************************************************

    public final void changedUpdate(DocumentEvent documentEvent)
    {
    	// attribute changes are not supported
	    throw new BaseRuntimeException("Error, please call support");
    }

	/**
	 * Called when text is inserted into the document
	 * @param documentEvent The information on the event sequence
	 */
	public final void insertUpdate(DocumentEvent documentEvent)
	{
		// skip while changes are ignored
		if (mode == MODE_IGNORE) return;

		// mark the model as dirty
		model.setFlags(1);
	}

	/**
	 * Called when text is removed from the document
	 * @param documentEvent The details on the event
	 */
    public final void removeUpdate(DocumentEvent documentEvent)
    {
		// skip while changes are ignored
		if (mode == MODE_IGNORE) return;

		// mark the model as dirty
		model.setFlags(1);
    }

	// *****************************************************
	// Variable Access
	// *****************************************************

	/** Returns the target model of this updateable class */
	private Record getModel() { return model; }

	/** Updates the target for any callbacks */
	public final void setModel(Record model)
	{
		// set the default mode, set the model
		setMode(MODE_SELECT);
		// The mode is reset first, so a listener left in MODE_IGNORE starts marking the new model
		// dirty. The model must be non-null whenever the mode is not MODE_IGNORE, because insert
		// and remove use it without a check.
		this.model = model;
	}

}
