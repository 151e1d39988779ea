/*
 * Editable combo box that autocompletes typed text against its string items and gives its text
 * field a Cut, Copy, Paste and Select All popup menu. Listeners are attached when an editor whose
 * component is a JTextField is installed, and that field is kept in textField. caretPosition is
 * shared between the key listener, setSelectedIndex and selectValue. The listener records where
 * the user stopped typing, and the selection methods highlight the text from that point to the
 * end, so the typed prefix stays and the completed tail can be typed over.
 */
package com.drarara.ui.components.simpleComponents.comboBox;

import com.drarara.utils.DebugLog;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ComboBoxEditor;
import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.plaf.basic.BasicComboBoxEditor;
import javax.swing.text.Document;

public class EditableComboBox extends JComboBox {
    /**
     * Number of characters typed before completion; zero makes a selection highlight the whole
     * text, which is why subclasses reset it before reloading items.
     */
    protected int          caretPosition = 0;

    protected JTextField   textField     = new JTextField();

    private JPopupMenu     popupMenu;

    public EditableComboBox() {
        super();
        // Installing a fresh editor here runs the overridden setEditor, which wires the
        // autocomplete and popup listeners to its text field.
        setEditor(new BasicComboBoxEditor());
        setEditable(true);
        this.setBackground(Color.white);
    }

    public EditableComboBox(Object[] items) {
        super(items);
        setEditor(new BasicComboBoxEditor());
        setEditable(true);
        this.setBackground(Color.white);
    }

    protected void resetCaretPosition() {
        caretPosition = 0;
    }

    /**
     * After the normal selection, puts the item's text in the field and highlights from
     * caretPosition to the end. Example: with items Boston and Bozeman, the user types Bo,
     * caretPosition is 2 and index 0 is chosen, so the field reads Boston with ston selected. An
     * index of -1 yields no item and an empty field.
     */
    @Override
    public void setSelectedIndex(int index) {
        super.setSelectedIndex(index);
        Object item = getItemAt(index);
        textField.setText(item == null ? "" : item.toString());
        textField.setSelectionEnd(caretPosition + textField.getText().length());
        textField.moveCaretPosition(Math.min(caretPosition, textField.getText().length()));
    }

    public Document getDocument() {
        JTextField tf = (JTextField) this.getEditor().getEditorComponent();
        return tf.getDocument();
    }

    /**
     * Reads the selected item rather than the field, so items must be strings; surrounding spaces
     * are trimmed and no selection gives an empty string.
     */
    public String getText() {
        Object item = this.getSelectedItem();
        return item == null ? "" : ((String) item).trim();
    }

    /**
     * Selects the value and shows it with the same tail highlighting as setSelectedIndex.
     */
    public void selectValue(String value) {
        super.setSelectedItem(value);
        textField.setText(value);
        textField.setSelectionEnd(caretPosition + textField.getText().length());
        textField.moveCaretPosition(Math.min(caretPosition, textField.getText().length()));
    }

    @Override
    public void setEditor(ComboBoxEditor anEditor) {
        super.setEditor(anEditor);

        if (anEditor.getEditorComponent() instanceof JTextField) {
            textField = (JTextField) anEditor.getEditorComponent();

            textField.addKeyListener(new KeyAdapter() {
                //Handle when key is released
                @Override
                public void keyReleased(KeyEvent e) {
                    char keyChar = e.getKeyChar();
                    // Only letters, digits and spaces trigger completion, so Backspace, arrows and
                    // other control keys leave the text as the user left it.
                    if (!Character.isLetterOrDigit(keyChar) && !Character.isSpaceChar(keyChar)) {
                        return;
                    }

                    caretPosition = textField.getCaretPosition();

                    String prefix = "";
                    try {
                        // The prefix is the text before the caret; if it cannot be read, the
                        // failure is logged and the empty initial prefix is used.
                        prefix = textField.getText(0, caretPosition);
                    } catch (Exception e1) {
                        DebugLog.logException(e1);
                    }

                    int count = getItemCount();
                    // Picks the first item in list order that starts with the prefix,
                    // case-sensitively; if nothing matches, the typed text is left alone.
                    for (int i = 0; i < count; i++) {
                        if (((String) getItemAt(i)).indexOf(prefix) == 0) {
                            setSelectedIndex(i);
                            return;
                        }
                    }
                }
            });

            // Menu items dispatch on their action command, which defaults to the item label, so
            // the labels below must match these strings.
            ActionListener miItemListener = new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if ("Copy".equals(e.getActionCommand())) {
                        textField.copy();
                    } else if ("Cut".equals(e.getActionCommand())) {
                        textField.cut();
                    } else if ("Paste".equals(e.getActionCommand())) {
                        textField.paste();
                    } else if ("Select All".equals(e.getActionCommand())) {
                        textField.selectAll();
                    }
                }
            };

            //Create Popup Menu
            popupMenu = new JPopupMenu();

            JMenuItem mi = new JMenuItem("Cut");
            popupMenu.add(mi);
            mi.addActionListener(miItemListener);
            mi = new JMenuItem("Copy");
            popupMenu.add(mi);
            mi.addActionListener(miItemListener);
            mi = new JMenuItem("Paste");
            popupMenu.add(mi);
            mi.addActionListener(miItemListener);
            mi = new JMenuItem("Select All");
            popupMenu.add(mi);
            mi.addActionListener(miItemListener);

            // The menu is shown on both press and release because platforms differ in which mouse
            // event is the popup trigger.
            popupMenu.setInvoker(textField);
            textField.addMouseListener(new MouseAdapter() {
                @Override
                public void mousePressed(MouseEvent e) {
                    if (e.isPopupTrigger()) {
                        popupMenu.show(e.getComponent(), e.getX(), e.getY());
                    }
                }

                @Override
                public void mouseReleased(MouseEvent e) {
                    if (e.isPopupTrigger()) {
                        popupMenu.show(e.getComponent(), e.getX(), e.getY());
                    }
                }
            });
        }
    }
}
