/*
 * File chooser for picking one or more image files, filtered by extension, with a preview panel
 * beside the file list. The preview is registered as a property change listener on the chooser.
 * Each time the selection changes to a JPEG or GIF path, it loads the image, scales it to fit and
 * repaints. The scaled size is kept in fields that paintComponent uses to center the image.
 */
package com.drarara.ui.components.simpleComponents;

import com.drarara.utils.ExtensionFileFilter;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JPanel;

/**
 * The chooser for adding images
 */
public final class ImageFileChooser extends JFileChooser {
	
	// **************************************************************
	// Class Variables
	// ************************************************************** 
	
	// ** Global **
	public static final String[] IMAGE_EXTENSIONS = new String[] { 
		".jpg",
		".jpeg",
		".gif",
		".JPG",
		".JPEG",
		"GIF"
	};

	// **************************************************************
	// CTOR
	// **************************************************************
	public ImageFileChooser(final String dir){
		super(dir);
		setFileSelectionMode(JFileChooser.FILES_ONLY);
		setDialogType(JFileChooser.OPEN_DIALOG);
		setMultiSelectionEnabled(true);
		// The filter receives the extension list as written, case variants included.
		setFileFilter(new ExtensionFileFilter(IMAGE_EXTENSIONS,"Image File"));

		ImagePreview preview = new ImagePreview();
		setAccessory(preview);
		// Without this listener the preview would never learn that the selection changed.
		addPropertyChangeListener(preview);
	}

	public final class ImagePreview extends JPanel implements PropertyChangeListener {
		
		// ***********************************************************************
		// Class Variables
		// ***********************************************************************
		private int imageWidth;
		private int imageHeight;
		private ImageIcon icon;
		private Image image;
		private static final int PREVIEW_WIDTH = 155;
		private Color background;
		
		ImageFileChooser chooser;
		
		// **********************************************************************
		// CTOR
		// ********************************************************************** 
		public ImagePreview(){
			this.setPreferredSize(new Dimension(PREVIEW_WIDTH,-1));
			background = this.getBackground();
		}

		// ***********************************************************************
		// Public Methods
		// ***********************************************************************	
		public void propertyChange(PropertyChangeEvent e) {

			String prop = e.getPropertyName();
			if (prop.equals(JFileChooser.SELECTED_FILE_CHANGED_PROPERTY)) {

				// Get the file
				File f = (File)e.getNewValue();
				
				// A cleared selection keeps the last preview on screen.
				if (f == null) return;

				String path = f.getAbsolutePath();
				// Lowercasing makes the check case-insensitive; files of any other type leave the
				// previous preview in place.
				if ( (path != null) &&
						( 
								(path.toLowerCase().endsWith(".jpg")) 
								|| (path.toLowerCase().endsWith(".jpeg")) 
								|| (path.toLowerCase().endsWith(".gif"))
						)
				)
				{
					// ImageIcon loads the image fully before returning, so scaleImage can read its
					// dimensions.
					icon = new ImageIcon(path);
					image = icon.getImage();
					this.scaleImage();
					repaint();
					
				}	

			}
		}

		private void scaleImage(){
			int maxwidth = 150;
			int maxheight = 150;
			imageWidth = image.getWidth(this);
			imageHeight = image.getHeight(this);
			double imageRatio;
			// Wide or square images are fitted to 150 pixels wide: 600 by 400 gives a ratio of
			// 0.25 and a size of 150 by 100.
			if(imageWidth >= imageHeight){
				imageRatio = (double)maxwidth / (double)imageWidth;
				imageWidth = maxwidth;
				imageHeight = (int)( imageHeight * imageRatio );

			}else{
				// Tall images are fitted to 150 pixels high when the panel is taller than that,
				// and otherwise to the panel's height. For example, 300 by 600 becomes 75 by 150
				// in a 400-pixel panel and 60 by 120 in a 120-pixel panel.
				if(this.getHeight() > maxheight){
					imageRatio = (double)maxheight / (double)imageHeight;
					imageHeight = maxheight;
				}else{
					imageRatio = (double)getHeight() / (double)imageHeight; 
					imageHeight = getHeight();
				}
				imageWidth = (int)( imageWidth * imageRatio );
			}			
			image = image.getScaledInstance( imageWidth, imageHeight, Image.SCALE_DEFAULT );
		}

		@Override
		public final void paintComponent(Graphics g) {
			g.setColor(background);
			// Clears with the background captured at construction, so the previous image leaves no
			// trace.
			g.fillRect(0, 0, PREVIEW_WIDTH, this.getHeight());
			if(image != null){
				// Centers the image in the panel, shifted 5 pixels to the right.
				g.drawImage(image, ((this.getWidth() / 2)-(imageWidth / 2))+5, (this.getHeight() / 2) - (imageHeight / 2), this);
			}

		}
	}
}
