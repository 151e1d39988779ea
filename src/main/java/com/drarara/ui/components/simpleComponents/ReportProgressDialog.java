/*
 * Modal dialog that shows a progress message while a subclass's doWork runs on a background
 * thread. start launches the worker, then blocks in setVisible(true) because the dialog is modal.
 * When doWork returns or throws, the worker sets done, waits until the dialog is really showing,
 * then hides it, which lets start return. Afterwards getResult holds doWork's return value, which
 * stays false if doWork threw.
 */
package com.drarara.ui.components.simpleComponents;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.ui.components.dialogs.BaseDialog;
import com.drarara.ui.utils.LayoutUtils;
import com.drarara.utils.gui.GuiColors;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;

public abstract class ReportProgressDialog extends BaseDialog
{
	private JLabel generatingLabel = new JLabel("Generating the report...");

	public abstract boolean doWork();

	private JLabel durationLabel = new JLabel("This may take a few moments");

	/**
	 * Written by the worker thread and read after start returns. It stays false when doWork
	 * throws.
	 */
	private boolean result = false;

	private boolean done = false;

	private static final int WIDTH = 400;

	private static final int HEIGHT = 125;

	private static final int EXTRA_HEIGHT = 205;

	/**
	 * Builds the centered bold heading placed in the first form row.
	 */
	private static JPanel createLabelPanel(String text)
	{
		JLabel label;
		JPanel labelPanel;

		labelPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));

		label = new JLabel(text);
		label.setForeground(GuiColors.TEXT_COLOR);
		label.setFont(new Font("Tahoma", Font.BOLD, 12));
		labelPanel.add(label);

		return labelPanel;
	}

	private static void styleLabel(JLabel label)
	{
		label.setFont(new Font("Tahoma", Font.PLAIN, 11));
		label.setForeground(GuiColors.TEXT_COLOR);
	}

	public ReportProgressDialog(String titleText, String labelText)
	{
		super(LayoutUtils.getMainFrame());

		setTitle(titleText);
		setSize(new Dimension(WIDTH, HEIGHT));

		//
		// the form layout
		//
		FormLayout layout = new FormLayout("center:400px", // columns
				"bottom:30px, center:15px, top:10px, center:40px"); // rows

		getContentPane().setLayout(new BorderLayout(0, 0));

		PanelBuilder builder = new PanelBuilder(layout);
		CellConstraints cc = new CellConstraints();

		styleLabel(durationLabel);
		styleLabel(generatingLabel);

		//
		// add the content panel stuff
		//
		builder.add(createLabelPanel(labelText), cc.xy(1, 1));
		// Row 2 is left empty as a 15px gap between the heading and this hint.
		builder.add(durationLabel, cc.xy(1, 3));
		builder.add(generatingLabel, cc.xy(1, 4));

		JPanel panel = builder.getPanel();

		getContentPane().add(panel);

		//
		// finish up
		//
		setPositionLocked(false);

		LayoutUtils.centerOn(LayoutUtils.getMainFrame(), this);

		setModal(true);

		// Clicking the window's close control is ignored, so the dialog stays open until the
		// worker hides it.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
	}

	public final boolean isDone()
	{
		return done;
	}

	public final boolean getResult()
	{
		return result;
	}

	/**
	 * Returns only after the worker has hidden the dialog, so callers can read getResult and
	 * isDone right after calling it.
	 */
	public final void start()
	{
		Thread t = new Thread()
		{
			private ReportProgressDialog owner = ReportProgressDialog.this;

			public final void run()
			{
				//
				// run the worker thread
				//
				repaint();
				// The finally block runs even when doWork throws, so a failing job still sets done
				// and closes the dialog.
				try
				{
					// doWork runs on this worker thread, not on the Swing event thread.
					result = doWork();
				}
				finally
				{
					//
					// workers done, set flag
					//
					done = true;

					//
					// wait until dialog is shown
					//
					while (isVisible() == false)
					{
						// Spins until setVisible(true) in start has taken effect. Hiding a dialog
						// that is not yet shown would do nothing, and the modal call would then
						// block with nothing left to close it.
						Thread.yield();
					}

					//
					// hide the dialog to show user we're done
					//
					setVisible(false);
				}
			}
		};

		//
		// start the worker thread
		//
		t.start();

		//
		// wait here until dialog is made invisible (i.e. the worker calls
		// setVisible(false) )
		//
		setVisible(true);
	}
}
