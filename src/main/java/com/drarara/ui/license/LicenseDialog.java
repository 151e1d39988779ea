package com.drarara.ui.license;

import com.drarara.ui.components.dialogs.BaseDialog;
import com.drarara.ui.utils.LayoutUtils;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Modal dialog to represent license information 
 */
@SuppressWarnings("serial")
public final class LicenseDialog extends BaseDialog
{

	// *****************************************************
	// attributes
	// *****************************************************

	/** Holds the license panel */
	private LicensePanel licensePanel;

	// *****************************************************
	// public constants
	// *****************************************************

	/** Marker for successful dialog completion */
	public static final int RESULT_OK = 1;

	/** Marker for terminated dialog completion */
	public static final int RESULT_CANCEL = 2;

	/** Denotes the return value for the result of the dialog */
	private int result = RESULT_OK;

	// view modes
	
	/** Denotes the viewing mode of the license panel */
	public static final int MODE_DEFAULT = 0;
	
	/** Denotes the viewing mode of the license panel */
	public static final int MODE_TRIAL = 1;

	/** Denotes the viewing mode of the license panel */
	public static final int MODE_EXPIRED = 2;

	/** Denotes the viewing mode of the license panel */
	public static final int MODE_INVALID = 3;

	// *****************************************************
	// constructors
	// *****************************************************

	/**
	 * Constructs a license dialog with just default
	 * init values or shareware values
	 *
	 * @param preferredView Specify any of the four 
	 * viewing modes or MODE_DEFAULT if you are not 
	 * in an expired/trial/invalid view
	 */
	public LicenseDialog(int preferredView)
	{
		// No owner dialog is passed to the base dialog here.
		super(null);

		// construct the panel and define the callbacks
		licensePanel = new LicensePanel(preferredView)
			{
				{
					// load the current license data
					refresh();
				}

				// The dialog closes with RESULT_OK every time Save is pressed. That includes when
				// super.saveLicense() refused the trial username or hit a database error, because
				// it returns without throwing in both cases.
				@Override
				public final void saveLicense()
				{
					super.saveLicense();
					result = RESULT_OK;
					hideDialog();
				}

				// The base behaviour is replaced, not extended, so the entry field is not cleared
				// or reloaded before the dialog hides.
				@Override
				public final void clearLicenseEntry()
				{
					result = RESULT_CANCEL;
					hideDialog();
				}
			};

		// define the layout and content panes
		getContentPane().setLayout(new BorderLayout(0, 0));
		getContentPane().add(licensePanel);

		// assemble the frame
		setSize(640, 480);
		setPositionLocked(true);
		// Centering runs after setSize so it uses the 640x480 size.
		LayoutUtils.centerOnScreen(this);
		// Because the dialog is modal, the caller's setVisible(true) blocks until one of the hide
		// methods runs, and getResult() is read after that.
		setModal(true);

		// add the close listener
		addWindowListener(new WindowAdapter()
			{
				// Closing from the title bar leaves result unchanged, so it stays RESULT_OK unless
				// Cancel was pressed earlier.
				public final void windowClosing(WindowEvent windowEvent)
				{
					// perform shutdown sequence
					closeDialog();
				}
			});
	}

	// *****************************************************
	// dialog handling
	// *****************************************************

	/** Hides the dialog */
	final void closeDialog()
	{
		this.setVisible(false);
	}

	/** Returns the return code of the dialog */
	public final int getResult()
	{
		return result;
	}

	/** Refreshes the panel */
	private void refreshPanel()
	{
		licensePanel.refresh();
	}
	
	/** Hides the dialog */
	final void hideDialog()
	{
		setVisible(false);
	}
	
}
