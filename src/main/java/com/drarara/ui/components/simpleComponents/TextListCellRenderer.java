/*
 * Base list renderer that reuses one opaque label for every cell. It takes each cell's text from
 * the subclass's toDisplayText and colours selected rows white on blue and all others black on
 * white.
 */
package com.drarara.ui.components.simpleComponents;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public abstract class TextListCellRenderer extends JLabel implements
		ListCellRenderer
{
	/**
	 * Subclasses return this for cells with nothing to show.
	 */
	public static final String BLANK = " ";

	public abstract String toDisplayText(Object o);

	public TextListCellRenderer()
	{
		// A JLabel does not paint its background unless it is opaque, so without this the
		// selection colour would not appear.
		setOpaque(true);
	}

	public Component getListCellRendererComponent(JList list, Object value,
			int index, boolean isSelected, boolean cellHasFocus)
	{
		setText(toDisplayText(value));

		setBackground(isSelected ? Color.blue : Color.white);

		setForeground(isSelected ? Color.white : Color.black);

		return this;
	}
}
