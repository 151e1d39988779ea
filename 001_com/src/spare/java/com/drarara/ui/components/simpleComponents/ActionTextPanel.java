/*
 * Pairs an editable text field with a button on its right; subclasses supply the button's label
 * and what a press does, and the panel passes the field's text and editable state straight
 * through.
 */
package com.drarara.ui.components.simpleComponents;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

public abstract class ActionTextPanel extends JPanel {
    public static final int DEFAULT_MODE = 0;
    public static final int MODE_TWO = 2;
    public static final int MODE_THREE = 17;
    public static final int MODE_FOUR = 13;

    EditTextField textField = new EditTextField();
    JButton button = new JButton();

    public abstract void onAction(ActionEvent evt);
    public abstract String getLabel();

    public ActionTextPanel() {
        this.setLayout(new BorderLayout(0,0));
        // getLabel runs here, inside this constructor, before any subclass field initializer or
        // constructor body, so it must produce its text without relying on subclass state.
        button.setText(getLabel());

        this.add(textField, BorderLayout.CENTER);
        this.add(button, BorderLayout.EAST);

        ActionListener al = new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                if (evt.getSource() == button) {
                    onAction(evt);
                }
            }
        };

        button.addActionListener(al);
    }
    public void setEditable(boolean editable) {
        textField.setEditable(editable);
    }

    public void setText(String text) {
        textField.setText(text);
    }

    public String getText() {
        return textField.getText();
    }
}
