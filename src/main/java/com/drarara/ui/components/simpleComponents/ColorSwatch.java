/*
 * A label painted as a solid color bar. Clicking it opens a modal color chooser; on OK it stores
 * the picked color and tells the owning color-code panel that something was edited. The color
 * lives in a field read by paint and getColor, and the chooser panel is created once and reused on
 * every click.
 */
package com.drarara.ui.components.simpleComponents;

import com.drarara.ui.accounting.colorcode.AccountingColorCodePanel;
import com.drarara.ui.accounting.colorcode.components.ColorChooserPanel;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JLabel;

/** A color square that opens a color chooser when clicked
 */
public final class ColorSwatch extends JLabel implements MouseListener {
	
	// ********************************************************************************
	// Class Variables - Global
	// ********************************************************************************
	public static final int SWATCH_PADDING = 8;
	public static final int SWATCH_WIDTH = 25;
	
	private Color color = Color.black;
	private ColorChooserPanel colorChooserPanel = new ColorChooserPanel();
	private AccountingColorCodePanel listener;
			
	// ********************************************************************************
	// CTOR
	// ********************************************************************************
	public ColorSwatch() {
		// Two spaces give the label some text so layouts give it a size; paint never draws that
		// text.
		super("  ");
		addMouseListener(this);
	}
	
	// ********************************************************************************
	// Public Methods
	// ********************************************************************************	
	
	@Override
	public final void paint(Graphics g) {
		g.setColor(color);
		// Fills only the leftmost SWATCH_WIDTH pixels over the full height and does not call
		// super, so no label text or background is painted.
		g.fillRect(0,0,SWATCH_WIDTH,getHeight() );
	}
	
	public final void setListener(AccountingColorCodePanel listener) { this.listener = listener; }
	
	/**
	 * Only stores the color: it appears on the next paint, and the reused chooser panel is not
	 * updated.
	 */
	public final void setColor(Color color) { this.color = color; }
	
	public final Color getColor() { return this.color; }
	
	// **********************************************
	// MouseListener
	// **********************************************
	public void mouseClicked(MouseEvent e) {
		// The true argument makes the dialog modal, so setVisible below blocks until the user
		// presses OK or Cancel.
		JDialog edit = JColorChooser.createDialog(this,"Accounting Color Code",true,colorChooserPanel,
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					color = colorChooserPanel.getColor();
					// setListener must have been called first, because OK calls markEdited on the
					// stored listener.
					listener.markEdited();	
				}
			},
			new ActionListener() {
				// Cancel leaves the stored color unchanged.
				public void actionPerformed(ActionEvent e) { /* do nothing */ }
		});
		edit.setVisible(true);
		
	}
	
	public void mouseEntered(MouseEvent e) { /* do nothing */ }
	public void mouseExited(MouseEvent e) { /* do nothing */ }
	public void mousePressed(MouseEvent e) { /* do nothing */ }
	public void mouseReleased(MouseEvent e) { /* do nothing */ }
}
