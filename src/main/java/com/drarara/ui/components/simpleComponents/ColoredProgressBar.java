/*
 * Progress bar that keeps its own 0-100 value and paints a fill in the shared background color
 * over the standard bar. setValue stores the value and requests a repaint, and paint sizes the
 * fill from it.
 */
package com.drarara.ui.components.simpleComponents;

import com.drarara.utils.gui.GuiColors;

import java.awt.Graphics;

import javax.swing.JProgressBar;

/**
 * A progress bar with a colored fill
 */
public final class ColoredProgressBar extends JProgressBar {

	// ****************************************************************************
	// Class Variables
	// ****************************************************************************
	private int value = 0;

	// ****************************************************************************
	// CTOR
	// ****************************************************************************
	public ColoredProgressBar() {
		super();
	}

	// ****************************************************************************
	// Public Methods
	// ****************************************************************************

	/** Sets the value of the progress bar.
	 * @param value - the numeric value of the progress (0-100)
	 */
	@Override
	public final void setValue(int value) {
		// The value is kept in this field and is not pushed to the inherited model.
		this.value = value;
		this.repaint();
		this.revalidate();
	}

	@Override
	public final int getValue() {
		return value;
	}

	private int getFillWidth() {
		// Integer math: width 200 at value 45 gives 90 pixels, and width 199 at value 50 gives 99.
		return ((this.getWidth() * value) / 100);
	}

	// ****************************************************************************
	// Painting
	// ****************************************************************************
	@Override
	public final void paint(Graphics g) {
		if (!isVisible()) return;
		super.paint(g);
		if (value ==0){
			return;
		}else{
			int width = getFillWidth();
			
			g.setColor(GuiColors.BACKGROUND);
			// The fill is inset one pixel on the left, top and bottom so the bar's edge stays
			// visible.
			g.fillRect(1,1,width-1,this.getHeight()-2);
			if (value ==100){
				g.fillRect(1,1,this.getWidth()-1,this.getHeight()-2);
				
			}
		}
	}
}
