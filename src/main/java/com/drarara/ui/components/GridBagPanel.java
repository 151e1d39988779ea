/*
 * Lays out labels, fields and buttons on a GridBagLayout, in rows numbered by the caller and
 * columns 0 to 4. Each add method fills one shared GridBagConstraints through applyConstraints and
 * then adds the component. GridBagLayout keeps its own copy of the constraints on add, so one
 * object can be reused. Padding and insets are set apart from applyConstraints and carry over to
 * every later add.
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

/** Panel that lays out labels, fields and buttons on a GridBagLayout.
 *
 */

public class GridBagPanel extends JPanel {

    public static final int FILL_NONE = GridBagConstraints.NONE;
    public static final int FILL_BOTH = GridBagConstraints.BOTH;
    public static final int FILL_HORIZONTAL = GridBagConstraints.HORIZONTAL;
    public static final int ANCHOR_NORTHWEST = GridBagConstraints.NORTHWEST;
    public static final int ANCHOR_WEST = GridBagConstraints.WEST;
    public static final int ANCHOR_EAST = GridBagConstraints.EAST;
    public static final int ANCHOR_CENTER = GridBagConstraints.CENTER;

    /**
     * Reused for every add. applyConstraints overwrites the grid, weight, anchor and fill fields
     * each time, but ipadx, ipady and insets persist from the constructor or setPadding.
     */
    private GridBagConstraints constraints = new GridBagConstraints();

    public GridBagPanel()  {

        setLayout(new GridBagLayout());
        constraints.ipadx = 5;
        constraints.ipady = 5;
        constraints.insets = new Insets(5, 5, 5, 5);

    }

    /**
     * Affects only components added after the call, because earlier ones keep copies of the old
     * constraints. For example, setPadding(2) gives 2px internal padding and 2px insets on every
     * side.
     */
    public void setPadding(int padding) {

        constraints.ipadx = padding;
        constraints.ipady = padding;
        constraints.insets = new Insets(padding, padding, padding, padding);

    }

    /**
     * Buttons are right-aligned in a FlowLayout panel that spans columns 0 to 3 of the row. An
     * empty array still adds an empty panel.
     */
    public void addButtons(JButton[] buttons, int row) {

        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

        for(int j = 0; j < buttons.length; j++)
        buttonPanel.add(buttons[j]);

        addComponent(buttonPanel, row);

    }

    /**
     * Fills both ways across columns 0 to 3 with weighty 1.0, so the panel takes spare height.
     */
    public void addPanelRow(ButtonPanel panel, int row) {

        applyConstraints(0, row, 4, 1, 1.0, 1.0, ANCHOR_WEST, FILL_BOTH);
        add(panel, constraints);

    }

    public void addLabeledText(String labelText, JComponent field, int row) {
        addPairWidth(new JLabel(labelText), field, row, 0, 1, ANCHOR_WEST);
    }

    public void addLabeledField(JLabel label, JComponent field, int row) {
        addPairWidth(label, field, row, 0, 1, ANCHOR_WEST);
    }

    /**
     * Puts the pair further right: the label in column 2, anchored east, and the field in column
     * 3.
     */
    public void addField(JLabel label, JComponent field, int row) {
        addPairWidth(label, field, row, 2, 1, ANCHOR_EAST);
    }

    public void addLabelAndField(String text, JComponent field, int row) {
        addFieldPair(new JLabel(text), field, row);
    }

    public void addTextField(String labelText, JComponent field, int row) {
        addPairWidth(new JLabel(labelText), field, row, 2, 1, ANCHOR_EAST);
    }

    /**
     * Puts the label in column 0, the field in column 1 and the button in column 2, anchored west
     * at its own size.
     */
    public void addFieldWithButton(JLabel label, JComponent field, JButton button, int row) {

        addLabeledField(label, field, row);
        applyConstraints(2, row, 1, 1, 1.0, 1.0, ANCHOR_WEST, 0);
        add(button, constraints);

    }

    public void addTextFieldSpanned(String label, JComponent field, int row, int rheight, double weightY) {

        addFieldPairSpanned(new JLabel(label), field, row, rheight, weightY);

    }

    /**
     * Both cells span rheight rows with the given weightY. For example, row 3 with rheight 2
     * covers rows 3 and 4. The field covers columns 1 to 4 and fills both ways, while the label
     * stays top-left at its own size.
     */
    public void addFieldPairSpanned(JComponent label, JComponent field, int row, int rheight, double weightY) {

        applyConstraints(0, row, 1, rheight, 1.0, weightY, ANCHOR_NORTHWEST, 0);
        add(label, constraints);
        applyConstraints(1, row, 4, rheight, 20.0, weightY, ANCHOR_NORTHWEST, FILL_BOTH);
        add(field, constraints);

    }

    /**
     * The field spans columns 1 to 3.
     */
    public void addFieldPair(JComponent label, JComponent field, int row) {
        addPairWidth(label, field, row, 0, 3, ANCHOR_WEST);
    }

    public void addComponent(JComponent comp, int row) {

        addSpanningComponent(comp, row, 0, 4, ANCHOR_WEST);

    }

    /**
     * Fills horizontally with weightx 1.0, starting at the given column.
     */
    private void addSpanningComponent(JComponent comp, int row, int column, int width, int anchor) {

        applyConstraints(column, row, width, 1, 1.0, 1.0, ANCHOR_WEST, FILL_HORIZONTAL);
        add(comp, constraints);

    }

    private void addPairWidth(JComponent label, JComponent field, int row, int column, int width, int anchor) {

        addPairCells(label, field, row, column, width, 1, 1.0, anchor);

    }

    /**
     * A label weightx of 1.0 against the field's 20.0 gives most spare width to the field's
     * columns. The label is not stretched, since fill 0 is NONE, while the field fills
     * horizontally and is anchored west.
     */
    private void addPairCells(JComponent label, JComponent field, int row, int column, int width, int height,
            double weightY, int anchor) {

        applyConstraints(column, row, 1, height, 1.0, weightY, anchor, 0);
        add(label, constraints);
        applyConstraints(column + 1, row, width, height, 20.0, weightY, ANCHOR_WEST, FILL_HORIZONTAL);
        add(field, constraints);

    }

    /**
     * Returns the live shared object. Changes made through it carry into the next add unless
     * applyConstraints overwrites them.
     */
    public GridBagConstraints getConstraints() {
        return(constraints);
    }

    /**
     * Leaves ipadx, ipady and insets untouched. A fill of 0 equals GridBagConstraints.NONE.
     */
    public void applyConstraints(int gridX, int gridY, int gridWidth, int gridHeight, double weightX, double weightY,
    int anchor, int fill) {
    constraints.gridx = gridX; constraints.gridy = gridY; constraints.gridwidth = gridWidth;
    constraints.gridheight = gridHeight; constraints.weightx = weightX; constraints.weighty = weightY;
    constraints.anchor = anchor; constraints.fill = fill;
    }

}
