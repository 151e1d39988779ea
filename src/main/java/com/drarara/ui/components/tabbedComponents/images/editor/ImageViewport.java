package com.drarara.ui.components.tabbedComponents.images.editor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;
import javax.swing.Scrollable;

/**
 * Provides a wrap around the image
 * 
 */
public final class ImageViewport extends JPanel implements Scrollable{
	private BufferedImage image;
	private ImageCanvas canvas = new ImageCanvas();


	private static ImageViewport instance;
	
	/**
	 * Creates the viewport holding the image canvas.
	 */
	public ImageViewport() {
		// A border layout with no constraint lets the canvas fill the whole viewport.
		setLayout(new BorderLayout(0,0));
		add(canvas);
	}

	/**
	 * Sets the image to view. This method
	 * encapsulates the getCanvas().setImage(image) call.
	 *
	 * @param image image to set on the ImageViewPort. 
	 */
	public final void setImage(BufferedImage image) {
		canvas.setImage(image);
	}

	/**
	 * Allows Access to the ImageCanvas, which is the target of a set operation. 
	 *
	 * @return returns the ImageCanvas, note the image currently set to in focus can be
	 * queried for by calling getImage.
	 */
	public final ImageCanvas getCanvas() {
		return canvas;
	}

	/**
	 * @see Scrollable
	 */
	public final Dimension getPreferredScrollableViewportSize() {
		return getPreferredSize();
	}

	/**
	 * @see Scrollable
	 */
	
	public final int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction) {
		// Scrolling moves by a fixed 32 pixels for every orientation and direction; unit and block
		// steps are the same.
		return 32;
	}

	/**
	 * @see Scrollable
	 */
	public final int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction) {
		return 32;
	}

	/**
	 * @see Scrollable
	 */
	public final boolean getScrollableTracksViewportWidth() {
		// Returning false here and below keeps a scroll pane from stretching this panel to the
		// viewport size, so scroll bars appear when the preferred size is larger.
		return false;
	}

	/**
	 * @see Scrollable
	 */
	public final boolean getScrollableTracksViewportHeight() {
		return false;
	}
	
}
