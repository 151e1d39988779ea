package com.drarara.ui.components.tabbedComponents.images.editor;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

/**
 * Provides a wrap around the image
 * 
 */
public final class ImageCanvas extends JPanel {
  
  /** the image being displayed */
  private BufferedImage image;

  public ImageCanvas(){
	super();
	setBackground(Color.white);
  }

  /**
   * Renders the image onto the canvas, scaled down to fit
   * and centered. The scaling is done on the fly.
   */
  public final void paintComponent(Graphics g) {
    // Clears to the white background first, so a null image leaves a blank canvas.
    super.paintComponent(g);
    Graphics2D g2 = (Graphics2D) g;
    
    // if we have a valid image, then compute
    // the scaling and transforms, then draw
    if (image != null) {
      // determine the required scaling
      double scale = Math.min( getWidth() / (double) image.getWidth(),
                               getHeight() / (double) image.getHeight() );
      
      // don't allow scaling above 100%
      if (scale > 1.0) 
    	  scale = 1.0;
      // determine the required offsets
      // to center the image vertically and horizontally
      double xoffs = ( getWidth() - scale*image.getWidth() ) / 2.0;
      double yoffs = ( getHeight() - scale*image.getHeight() ) / 2.0;
        
      // setup the transform (scale, then translate)
      // then draw the image
      if (image != null) {
        // Drawing happens in scaled space, so the offsets are divided by scale. Example: a 400x300
        // canvas and an 800x400 image give scale min(0.5, 0.75) = 0.5 and a drawn size of 400x200.
        // The offsets 0 and 50 are passed as 0 and 100.
        g2.scale(scale, scale);
        g2.drawImage(image, null,(int) (xoffs * 1.0 / scale), (int) (yoffs * 1.0 / scale));
      }
    }
  }

  /**
   * Determines and returns the image that is currently the canvas's subject or
   * source object.
   *
   * return source image, may be null, note this is not the same as the canvas impl
   */
  private Image getSourceImage() {
    return image;
  }

  /**
   * Determines and returns the image that is currently the canvas's subject or
   * source object.
   *
   * return source image, may be null, note this is not the same as the canvas impl
   */
  public final BufferedImage getImage() {
    return image;
  }

  /**
   * Sets the image that will be used as the canvas's source and converts the Image
   * to a buffered image, setting the buffered image as the real source
   *
   * @param image non-null image to set as this canvas's source.
   */
  private void setFromImage(Image image) {
	// The image's size must already be known. Image.getWidth returns -1 while the image is still
	// loading, and the BufferedImage constructor rejects that.
	BufferedImage bimage;
    // Create a buffered image with transparency
    bimage = new BufferedImage(image.getWidth(this), image.getHeight(this), BufferedImage.TYPE_INT_ARGB);
    // Draw the image on to the buffered image
    Graphics2D bGr = bimage.createGraphics();
    bGr.drawImage(image, 0, 0, null);
    // assign it to the canvas's source image var
    this.image = bimage;
    repaint();
  }
  
  /**
   * Sets the image this provider will expose.
   *
   * @param image non-null buffered image set as the subject of this image provider.
   */
  public final void setImage(BufferedImage image) {
	// A null image is allowed; paintComponent then draws nothing.
	this.image = image;
	repaint();
  }

	
}
