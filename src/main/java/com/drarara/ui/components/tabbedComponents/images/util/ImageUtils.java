package com.drarara.ui.components.tabbedComponents.images.util;


import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * Static helpers for scaling, rotating, flipping and encoding images.
 */
public final class ImageUtils
{
  /**
   * Stretches to exactly width x height, ignoring aspect ratio. The copy keeps the source type, so
   * a TYPE_CUSTOM source is rejected by the BufferedImage constructor.
   */
  private static BufferedImage resize( BufferedImage image, int width, int height )
  {
    BufferedImage thumb = new BufferedImage( width, height, image.getType() );
    Graphics g = thumb.getGraphics();
    g.drawImage( image, 0, 0, width, height, null );
    return thumb;
  }

  public static BufferedImage scale( BufferedImage image, float scale )
  {
    // Null rendering hints give nearest-neighbour sampling. filter builds the destination, so
    // 200x100 at 0.5 becomes 100x50.
    return new AffineTransformOp(AffineTransform.getScaleInstance(scale, scale), null).filter(image, null);    
  } 

  /**
   * Scales a given BufferedImage to fit within an area of width * height
   * 
   * @param image image to scale
   * @param width width of the bounding box
   * @param height height of the bounding box
   * @param observer observer used to query the image size and draw it
   * @return the scaled image
   */
  private static BufferedImage fitToBox(BufferedImage image, int width, int height, ImageObserver observer)
  {
    double scale;
    double scaleW;
    double scaleH;
    BufferedImage bufferedImage;    
    Dimension src;
    Dimension dim;
    Graphics2D g2d;
    
    // get size of image and bounding box
    src = new Dimension(image.getWidth(observer), image.getHeight(observer));
    dim = new Dimension(width, height);
    

    // compute required scaling
    scale = computeFitScale(src, dim);
    
    // scale and return image
    scaleW = src.width * scale;
    scaleH = src.height * scale;
    // Sizes are truncated to int, so a very thin image can reach 0 and be rejected. For example,
    // 1000x1 in a 100x100 box gives 100x0.
    bufferedImage = new BufferedImage((int) scaleW, (int) scaleH, image.getType());
    g2d = bufferedImage.createGraphics();
    g2d.drawImage(image, 0, 0, (int) scaleW, (int) scaleH, observer);
    g2d.dispose();  
    
    return bufferedImage;
  }
  
  /**
   * Computes and return the needed scaling needed for an image of
   * size <code>src</code> to fit within a space of size <code>dim</code>
   * 
   * @param src size of the image
   * @param dim size of the available space
   * @return the scale factor
   */
  public static double computeFitScale(Dimension src, Dimension dim)
  {
    // Never enlarges: scale starts at 1.0 and only shrinks. The longer side is fitted first, then
    // the other side is checked. Example: 800x600 into 400x400 gives 0.5, and 300 high fits.
    // 800x700 into 400x200 gives 0.5, then 350 > 200, so it becomes 0.5 * 200/350 = 200/700.
    // Square sources take the else branch.
    double ws = src.getWidth();
    double hs = src.getHeight();
    double wt = dim.getWidth();
    double ht = dim.getHeight();
 
    // determine scale
    double scale = 1.0;
    
    if (ws > hs)
    {
      if (ws > wt)
        scale = wt / ws;
      
      if (scale * hs > ht)
        scale *= ht / (scale * hs);
    }
    
    else
    {
      if (hs > ht)
        scale = ht / hs;
      
      if (scale * ws > wt)
        scale *= wt / (scale  * ws);
    }
    
    // return scaling
    return scale;
  }

  /**
   * Supports validation of image types
   *
   * @param file image file to check for validity
   * @return true if the file extension is a readable image format
   */
  private static boolean isReadableImage(File file) {
	String type;
    type = getFileExtension(file);
    
    // Matching is exact, so the lower-cased extension must equal one of the reader format names as
    // listed.
    String[] types = ImageIO.getReaderFormatNames();
    
    for (int i=0; i<types.length; i++) {
      if (type.equals(types[i])) return true;
    }
    return false;
	}
	
	/**
	 * Returns the extension of a file, e.g. "png"
	 * @param file file to inspect
	 * @return lower case File Extension, null if there is none or if not a file
	 */
	private static String getFileExtension(File file) {
		String type = null;
	    if (file.isFile()) {
	      String name = file.getName();
	      int offset = name.lastIndexOf(".");
	      // offset > 0 means a name that only starts with a dot has no extension. Only the text
	      // after the last dot is used, e.g. "a.tar.gz" gives "gz".
	      if (offset > 0)
	        type = name.substring(offset + 1).toLowerCase();
	    }
	    return type;
	  }
	
	/**
	 * Converts a BufferedImage to JPEG-encoded
	 * @param image Buffered Image to be converted
	 * @return Byte Array encoding the image
	 * @throws IOException IO Exception from the stream
	 */
	public static byte[] toJpegBytes(BufferedImage image)
			throws IOException {
		// The whole encoded image is built in memory before the bytes are returned.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// ImageIO's JPEG writer takes no alpha channel: such an image is drawn onto an RGB one first.
		if (image.getColorModel().hasAlpha()) {
			BufferedImage rgb = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
			Graphics2D g = rgb.createGraphics();
			g.drawImage(image, 0, 0, java.awt.Color.WHITE, null);
			g.dispose();
			image = rgb;
		}
		ImageIO.write(image, "jpg", baos);
		return baos.toByteArray();
	}
	
  /**
   * Creates a BufferedImage from a byte array representing an image
   * @param data Byte Array corresponding to an Image file stream
   * @return BufferedImage representation
   * @throws IOException if the data cannot be read
   */
  public static BufferedImage fromBytes(byte[] data)
      throws IOException {
      // ImageIO.read returns null, not an exception, when no installed reader recognises the data.
      return ImageIO.read(new ByteArrayInputStream(data));
  }  
	  


  private static BufferedImage iconToImage(Icon icon) {
    int width = icon.getIconWidth();
    int height = icon.getIconHeight();
    // Type 2 is BufferedImage.TYPE_INT_ARGB, so areas the icon does not paint stay transparent. An
    // icon with zero width or height is rejected here.
    BufferedImage image = new BufferedImage(width, height, 2);
    Graphics2D g = image.createGraphics();
    icon.paintIcon(new JLabel(), g, 0, 0);
    g.dispose();
    return(image);
  } 

  // rotates the supplied buffered image 90 deg clockwise
  private static BufferedImage rotateClockwise( BufferedImage image )
  {
    // Width and height swap. Example: for 200x100 the target is 100x200. Rotating about (100, 50)
    // and drawing at (50, 50) maps the image exactly onto it. Integer halves round down, so odd
    // sizes can shift by one pixel.
    BufferedImage target = new BufferedImage( image.getHeight(), image.getWidth(), image.getType() );
    
    Graphics2D g2d = target.createGraphics();
    AffineTransform def = g2d.getTransform();
    AffineTransform at = new AffineTransform();
    at.rotate( Math.PI / 2, image.getWidth() / 2, image.getHeight() / 2 );
    g2d.transform( at );
    g2d.drawImage( image, null, image.getWidth() / 2 - target.getWidth() / 2, 
                   ( image.getHeight() / 2 - target.getHeight() / 2 ) * -1 );
    g2d.setTransform( def );
    
    return target;
  }
  
  // rotates the supplied buffered image 90 deg counter-clockwise
  private static BufferedImage rotateCounterClockwise( BufferedImage image )
  {
    // Mirror of rotateClockwise: the negative angle moves the sign flip from the y offset to the x
    // offset.
    BufferedImage target = new BufferedImage( image.getHeight(), image.getWidth(), image.getType() );
    
    Graphics2D g2d = target.createGraphics();
    AffineTransform def = g2d.getTransform();
    AffineTransform at = new AffineTransform();
    at.rotate( -Math.PI / 2, image.getWidth() / 2, image.getHeight() / 2 );
    g2d.transform( at );
    g2d.drawImage( image, null, ( image.getWidth() / 2 - target.getWidth() / 2 ) * -1, 
                   image.getHeight() / 2 - target.getHeight() / 2 );
    g2d.setTransform( def );
    
    return target;
  }
  
  // rotates the supplied buffered image by the given angle in radians
  private static BufferedImage rotateByAngle( BufferedImage image, double rotation )
  {
    // Zero returns the same instance, not a copy.
    if (rotation == 0.0) return image;
    
    BufferedImage target;
    int x, y;
    int w, h;
    
    w = h = 0;
    x = y = 0;
    // Only exact multiples of pi keep the size. Every other angle swaps width and height, which
    // fits quarter turns only.
    if ( rotation % Math.PI == 0.0 )
    {
      w = image.getWidth();
      h = image.getHeight();      
    }
    else
    {
      w = image.getHeight();
      h = image.getWidth();       
    }
    target = new BufferedImage( w, h, image.getType() );
    
    // Offsets depend only on the sign, matching rotateClockwise for positive angles and
    // rotateCounterClockwise for negative ones. For pi both offsets are 0.
    if ( rotation > 0.0 )
    {
      x = image.getWidth() / 2 - target.getWidth() / 2;
      y = ( image.getHeight() / 2 - target.getHeight() / 2 ) * -1;
    }
    else
    {
      x = ( image.getWidth() / 2 - target.getWidth() / 2 ) * -1;
      y = image.getHeight() / 2 - target.getHeight() / 2;
    }
    
    Graphics2D g2d = target.createGraphics();
    AffineTransform def = g2d.getTransform();
    AffineTransform at = new AffineTransform();
    at.rotate( rotation, image.getWidth() / 2, image.getHeight() / 2 );
    g2d.transform( at );
    g2d.drawImage( image, null, x, y );
    g2d.setTransform( def );
    
    return target;
  }
  
  // mirrors the supplied image left to right
  private static BufferedImage flipHorizontal( BufferedImage image )
  {
    int w, h;
    w = image.getWidth();
    h = image.getHeight();
    BufferedImage target = new BufferedImage( w, h, image.getType() );
    // Swapping the two destination x corners makes drawImage mirror the image while copying.
    target.getGraphics().drawImage( image, w - 1, 0, 0, h - 1, 0, 0, w - 1, h - 1 ,null );
    
    return target;
  }

  // flips the supplied image top to bottom
  private static BufferedImage flipVertical( BufferedImage image )
  {
    int w, h;
    w = image.getWidth();
    h = image.getHeight();
    BufferedImage target = new BufferedImage( w, h, image.getType() );
    // Swapping the two destination y corners turns the image upside down while copying.
    target.getGraphics().drawImage( image, 0, h - 1, w - 1, 0, 0, 0, w - 1, h - 1, null );

    return target;
  }

  /**
   * Returns <code>true</code> if the specified image format is supported.
   * 
   * @param format  the image format to check.
   * 
   * @return <code>true</code> if the specified image format is supported.
   */
  public static boolean isSupportedFormat(String format)
  {
    // Only jpg and gif, in any case. Names such as jpeg or png return false.
    if ("jpg".equalsIgnoreCase(format)) return true;
    if ("gif".equalsIgnoreCase(format)) return true;
    
    return false;
  }
  
}
