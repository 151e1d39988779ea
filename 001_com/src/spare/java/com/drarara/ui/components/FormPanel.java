/*
 * Wraps a builder from com.jgoodies.forms.extras, picked by a layout-type constant, so callers can
 * add labels, fields and titled sections and then place the finished form inside this panel. The
 * constructors choose one of three 24-column FormLayouts for the builder and give this panel a
 * BorderLayout. Each add method forwards to the builder with a fixed label or number. attachPanel
 * has to come after the adds, since only it puts the builder's panel into this one and colours
 * both panels. The row spec starts empty; addSection, addGroup and addRow append rows as they go.
 */
package com.drarara.ui.components;

import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.drarara.ui.accounting.components.CategoryPanel;
import com.drarara.ui.components.simpleComponents.DatePickerField;
import com.drarara.utils.gui.GuiColors;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class FormPanel extends JPanel {


    /**
     * Values 0 to 2 also index BACKGROUND_COLORS. LAYOUT_NONE is -1, so attachPanel keeps it away
     * from that array.
     */
    public static final int LAYOUT_NARROW = 0;
    public static final int LAYOUT_DEFAULT = 1;
    public static final int LAYOUT_WIDE = 2;
    public static final int LAYOUT_NONE = -1;

    private int layoutType = LAYOUT_DEFAULT;

    /**
     * Indexed by layoutType. Narrow and default share the panel background; LAYOUT_WIDE (2) gets
     * the alternate background.
     */
    private static Color[] BACKGROUND_COLORS = new Color[3];
    static{
        BACKGROUND_COLORS[0] = GuiColors.panelBackground;
        BACKGROUND_COLORS[1] = GuiColors.panelBackground;
        BACKGROUND_COLORS[2] = GuiColors.alternateBackground;
    }

    private com.jgoodies.forms.extras.b builder;

    /**
     * Each spec has 24 columns in four groups of six: a right-aligned label, a 4dlu gap, a 45dlu
     * field, a 4dlu gap, a 16px slot and a 7dlu gap. The first label is at least 50dlu, and wider
     * if its preferred size is larger.
     */
    private FormLayout defaultLayout =
        new FormLayout("right:max(50dlu;p), 4dlu, 45dlu, 4dlu, 16px, 7dlu, " +
                       "right:pref, 4dlu, 45dlu, 4dlu, 16px, 7dlu," +
                       "right:pref, 4dlu, 45dlu, 4dlu, 16px, 7dlu," +
                       "right:pref, 4dlu, 45dlu, 4dlu, 16px, 7dlu", "");
    /**
     * Has the same 24 columns as defaultLayout. The first label's minimum is 40dlu, and the fields
     * in the third and fourth groups are 40dlu instead of 45dlu.
     */
    private FormLayout mediumLayout =
        new FormLayout("right:max(40dlu;p), 4dlu, 45dlu, 4dlu, 16px, 7dlu, " +
                    "right:pref, 4dlu, 45dlu, 4dlu, 16px, 7dlu," +
                    "right:pref, 4dlu, 40dlu, 4dlu, 16px, 7dlu," +
                    "right:pref, 4dlu, 40dlu, 4dlu, 16px, 7dlu", "");
    /**
     * The first label column is fixed at 51dlu instead of growing with its content.
     */
    private FormLayout wideLayout =
            new FormLayout("right:51dlu, 4dlu, 45dlu, 4dlu, 16px, 7dlu, " +
                           "right:pref, 4dlu, 45dlu, 4dlu, 16px, 7dlu," +
                           "right:pref, 4dlu, 45dlu, 4dlu, 16px, 7dlu," +
                           "right:pref, 4dlu, 45dlu, 4dlu, 16px, 7dlu", "");

    public FormPanel() {
        layoutType = LAYOUT_DEFAULT;
        initLayout();
    }

    /**
     * A true isNarrow selects LAYOUT_WIDE, which initLayout maps to mediumLayout. False gives the
     * default layout.
     */
    public FormPanel(boolean isNarrow) {
        if(isNarrow){
            layoutType = LAYOUT_WIDE;
        }else{
            layoutType = LAYOUT_DEFAULT;
        }
        initLayout();
    }

    /**
     * layoutType must be one of the four LAYOUT_ constants. For any other value initLayout leaves
     * builder null, and its next call throws NullPointerException.
     */
    public FormPanel(int layoutType) {
        this.layoutType = layoutType;
        initLayout();
    }

    private void initLayout(){
        // LAYOUT_NONE shares the default columns and differs only in skipping the colours in
        // attachPanel. LAYOUT_WIDE takes mediumLayout and LAYOUT_NARROW takes wideLayout.
        if(layoutType == LAYOUT_DEFAULT || layoutType == LAYOUT_NONE){
            builder = new com.jgoodies.forms.extras.b(defaultLayout);
        }else if (layoutType == LAYOUT_WIDE){
            builder  = new com.jgoodies.forms.extras.b(mediumLayout);
        }else if(layoutType == LAYOUT_NARROW){
            builder = new com.jgoodies.forms.extras.b(wideLayout);
        }

        builder.setDefaultDialogBorder();
        this.setLayout(new BorderLayout(0,0));
    }


    /**
     * The form becomes part of this panel only here, placed in the centre of the BorderLayout.
     */
    public void attachPanel(){
        JPanel formPanel = builder.getPanel();
        // layoutType is used directly as an array index, so this check keeps -1 out. For example,
        // LAYOUT_WIDE (2) colours both panels with the alternate background.
        if(layoutType != LAYOUT_NONE){
            formPanel.setBackground(BACKGROUND_COLORS[layoutType]);
            this.setBackground(BACKGROUND_COLORS[layoutType]);
        }
        this.add(builder.getPanel());
    }


    public void addSectionTitle(String txt) {
        this.builder.c(txt);
    }


    public void addTitle(String title) {
      builder.d(title);
    }


    public void addFieldSpaced(String label, JComponent component) {
        builder.a(label, component, 3);
    }


    public void addComponentAt(JComponent comp, int length) {
        this.builder.a(comp, length);
    }

    /**
     * The combo gets the "Category" label and 7 as its third argument. The browse button is then
     * passed to builder.a on its own.
     */
    public void addCategory(CategoryPanel panel) {

        this.builder.a("Category", panel.getCategoryCombo(), 7);
        this.builder.a(panel.getBrowseButton());
    }



    public void addSpanComponent(JComponent component) {
        this.builder.a(component, 4);
    }

    public void addLabeledField(String label, JComponent component) {
        builder.a(label, component, 3);
    }


    public void addFieldRow(JComponent field) {
        this.builder.a(field, 3);
    }

    /**
     * The field is followed by an empty label and a blank JLabel, passed with the same 3, so
     * nothing visible is added after it.
     */
    public void addFieldWithSpacer(String label,JComponent field) {
       builder.a(label, field, 3);
       builder.a("",new JLabel(), 3);
    }


    public void newLine() {
        this.builder.nextLine();
    }

    public com.jgoodies.forms.extras.b getBuilder() {
        return builder;
    }

    public void addFieldWide(String label, JComponent field) {
        builder.a(label, field, 3);
    }

    /**
     * Calls nextLine after the field, as addSection does after its own rows.
     */
    public void addFieldNewLine(String label, JComponent field) {
        builder.a(label, field, 21);
        builder.nextLine();
    }

    public void addField(String label, JComponent field) {
        builder.a(label, field, 9);
    }

    public void addComponent(JComponent comp) {
        this.builder.a(comp, 12);
    }

    /**
     * Passes the label, the date picker's text field and its button in a single call.
     */
    public void addLabeledPair(String label, DatePickerField field) {
        builder.a(label, field.getTextField(), field.getButton());
    }

    public void addComments(JComponent component) {
        addSection("Comments", component);
    }

    public void addRow(RowSpec spec) {
        builder.appendRow(spec);
    }

    /**
     * Appends a line-gap row and a "top:default" row, calls nextLine(1), then appends another
     * "top:default" row for the titled component and a closing line-gap row. That makes four
     * appended rows per call. Top alignment keeps the title level with the first line of a tall
     * component.
     */
    public void addSection(String title, JComponent component) {
        builder.appendRow(FormFactory.LINE_GAP_ROWSPEC);
        builder.appendRow("top:default");
        builder.nextLine(1);
        builder.appendRow(new RowSpec("top:default"));
        builder.a(title, component, 21);
        builder.appendRow(FormFactory.LINE_GAP_ROWSPEC);

    }


    /**
     * Unlike addSection, the content row is "top:50dlu:grow", so it is at least 50dlu high and
     * takes spare vertical space. It uses nextLine(2) and appends three rows in total.
     */
    public void addGroup(String title, JComponent component) {

        builder.appendRow(FormFactory.LINE_GAP_ROWSPEC);
        builder.appendRow("top:50dlu:grow");
        builder.nextLine(2);
        builder.a(title, component, 21);
        builder.appendRow(FormFactory.LINE_GAP_ROWSPEC);
    }

}
