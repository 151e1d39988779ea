/*
 * Window helpers: a shared main frame, centering a component on the screen or over another
 * component, and vertical button columns of fixed size built with JGoodies FormLayout. The main
 * frame is a static field that stays null until setMainFrame is called, and getMainFrame returns
 * whatever was stored last.
 */
package com.drarara.ui.utils;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.utils.gui.GuiColors;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;

public final class PanelUtils {
	private static Frame mainFrame;

	public static void setMainFrame(Frame frame) {
		mainFrame = frame;
	}

	public static Frame getMainFrame() {
		return mainFrame;
	}

	/**
	 * Uses the component's current size, so it must be sized first. On a 1920x1080 screen, an
	 * 800x600 component lands at (560, 240); a component larger than the screen gets a negative
	 * coordinate.
	 */
	public static void centerOnScreen(Component component) {
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension widget = component.getSize();
		component.setLocation((screen.width - widget.width) / 2,
				(screen.height - widget.height) / 2);
	}

	/**
	 * For example, c at 800x600 and c2 at 200x100 place c2 at (300, 250) in its parent's
	 * coordinates; a top-level c2 is placed in screen coordinates, so c's screen location is added.
	 */
	public static void centerOver(Component c, Component c2) {
		Dimension cSize = c.getSize();
		Dimension c2Size = c2.getSize();
		Point origin = new Point(0, 0);
		if (c2 instanceof Window) {
			// getLocationOnScreen needs c to be showing, so a hidden c falls back to its location
			// in its parent's coordinates.
			origin = c.isShowing() ? c.getLocationOnScreen() : c.getLocation();
		}
		c2.setLocation(origin.x + (cSize.width - c2Size.width) / 2,
				origin.y + (cSize.height - c2Size.height) / 2);
	}

	/**
	 * The layout has one 72px column between 4px margins and three 23px rows, so it holds three
	 * buttons; the wide variant has six.
	 */
	public static JPanel createButtonPanel(final Vector allButtons) {
		return buildButtonPanel(allButtons, new FormLayout(
				"4px, 72px, 4px",
				"5px, 23px, 5px, 23px, 5px, 23px, 5px"), 2);
	}

	public static JPanel createWideButtonPanel(final Vector allButtons) {
		return buildButtonPanel(allButtons, new FormLayout(
				"4px, 72px, 4px",
				"5px, 23px, 5px, 23px, 5px, 23px, 5px, 23px, 5px, 23px, 5px, 23px, 5px"), 2);
	}

	/**
	 * Button i goes into row (i + 1) * 2, the 23px rows between the 5px gaps, so buttons 0, 1 and
	 * 2 land in rows 2, 4 and 6. Every element must be a JButton or the cast fails. The built
	 * panel is wrapped in a BorderLayout panel, where it fills the center.
	 */
	private static JPanel buildButtonPanel(final Vector allButtons,
			final FormLayout layout, final int column) {
		PanelBuilder builder = new PanelBuilder(layout);
		CellConstraints cc = new CellConstraints();
		for (int i = 0; i < allButtons.size(); i++) {
			builder.add((JButton) allButtons.elementAt(i), cc.xy(column,
					(i + 1) * 2));
		}
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout(0, 0));
		JPanel buttonPanel = builder.getPanel();
		buttonPanel.setBackground(GuiColors.BACKGROUND_COLOR);
		panel.add(buttonPanel);
		return panel;
	}

}
