/*
 * Asks whether to back up the database, with an OK button and a checkbox to suppress the prompt;
 * the caller reads getResult and isDontShowAgain after the modal dialog closes.
 */
package com.drarara.ui.components.dialogs;

import com.drarara.ui.utils.LayoutUtils;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public final class BackupDialog extends ResultDialog {

	/**
	 * Assigned in createCenterPanel, which ResultDialog's constructor calls before this class's
	 * constructor body runs; an initializer here would run after that call and replace the
	 * checkbox reference.
	 */
	private JCheckBox dontShowAgainBox;

	@Override
	public String getButtonKey(){
		return "dialogs/ok";
	}
	
	@Override
	public String getDialogTitle(){
		return "Backup Database";
	}
	
	@Override
	public JPanel createCenterPanel() {

		JPanel centerPanel = new JPanel(new BorderLayout(0, 0));

		JLabel messageLabel = new JLabel("Would you like to backup your database now ?");
		JPanel labelPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
		labelPanel.add(messageLabel);
		centerPanel.add(labelPanel);
		
		dontShowAgainBox = new JCheckBox("Don't show me this again");
		JPanel checkBoxPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
		checkBoxPanel.add(dontShowAgainBox);
		centerPanel.add(checkBoxPanel, java.awt.BorderLayout.SOUTH);
		
		return centerPanel;
	}

	public boolean isDontShowAgain(){
		return dontShowAgainBox.isSelected();
	}
	
	public BackupDialog(Frame owner) {
		super(owner);
		
		LayoutUtils.centerOnScreen(BackupDialog.this);
	}
}
