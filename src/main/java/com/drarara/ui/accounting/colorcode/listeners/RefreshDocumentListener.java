package com.drarara.ui.accounting.colorcode.listeners;

import com.drarara.ui.accounting.colorcode.ColorCodeEditorPanel;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Listener used so when a field (jtextField for example) is edited, the target
 * object is marked as changed, unless the listener is suppressed.
 * 
 */
public class RefreshDocumentListener implements DocumentListener {
    public static final int MODE_NORMAL = 0;
    public static final int MODE_SUPPRESSED = 1;

    ColorCodeEditorPanel target;

    /**
     * Only MODE_SUPPRESSED is checked, so any other value acts as MODE_NORMAL.
     */
    private int mode = MODE_NORMAL;

    /**
     * @param target
     *            object that will be refreshed
     */
    public RefreshDocumentListener(ColorCodeEditorPanel target) {
        this.target = target;
    }

    /**
     * Sets whether edits are passed on (MODE_NORMAL) or ignored (MODE_SUPPRESSED)
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void changedUpdate(DocumentEvent e) {
        // Attribute change events are not expected here; any such event ends in a
        // RuntimeException.
        throw new RuntimeException("Error, please call support");
    }

    public void insertUpdate(DocumentEvent e) {
        // Suppressed mode lets code fill fields without marking the panel as changed.
        if (mode == MODE_SUPPRESSED) {
            return;
        }

        if (target != null) {
            target.markChanged();
        }
    }

    public void removeUpdate(DocumentEvent e) {
        if (mode == MODE_SUPPRESSED) {
            return;
        }

        target.markChanged();
    }

    public void setTarget(ColorCodeEditorPanel target) {
        this.target = target;
    }
}
