/*
 * Template for a modal dialog with an OK and a Cancel button under a subclass-built center panel.
 * The constructor asks the subclass for its title, OK button icon key and center panel, lays the
 * buttons out, and wires them to confirm and cancel; the close box goes to dismiss. The caller
 * shows the dialog, which blocks until one of these hides it, then reads getResult.
 */
package com.drarara.ui.components.dialogs;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.ui.utils.ButtonIcons;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JPanel;

public abstract class ResultDialog extends BaseDialog {
	
	public static final int RESULT_NONE = 0;
	public static final int RESULT_OK = 1;
	public static final int RESULT_CANCEL = 2;
	
	JButton okButton = new JButton();
	JButton cancelButton = new JButton();
	/**
	 * Set by confirm and cancel. The close box sets RESULT_NONE, also when the dialog is
	 * reused.
	 */
	private int result = RESULT_NONE;
	
	public String getButtonKey() {
		return "dialogs/save";
	}
	public abstract String getDialogTitle();
	public abstract JPanel createCenterPanel();

	public ResultDialog(final Frame owner) {
		super(owner);
		// getDialogTitle, getButtonKey and createCenterPanel are called here, before any subclass
		// constructor body or field initializer has run, so overrides must not depend on subclass
		// state set there.
		setTitle(getDialogTitle());
		setModal(true);
		getContentPane().setLayout(new BorderLayout());
		setSize(248, 94);
		setVisible(false);

		ButtonIcons.setupButton(okButton, getButtonKey());
		ButtonIcons.setupButton(cancelButton, "dialogs/cancel");

		// The growing 4dlu columns at both ends take the spare width, keeping the two 65px button
		// columns centered; the middle row is 23px tall.
		final FormLayout layout = new FormLayout("4dlu:grow, right:65px, 4dlu, left:65px, 4dlu:grow", "4dlu, 23px, 4dlu");
		final PanelBuilder builder = new PanelBuilder(layout);
		final CellConstraints cc = new CellConstraints();
		builder.add(okButton, cc.xy(2, 2));
		builder.add(cancelButton, cc.xy(4, 2));

		final JPanel panel = builder.getPanel();
		getContentPane().add(panel, java.awt.BorderLayout.SOUTH);
		getContentPane().add(createCenterPanel(), java.awt.BorderLayout.CENTER);

		// add window listener for close box pressed
		WindowAdapter wl = new WindowAdapter() {
			@Override
			public void windowClosing(final WindowEvent e) {
				Object object = e.getSource();
				if (object == ResultDialog.this)
					dismiss();
			}
		};
		addWindowListener(wl);

		final ActionListener action = new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				Object object = e.getSource();

				if (object == okButton) {
					confirm(e);
				}
				if (object == cancelButton) {
					cancel();
				}
			}
		};

		okButton.addActionListener(action);
		cancelButton.addActionListener(action);
	}
	
	final void dismiss() {
		try {
			result = RESULT_NONE;
			setVisible(false);
		} catch (Exception e) {
		}
	}

	public final void cancel() {
		try {
			result = RESULT_CANCEL;
			setVisible(false);
		} catch (Exception e) {
		}
	}
	/**
	 * Overridable so subclasses can check input first and call super.confirm only when it passes.
	 */
	public void confirm(final ActionEvent e) {
		try {
			result = RESULT_OK;
			setVisible(false);
		} catch (Exception ex) {
		}
	}

	public final int getResult() {
		return result;
	}
}
