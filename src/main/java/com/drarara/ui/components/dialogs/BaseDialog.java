/*
 * Base JDialog that chooses its location when shown and grows itself by the window insets the
 * first time it gets a native peer. setVisible(true) centers on the screen when the position is
 * locked or the parent is no wider than 630 pixels, and otherwise centers over the parent.
 */
package com.drarara.ui.components.dialogs;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;

import javax.swing.JDialog;
import javax.swing.JFrame;

public class BaseDialog extends JDialog {
	boolean laidOut = false;
	private boolean positionLocked = false;

	public final boolean isPositionLocked() {
		return positionLocked;
	}

	public final void setPositionLocked(final boolean positionLocked) {
		this.positionLocked = positionLocked;
	}

	/**
	 * Shared by every instance: both constructors pass this to JDialog, so the owner is whatever
	 * setDefaultOwner last stored, not the constructor argument.
	 */
	private static JFrame defaultOwner;

	public static void setDefaultOwner(final JFrame frame) {
		defaultOwner = frame;
	}

	public static void setParentFrame(final JFrame frame) {
		setDefaultOwner(frame);
	}

	public BaseDialog(final Frame owner) {
		super(defaultOwner);
	}

	public BaseDialog() {
		super(defaultOwner);
	}

	@Override
	public void setVisible(final boolean b) {
		if (b) {
			if (positionLocked || getParent().getBounds().getWidth() <= 630) {
				Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
				setLocation((d.width - getSize().width) / 2,
						(d.height - getSize().height) / 2);
			} else {
				Rectangle r = getParent().getBounds();
				Dimension dlgSize = getSize();
				// Example: parent at (100, 50) sized 800x600 and a 248x94 dialog give (100 + 276,
				// 50 + 253) = (376, 303).
				setLocation(r.x + (r.width - dlgSize.width) / 2,
						r.y + (r.height - dlgSize.height) / 2);
			}
		}
		super.setVisible(b);
	}

	public void addNotify() {
		// Record the size of the window prior to calling parents addNotify.
		Dimension d = getSize();
		super.addNotify();
		// laidOut keeps the inset growth to the first addNotify; a later peer creation would
		// otherwise add the insets again.
		if (this.laidOut)
			return;

		// Adjust size of frame according to the insets
		Insets insets = getInsets();
		setSize(insets.left + insets.right + d.width, insets.top + insets.bottom + d.height);

		// Adjust components according to the insets
		Component components[] = getContentPane().getComponents();
		for (int i = 0; i < components.length; i++) {
			Point p = components[i].getLocation();
			p.translate(insets.left, insets.top);
			components[i].setLocation(p);
		}
		this.laidOut = true;
	}

}
