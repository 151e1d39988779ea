/*
 * Paints the selected tab of a JTabbedPane in GuiColors.selectedTabColor and restores the tab that
 * lost the selection to a colour read from tab 0.
 */
package com.drarara.ui.listeners;

import com.drarara.utils.gui.GuiColors;

import java.awt.Color;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The colour of tab 0 at the first change is kept, and later painted back onto each tab that loses
 * the selection.
 */
public class TabHighlightListener implements ChangeListener {
	private Color previousColor;
	/**
	 * -1 until a change with a selection is handled; while it is -1, the next such event goes to
	 * the branch that reads tab 0's colour.
	 */
	private int previousIndex = -1;

	public void stateChanged(ChangeEvent e) {
		JTabbedPane sourceTabbedPane = (JTabbedPane) e.getSource();

		if (previousIndex != -1) {
			// Skips the restore when that tab was removed, e.g. index 3 once only 3 tabs remain.
			if (previousIndex < sourceTabbedPane.getTabCount())
				sourceTabbedPane.setBackgroundAt(previousIndex, previousColor);
			if (sourceTabbedPane.getSelectedIndex() != -1)
				sourceTabbedPane.setBackgroundAt(sourceTabbedPane.getSelectedIndex(), GuiColors.selectedTabColor);
			previousIndex = sourceTabbedPane.getSelectedIndex();
		} else if (sourceTabbedPane.getSelectedIndex() != -1) {

			previousColor = sourceTabbedPane.getBackgroundAt(0);

			sourceTabbedPane.setBackgroundAt(sourceTabbedPane.getSelectedIndex(), GuiColors.selectedTabColor);
			previousIndex = sourceTabbedPane.getSelectedIndex();
		}
	}
}
