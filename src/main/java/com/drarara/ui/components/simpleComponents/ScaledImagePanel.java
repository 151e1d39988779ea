/*
 * Panel that paints one image scaled by separate horizontal and vertical factors, centered in any
 * direction where the scaled image is smaller than the panel. The setters only store state, so a
 * caller must trigger a repaint to see a change.
 */
package com.drarara.ui.components.simpleComponents;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

public final class ScaledImagePanel extends JPanel
{

	private BufferedImage image;

	/**
	 * Multipliers applied to the image's pixel size; 1 draws it at natural size.
	 */
	private double scaleX = 1;

	private double scaleY = 1;

	public final void setImage(BufferedImage image)
	{
		this.image = image;
	}

	public final void setScale(double scaleX, double scaleY)
	{
		this.scaleX = scaleX;

		this.scaleY = scaleY;
	}

	private BufferedImage getImage()
	{
		return image;
	}

	public final void paintComponent(Graphics g)
	{
		super.paintComponent(g);

		if (image == null)
			return;

		Graphics2D g2 = (Graphics2D) g;

		double scaledWidth = image.getWidth() * scaleX;

		double scaledHeight = image.getHeight() * scaleY;

		Dimension panelSize = getSize();

		double panelWidth = panelSize.getWidth();

		double panelHeight = panelSize.getHeight();

		double gapX = 0, gapY = 0;

		// Example: panel width 500 and image width 200 at scale 1.5 gives 300, so gapX is
		// (500-300)/2 = 100. A wider image keeps a gap of 0 and is clipped at the right.
		if (panelWidth > scaledWidth)
		{
			gapX = (panelWidth - scaledWidth) / 2;
		}

		if (panelHeight > scaledHeight)
		{
			gapY = (panelHeight - scaledHeight) / 2;
		}

		g2.setColor(Color.WHITE);

		// Fills the whole panel white with a raised 3D edge before drawing, so the margins around
		// a small image show white.
		g2.fill3DRect(0, 0, getWidth(), getHeight(), true);

		// The sizes are truncated to int, so a scaled size of 299.7 is drawn 299 pixels wide.
		g2.drawImage(image, (int) gapX, (int) gapY, (int) scaledWidth,
				(int) scaledHeight, this);

	}

}
