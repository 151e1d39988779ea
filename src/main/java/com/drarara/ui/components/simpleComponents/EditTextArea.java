/*
 * Adds a right-click menu with Cut, Copy, Paste and Select All to a text area, and makes getText
 * return trimmed text. Every menu item reports to this same object, which picks the clipboard
 * action from the item's command string.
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
 * This TextArea implementation includes a standard cut/copy/paste/selectall popup menu
 * on right-click.
 */
public class EditTextArea extends JTextArea implements ActionListener {
    private JPopupMenu popupMenu = new JPopupMenu();

    public EditTextArea() {
        JMenuItem menuItem = new JMenuItem("Cut");
        popupMenu.add(menuItem);
        menuItem.addActionListener(this);

        menuItem = new JMenuItem("Copy");
        popupMenu.add(menuItem);
        menuItem.addActionListener(this);

        menuItem = new JMenuItem("Paste");
        popupMenu.add(menuItem);
        menuItem.addActionListener(this);

        popupMenu.addSeparator();
        menuItem = new JMenuItem("Select All");
        popupMenu.add(menuItem);
        menuItem.addActionListener(this);

        popupMenu.setInvoker(this);
        addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                // The trigger is checked on both press and release because platforms differ in
                // which of the two events marks a popup request.
                if(evt.isPopupTrigger()) {
                    getPopupMenu().show(evt.getComponent(), evt.getX(), evt.getY());
                }
            }
            public void mouseReleased(MouseEvent evt) {
                if(evt.isPopupTrigger()) {
                    getPopupMenu().show(evt.getComponent(), evt.getX(), evt.getY());
                }
            }
        });
    }

    // Override this method to always return trimmed text !!
    public String getText() {
        // Leading and trailing whitespace, line breaks included, is dropped from what callers
        // read, so "  note\n" comes back as "note"; the document itself keeps it.
        return super.getText().trim();
    }

    public void actionPerformed(ActionEvent evt) {
        // A menu item's action command defaults to its text, so these strings must match the
        // labels set in the constructor.
        if("Copy".equals(evt.getActionCommand())) copy();
        else if("Cut".equals(evt.getActionCommand())) cut();
        else if("Paste".equals(evt.getActionCommand())) paste();
        else if("Select All".equals(evt.getActionCommand())) selectAll();
    }

    private JPopupMenu getPopupMenu() {
        return popupMenu;
    }
}
