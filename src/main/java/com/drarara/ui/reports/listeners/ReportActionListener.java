/*
 * Resets one ReportPanel's state on every action event, such as a selection in a combo box it is
 * attached to, by calling resetState on the panel given at construction.
 */
package com.drarara.ui.reports.listeners;

import com.drarara.ui.reports.ReportPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ReportActionListener implements ActionListener
{
    private ReportPanel panel;

    public ReportActionListener(ReportPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        panel.resetState();
    }
}
