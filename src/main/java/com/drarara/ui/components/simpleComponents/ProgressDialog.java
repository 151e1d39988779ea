/*
 * Modal progress window: setVisible(true) starts the task on a new thread and then blocks the
 * caller in the modal show. The thread calls execute with this dialog as the ProgressListener.
 * Subclasses override runTask, report through setProgress, and may open a secondary status bar
 * with showStatus and setStatus. Closing from the window control is disabled, so setProgress at
 * 100 or more, which hides the dialog, is the only way it closes. The thread stores the task's
 * return in result and then sets finished; callers read them through getResult and isFinished.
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
import javax.swing.SwingUtilities;

/**
 * Modal dialog showing the progress of a task that runs on a background thread
 */
public abstract class ProgressDialog extends BaseDialog implements ProgressListener {

	// ************************************************************************
	// Class Variables
	// ************************************************************************	
	private static final int DIALOG_WIDTH = 400;
	private static final int DEFAULT_HEIGHT = 125;
	/**
	 * Height used while the status panel is shown; setStatus restores DEFAULT_HEIGHT once it
	 * reaches 100.
	 */
	private static final int EXPANDED_HEIGTH = 205;

	private ColoredProgressBar mainProgress = new ColoredProgressBar();
	private JLabel descriptionLabel = new JLabel("Description");

	private JLabel titleLabel = new JLabel();
	private JLabel messageLabel = new JLabel();
	private ColoredProgressBar statusProgress = new ColoredProgressBar();
	private JPanel statusPanel;

	private boolean result = false;
	private boolean finished = false;

	// ************************************************************************
	// CTOR
	// ************************************************************************	
	public ProgressDialog(String title, String label) {
		super(LayoutUtils.getMainFrame());

		setTitle(title);
		setSize(new Dimension(DIALOG_WIDTH, DEFAULT_HEIGHT));	

		String layoutString = "center:" + DIALOG_WIDTH + "px";
		FormLayout layout = new FormLayout(
				layoutString,
				"bottom:30px, center:15px, top:10px, center:40px, center:80px");

		getContentPane().setLayout(new BorderLayout(0, 0));
		mainProgress.setValue(0);
		mainProgress.setMaximumSize(new Dimension(DIALOG_WIDTH, 10));

		PanelBuilder builder = new PanelBuilder(layout);
		CellConstraints cc = new CellConstraints();

		// Must run before statusPanel is added below, since this call is what assigns that field.
		buildStatusPanel();

		builder.add(createLabelPanel(label),cc.xy(1, 1));
		builder.add(mainProgress, cc.xy(1, 3));
		descriptionLabel.setFont(new Font("Tahoma", Font.PLAIN, 11));
		descriptionLabel.setForeground(GuiColors.FOREGROUND);
		builder.add(descriptionLabel, cc.xy(1, 4));
		builder.add(statusPanel, cc.xy(1, 5));

		JPanel panel = builder.getPanel();
		getContentPane().add(panel);

		setPositionLocked(true);
		LayoutUtils.centerOnScreen(this);
		setModal(true);

		// Window closing is ignored, so a task that never reports 100 through setProgress leaves
		// the dialog open.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
	}

	public boolean execute(ProgressListener progressListener) {
		return runTask(progressListener);
	}

	// 002's name of execute: its dialogs override this one.
	public boolean runTask(ProgressListener progressListener) {
		// Returns false by default, so a subclass that does not override it reports failure
		// through getResult.
		return false;
	}

	// 002's names of isFinished and getResult.
	public final boolean isDone() {
		return isFinished();
	}

	public final boolean isSuccessful() {
		return getResult();
	}

	// ************************************************************************
	// Public Methods
	// ************************************************************************	
	@Override
	public final void showStatus(String title, String message){
		// Grows the dialog from 125 to 205 pixels high to make room for the status panel.
		this.setSize(new Dimension(DIALOG_WIDTH, EXPANDED_HEIGTH));
		statusPanel.setVisible(true);
		titleLabel.setText(title);
		messageLabel.setText(message);
		statusProgress.setValue(0);
		this.validate();
		this.repaint();
	}

	@Override
	public final void setStatus(int i, String message) {
		statusProgress.setValue(i);
		messageLabel.setText(message);
		// At 100 the status panel hides and the dialog shrinks back, so a later showStatus can
		// open the panel again.
		if(i == 100){
			statusPanel.setVisible(false);
			this.setSize(new Dimension(DIALOG_WIDTH, DEFAULT_HEIGHT));
			this.validate();
			this.repaint();
		}


	}

	private void buildStatusPanel(){
		// The status column is 90 pixels narrower than the dialog, which makes it 310 pixels wide.
		String layoutString = "center:" + (DIALOG_WIDTH - 90) + "px";
		FormLayout statusLayout = new FormLayout(
				layoutString,
		"center:30px, top:10px, center:40px");

		statusProgress.setValue(0);	
		titleLabel.setFont(new Font("Tahoma", Font.BOLD, 12));
		messageLabel.setFont(new Font("Tahoma", Font.PLAIN, 11));
		titleLabel.setForeground(GuiColors.FOREGROUND);
		messageLabel.setForeground(GuiColors.FOREGROUND);
		PanelBuilder statusBuilder = new PanelBuilder(statusLayout);
		CellConstraints cc2 = new CellConstraints();	
		statusBuilder.add(titleLabel,cc2.xy(1, 1));
		statusBuilder.add(statusProgress, cc2.xy(1, 2));
		statusBuilder.add(messageLabel, cc2.xy(1, 3));		
		statusPanel = statusBuilder.getPanel();
		// Stays hidden until showStatus makes it visible.
		statusPanel.setVisible(false);
	}



	/**
	 * @see com.drarara.ui.components.simpleComponents.ProgressListener#setProgress(int, String)
	 */
	@Override
	public final void setProgress(int value, String label) {
		mainProgress.setValue(value);
		descriptionLabel.setText(label);
		// Reaching 100 hides the dialog, which releases the blocked modal setVisible(true) call.
		// The hide is passed to the event thread, which runs it only once the modal show has
		// entered its event loop; hidden from the worker before that, the dialog would be shown
		// afterwards with nothing left to close it.
		if (value >= 100) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					setVisible(false);
				}
			});
		}
	}

	private static JPanel createLabelPanel(String string) {
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.CENTER));
		JLabel title = new JLabel(string);
		title.setForeground(GuiColors.FOREGROUND);
		title.setFont(new Font("Tahoma", Font.BOLD, 12));
		panel.add(title);
		return panel;
	}

	public final boolean isFinished() {
		return finished;
	}

	public final boolean getResult() {
		return result;
	}

	@Override
	public void setVisible(boolean visible) {
		
		if (visible){
			
			// Execute
			final ProgressDialog progressDialog = this;
			final ProgressListener listener = this;
			
			Thread thread = new Thread() {
				@Override
				public void run() {
					// The task runs here, off the caller's thread, and its return value becomes
					// getResult's value; finished is set only after that.
					progressDialog.result = execute(listener);
					progressDialog.finished = true;
				}
			};
			// The thread is started before super.setVisible because the modal show blocks this
			// thread until the dialog is hidden.
			thread.start();
		}
		
		// Passing false only hides the dialog; only true starts a task, and each call with true
		// starts another one.
		super.setVisible(visible);
	}

}
