/*
 * Forwards a combo selection change to a CardPanel's refresh. It does nothing when there is no
 * selection, when the mode is MODE_SUPPRESSED, or when the target is null.
 */
package com.drarara.ui.listeners;

import com.drarara.ui.CardPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

public class ComboBoxActionListener implements ActionListener {
	private CardPanel target;
	public static final int MODE_DEFAULT = 0;
	public static final int MODE_SUPPRESSED = 1;
	private int mode = MODE_DEFAULT;

	public ComboBoxActionListener(CardPanel target) {
		this.target = target;
	}

	/**
	 * Set MODE_SUPPRESSED around programmatic combo changes to stop them triggering refreshes,
	 * then restore MODE_DEFAULT.
	 */
	public void setMode(int mode) {
		this.mode = mode;
	}

	public void actionPerformed(ActionEvent evt) {
		JComboBox sourceComboBox = (JComboBox) evt.getSource();

		if (sourceComboBox.getSelectedItem() == null)
			return; // this condition will happen when setModel for the combo

		if (mode == MODE_SUPPRESSED) {
			return;
		}

        if (target != null ) {
		    target.refresh();
        }
	}

	public void setTarget(CardPanel target) {
		this.target = target;
	}
}
