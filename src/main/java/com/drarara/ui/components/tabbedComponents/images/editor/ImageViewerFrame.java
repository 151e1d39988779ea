package com.drarara.ui.components.tabbedComponents.images.editor;

import com.drarara.data.Photo;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.simpleComponents.ContextMenuTextField;
import com.drarara.ui.listeners.DataFieldListener;
import com.drarara.ui.listeners.FormFieldListener;
import com.drarara.ui.utils.ParentAwareModalFrame;
import com.drarara.utils.AppLogger;
import com.drarara.utils.ErrorReporter;
import com.drarara.utils.IconCache;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * ImageViewer integrates and coordinates viewing and navigation
 * of images.
 * <p>
 * ImageViewerFrame is a singleton class and uses a static factory method
 * to obtain the instance.
 * </p>
 */
public final class ImageViewerFrame extends ParentAwareModalFrame {
	// referenced subcomponents
	private NavigationPanel navigationPanel;
	private ImageViewport imageViewport;
	
	/** references the top level instance of the ImageViewer */
	private static ImageViewerFrame instance;


	/** images associated with this image viewer, used for navigation.
	 */
	private Vector images = new Vector();

	/** tracks location of active image index in image vector*/
	private int currentIndex = -1;

	private FormPanel editorPanel;

	private CardPanel application;

	private static JFrame frame;
	
	/**
	 * private constructor, the ImageViewer Frame is a singleton.
	 * use the show method to get the instance of ImageViewer.
	 */
	private ImageViewerFrame(CardPanel application) {
		super();
		this.application = application;
		// create Navigation Panel
		navigationPanel = new NavigationPanel(this);
		// assemble form
		setTitle("Picture Viewer");
		setIconImage(IconCache.getIcon("icons/landlordMax16x16icon.jpg").getImage());
		addWindowListener(new WindowAdapter(){
			public final void windowClosing(WindowEvent e){
				// Closing only hides the frame, so the single instance and its components survive
				// for the next call to show.
				setVisible(false);
			}
		});

		setSize(500,500);
		imageViewport =  new ImageViewport();
		
		// name editor for the photo in focus
		editorPanel = new FormPanel(){
			// Form with one name field. Both listeners below watch the same document: the field
			// listener reports to the application, and the data listener writes into the current
			// photo.
			private ContextMenuTextField nameField = new ContextMenuTextField();
			private FormFieldListener fieldListener;
			private DataFieldListener dataListener;
			private Photo photo = new Photo();
			{
				this.addWideField("Name", nameField);
				fieldListener = new FormFieldListener(application);
				dataListener = new DataFieldListener(photo);
				nameField.getDocument().addDocumentListener(fieldListener);
				nameField.getDocument().addDocumentListener(dataListener);								
			}

			private Photo getPhoto() {
				return photo;
			}

			private void setPhoto(Photo photo) {
				// Both listeners are put in mode 1 before the text is replaced, so the document
				// events from setText arrive in that mode. Mode 0 is restored only after the data
				// listener points at the new photo.
				fieldListener.setMode(1);
				dataListener.setMode(1);
				
				this.photo = photo;
				nameField.setText(photo.getFileName());

				dataListener.setModel(photo);
				fieldListener.setMode(0);
				dataListener.setMode(0);
			}

			public final void setApplication(CardPanel application) {
				fieldListener.setTarget(application);				
			}
		};

		// The viewport is added without a constraint, so it takes the center and gets all space
		// the name editor above it leaves.
		JPanel componentPanel;
		(componentPanel = new JPanel(new BorderLayout(0,0))).add(imageViewport);
		componentPanel.add(editorPanel, BorderLayout.NORTH);
		
		// Added without a constraint, componentPanel takes the center of the border layout that
		// the NORTH constraint below relies on.
		getContentPane().add(componentPanel);
		getContentPane().add(navigationPanel, BorderLayout.NORTH);
	}
	
	public static void setParentFrame(JFrame frame){
	}
	
	/**
	 *Provides a reference to the ImageViewPort held by the ImageViewer
	 *
	 * @return the image viewport for the ImageViewer, never null.
	 */
	private ImageViewport getImageViewport() {
		return imageViewport;
	}

	/**
	 * Associates an application context with this Image viewer.
	 *
	 * @param application card panel that this image viewer descended from.
	 */
	private void setApplication(CardPanel application) {
		editorPanel.setApplication(application);	
		instance.setApplication(application);		
	}

	/**
	 * Provides Access to the Image Canvas associated with this frame.
	 * Never returns null.
	 *
	 * @return the ImageCanvas that this registered with this container
	 */
	private ImageCanvas getImageCanvas() {
		return imageViewport.getCanvas();
	}
	
	/**
	 * Sets the image of the given photo as the image in focus on the image viewport.
	 * Errors are logged and reported.
	 *
	 * @param photo photo whose image is set as the image in focus.
	 */
	private void loadImage(Photo photo) {
		
		// If reading the photo's image fails, the viewport keeps the image it already had. Each
		// failure kind is logged and reported under its own code.
		try {
			imageViewport.setImage(photo.getImage());
		} catch (IOException e) {
			AppLogger.logException(e);
			ErrorReporter.reportError("0403060949pm", e);
		} catch (Exception e) {
			AppLogger.logException(e);
			ErrorReporter.reportError("1103060602pm", e);
		}
	}
	
	/**
	 * Sets the image in focus. Encapsulates the use of setImage(BufferedImage image) method
	 * on the image canvas.
	 *
	 * @param image buffered image to set as the image in focus.
	 */
	private void setImage(BufferedImage image) {
		imageViewport.getCanvas().setImage(image);
		imageViewport.getCanvas().repaint();
	}


	
		

	/**
	 * Visually sets the image in focus, the previous image in the current model.
	 */
	public final void showPrevious() {
		// check we're not at the zero index.

		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		// The wait cursor set above must be reset on every exit, including this early return.
		if (currentIndex <= 0) {
			this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			MessageBox.showComponentMessage(this, "This is the first image, there are no previous images", "First Image");
			return;
		} 
		
		// not at the first image, decrement the index and get the previous image.
		currentIndex --;
		// get the photo associated 
		loadImage((Photo)images.elementAt(currentIndex));
		// restore the cursor
		this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		return;				
	}
	
	
	/**
	 * Visually sets the image in focus, the next image in the current model.
	 */
	public final void showNext() {
		// Navigation stops at the last index. With an empty vector and an index of -1 this check
		// also matches, so no element is read.
		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		// check we're not at the last index.
		if (currentIndex == (images.size() - 1)) {
			this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			MessageBox.showComponentMessage(this, "This is the last image, there are no further images", "Last Image");
			return;
		} 
		// not at the last image, increment the index and get the next image.
		currentIndex ++;
		loadImage((Photo)images.elementAt(currentIndex));
		this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		return;				
	}
	
	/**
	 * Sets the image vector associated with image viewer. This image vector
	 * supports the Image Viewer's navigation, if we consider the image in focus
	 * to be the current point, the prev and next buttons use this vector
	 * to set the images one is working with.
	 * 
	 * @param images a vector that contains the photos in the current model.
	 */
	private void setImages(Vector images) {
		// The vector is kept by reference, not copied, so later changes by the caller are seen by
		// showNext and showPrevious.
		this.images = images;	
	}

	

	/**
	 * Sets the zero based index value of the image in focus.
	 * 
	 * @param currentIndex value corresponding to the index of the
	 * image in focus. 
	 */
	private void setCurrentIndex(int currentIndex) {
		// No range check here. showNext and showPrevious assume a value from -1 up to the last
		// index of the images vector.
		this.currentIndex = currentIndex;
	}

	/**
	 * Use the show method to obtain the Image Viewer. Static build
	 * method impl for the singleton collaborator.
	 * 
	 * @param photo photo whose image is shown first.
	 * @param currentIndex index of the photo in the images vector
	 * @param images photos available for navigation
	 * @param application context passed in to reference the ui of the application
	 * this component was created from
	 *
	 * @return static reference to the singleton
	 * instance of the image viewer.
	 */
	public static ImageViewerFrame show(Photo photo, int currentIndex, Vector images, CardPanel application) {
		// The frame is built only on the first call. The application passed on later calls is not
		// used here.
		if (instance == null) {
	    	instance = new ImageViewerFrame(application);
		}
		
		// The photo is shown before the vector and index are set, and is not checked against
		// images. Callers must pass the photo at currentIndex for navigation to continue from it.
		instance.loadImage(photo);
		
		instance.setImages(images);		
		instance.setCurrentIndex(currentIndex);
		return instance;	   
	}

	/**
	 * Provider method for the singleton.
	 *
	 * @return instance of the Image Viewer Frame; singleton;
	 * null if not built.
	 */
	private static ImageViewerFrame getInstance() {
		if (instance != null) {
			return instance;
		}
		return null;
	}

	/**
	 * Convenience accessor for the image in focus.
	 *
	 * @return the image set in this frame, note: this is the image
	 * in focus, not the handle to the canvas wrapping the image.
	 */
	private BufferedImage getImage() {
		// May be null when no image has been set.
		return imageViewport.getCanvas().getImage();
	}

	
}
