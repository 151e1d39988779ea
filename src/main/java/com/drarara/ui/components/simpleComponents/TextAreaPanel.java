/*
 * Wraps a ContextMenuTextArea in a scroll pane with vertical scrolling only, and passes text and
 * document calls straight through to the area.
 */
package com.drarara.ui.components.simpleComponents;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.text.Document;

/**
 * The panel containing a text area
 */
public final class TextAreaPanel extends JPanel {

	// ******************************************************************************
	// Class Variables
	// ******************************************************************************
	JScrollPane scrollPane;
	ContextMenuTextArea textArea;

	// ******************************************************************************
	// CTOR
	// ******************************************************************************
	public TextAreaPanel(){
		// Shows four rows by default.
		this(4);
	}

	public TextAreaPanel(int rows){
		super();
		scrollPane = new JScrollPane();
		textArea = new ContextMenuTextArea();
		setLayout(new BorderLayout(0, 0));
		// The row count sets the area's preferred height, which the scroll pane uses to size its
		// view.
		textArea.setRows(rows);
		scrollPane.setOpaque(true);
		scrollPane.getViewport().add(textArea);
		// The area wraps lines by word, so horizontal scrolling is turned off.
		scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		this.add(scrollPane);

	}

	// ******************************************************************************
	// Public Methods
	// ******************************************************************************

	public final void setText(String text) {
		textArea.setText(text);	
	}

	public final String getText() {
		// The text comes back trimmed by ContextMenuTextArea.getText.
		return textArea.getText();
	}

	public final Document getDocument() {
		// Returns the untrimmed document, for callers that attach listeners.
		return textArea.getDocument();
	}
}
