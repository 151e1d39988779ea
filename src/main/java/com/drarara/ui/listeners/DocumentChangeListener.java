/*
 * Refreshes a CardPanel when text is inserted into or removed from a document, unless the mode is
 * MODE_SUPPRESSED. Unlike the combo listener it has no null check, so the target must be set
 * before edits arrive.
 */
package com.drarara.ui.listeners;

import com.drarara.exception.AppRuntimeBaseException;
import com.drarara.ui.CardPanel;

import javax.swing.event.DocumentListener;

public class DocumentChangeListener implements DocumentListener {
	CardPanel target;
	public static final int MODE_DEFAULT = 0;
	public static final int MODE_SUPPRESSED = 1;
	private int mode = MODE_DEFAULT;
    /**
     * Instances are numbered 0, 1, 2… in construction order from the shared static counter.
     */
    public int instanceId = 0;
    public static int instanceCount = 0;

	public DocumentChangeListener(CardPanel target) {
		setTarget(target);
        instanceId = instanceCount++;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	/**
	 * Attribute-only changes, as fired by styled documents, throw instead of refreshing, so attach
	 * this only to documents that don't fire them.
	 */
	public void changedUpdate(javax.swing.event.DocumentEvent evt) {
		throw new AppRuntimeBaseException("Error, please call support");
	}

	public void insertUpdate(javax.swing.event.DocumentEvent evt) {
		if (mode == MODE_SUPPRESSED) {
			return;
		}
		target.refresh();
	}

	public void removeUpdate(javax.swing.event.DocumentEvent evt) {
		if (mode == MODE_SUPPRESSED) {
			return;
		}
		target.refresh();
	}

	public CardPanel getTarget() {
		return target;
	}

	public void setTarget(CardPanel target) {
		this.target = target;
	}
}
