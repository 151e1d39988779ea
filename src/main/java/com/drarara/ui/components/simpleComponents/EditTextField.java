/*
 * Gives a text field a right-click menu holding whichever of Cut, Copy, Paste and Select All the
 * constructor flags ask for, and makes getText return trimmed text. The no-argument constructor
 * asks for all four. Every item reports to this object, which chooses the clipboard action from
 * the item's command string.
 */
package com.drarara.ui.components.simpleComponents;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;

/**
 * This TextField implementation includes a standard cut/copy/paste/selectall popup menu
 * on right-click.
 */
public class EditTextField extends JTextField implements ActionListener {
    private JPopupMenu popupMenu = new JPopupMenu();

    public EditTextField() {
        this(true, true, true, true);
    }

    public EditTextField(boolean wantCut, boolean wantCopy,
                         boolean wantPaste, boolean wantSelectAll) {
        JMenuItem menuItem;

        if(wantCut) {
            menuItem = new JMenuItem("Cut");
            popupMenu.add(menuItem);
            menuItem.addActionListener(this);
        }

        if(wantCopy) {
            menuItem = new JMenuItem("Copy");
            popupMenu.add(menuItem);
            menuItem.addActionListener(this);
        }

        if(wantPaste) {
            menuItem = new JMenuItem("Paste");
            popupMenu.add(menuItem);
            menuItem.addActionListener(this);
        }

        if(wantSelectAll) {
            // The separator comes only with Select All, so the flags (false, true, false, true)
            // give Copy, then a separator, then Select All.
            popupMenu.addSeparator();
            menuItem = new JMenuItem("Select All");
            popupMenu.add(menuItem);
            menuItem.addActionListener(this);
        }

        // When no item is wanted, the constructor stops here and no mouse listener is added, so a
        // right-click opens nothing.
        if(!wantCut && !wantPaste && !wantCopy && !wantSelectAll) return;

        popupMenu.setInvoker(this);
        addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                // This is checked on both press and release, since platforms differ in which event
                // is the popup trigger.
                if(evt.isPopupTrigger()) {
                    getPopupMenu().show(evt.getComponent(),
                            evt.getX(), evt.getY());
                }
            }
            public void mouseReleased(MouseEvent evt) {
                if(evt.isPopupTrigger()) {
                    getPopupMenu().show(evt.getComponent(),
                            evt.getX(), evt.getY());
                }
            }
        });
    }

    // Override this method to always return trimmed text !!
    public String getText() {
        // Callers get the text without surrounding spaces, so " 42 " reads as "42".
        return super.getText().trim();
    }

    public void actionPerformed(ActionEvent evt) {
        if("Copy".equals(evt.getActionCommand())) copy();
        else if("Cut".equals(evt.getActionCommand())) cut();
        else if("Paste".equals(evt.getActionCommand())) paste();
        else if("Select All".equals(evt.getActionCommand())) selectAll();
    }

    private JPopupMenu getPopupMenu() {
        return popupMenu;
    }
}
