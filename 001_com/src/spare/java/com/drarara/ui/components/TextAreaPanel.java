/*
 * Wraps an EditTextArea in a scroll pane that fills the panel and never scrolls sideways. setText
 * and getText pass straight through to that area.
 */
package com.drarara.ui.components;

import com.drarara.ui.components.simpleComponents.EditTextArea;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class TextAreaPanel extends JPanel {
    EditTextArea textArea = new EditTextArea();

    public TextAreaPanel() {
        super();
        this.setLayout(new BorderLayout(0, 0));
        JScrollPane scrollPane = new JScrollPane(textArea);
        scrollPane.setHorizontalScrollBarPolicy(
            JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        add(scrollPane);
    }

    public void setText(String report) {
        textArea.setText(report);
    }

    public String getText() {
        return textArea.getText();
    }

}
