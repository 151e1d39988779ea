/*
 * Wraps an ImagesTabPanel and forwards image, refresh, selection and context calls to it. The
 * images Vector kept here is what the private loadImages path shows again.
 */
package com.drarara.ui.components.tabbedComponents.images;

import com.drarara.ui.CardPanel;
import com.drarara.ui.components.tabbedComponents.images.ui.ImagesTabPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.Vector;

import javax.swing.JPanel;

public final class ImageTabView extends JPanel {

	private ImagePanel tab;
	private Vector images = new Vector();

	private ImagesTabPanel imageList;
	private CardPanel context;

	public ImageTabView(ImagePanel tab, CardPanel context) {
		this.imageList = new ImagesTabPanel(context);
		this.setBackground(Color.white);

		setLayout(new BorderLayout(0, 0));
		add(imageList);
	}

	public void refresh() {
		imageList.resetImages();
	}

	public void selectIndex(int index) {
		// The index is passed to the image list unchanged.
		imageList.setImageIndex(index);
	}

	private void refreshView() {
		loadImages();
		validate();
		repaint();
	}

	public void setContext(CardPanel context) {
		this.imageList.setApplication(context);
	}

	/**
	 * Hands over the stored images, makes the list visible and asks it to redraw them.
	 */
	private void loadImages() {
		imageList.setImages(images);
		imageList.setVisible(true);
		imageList.refreshImages();

	}

	public void setImages(Vector images) {

		// The vector is kept so refreshView can load the same images again.
		this.images = images;
		imageList.setImages(images);
	}

	public int[] getSelectedIndices() {
		return imageList.getImageSizes();
	}

	public int getSelectedIndex() {
		return imageList.getImageCount();
	}

}
