/*
 * Word-wrapping text area with a right-click menu of Cut, Copy, Paste and Select All. Every menu
 * item routes to this object's actionPerformed, which picks the clipboard or selection action from
 * the item's action command, here its label. getText returns the content trimmed.
 */
package com.drarara.ui.components.simpleComponents;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextArea;

/**
 * An extended text area with a base 
 * context menu providing basic functionality
 */
public final class ContextMenuTextArea extends JTextArea
implements ActionListener
{
	// **************************************************************
	// Class Variables
	// ************************************************************** 
	private JPopupMenu popupMenu = new JPopupMenu();

	// **************************************************************
	// CTOR
	// **************************************************************
	public ContextMenuTextArea() {
		super();

		// With word wrapping on, long lines break at word boundaries, so no horizontal scrolling
		// is needed.
		setLineWrap(true);
		setWrapStyleWord(true);

		JMenuItem item = new JMenuItem("Cut");
		popupMenu.add(item);
		item.addActionListener(this);
		
		item = new JMenuItem("Copy");
		popupMenu.add(item);
		item.addActionListener(this);
						
		item = new JMenuItem("Paste");
		popupMenu.add(item);
		item.addActionListener(this);
		
		popupMenu.addSeparator();
		item = new JMenuItem("Select All");
		popupMenu.add(item);
		item.addActionListener(this);
		
		popupMenu.setInvoker(this);
		
		// Add mouse event listener
		addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				// The popup trigger is checked on both press and release because platforms differ
				// on which of the two events reports it.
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

	// **********************************************************
	// Public Methods
	// **********************************************************
	
	@Override
	public final String getText() {
		// Leading and trailing whitespace is dropped, so "  note \n" comes back as "note"; the
		// document itself keeps the whitespace.
		return super.getText().trim();
	}
	
	// **********************************************************
	// Event Handlers
	// **********************************************************
	public void actionPerformed(ActionEvent e) {
		// These strings must match the menu item labels, since a JMenuItem's action command
		// defaults to its text; renaming an item without updating this chain leaves the item doing
		// nothing.
		if ("Copy".equals(e.getActionCommand())) {
		    copy();
		} else if ("Cut".equals(e.getActionCommand())) {
		    cut();
		} else if ("Paste".equals(e.getActionCommand())) {
		    paste();
		}else if ("Select All".equals(e.getActionCommand())) {
			selectAll();
		}
	}

}
