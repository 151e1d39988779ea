/*
 * Edits one Tag as a form: a name field, a days field with an Early/Late selector, and a color
 * swatch. setCode copies a Tag into the widgets and splits the stored signed day count into a
 * positive number and a direction. buildCode copies the widgets back into that same Tag, so
 * setCode must run before buildCode or getCode. Edits in the two text fields and the selector are
 * reported to the owning ColorCodeEditorPanel through the shared listeners.
 */
package com.drarara.ui.accounting.colorcode;

import com.jgoodies.forms.extras.DefaultFormBuilder;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.data.accountdata.Tag;
import com.drarara.exception.AppRuntimeBaseException;
import com.drarara.ui.CardPanel;
import com.drarara.ui.accounting.colorcode.components.RangeField;
import com.drarara.ui.accounting.colorcode.listeners.RefreshComboListener;
import com.drarara.ui.accounting.colorcode.listeners.RefreshDocumentListener;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.simpleComponents.ColorSwatchLabel;
import com.drarara.ui.components.simpleComponents.EditTextField;
import com.drarara.utils.StringUtils;
import com.drarara.utils.gui.GuiColors;

import java.awt.FlowLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ColorCodeEditor extends FormPanel {

    private static final String EARLY_LABEL = "Early";
    private static final String LATE_LABEL = "Late";

    /**
     * The Tag currently shown. buildCode writes into this same object, so the caller's Tag changes
     * whenever the editor contents are gathered.
     */
    private Tag code;
    private EditTextField description = new EditTextField();
    /**
     * Holds the days as the user sees them: a positive count, or one of the words On time, Latest,
     * Earliest or NSF. The sign of a count comes from earlyLateBox.
     */
    private RangeField daysField = new RangeField(6);
    private ColorSwatchLabel colorChooser = new ColorSwatchLabel();
    private CardPanel frame;
    private JPanel daysPanel;
    private JLabel upToLabel = new JLabel("Up to ");
    /**
     * Sets the sign of the stored day count; toStoredValue negates the typed number only when
     * Early is selected.
     */
    private JComboBox earlyLateBox = new JComboBox(new String[] {EARLY_LABEL, LATE_LABEL});
    private RefreshDocumentListener documentListener;
    private RefreshComboListener comboListener;

    public ColorCodeEditor(CardPanel frame, ColorCodeEditorPanel owner) {
        super(true);
        this.frame = frame;

        addField("Description", description);
        newLine();
        addFieldNewLine("Days late/early", createDaysPanel());
        addFieldNewLine("Color", createColorPanel());
        attachPanel();

        // documentListener is shared by both text fields and reports to owner. setCode switches
        // documentListener and comboListener to mode 1 while it fills the fields, and back to 0
        // afterwards.
        documentListener = new RefreshDocumentListener(owner);
        description.
                getDocument().addDocumentListener(documentListener);
        daysField.
                getDocument().addDocumentListener(documentListener);

        colorChooser.addMouseListener(new MouseListener() {
            private ColorCodeEditorPanel editorPanel = owner;

            public void mouseClicked(MouseEvent e) {
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mouseEntered(MouseEvent e) {
            }

            public void mouseExited(MouseEvent e) {
            }

        });
        colorChooser.setOwner(owner);
        comboListener = new RefreshComboListener(owner);
        earlyLateBox.addActionListener(comboListener);
    }


    private JPanel createColorPanel() {
        FormLayout layout = new FormLayout("25px, 4dlu, fill:10px:grow", "");
        DefaultFormBuilder builder = new DefaultFormBuilder(layout);
        JLabel label = new JLabel("(Click on color to customize)");
        label.setBackground(GuiColors.PANEL_BACKGROUND);
        builder.append(colorChooser);
        builder.append(label);
        JPanel panel = builder.getPanel();
        panel.setBackground(GuiColors.PANEL_BACKGROUND);
        return panel;
    }


    private JPanel createDaysPanel() {
        daysPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        // The combo box is sized by this prototype string rather than by its items.
        earlyLateBox.setPrototypeDisplayValue("mmmmmmmmm");
        daysPanel.add(upToLabel);
        daysPanel.add(daysField);
        daysPanel.add(earlyLateBox);
        daysPanel.setBackground(GuiColors.PANEL_BACKGROUND);
        return daysPanel;
    }

    public Tag getCode() {
        return buildCode();
    }

    /**
     * The description text field goes to the Tag name, and the converted days value goes to the
     * Tag description. For example, 5 with Early selected is stored as "-5".
     */
    public Tag buildCode() {
        code.setName(description.getText());
        code.setDescription(toStoredValue(daysField.getText()));
        code.setColor(colorChooser.getColor());
        return code;
    }

    /**
     * Empty text is returned unchanged, and the words map to stored values: On time to "0", Latest
     * to Integer.MAX_VALUE ("2147483647"), Earliest to Integer.MIN_VALUE, and NSF stays as it is.
     * Any other text must parse as an int, or parseInt throws NumberFormatException.
     */
    private String toStoredValue(String displayValue) {
        if (StringUtils.isEmpty(displayValue)) {
            return displayValue;
        }
        if (displayValue.toString().equals("On time")) {
            return "0";
        }
        if (displayValue.toString().equals("Latest")) {
            return Integer.toString(Integer.MAX_VALUE);
        }
        if (displayValue.toString().equals("Earliest")) {
            return Integer.toString(Integer.MIN_VALUE);
        }
        if (displayValue.toString().equals("NSF")) {
            return displayValue;
        }
        // Early flips the sign, so "5" becomes "-5"; Late keeps "5".
        if (earlyLateBox.getSelectedItem().toString().equals(ColorCodeEditor.EARLY_LABEL)) {
            return new StringBuffer(String.valueOf(Integer.parseInt(displayValue.toString()) * -1)).toString();
        }
        else {
            return displayValue;
        }
    }

    /**
     * Does the reverse of toStoredValue: stored values become words again and negative counts lose
     * their sign. For example, "-5" shows as "5", and directionOf supplies Early.
     */
    private String toDisplayValue(String storedValue) {

if ( StringUtils.isEmpty( storedValue ))
return storedValue;

        if (storedValue.toString().equals("NSF")) {
            return storedValue;
        }
        if (storedValue.toString().equals("0")) {
            return "On time";
        }
        if (Integer.toString(Integer.MAX_VALUE).equals(storedValue.toString())) {
            return "Latest";
        }
        if (Integer.toString(Integer.MIN_VALUE).equals(storedValue.toString())) {
            return "Earliest";
        }
        if (Integer.parseInt(storedValue.toString()) > 0) {
            return storedValue;
        }
        else if (Integer.parseInt(storedValue.toString()) < 0) {
            return new StringBuffer(String.valueOf(Integer.parseInt(storedValue.toString()) * -1)).toString();
        }
        // Reached only when the value parses to zero but is not written "0", such as "-0" or "00".
        throw new AppRuntimeBaseException("1206040757pm");
    }

    /**
     * Picks the combo item from the sign of the stored value: positive values give Late, and zero
     * and negative values give Early.
     */
    private String directionOf(String storedValue) {
        if (StringUtils.isEmpty(storedValue)) {
            return storedValue;
        }
        return Integer.parseInt(storedValue.toString()) > 0 ? LATE_LABEL : EARLY_LABEL;
    }

    public void setCode(Tag code) {
        this.code = code;
        documentListener.setMode(1);
        comboListener.setMode(1);

        //--- reset the state first
        upToLabel.setVisible(true);
        earlyLateBox.setVisible(true);
        daysField.setEditable(true);
        if (!code.isEnabled()) {
            daysField.setEditable(false);
        }


        description.setText(code.getName());
        daysField.setText(toDisplayValue(code.getDescription()));
        colorChooser.setColor(code.getColor());

        if (!code.isEnabled()) { // this is a pre / hard-coded color code
            // Predefined codes get zero gaps because only the days field stays visible. Editable
            // codes get 5-pixel gaps around the label, field and selector.
            daysPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
            upToLabel.setVisible(false);
            earlyLateBox.setVisible(false);
        }
        else {
            daysPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 5));
            // The direction is derived from the stored value, not from the display text just
            // placed in daysField.
            earlyLateBox.setSelectedItem(directionOf(code.getDescription()));
        }

        documentListener.setMode(0);
        comboListener.setMode(0);
    }
}
