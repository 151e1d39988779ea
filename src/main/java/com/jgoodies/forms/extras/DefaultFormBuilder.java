package com.jgoodies.forms.extras;

import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.ConstantSize;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;

import java.awt.Component;
import java.util.ResourceBundle;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import com.drarara.utils.gui.GuiColors;

/**
 * A builder that appends rows to a FormLayout on demand and adds
 * <em>components</em>, <em>captions</em>, <em>titles</em> and
 * <em>separators</em> to the panel.
 * <p>
 * Before a component row a line gap is appended, before a separator
 * a paragraph gap; the size of both gaps is configurable.
 * All components can be indented by a column offset, and the
 * appended rows can be grouped.
 *
 * @see     I15dPanelBuilder
 * @see     PanelBuilder
 */
public class DefaultFormBuilder extends I15dPanelBuilder {


    /**
     * This gap row goes before each new component row. Only setLineGapSize(ConstantSize) replaces it.
     */
    private RowSpec lineGapSpec = FormFactory.LINE_GAP_ROWSPEC;
    /**
     * This gap row goes before each new separator row. Only setParagraphGapSize(ConstantSize) replaces it.
     */
    private RowSpec paragraphGapSpec = FormFactory.PARAGRAPH_GAP_ROWSPEC;
    /**
     * The number of columns added to the leading column. 0 means no indent.
     */
    private int     leadingColumnOffset = 0;
    /**
     * When true, each preferred-size row appended by ensureHasComponentLine() joins the layout's
     * row group, so grouped rows share one height.
     */
    private boolean rowGroupingEnabled = false;


    // Constructors **********************************************************


    /**
     * Constructs a builder for the given <code>FormLayout</code>
     * and a new <code>JPanel</code> container.
     *
     * @param layout   the panel's <code>FormLayout</code>
     */
    public DefaultFormBuilder(FormLayout layout) {
        this(new JPanel(), layout);
    }


    /**
     * Constructs a builder for the given <code>FormLayout</code>
     * and container.
     *
     * @param panel    the panel to be filled
     * @param layout   the panel's <code>FormLayout</code>
     */
    public DefaultFormBuilder(JPanel panel, FormLayout layout) {
        this(panel, layout, null);
    }


    /**
     * Constructs a builder for the given <code>FormLayout</code>,
     * a new <code>JPanel</code> container, and a <code>ResourceBundle</code>
     * used for the text localization.
     *
     * @param layout   the panel's <code>FormLayout</code>
     * @param bundle   the keys will be translated via this bundle
     */
    public DefaultFormBuilder(FormLayout layout, ResourceBundle bundle) {
        this(new JPanel(), layout, bundle);
    }


    /**
     * Constructs a builder for the given <code>FormLayout</code>,
     * container, and <code>ResourceBundle</code>.
     *
     * @param panel    the panel to be filled
     * @param layout   the panel's <code>FormLayout</code>
     * @param bundle   the keys will be translated via this bundle
     */
    public DefaultFormBuilder(JPanel panel,
                              FormLayout layout,
                              ResourceBundle bundle) {
        super(panel, layout, bundle);
    }


    // Setting ***************************************************************


    /**
     * Sets the size (height) of each appended row used for the line gap.
     */
    public void setLineGapSize(ConstantSize size) {
        // Every gap row appended later shares this one spec, so it is made unmodifiable.
        lineGapSpec  = FormFactory.createGapRowSpec(size);
    }


    /**
     * Sets the size (height) of each appended row used for the paragraph gap.
     */
    public void setParagraphGapSize(ConstantSize size) {
        paragraphGapSpec = FormFactory.createGapRowSpec(size);
    }


    /**
     * Gets the number of columns by which the leading column is indented.
     *
     * @return    the column offset.
     * @see #setLeadingColumnOffset(int)
     */
    public int getLeadingColumnOffset() {
        return leadingColumnOffset;
    }


    /**
     * Sets the number of columns by which the leading column is indented.
     *
     * @param columnOffset  the number of indented columns.
     * @see #getLeadingColumnOffset()
     */
    public void setLeadingColumnOffset(int columnOffset) {
        this.leadingColumnOffset = columnOffset;
    }


    /**
     * Gets whether the builder creates grouped rows, or not.
     *
     * @return whether the builder creates grouped rows, or not.
     * @see #setRowGroupingEnabled(boolean)
     */
    public boolean isRowGroupingEnabled() {
        return rowGroupingEnabled;
    }


    /**
     * Set whether the builder creates grouped rows.
     *
     * @param newGroupedRows whether to create grouped rows,
     * or not.
     * @see #isRowGroupingEnabled()
     */
    public void setRowGroupingEnabled(boolean newGroupedRows) {
        this.rowGroupingEnabled = newGroupedRows;
    }


    // Low Level Appending ***************************************************


    /**
     * Wraps to the next line if needed, appends a line gap and a
     * row of preferred size if needed, and adds the component.
     *
     * @param component the component to append
     */
    public void append(Component component) {
        append(component, 1);
    }


    /**
     * Wraps to the next line if needed, appends a line gap and a
     * row of preferred size if needed, and adds the component.
     *
     * @param component  the component to append
     * @param columnSpan  gives the number of spanned columns
     */
    public void append(Component component, int columnSpan) {
        // The order matters. Wrapping comes first, so the gap and content rows are appended for
        // the new line, not for the full one.
        ensureCursorColumnInGrid();
        ensureHasGapRow(lineGapSpec);
        ensureHasComponentLine();
        setColumnSpan(columnSpan);
        add(component);
        // The span is reset so later adds through PanelBuilder do not inherit it.
        setColumnSpan(1);
        // The cursor moves one column past the spanned ones. At column 1 with span 2, it moves to
        // column 4.
        nextColumn(columnSpan+1);
    }


    /**
     * Adds the two given components one after the other.
     *
     * @param caption  the first component
     * @param field1  the second component
     */
    public void append(Component caption, Component field1) {
        append(caption);
        append(field1);
    }


    /**
     * Adds the three given components one after the other.
     *
     * @param caption  the first component
     * @param field1  the second component
     * @param field2  the third component
     */
    public void append(Component caption, Component field1, Component field2) {
        append(caption);
        append(field1);
        append(field2);
    }


    // High Level Appending **************************************************


    /**
     * Adds a caption label with the given text.
     *
     * @param label   the caption text
     * @return    the created caption label
     */
    public JLabel append(String label) {
        // The text is used as given. appendI15d(String) translates it first.
        JLabel caption = getComponentFactory().createLabel(label);
        append(caption);
        return caption;
    }


    /**
     * Adds a caption for the given component and the component itself.
     *
     * @param text  the text of the caption
     * @param componentFor  the component labeled by this caption
     * @return    the label created for the text
     * @see     #append(String, Component, int)
    * */
   public JLabel append(String text, Component componentFor) {
       return append(text, componentFor, 1);
   }


    /**
     * Adds a caption for the given component and the component itself.
     *
     * @param label  the text of the caption
     * @param component  the component labeled by this caption
     * @param         columnSpan  the number of columns for the component
     * @return    the label created for the text
     * @see     #append(String, Component)
      */
    public JLabel append(String label,
                         Component component,
                         int columnSpan) {
        JLabel caption = append(label);
        // Only this path links the caption to its component. The localized appendI15d(...) variants never
        // call setLabelFor.
        caption.setLabelFor(component);
        append(component, columnSpan);
        return caption;
    }


    /**
     * Adds a caption and its component, followed by a second component
     * spanning the given number of columns.
     *
     * @param labelOne  caption text
     * @param field1  first field
     * @param field2  second field
     * @param columnSpan  the number of columns for the second field
     */
    public void append( String labelOne,
                        Component field1,
                        Component field2,
                        int columnSpan) {
        // field1 is linked to the caption through append(String, Component). field2 gets no caption
        // link.
        append(labelOne, field1);
        append(field2, columnSpan);
    }


    /**
     * Adds a caption and its component, followed by a further component.
     *
     * @param labelOne  caption text
     * @param field1  first field
     * @param labelTwo  further component
     * @return first caption label
     */
    public JLabel append( String labelOne,
                          Component field1,
                          Component labelTwo) {
        JLabel label1 = append(labelOne, field1);
        append(labelTwo);
        return label1;
    }


    /**
     * Adds a caption and its component, followed by two further components.
     *
     * @param labelOne  caption text
     * @param field1  first field
     * @param labelTwo  second component
     * @param field2  third component
     * @return first caption label
     */
    public JLabel append(String labelOne,
                         Component field1,
                         Component labelTwo,
                         Component field2) {
        JLabel label = append(labelOne, field1, labelTwo);
        append(field2);
        return label;
    }


    /**
     * Adds a caption and its component, followed by three further components.
     *
     * @param labelOne  caption text
     * @param comp1  first field
     * @param labelTwo  second component
     * @param comp2  third component
     * @param comp3  fourth component
     * @return first caption label
     */
    public JLabel append(String labelOne,
                         Component comp1,
                         Component labelTwo,
                         Component comp2,
                         Component comp3) {
        JLabel label = append(labelOne, comp1, labelTwo, comp2);
        append(comp3);
        return label;
    }


    // Appending Localized Items *********************************************


    /**
     * Adds the given localized text as caption to the panel.
     *
     * @param label   the key of the localized caption
     * @return    the label created for the text
     */
    public JLabel appendI15d(String label) {
        return append(getI15dString(label));
    }


    /**
     * Adds a localized caption followed by a component.
     *
     * @param resource      the key of the caption text
     * @param component  the component following the caption
     * @param         columnSpan  the number of columns the component requires
     * @return    the label created for the text
     * @see     #append(String,Component)
     */
    public JLabel appendI15d(String resource,
                             Component component,
                             int columnSpan) {
        JLabel label = appendI15d(resource);
        append(component, columnSpan);
        return label;
    }


    /**
     * Adds a localized caption followed by a component.
     *
     * @param resource      the key of the caption text
     * @param component  the component following the caption
     * @return    the label created for the text
     * @see     #append(String,Component)
     */
    public JLabel appendI15d(String resource,
                             Component component) {
        return appendI15d(resource, component, 1);
    }


    /**
     * Adds a localized caption, the corresponding component, and optionally
     * wraps to the next line.
     *
     * @param label  the key of the caption text
     * @param component  the component
     * @param newline  whether to wrap onto the next row
     * @return    the label created for the text
     */
    public JLabel appendI15d(String label,
                             Component component,
                             boolean newline) {
        // The wrap happens after both the caption and the component are added, so the next append
        // starts on a new row.
        JLabel localLabel = appendI15d(label, component, 1);
        if (newline) {
            nextLine();
        }
        return localLabel;
    }


    /**
     * Adds a localized caption followed by two components.
     */
    public JLabel appendI15d(String resource,
                             Component comp1,
                             Component comp2) {
        JLabel label = appendI15d(resource, comp1);
        append(comp2);
        return label;
    }


    /**
     * Adds a localized caption followed by two components.
     *
     * @param resource      the key of the caption text
     * @param basefield  the primary field
     * @param secondField  the secondary component
     * @param          compSpan  the columnSpan of the secondary component
     * @return    the label created for the text
     */
    public JLabel appendI15d(String resource,
                             Component basefield,
                             Component secondField,
                             int compSpan) {
        JLabel label = appendI15d(resource, basefield);
        append(secondField, compSpan);
        return label;
    }


    /**
     * Adds a localized caption followed by three components.
     *
     * @param labelOne  the key of the caption text
     * @param field1  the first field
     * @param labelTwo  the second component
     * @param field2  the third component
     * @return first caption label
     */
    public JLabel appendI15d(String labelOne,
                             Component field1,
                             Component labelTwo,
                             Component field2) {
        JLabel star = appendI15d(labelOne, field1, labelTwo);
        append(field2);
        return star;
    }


    /**
     * Adds a localized caption followed by four components.
     *
     * @param l1  the key of the caption text
     * @param f1  first field
     * @param l2  second component
     * @param f2  third component
     * @param f3  fourth component
     * @return first caption label
     */
    public JLabel appendI15d(String l1,
                             Component f1,
                             Component l2,
                             Component f2,
                             Component f3) {
        JLabel label = appendI15d(l1, f1, l2, f2);
        append(f3);
        return label;
    }


    // Appending Section Titles **********************************************


    /**
     * Appends a section title.
     *
     * @param label   a text
     * @return    the created section title as JLabel
     * @see #appendI15dTitle(String)
     */
    public JLabel appendTitle(String label) {
        JLabel comp = getComponentFactory().createTitle(label);
        append(comp);
        return comp;
    }


    /**
     * Appends a localized section title.
     *
     * @param resource   key to be translated and used as text for the title
     * @return    the created title component
     * @throws IllegalStateException if no bundle has been passed into
     *     the constructor
     * @see #appendTitle(String)
     */
    public JLabel appendI15dTitle(String resource) {
        // Throws IllegalStateException from getI15dString when no bundle was given.
        return appendTitle(getI15dString(resource));
    }


    // Appending Section Separators ******************************************


    /**
     * Appends a section separator with an empty string as title.
     *
     * @return  the created section separator as JComponent
     * @see #appendSeparator(String)
     */
    public JComponent appendSeparator() {
        return appendSeparator("");
    }


    /**
     * Appends a section separator with the given title. Wraps to the
     * next line if needed, appends a paragraph gap and a row of preferred
     * size if needed, starts at the leading column of the underlying builder
     * and spans all columns.
     *
     * @param section   a text
     * @return  the created separator
     */
    public JComponent appendSeparator(String section) {
        ensureCursorColumnInGrid();
        ensureHasGapRow(paragraphGapSpec);
        ensureHasComponentLine();
        // The inherited leading column is used, not the overridden one, so separators ignore the
        // column offset and start unindented.
        setColumn(super.getLeadingColumn());
        // The column count is captured before the separator is added, and it is used below to move
        // the cursor past the last column.
        int oldNumCols = getColumnCount();
        setColumnSpan(getColumnCount());
        JComponent separator = addSeparator(section);
        separator.setBackground(GuiColors.SEPARATOR_BACKGROUND);
        setColumnSpan(1);
        // Moving by the full column count puts the cursor past the last column, so the next append
        // wraps through ensureCursorColumnInGrid(). With leading column 1 and 5 columns, the cursor lands on column 6.
        nextColumn(oldNumCols);
        return separator;
    }


    /**
     * Appends a localized section separator.
     *
     * @param resource   key to be translated and used as text for the separator
     * @throws IllegalStateException if no bundle has been passed into
     *     the constructor
     */
    public void appendI15dSeparator(String resource) {
        appendSeparator(getI15dString(resource));
    }


    // Helper Code ***********************************************************


    /**
     * Returns the overall leading column index. Adds the column offset to
     * the leading column of this builder.
     *
     * @return    the leading column taking the column offset into account
     * @see #getLeadingColumnOffset()
     */
    protected int getLeadingColumn() {
        // With leading column 1, offset 2 and sign 1, the result is column 3. A negative sign
        // moves the indent the other way.
        return super.getLeadingColumn() + getLeadingColumnOffset() * getColumnIncrementSign();
    }


    /**
     * Wraps to the next line if the cursor is beyond the last column,
     * or before the first column in right-to-left orientation.
     */
    private void ensureCursorColumnInGrid() {
        // Wrapping is lazy: a full row stays current until something else is appended.
        if ((getColumnIncrementSign() > 0 && getColumn() > getColumnCount())
                || (getColumnIncrementSign() < 0 && getColumn() < 1)) {
            nextLine();
        }
    }


    /**
     * Appends the given gap row and wraps to the next line, unless the
     * cursor is in the first row or in an existing row.
     *
     * @param rowSpecToAppend the gap row to append
     */
    private void ensureHasGapRow(RowSpec rowSpecToAppend) {
        // No gap goes above row 1, and none when the cursor is still on an existing row. Otherwise
        // the gap row is appended and the cursor moves below it.
        if (getRow() != 1 && getRow() > getRowCount()) {
            if (getRow() <= getRowCount() && (getCursorRowSpec() == rowSpecToAppend))
                return;
            appendRow(rowSpecToAppend);
            // This moves the cursor onto the row after the gap, which ensureHasComponentLine() then appends.
            nextLine();
        }
    }


    /**
     * Appends a row of preferred size unless the cursor is already in an
     * existing row, and groups it if grouped rows are enabled.
     */
    private void ensureHasComponentLine() {
        // An existing row is reused, so appending into a prebuilt layout adds no rows.
        if (getRow() <= getRowCount())
            return;
        appendRow(FormFactory.PREF_ROWSPEC);

        if (isRowGroupingEnabled()) {
            // Only rows appended here join the group. Reused rows never do.
            getLayout().addGroupedRow(getRow());
        }
    }


    /**
     * Obtains and returns the RowSpec of the current row.
     */
    private RowSpec getCursorRowSpec() {
        return getLayout().getRowSpec(getRow());
    }

}
