/*
 * Puts a trimming text area with a right-click menu inside a scroll pane that never scrolls
 * sideways. The area is four rows tall unless a row count is given, and text and document access
 * pass straight through to it.
 */
package com.drarara.ui.components.simpleComponents;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.text.Document;

public class ScrollableTextPanel extends JPanel {

    JScrollPane scrollPane = new JScrollPane();
    EditTextArea textArea = new EditTextArea();

    public ScrollableTextPanel() {
        this(4);
    }

    public ScrollableTextPanel(int rows) {
        this.setLayout( new BorderLayout(0,0));

        textArea.setRows(rows);
        scrollPane.setOpaque(true);
		scrollPane.getViewport().add(textArea);
        scrollPane.setHorizontalScrollBarPolicy(
                JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        this.add(scrollPane);
    }

    public void setText(String text) {
        textArea.setText(text);
    }

    public String getText() {
        // The text comes back trimmed, because EditTextArea.getText trims it.
        return textArea.getText();
    }

    public Document getDocument() {
        return textArea.getDocument();
    }
}
