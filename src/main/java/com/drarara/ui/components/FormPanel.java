/*
 * Wraps a JGoodies DefaultFormBuilder so forms can be filled row by row with labeled fields, date
 * pickers, category pickers, separators and tall sections, then finished with build. The mode
 * chosen at construction picks one of three 24-column layouts and a background color. Every add
 * method appends at the builder's cursor, so fields appear in call order, and newLine or its
 * aliases start the next row. Many methods are alternative names that forward to the same appends.
 * Nothing is shown until build adds the builder's panel, so build must follow the last add.
 */
package com.drarara.ui.components;

import com.jgoodies.forms.extras.DefaultFormBuilder;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.drarara.ui.accounting.components.CategoryPanel;
import com.drarara.ui.accounting.components.CategoryPicker;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.simpleComponents.DateField;
import com.drarara.ui.components.simpleComponents.DatePickerField;
import com.drarara.utils.gui.GuiColors;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class FormPanel extends JPanel {

	public final static int MODE_CLASSIC = 0;
	public final static int MODE_NORMAL = 1;
	public final static int MODE_NARROW = 2;
	public final static int MODE_NONE = -1;

	/**
	 * Used as an index into colors in build, so any mode other than MODE_NONE must be 0, 1 or 2.
	 */
	private int mode = MODE_NORMAL;
	private static Color[] colors = new Color[3];
	static {
		colors[MODE_CLASSIC] = GuiColors.PANEL_BACKGROUND;
		colors[MODE_NORMAL] = GuiColors.PANEL_BACKGROUND;
		colors[MODE_NARROW] = GuiColors.LIGHT_BACKGROUND;
	}

	private DefaultFormBuilder builder;

	/**
	 * Four repeated groups of six columns each: label, 4dlu gap, 45dlu field, 4dlu gap, 16px
	 * button column, 7dlu gap. Rows are appended as fields are added. Column 3 is the first field,
	 * 11 the first button column, and 23 the last button column.
	 */
	private FormLayout defaultLayout = new FormLayout(
				"right:max(50dlu;p), 4dlu, 45dlu, 4dlu, 16px, 7dlu, " // 1st
						+ "right:pref, 4dlu, 45dlu, 4dlu, 16px, 7dlu," // 2nd
						+ "right:pref, 4dlu, 45dlu, 4dlu, 16px, 7dlu," // 3rd
						+ "right:pref, 4dlu, 45dlu, 4dlu, 16px, 7dlu", // 4th
						"");

	/**
	 * Same grid, but with a 40dlu minimum label column and 40dlu fields in the third and fourth
	 * groups.
	 */
	private FormLayout narrowLayout = new FormLayout(
				"right:max(40dlu;p), 4dlu, 45dlu, 4dlu, 16px, 7dlu, " // field1
						+ "right:pref, 4dlu, 45dlu, 4dlu, 16px, 7dlu," // field2
						+ "right:pref, 4dlu, 40dlu, 4dlu, 16px, 7dlu," // field3
						+ "right:pref, 4dlu, 40dlu, 4dlu, 16px, 7dlu", // field4
						"");

	/**
	 * The first label column is fixed at 51dlu instead of growing to its label's preferred width.
	 */
	private FormLayout classicLayout = new FormLayout(
				"right:51dlu, 4dlu, 45dlu, 4dlu, 16px, 7dlu, " // 1st
				+ "right:pref, 4dlu, 45dlu, 4dlu, 16px, 7dlu,"
				+ "right:pref, 4dlu, 45dlu, 4dlu, 16px, 7dlu,"
				+ "right:pref, 4dlu, 45dlu, 4dlu, 16px, 7dlu", "");

	/**
	 * Default constructor
	 */
	public FormPanel() {
		mode = MODE_NORMAL;
		initBuilder();
	}

	/**
	 * Can use this constructor to define the mode of this panel
	 *
	 * @param isNarrow
	 */
	public FormPanel(boolean isNarrow) {
		this.mode = isNarrow ? MODE_NARROW : MODE_NORMAL;
		initBuilder();
	}

	/**
	 * Can use this constructor to define the mode of this panel
	 *
	 * @param mode
	 */
	public FormPanel(int mode) {
		this.mode = mode;
		initBuilder();
	}

	/**
	 * Initializes the builder according to the mode if this panel.
	 */
	private void initBuilder() {
		// MODE_NONE shares the default layout; the mode must be one of the four constants, since
		// any other leaves builder unset.
		if (mode == MODE_NORMAL || mode == MODE_NONE)
			builder = new DefaultFormBuilder(defaultLayout);
		else if (mode == MODE_NARROW)
			builder = new DefaultFormBuilder(narrowLayout);
		else if (mode == MODE_CLASSIC)
			builder = new DefaultFormBuilder(classicLayout);

		builder.setDefaultDialogBorder();
		setLayout(new BorderLayout());
	}

	/**
	 * This method should be called when this panel is being finished building.
	 */
	public final void build() {
		JPanel panel = builder.getPanel();
		// MODE_NONE has no entry in colors, so the panel keeps its default background.
		if (mode != MODE_NONE) {
			panel.setBackground(colors[mode]);
			setBackground(colors[mode]);
		}
		add(builder.getPanel());
	}

	/**
	 * Adds a separator into the layout
	 */
	final public void addSeparator(String separator) {
		builder.appendSeparator(separator);
	}

	// 001's name for addSeparator.
	public void addSectionTitle(String separator) {
		addSeparator(separator);
	}

	/**
	 * Adds a non-labeled title into the layout
	 */
	final public void addTitle(String title) {
		// Unlike addSeparator, this goes through the builder's i15d variant, which takes the text
		// as a resource key.
		builder.appendI15dSeparator(title);
	}

	final public void addLabeled(String label, JComponent field) {
		// Puts the label at the cursor and the field two columns on, spanning 3: the field, its
		// gap and the 16px button column. Starting at column 1, the field covers columns 3 to 5.
		builder.append(label, field, 3);
	}

	final public void addRow(JComponent field, int colsToSpan) {
		builder.append(field, colsToSpan);
	}

	// The 001/002 report panels' name for addField.
	final public void addRow(String label, JComponent field) {
		addField(label, field);
	}

	final public void addCategory(CategoryPicker catPicker) {
		// The combo spans 7 columns, from 3 to 9; the builder then skips one gap column, so the
		// picker button lands in column 11, the 16px button column.
		builder.append("Category", catPicker.getComboBox(), 7);
		builder.append(catPicker.getButton());
	}

	final public void addCategory(CategoryPanel panel) {
		builder.append("Category", panel.getCategoryCombo(), 7);
		builder.append(panel.getBrowseButton());
	}

	final public void addWide(JComponent jComp) {
		builder.append(jComp, 4);
	}

	final public void addField(String label, JComponent field) {
		builder.append(label, field, 3);
	}

	// The name 001's invoice forms use.
	final public void addFieldSpaced(String label, JComponent field) {
		addField(label, field);
	}

	final public void addComponent(JComponent field) {
		builder.append(field, 3);
	}

	final public void addFieldWithSpacer(String label, JComponent field) {
		// The second append adds an empty label and a blank component across the next group,
		// leaving that slot empty.
		builder.append(label, field, 3);
		// padding
		builder.append("", new JLabel(), 3);
	}

	final public void newLine() {
		builder.nextLine();
	}

	// The 001 report panels' name for newLine.
	final public void addSeparator() {
		newLine();
	}

	final public DefaultFormBuilder getBuilder() {
		return builder;
	}

	final public void addEntry(String label, JComponent field) {
		builder.append(label, field, 3);
	}

	final public void addFieldAndNewLine(String label, JComponent field) {
		// A span of 21 from column 3 reaches column 23, the last button column, so the field fills
		// the rest of the row before the cursor moves down.
		builder.append(label, field, 21);
		builder.nextLine();
	}

	final public void addWideField(String label, JComponent field) {
		// Span 9 from column 3 reaches column 11, covering the field area of the first two groups.
		builder.append(label, field, 9);
	}

	final public void addFullRow(JComponent field) {
		builder.append(field, 12);
	}

	final public void addSpec(String name, DateField date) {
		// The three-argument append places the label, then the date text field and the calendar
		// button in consecutive component columns.
		builder.append(name, date.getDateField(), date.getCalendarButton());
	}

	final public void addComments(JComponent viewer) {
		addSection("Comments", viewer);
	}

	final public void addRowSpec(RowSpec rowSpec) {
		builder.appendRow(rowSpec);
	}

	final public void addSection(String section, JComponent viewer) {
		// The row appends and the cursor move come before the append, so the label and viewer land
		// in a top-aligned row after a gap row. Span 21 stretches the viewer across the rest of
		// the grid, and a trailing gap row separates what follows.
		builder.appendRow(FormFactory.LINE_GAP_ROWSPEC);
		builder.appendRow("top:default");
		builder.nextLine(1);
		builder.appendRow(new RowSpec("top:default"));
		builder.append(section, viewer, 21);
		builder.appendRow(FormFactory.LINE_GAP_ROWSPEC);
	}

	final public void addLargeSection(String section, JComponent viewer) {
		builder.appendRow(FormFactory.LINE_GAP_ROWSPEC);
		// The grow row is at least 50dlu high and takes any extra height; nextLine(2) moves the
		// cursor down two rows before the viewer is appended.
		builder.appendRow("top:50dlu:grow");
		builder.nextLine(2);
		builder.append(section, viewer, 21);
		builder.appendRow(FormFactory.LINE_GAP_ROWSPEC);
	}

	// The names 001's (attachPanel, addFieldNewLine, addLabeledPair) and 002's callers use.
	public void attachPanel() {
		build();
	}

	public void addFieldNewLine(String label, JComponent field) {
		addFieldAndNewLine(label, field);
	}

	public void addLabeledPair(String label, DatePickerField field) {
		builder.append(label, field.getTextField(), field.getButton());
	}

	public void appendComponent(String label, JComponent field) {
		addField(label, field);
	}

	public void appendField(String label, DateField date) {
		addSpec(label, date);
	}

	public void nextLine() {
		newLine();
	}

	public void endRow() {
		newLine();
	}

	// Hook for forms that follow the current card (the image editor's form overrides it).
	public void setApplication(CardPanel application) {
	}
}
