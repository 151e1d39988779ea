/*
 * Panel that puts a content component in the center and stacks the given components in a
 * one-column grid on its east edge. The grid is placed in the east panel's NORTH or SOUTH slot, so
 * the column keeps its preferred height at the top or bottom instead of stretching.
 */
package com.drarara.ui.components.simpleComponents;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JPanel;

public final class EastListPanel extends JPanel
{
	public static final String NORTH = "North";

	public static final String SOUTH = "South";

	private EastListPanel(JComponent[] component, String position)
	{
		layoutComponents(component, new JPanel(), position);
	}

	/**
	 * The public constructor fills the center with an empty JPanel. Every vector element must be a
	 * JComponent.
	 */
	public EastListPanel(Vector components, String position)
	{
		layoutComponents(toComponentArray(components), new JPanel(), position);
	}

	private EastListPanel(Vector components, JComponent center, String position)
	{
		layoutComponents(toComponentArray(components), center, position);
	}

	private void layoutComponents(JComponent[] components, JComponent center,
			String position)
	{
		JPanel eastPanel, buttonPanel;

		setLayout(new BorderLayout(0, 0));

		add(center, BorderLayout.CENTER);

		eastPanel = new JPanel();
		eastPanel.setLayout(new BorderLayout(5, 5));

		buttonPanel = new JPanel();
		// Each component gets an equal cell in a single column. An empty array gives zero rows,
		// which GridLayout accepts because the column count is 1.
		buttonPanel.setLayout(new GridLayout(components.length, 1));

		for (int i = 0; i < components.length; i++)
		{
			buttonPanel.add(components[i]);
		}

		// position is used as a BorderLayout constraint, so it must be one of that layout's names,
		// such as NORTH or SOUTH above.
		eastPanel.add(buttonPanel, position);

		add(eastPanel, BorderLayout.EAST);
	}

	private static JComponent[] toComponentArray(Vector components)
	{
		JComponent[] array = new JComponent[components.size()];

		for (int i = 0; i < components.size(); i++)
		{
			// Throws ClassCastException at the first element that is not a JComponent.
			array[i] = (JComponent) components.elementAt(i);
		}

		return array;

	}

}
