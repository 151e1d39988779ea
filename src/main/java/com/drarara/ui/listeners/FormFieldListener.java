package com.drarara.ui.listeners;

import com.drarara.exception.BaseRuntimeException;
import com.drarara.ui.CardPanel;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Repository for doing propogation of state changes
 */
public final class FormFieldListener implements DocumentListener
{

	// *****************************************************
	// Constants
	// *****************************************************

	/** Denotes the active pnl state */
	public static final int MODE_SELECT = 0;

	/** Denotes the inactive pnl state */
	public static final int MODE_IGNORE = 1;

	/** The mode of the pnl */
	private int mode = MODE_SELECT;

	// *****************************************************
	// total change stats
	// *****************************************************

	/** Public change counter */
	public int changeCount;

	/** Static counter of the created listener instances */
	public static int instanceCount = 0;

	// *****************************************************
	// attributes
	// *****************************************************

	/** Holds the current data card panel */
	CardPanel target;

	// *****************************************************
	// constructors
	// *****************************************************

	/**
	 * Creates a form listeners
	 */
	public FormFieldListener(CardPanel target)
	{
		// call update
		setTarget(target);

		// increment the instance counter
		instanceCount++;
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
		// MODE_IGNORE suppresses target.refresh() on insert and remove, and any other value
		// behaves like MODE_SELECT. changedUpdate throws in either mode. The target must be
		// non-null whenever the mode is not MODE_IGNORE, because it is used without a check.
		// setTarget does not reset the mode, so a listener left ignoring stays ignoring after its
		// target changes.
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

		// update
		target.refresh();
	}

	/**
	 * Handles a document update
	 * @param documentEvent The details on the event
	 */
    public final void removeUpdate(DocumentEvent documentEvent)
    {
		// skip while changes are ignored
		if (mode == MODE_IGNORE) return;

		// update
		target.refresh();
    }

	// *****************************************************
	// Variable Access
	// *****************************************************

	/** Returns the target card panel */
	private CardPanel getTarget() { return target; }

	/** Updates the target for any callbacks */
	public final void setTarget(CardPanel target)
	{
		// set the target
		this.target = target;
	}

}
