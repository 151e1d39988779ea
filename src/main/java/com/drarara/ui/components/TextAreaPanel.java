package com.drarara.ui.components;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

import com.drarara.ui.components.simpleComponents.ContextMenuTextArea;

/**
 * A panel with JTextArea incorporated within it.
 *
 */
public final class TextAreaPanel extends JPanel {

    ContextMenuTextArea textArea;

    public TextAreaPanel() {
        super();
        textArea = new ContextMenuTextArea();
        this.setLayout(new BorderLayout(0, 0));
        JScrollPane scrollPane = new JScrollPane(textArea);
        // Sideways scrolling is turned off; the vertical bar still appears when the text needs it.
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        this.add(scrollPane);
    }

    /**
     * Set the text for the text area.
     * @param text
     */
    private void setText(String text) {
        textArea.setText(text);
    }

    /**
     * Get the text.
     * @return the text.
     */
    private String getText() {
        return textArea.getText();
    }

}
