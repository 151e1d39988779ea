/*
 * Asks whether to back up the database now, using the ActionDialog confirm and cancel buttons plus
 * a checkbox. After the modal dialog closes, callers read getResult for the answer and
 * isDontShowAgain for the checkbox.
 */
package com.drarara.ui.components.dialogs;

import com.drarara.ui.utils.PanelUtils;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class BackupDatabaseDialog extends ActionDialog {
    /**
     * Assigned in createContentPanel while the superclass constructor runs; because it has no
     * initializer, that value is kept.
     */
    private JCheckBox dontShowAgainBox;

	public BackupDatabaseDialog(Frame parent) {
        super(parent);
        // Centers using the 248x94 size that ActionDialog set, since this class sets no size of
        // its own.
        PanelUtils.centerOnScreen(this);
    }

    public String getButtonKey() {
        return "dialogs/ok";
    }

    public String getDialogTitle() {
        return "Backup Database";
    }
    
    public JPanel createContentPanel() {
        JPanel panel = new JPanel(new BorderLayout(0, 0));
        
        JLabel label = new JLabel("Would you like to backup your database now ?");
        JPanel labelPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
        labelPanel.add(label);
        panel.add(labelPanel);
        
        dontShowAgainBox = new JCheckBox("Don't show me this again");
        JPanel boxPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
        boxPanel.add(dontShowAgainBox);
        
        panel.add(boxPanel, BorderLayout.SOUTH);
        return panel;
    }
    
    public boolean isDontShowAgain() {
        return dontShowAgainBox.isSelected();
    }
}
