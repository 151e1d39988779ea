/*
 * Places labels, fields, buttons and nested panels on a GridBagLayout using one shared
 * GridBagConstraints. Every add first calls placeComponent to overwrite position, size, weights,
 * anchor and fill, then adds the component. GridBagLayout keeps its own copy of the constraints on
 * add, which is why one object can be reused. The year argument of the add methods is the grid
 * row, and columns 0 to 2 are named label, field and button.
 */
package com.drarara.ui.components;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class GridPanel extends JPanel {

	public final static int COLUMN_LABEL = 0;

	public final static int COLUMN_FIELD = 1;

	public final static int COLUMN_BUTTON = 2;

	public final static int ANCHOR_NORTHWEST = GridBagConstraints.NORTHWEST;

	public final static int ANCHOR_WEST = GridBagConstraints.WEST;

	public final static int ANCHOR_EAST = GridBagConstraints.EAST;

	public final static int ANCHOR_CENTER = GridBagConstraints.CENTER;

	/**
	 * Only placeComponent's eight fields are reset per add; ipadx, ipady and insets keep whatever
	 * the constructor or setPadding last set.
	 */
	private GridBagConstraints constraints;

	public GridPanel() {

		constraints = new GridBagConstraints();
		setLayout(new GridBagLayout());

		constraints.ipadx = 5;
		constraints.ipady = 5;
		constraints.insets = new Insets(5, 5, 5, 5);

	}

	/**
	 * Affects only components added afterwards: setPadding(2), for example, gives later components
	 * 2px internal padding and 2px insets on each side.
	 */
	public final void setPadding(int padding) {
		constraints.ipadx = padding;
		constraints.ipady = padding;
		constraints.insets = new Insets(padding, padding, padding, padding);
	}

	/**
	 * The buttons sit right-aligned in a FlowLayout panel that spans four columns of the row.
	 */
	public final void addButtons(JButton[] buttons, int year) {
		JPanel panel;
		panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		for (int i = 0; i < buttons.length; i++) {
			panel.add(buttons[i]);
		}
		addRowItem(panel, year);
	}

	public final void addItem(ItemPanel item, int year) {
		placeComponent(COLUMN_LABEL, year, 4, 1, 1.0, 1.0, ANCHOR_WEST,
				GridBagConstraints.BOTH);
		add(item, constraints);
	}

	public final void addLabeled(String label, JComponent comp, int year) {
		// Puts the label in column 0 and the field in column 1, one column wide. Fields get
		// weightx 20 against the label's 1, so extra width goes mostly to the field.
		addPairAt(new JLabel(label), comp, year, COLUMN_LABEL, 1,
				ANCHOR_WEST);
	}

	public final void addLabelRow(JLabel label, JComponent comp, int year) {
		addPairAt(label, comp, year, COLUMN_LABEL, 1,
				ANCHOR_WEST);
	}
	
	public final void addLabelRowRight(JLabel label, JComponent comp, int year) {
		// Starting at COLUMN_BUTTON puts the label in column 2 and the field in column 3, with the
		// label anchored east.
		addPairAt(label, comp, year, COLUMN_BUTTON, 1,
				ANCHOR_EAST);
	}

	public final void addLabeledRight(String label, JComponent comp, int year) {
		addPairAt(new JLabel(label), comp, year, COLUMN_BUTTON, 1,
				ANCHOR_EAST);
	}

	public final void addLabeledCentered(String label, JComponent comp, int year) {
		addPairRow(new JLabel(label), comp, year);
	}

	/**
	 * The field spans only column 1, leaving column 2 for the button, which keeps its preferred
	 * size.
	 */
	public final void addLabelFieldButton(JLabel label, JComponent field, JButton button, int year) {
		addLabelRow(label, field, year);
		placeComponent(COLUMN_BUTTON, year, 1, 1, 1.0, 1.0, ANCHOR_WEST,
				GridBagConstraints.NONE);
		add(button, constraints);
	}
	
	public final void addLabeledSpan(String label, JComponent comp, int year,
			int span, double weight) {
		addPair(new JLabel(label), comp, year, span, weight);
	}

	public final void addPair(JComponent label, JComponent comp, int year,
			int span, double weight) {

		// Both parts cover span rows and share weighty; the field starts at column 1 and spans
		// four columns, filling both ways.
		placeComponent(COLUMN_LABEL, year, 1, span, 1.0, weight,
				ANCHOR_NORTHWEST, GridBagConstraints.NONE);
		add(label, constraints);

		placeComponent(COLUMN_FIELD, year, 4, span, 20.0, weight,
				ANCHOR_NORTHWEST, GridBagConstraints.BOTH);
		add(comp, constraints);

	}

	public final void addPairRow(JComponent label, JComponent comp, int year) {
		addPairAt(label, comp, year, COLUMN_LABEL, 3,
				ANCHOR_WEST);
	}

	public final void addRowItem(JComponent item, int year) {
		addAt(item, year, COLUMN_LABEL, 4);
	}

	private void addAt(JComponent item, int year, int begin, int end) {
		placeComponent(begin, year, end, 1, 1.0, 1.0, ANCHOR_WEST,
				GridBagConstraints.HORIZONTAL);
		add(item, constraints);
	}

	private void addPairAt(JComponent label, JComponent comp, int year,
			int begin, int end, int anchor) {
		addPairGrid(label, comp, year, begin, end, 1, 1.0, anchor);
	}

	private void addPairGrid(JComponent label, JComponent comp, int row,
			int column, int end, int gridHeight, double weighty, int anchor) {

		// The label keeps its preferred size at the given anchor. The field sits one column to the
		// right, end columns wide, stretched horizontally and anchored west.
		placeComponent(column, row, 1, gridHeight, 1.0, weighty, anchor,
				GridBagConstraints.NONE);
		add(label, constraints);

		placeComponent(column + 1, row, end, gridHeight, 20.0, weighty,
				ANCHOR_WEST, GridBagConstraints.HORIZONTAL);
		add(comp, constraints);
	}

	/**
	 * Exposes the shared object; changes made through it apply to later adds until placeComponent
	 * overwrites them.
	 */
	public final GridBagConstraints getConstraints() {
		return constraints;
	}

	public final void placeComponent(int gridx, int gridy, int gridwidth,
			int gridheight, double weightx, double weighty, int anchor, int fill) {
		constraints.gridx = gridx; constraints.gridy = gridy; constraints.gridwidth = gridwidth;
		constraints.gridheight = gridheight; constraints.weightx = weightx; constraints.weighty = weighty;
		constraints.anchor = anchor; constraints.fill = fill;
	}
}
