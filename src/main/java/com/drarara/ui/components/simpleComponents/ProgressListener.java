package com.drarara.ui.components.simpleComponents;

/**
 * For setting the visual progress
 */
public interface ProgressListener {

	// *******************************************************************************
	// Public Methods
	// *******************************************************************************	
	
	/**
	 * Set the progress 
	 * @param value   the percentage complete (0-100)
	 * @param label   the description of the progress
	 */
	public void setProgress(int value, String label);
	
	/** Set the main progress bar status. This displays a status bar on top of the
	 * main progress bar until complete 
	 * @param value     the value (0-100)
	 * @param message   a message to display
	 */
	public void setStatus(int value, String message);
	
	/**
	 * Opens a secondary status area whose bar starts at 0. Calling setStatus with 100 closes it
	 * again.
	 */
	public void showStatus(String title, String message);
	
}
