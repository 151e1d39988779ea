/*
 * Combo box action listener that tells a ColorCodeEditorPanel it has changed when the selection
 * moves to a different item, with a suppressed mode that mutes the notice.
 */
package com.drarara.ui.accounting.colorcode.listeners;

import com.drarara.ui.accounting.colorcode.ColorCodeEditorPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

/**
 * generic listener used for when combo is changed
 * 
 * 
 */
public class RefreshComboListener implements ActionListener {

    public static final int MODE_NORMAL = 0;

    public static final int MODE_SUPPRESSED = 1;

    private ColorCodeEditorPanel target;

    private int mode = MODE_NORMAL;

    /**
     * Last non-null item seen, kept in both modes.
     */
    private Object lastSelected;

    public RefreshComboListener(ColorCodeEditorPanel target) {
        this.target = target;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public void actionPerformed(ActionEvent e) {
        Object selectedObject = ((JComboBox) e.getSource()).getSelectedItem();
        // A null selection is ignored and leaves lastSelected as it was.
        if (selectedObject == null) {
            return;
        }

        boolean sameAsLast = selectedObject.equals(lastSelected);

        // Updated before the mode check, so an item set while suppressed counts as the last one:
        // if "A" is set while suppressed and the mode returns to normal, picking "A" again marks
        // nothing, while picking "B" marks the panel changed.
        lastSelected = selectedObject;

        if (mode == RefreshComboListener.MODE_SUPPRESSED) {
            return;
        }

        if (sameAsLast) {
            // if selected same as last, dont change anything
            return;
        }

        if (target != null) {
            target.markChanged();
        }
    }

    public void setTarget(ColorCodeEditorPanel target) {
        this.target = target;
    }

}
