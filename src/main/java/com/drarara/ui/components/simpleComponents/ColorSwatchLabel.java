/*
 * Shows a colour as a filled block. A click opens a modal colour chooser, and confirming it stores
 * the chosen colour and tells the owning editor panel that something changed. Cancelling leaves
 * both the colour and the owner untouched.
 */
package com.drarara.ui.components.simpleComponents;

import com.drarara.ui.accounting.colorcode.ColorCodeEditorPanel;
import com.drarara.ui.accounting.colorcode.components.ColorChooser;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JColorChooser;
import javax.swing.JLabel;

public class ColorSwatchLabel extends JLabel implements MouseListener {
    public final static int HEIGHT = 8;
    public final static int WIDTH = 25;
    private Color color = Color.black;
    private ColorChooser chooser = new ColorChooser();
    private ColorCodeEditorPanel owner;
    public ColorSwatchLabel() {
        super("  ");
        addMouseListener(this);
    }

    public void paint(Graphics g) {
        g.setColor(color);
        // The block is WIDTH pixels wide at whatever height the label has, and it is painted in
        // place of the label's text.
        g.fillRect(0, 0, WIDTH, this.getHeight());
    }

    public void setOwner(ColorCodeEditorPanel owner) {
        this.owner = owner;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public Color getColor() {
        return color;
    }

    public void mouseClicked(MouseEvent evt) {
        ActionListener okListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                color = chooser.getColor();
                // owner must have been set through setOwner before the user confirms a colour,
                // since it is used here without a check.
                owner.markChanged();
            }
        };
        ActionListener cancelListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {}
        };
        // The dialog is modal, so show returns only after the user has pressed OK or Cancel.
        JColorChooser.createDialog(this, "Accounting Color Code", true,
                chooser, okListener, cancelListener).show();
    }

    public void mouseEntered(MouseEvent evt) {}
    public void mouseExited(MouseEvent evt) {}
    public void mousePressed(MouseEvent evt) {}
    public void mouseReleased(MouseEvent evt) {}
}
